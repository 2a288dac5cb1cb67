/*
 * Stand-in for the backup appliance's /apps path (part 011's ApplicationApi): the application
 * clients that have backups on the appliance, each with those backups and its plugin as the
 * backup server's client of that id has it (see Inventory).
 */
package local.backup.stub.ebr;

import com.emc.nw.model.AppClient;
import com.emc.nw.model.ClientBaseObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.springframework.stereotype.Component;

@Component
@Path("/apps")
public class AppsResource extends ApplianceResource {

    @GET
    @Path("/restore/backups/allclients")
    @Produces(MediaType.APPLICATION_XML)
    public List<AppClient> appClientsWithBackups(@Context HttpServletRequest request) throws UnsupportedEncodingException {
        Map<String, AppClient> known = new HashMap<>();
        for (AppClient app : Inventory.appClients(connection(request), null, null)) {
            known.put(app.getCid(), app);
        }
        List<AppClient> clients = new ArrayList<>();
        for (ClientBaseObject client : store.clientsWithBackups()) {
            if (client instanceof AppClient) {
                if (known.containsKey(client.getCid())) {
                    client.setPlugins(known.get(client.getCid()).getPlugins());
                }
                clients.add((AppClient) client);
            }
        }
        return clients;
    }
}
