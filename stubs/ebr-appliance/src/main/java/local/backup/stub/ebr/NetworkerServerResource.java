/*
 * Stand-in for the backup appliance's /networker/server/validateApplianceCredentials path (part
 * 011's NetworkerActionApi): whether the user and password open the API of an appliance (vProxy)
 * the backup server has. The appliance itself answers: a GET of its /api/v1/FlrMountSessions
 * with those credentials, on the port the backup server names for it, is refused (401) or not
 * ("false" for a host the backup server has no vProxy of, or one that cannot be reached).
 */
package local.backup.stub.ebr;

import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.model.nwrestapi.VProxy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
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
@Path("/networker/server")
public class NetworkerServerResource extends ApplianceResource {

    @GET
    @Path("/validateApplianceCredentials/{host}/{user}/{password}")
    @Produces({ MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN })
    public String validateApplianceCredentials(@Context HttpServletRequest request, @Encoded @PathParam("host") String host,
            @Encoded @PathParam("user") String user, @Encoded @PathParam("password") String password) throws Exception {
        for (VProxy vProxy : new GlobalApi().getAllVProxies(connection(request))) {
            if (vProxy.getHostname().equalsIgnoreCase(decode(host))) {
                String credentials = Base64.getEncoder()
                        .encodeToString((decode(user) + ":" + decode(password)).getBytes(StandardCharsets.UTF_8));
                int status;
                try {
                    HttpsURLConnection connection = open("https://" + vProxy.getHostname() + ":" + vProxy.getVProxyPort()
                            + "/api/v1/FlrMountSessions");
                    connection.setRequestProperty("Authorization", "Basic " + credentials);
                    status = connection.getResponseCode();
                } catch (IOException e) {
                    status = 0;
                }
                store.log("credentials of " + decode(user) + " on appliance " + vProxy.getHostname() + ": " + status);
                return String.valueOf(status != 0 && status != 401);
            }
        }
        return "false";
    }
}
