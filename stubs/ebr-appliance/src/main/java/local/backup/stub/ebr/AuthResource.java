/*
 * Stand-in for the backup appliance's sign-in path /auth/login (part 011's ActionApi.connectVDR):
 * the user and password of the headers nw-user and nw-pass are checked by the backup server, as
 * 010's session/connect checks them (through this host's /nwrestapi); a session is opened that
 * keeps the connection for the later paths, and the appliance answers as the VDR it is.
 */
package local.backup.stub.ebr;

import com.emc.nw.business.NwConnectBusiness;
import com.emc.nw.model.VDR;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response.Status;

import org.apache.http.auth.AuthenticationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Path("/auth")
public class AuthResource extends ApplianceResource {

    @Autowired
    private NwConnectBusiness nwConnectBusiness;

    @POST
    @Path("/login")
    @Produces(MediaType.APPLICATION_XML)
    public VDR login(@Context HttpServletRequest request) {
        String sessionId;
        try {
            sessionId = nwConnectBusiness.sessionConnect(request);
        } catch (AuthenticationException e) {
            store.log("sign-in of " + request.getHeader("nw-user") + " refused");
            throw new WebApplicationException(Status.UNAUTHORIZED);
        }
        NwRestApiInfo connection = new NwRestApiInfo(request.getLocalAddr(), request.getHeader("nw-user"),
                request.getHeader("nw-pass"), (long) request.getLocalPort(), "");
        request.getSession().setAttribute(CONNECTION, connection);
        store.log(connection.getUser() + " signed in");
        return vdr(request, store, sessionId);
    }

    /** The VDR the appliance is, as the signed-in session sees it. */
    static VDR vdr(HttpServletRequest request, ApplianceStore store, String sessionId) {
        NwRestApiInfo connection = connection(request);
        return store.vdr(request.getLocalAddr(), request.getServerName(), request.getLocalPort(), sessionId,
                connection.getHost(), connection.getUser());
    }
}
