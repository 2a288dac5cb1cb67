/*
 * Stand-in for the backup appliance's /ebr-server paths (a host these machines lack): what its
 * resources share. Every path but /auth/login needs the session that /auth/login opened (the
 * JSESSIONID cookie part 011 sends); without it the answer is 401. Refusals carry a VdrError.
 */
package local.backup.stub.ebr;

import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.springframework.beans.factory.annotation.Autowired;

abstract class ApplianceResource {

    /** The session attribute holding the backup server connection of the signed-in user. */
    static final String CONNECTION = "appliance.connection";

    @Autowired
    protected ApplianceStore store;

    /**
     * The backup server connection (host, port, user, password) of the session signed in through
     * /auth/login; 401 without one.
     */
    static NwRestApiInfo connection(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        NwRestApiInfo connection = session == null ? null : (NwRestApiInfo) session.getAttribute(CONNECTION);
        if (connection == null) {
            throw new WebApplicationException(Response.status(Status.UNAUTHORIZED).build());
        }
        return connection;
    }

    /** A refusal with the status and a VdrError (key 0) holding the message. */
    static WebApplicationException refused(Status status, String message) {
        return new WebApplicationException(Response.status(status).entity(new VdrError(0, message))
                .type(MediaType.APPLICATION_XML).build());
    }

    /** Adds an error item and its detail to the result. */
    static VdrOperationResult error(VdrOperationResult result, String item, String detail) {
        result.getErrorItems().add(item);
        result.getErrorDetails().add(detail);
        return result;
    }

    /** A path segment as part 011 encodes it (URLEncoder: a space as '+'). */
    static String decode(String segment) {
        try {
            return URLDecoder.decode(segment, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
