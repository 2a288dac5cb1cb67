/*
 * Stand-in for the backup appliance's /instantAccess paths (part 011's InstantAccessApi): how
 * many more backups it can export for instant access (its limit, ebr.appliance.instantAccessLimit,
 * less those exported), and whether this backup can be (a free place, and not exported already).
 */
package local.backup.stub.ebr;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Encoded;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.springframework.stereotype.Component;

@Component
@Path("/instantAccess")
@Produces(MediaType.TEXT_PLAIN)
public class InstantAccessResource extends ApplianceResource {

    @GET
    @Path("/getLimit/forClient/{client}/forBackup/{backup}")
    public String limit(@Context HttpServletRequest request, @PathParam("client") String client,
            @PathParam("backup") String backup) {
        connection(request);
        synchronized (store) {
            return String.valueOf(NetworkerRestoreResource.limit() - store.exports());
        }
    }

    @GET
    @Path("/checkIfInstantAccessAllowed/forClient/{client}/forBackup/{backup}")
    public String allowed(@Context HttpServletRequest request, @Encoded @PathParam("client") String client,
            @Encoded @PathParam("backup") String backup) {
        connection(request);
        synchronized (store) {
            return String.valueOf(store.exports() < NetworkerRestoreResource.limit()
                    && !store.nfsDatastores.containsKey(decode(client) + "/" + decode(backup)));
        }
    }
}
