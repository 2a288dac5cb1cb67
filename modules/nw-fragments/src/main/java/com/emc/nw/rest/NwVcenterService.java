/*
 * Exposes REST endpoints under /networker/vcenter for vCenter work, each handing off to a
 * Spring-injected business bean or to the NwVcenterConfigPropertiesHelper singleton. Posting a
 * message and listing vCenters pass the request body straight through and return the bean's result
 * unchanged. Plugin registration first works out the host name and local port this server was
 * reached on, then hands both to NwServerBusiness with the input. The two config endpoints wrap
 * the key, the value and the outcome in an NwOutput whose status is SUCCESS or FAILURE, adding an
 * NW_7045 message when the helper throws.
 */
package com.emc.nw.rest;

import com.emc.nw.business.NwServerBusiness;
import com.emc.nw.business.NwVcPostMessageBusiness;
import com.emc.nw.business.NwVcenterBusiness;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.vcenter.VCenterInfoConfigInput;
import com.emc.nw.model.parameters.vcenter.VCenterInfoConfigOutput;
import com.emc.nw.model.parameters.vcenter.VCenterRegisterPluginInput;
import com.emc.nw.model.parameters.vcenter.VCenterRegisterPluginOutput;
import com.emc.nw.model.parameters.vcenter.VcenterPostMessageInput;
import com.emc.nw.model.parameters.vcenter.VcenterPostMessageOutput;
import com.emc.nw.utility.NwVcenterConfigPropertiesHelper;
import com.sun.jersey.spi.container.servlet.PerSession;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("request")
@PerSession
@Path(value = "/networker/vcenter")
public class NwVcenterService {

	/**
	 * One static logger serves every request-scoped instance of this class.
	 */
	private static final Log log = LogFactory.getLog(NwVcenterService.class);
	
	@Autowired
	private NwVcPostMessageBusiness nwVcPostMessageBusiness;

	@Autowired
    private NwServerBusiness nwServerBusiness;

	@Autowired
	@Qualifier("NwVcenterBusiness")
	private NwVcenterBusiness nwVcenterBusiness;

	/**
	 * Injected per request by JAX-RS; only vcenterRegisterNwPlugin reads it, to find the host and
	 * port the call arrived on.
	 */
	@Context
	protected HttpServletRequest request;

	/**
	 * Nothing is caught here, so any exception from the business bean reaches the container
	 * instead of becoming an NwOutput.
	 */
	@POST
	@Path("/postMessage")
	@Consumes({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public NwOutput<VcenterPostMessageOutput> vcenterPostMessage(final VcenterPostMessageInput vcenterPostMessageInput) {
		log.debug("vcenterPostMessage start");
		
	    final NwOutput<VcenterPostMessageOutput> nwOutput =	nwVcPostMessageBusiness.vcenterPostMessage(vcenterPostMessageInput);
		
	    log.debug("vcenterPostMessage end");
	    
		return nwOutput;
	}
	@POST
	@Path("/registerNwPlugin")
	@Consumes("application/json")
	@Produces("application/json")
	public NwOutput<VCenterRegisterPluginOutput> vcenterRegisterNwPlugin(final VCenterRegisterPluginInput input) {
		String nwHost = request.getServerName();
		log.info("========== registerNwPlugin start ==========");
		log.info("req.getServerName() = " + request.getServerName());
		log.info("req.getRequestURL() = " + request.getRequestURL().toString());
		log.info("req.getLocalAddr()  = " + request.getLocalAddr());
		log.info("req.getLocalName()  = " + request.getLocalName());
		if((nwHost == null) || (nwHost.length() == 0)) {
			try {
				// getRequestURL returns a StringBuffer, so it is turned into a String and
				// re-parsed; new URL throws MalformedURLException on bad input, which sends
				// control to the local-address fallback.
				final URL url = new URL(request.getRequestURL().toString());
				nwHost = url.getHost();
			} catch (Exception e) {
				log.info("Exception getting hostname from URL. Use req.getLocalAddr() instead. " + e.getMessage());
				nwHost = request.getLocalAddr();
			}
		}
		log.info("Registering hostname = " + nwHost);
		// The port is the local port that accepted the connection, not one taken from the Host
		// header; the int is widened to long to fit registerPlugin.
		final long port = request.getLocalPort();
		final NwOutput<VCenterRegisterPluginOutput> nwOutput = nwServerBusiness.registerPlugin(input, nwHost, port);
		log.info("========== registerNwPlugin end ==========");
		return nwOutput;
	}

	@Path("/updateConfig")
    @POST
    @Consumes({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public NwOutput<VCenterInfoConfigOutput> updateVCenterConfigInfo(
                    final VCenterInfoConfigInput vCenterInfoConfigInput) throws IOException {

            // The key and value are copied from the input before the update, so the reply carries
            // them whether or not the update works.
            final NwOutput<VCenterInfoConfigOutput> nwOutput = new NwOutput<VCenterInfoConfigOutput>();
            final VCenterInfoConfigOutput vCenterInfoConfigOutput = new VCenterInfoConfigOutput();
            vCenterInfoConfigOutput.setConfigKey(vCenterInfoConfigInput
                            .getConfigKey());
            vCenterInfoConfigOutput.setConfigValue(vCenterInfoConfigInput
                            .getConfigValue());
            // Starts false so that both a false return from the helper and an exception end in
            // FAILURE.
            boolean isSuccessful = false;

            try {
                    isSuccessful = NwVcenterConfigPropertiesHelper.getInstance()
                                    .updateConfigProperty(
                                                    vCenterInfoConfigInput.getConfigKey(),
                                                    vCenterInfoConfigInput.getConfigValue());
            } catch (final Exception ex) {
                    log.error(
                                    "Error while updating the VCenter configuration informration.",
                                    ex);
                    // Both endpoints use NW_7045 and carry the exception text as the message
                    // detail.
                    nwOutput.addMessage("NW_7045", ex.getMessage());
            }
            // The status is set twice, as a boolean on the payload and as the envelope status, and
            // the two always agree.
            if (isSuccessful) {
                    vCenterInfoConfigOutput.setStatus(true);
                    nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
            } else {
                    vCenterInfoConfigOutput.setStatus(false);
                    nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
            }
            nwOutput.setOutput(vCenterInfoConfigOutput);

            return nwOutput;
    }

    @Path("/getConfig/{configKey}")
    @GET
    @Consumes({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public NwOutput<VCenterInfoConfigOutput> getVCenterConfigInfo(
                    @PathParam("configKey") final String configKey) throws IOException {

            final NwOutput<VCenterInfoConfigOutput> nwOutput = new NwOutput<VCenterInfoConfigOutput>();
            final VCenterInfoConfigOutput vCenterInfoConfigOutput = new VCenterInfoConfigOutput();
            // The key is echoed as received; on failure the value stays unset and only the key and
            // a false status come back.
            vCenterInfoConfigOutput.setConfigKey(configKey);
            try {

                    // The value comes from the singleton helper, whatever it holds for this key;
                    // any exception, including one from getInstance, takes the catch path.
                    vCenterInfoConfigOutput.setConfigValue(NwVcenterConfigPropertiesHelper
                                    .getInstance().getVcenterConfigProperty(configKey));
                    vCenterInfoConfigOutput.setStatus(true);
                    nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
            } catch (final Exception ex) {
                    log.error(
                                    "Error while updating the VCenter configuration informration..",
                                    ex);
                    nwOutput.addMessage("NW_7045", ex.getMessage());
                    vCenterInfoConfigOutput.setStatus(false);
                    nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
            }
            nwOutput.setOutput(vCenterInfoConfigOutput);
            return nwOutput;
    }

    /**
     * This method will retrieve all the vCenters managed by the NetWorker
     */
    @Path("/all")
    @POST
    @Consumes({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public List<VMClient> getAllVcenters(
                    final NwRestApiInfo connInfo) throws IOException {
            // Unlike the config endpoints, this returns the bare list with no NwOutput envelope,
            // so there is no status or message, and a failure in getVcenters propagates as an
            // exception.
            log.info("getAllVcenters");
        
        return nwVcenterBusiness.getVcenters(connInfo);
    }
}
