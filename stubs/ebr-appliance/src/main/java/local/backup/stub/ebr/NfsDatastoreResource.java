/*
 * Stand-in for the backup appliance's /nfsDatastore paths (part 011's InstantAccessApi): the NFS
 * datastores a backup is exported as for instant access (see NetworkerRestoreResource), listed
 * and unmounted.
 */
package local.backup.stub.ebr;

import com.emc.nw.model.NfsDatastore;
import com.emc.nw.model.error.VdrOperationResult;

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

import org.springframework.stereotype.Component;

@Component
@Path("/nfsDatastore")
@Consumes(MediaType.APPLICATION_XML)
@Produces(MediaType.APPLICATION_XML)
public class NfsDatastoreResource extends ApplianceResource {

    @GET
    @Path("/getList/forClient/{client}/forBackup/{backup}")
    public List<NfsDatastore> list(@Context HttpServletRequest request, @Encoded @PathParam("client") String client,
            @Encoded @PathParam("backup") String backup) {
        connection(request);
        synchronized (store) {
            List<NfsDatastore> datastores = store.nfsDatastores.get(decode(client) + "/" + decode(backup));
            return datastores == null ? new ArrayList<>() : datastores;
        }
    }

    /** Unmounts the datastores of the backup; one it does not have is an error item. */
    @POST
    @Path("/unmount/forClient/{client}/forBackup/{backup}")
    public VdrOperationResult unmount(@Context HttpServletRequest request, @Encoded @PathParam("client") String client,
            @Encoded @PathParam("backup") String backup, List<NfsDatastore> unmount) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        String key = decode(client) + "/" + decode(backup);
        synchronized (store) {
            List<NfsDatastore> datastores = store.nfsDatastores.getOrDefault(key, new ArrayList<>());
            for (NfsDatastore datastore : unmount) {
                if (datastores.removeIf(kept -> kept.getDataStore().equals(datastore.getDataStore()))) {
                    store.log("NFS datastore " + datastore.getDataStore() + " of " + key + " unmounted");
                } else {
                    error(result, datastore.getDataStore(), "The backup is not exported as this datastore");
                }
            }
            if (datastores.isEmpty()) {
                store.nfsDatastores.remove(key);
            }
        }
        return result;
    }
}
