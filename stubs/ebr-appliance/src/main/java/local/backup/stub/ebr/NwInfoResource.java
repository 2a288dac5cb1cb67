/*
 * Stand-in for the backup appliance's /nwInfo paths (part 011's NetworkerActionApi): the backup
 * server's details of a VM (read through its REST API, as 010's vmClient handlers read them),
 * the appliances the backup server has (its vProxies), and the backup server's help page.
 */
package local.backup.stub.ebr;

import com.emc.nw.business.NwVmClientBusiness;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VProxy;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/nwInfo")
public class NwInfoResource extends ApplianceResource {

    @Autowired
    @Qualifier("NwVmClientBusiness")
    private NwVmClientBusiness nwVmClientBusiness;

    /** The backup server's VM of the client's instance UUID (else UUID, else name); 404 when it has none. */
    @POST
    @Path("/client")
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public VMClient client(@Context HttpServletRequest request, VMClient client) throws UnsupportedEncodingException {
        NwRestApiInfo connection = connection(request);
        String uuid = client.getInstanceUuid() != null ? client.getInstanceUuid() : client.getUuid();
        VMClient found = uuid != null ? nwVmClientBusiness.vmClientRetrieveByUuid(uuid, connection)
                : nwVmClientBusiness.vmClientRetrieveByClientName(client.getName(), connection);
        if (found == null) {
            throw refused(Status.NOT_FOUND, "The backup server has no VM " + (uuid != null ? uuid : client.getName()));
        }
        found.setInstanceUuid(found.getUuid());
        return found;
    }

    /** The vProxies of the backup server at this address (the one the session is signed in to). */
    @GET
    @Path("/applianceList/{address}")
    @Produces(MediaType.APPLICATION_XML)
    public List<ClientBaseObject> appliances(@Context HttpServletRequest request, @PathParam("address") String address)
            throws UnsupportedEncodingException {
        NwRestApiInfo connection = connection(request);
        if (!address.equals(connection.getHost())) {
            throw refused(Status.NOT_FOUND, "The appliance is not connected to a backup server at " + address);
        }
        List<ClientBaseObject> appliances = new ArrayList<>();
        for (VProxy vProxy : new GlobalApi().getAllVProxies(connection)) {
            VMClient appliance = new VMClient();
            appliance.setName(vProxy.getHostname());
            appliance.setHost(vProxy.getHostname());
            appliance.setVcenterName(vProxy.getVCenterHostname());
            appliance.setVdr(true);
            appliances.add(appliance);
        }
        return appliances;
    }

    @GET
    @Path("/helpurl/{locale}")
    @Produces(MediaType.TEXT_PLAIN)
    public String helpUrl(@Context HttpServletRequest request, @Encoded @PathParam("locale") String locale) {
        connection(request);
        return InfoResource.helpPage("nwhelp/", decode(locale));
    }
}
