/*
 * Stand-in for the backup appliance's /info paths (part 011's ActionApi): the VDR the appliance is,
 * its help page for a locale, its details of a client (the client with its backups on the
 * appliance), the portion of its user log after what the caller read, whether a file of its logs
 * folder exists, and the IP version of the address it was called on.
 */
package local.backup.stub.ebr;

import com.emc.nw.model.Backup;
import com.emc.nw.model.UserLogRequest;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.VdrOperationResult;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.Encoded;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response.Status;

import org.springframework.stereotype.Component;

@Component
@Path("/info")
public class InfoResource extends ApplianceResource {

    /** The locales the appliance's help is written in; any other gets the first. */
    static final List<String> HELP_LOCALES = Arrays.asList("en_US", "de_DE", "fr_FR", "ja_JP", "ko_KR", "zh_CN");

    /** The VDR the appliance is now; force (a refresh of the caller's copy) changes nothing here. */
    @GET
    @Path("/{force}")
    @Produces(MediaType.APPLICATION_XML)
    public VDR vdr(@Context HttpServletRequest request, @PathParam("force") boolean force) {
        return AuthResource.vdr(request, store, request.getSession().getId());
    }

    @GET
    @Path("/helpurl/{locale}")
    @Produces(MediaType.TEXT_PLAIN)
    public String helpUrl(@Context HttpServletRequest request, @Encoded @PathParam("locale") String locale) {
        connection(request);
        return helpPage("ebr-server/help/", decode(locale));
    }

    /** The help page of the locale under the folder, in the first locale when it has none of its own. */
    static String helpPage(String folder, String locale) {
        return folder + (HELP_LOCALES.contains(locale) ? locale : HELP_LOCALES.get(0)) + "/index.html";
    }

    /** The client (by instance UUID, else UUID, else name) with its backups on the appliance; 404 when it has none. */
    @POST
    @Path("/client")
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public VMClient client(@Context HttpServletRequest request, VMClient client) {
        connection(request);
        synchronized (store) {
            List<Backup> backups = store.backupsOf(ApplianceStore.clientKey(client));
            if (backups.isEmpty() && ApplianceStore.jobsWith(store.backupJobs, ApplianceStore.clientKey(client)).isEmpty()) {
                throw refused(Status.NOT_FOUND, "The appliance does not protect " + client.getName());
            }
            client.setBackups(backups);
            return client;
        }
    }

    /**
     * The user log lines after the first logSize lines (all of them on reset), at most
     * linesRequested; logSize comes back as the number of lines read so far.
     */
    @POST
    @Path("/userlog")
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public UserLogRequest userLog(@Context HttpServletRequest request, UserLogRequest logRequest) {
        connection(request);
        synchronized (store) {
            int from = logRequest.isReset() ? 0 : (int) Math.min(logRequest.getLogSize(), store.userLog.size());
            int to = Math.min(store.userLog.size(), from + Math.max(logRequest.getLinesRequested(), 0));
            logRequest.setLines(store.userLog.subList(from, to).stream().toList());
            logRequest.setLogSize(to);
            logRequest.setReset(false);
            return logRequest;
        }
    }

    /** An empty result when the file is in the appliance's logs folder; else the name as the error item. */
    @GET
    @Path("/doesServerFileExist/{fileIdentifier}")
    @Produces(MediaType.APPLICATION_XML)
    public VdrOperationResult fileExists(@Context HttpServletRequest request, @PathParam("fileIdentifier") String name) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        File file = new File(ApplianceStore.logs(), name);
        if (!file.getParentFile().equals(ApplianceStore.logs()) || !file.isFile()) {
            error(result, name, "no such file on the appliance");
        }
        return result;
    }

    @GET
    @Path("/ipversion")
    @Produces(MediaType.TEXT_PLAIN)
    public String ipVersion(@Context HttpServletRequest request) throws UnknownHostException {
        connection(request);
        return InetAddress.getByName(request.getLocalAddr()).getAddress().length == 16 ? "IPv6" : "IPv4";
    }
}
