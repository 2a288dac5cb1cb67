/*
 * Stand-in for the backup appliance's /license paths (part 011's LicenseApi). Like every licence
 * stand-in it refuses: no key is decoded, added, removed or upgraded to (403), so the appliance
 * holds no licence and its lists are empty.
 */
package local.backup.stub.ebr;

import com.emc.nw.model.license.BaseLicenseInfo;
import com.emc.nw.model.license.VdpAdvancedLicenseInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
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
@Path("/license")
@Produces(MediaType.APPLICATION_XML)
public class LicenseResource extends ApplianceResource {

    @GET
    @Path("/getAll")
    public List<BaseLicenseInfo> licenses(@Context HttpServletRequest request) {
        connection(request);
        return new ArrayList<>();
    }

    @GET
    @Path("/getVdpAdvanced")
    public List<VdpAdvancedLicenseInfo> advancedLicenses(@Context HttpServletRequest request) {
        connection(request);
        return new ArrayList<>();
    }

    @GET
    @Path("/decode/{key}")
    public BaseLicenseInfo decode(@Context HttpServletRequest request, @PathParam("key") String key) {
        throw refuse(request, "decode the licence key");
    }

    @POST
    @Path("/addVdpAdvanced/{key}")
    public void add(@Context HttpServletRequest request, @PathParam("key") String key) {
        throw refuse(request, "add the licence key");
    }

    @POST
    @Path("/removeVdpAdvanced/{key}")
    public void remove(@Context HttpServletRequest request, @PathParam("key") String key) {
        throw refuse(request, "remove the licence key");
    }

    @POST
    @Path("/upgradeToVdpAdvanced")
    public void upgrade(@Context HttpServletRequest request) {
        throw refuse(request, "upgrade the licence");
    }

    private RuntimeException refuse(HttpServletRequest request, String what) {
        connection(request);
        store.log("licence refused: cannot " + what);
        return refused(Status.FORBIDDEN, "The appliance cannot " + what + ": it holds no licence");
    }
}
