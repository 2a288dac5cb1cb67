/*
 * Registers this server's plug-in in a vCenter: it signs in to the vCenter named in the request
 * and has the extension registration service register the extension there.
 */
package com.emc.nw.business;

import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.vcenter.VCenterRegisterPluginInput;
import com.emc.nw.model.parameters.vcenter.VCenterRegisterPluginOutput;
import com.emc.nw.server.VdpExtensionRegistrationService;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NwServerBusiness {

	private static final Log log = LogFactory.getLog(NwServerBusiness.class);

	@Autowired
	private VdpExtensionRegistrationService vdpExtensionRegistrationService;

	/**
	 * Signs in to https://{input host}:{input httpsPort, else 443}/sdk with the input's user and
	 * password and registers the extension for nwHost and port. output.registered tells the
	 * result, and the status is SUCCESS only when registered.
	 */
	public NwOutput<VCenterRegisterPluginOutput> registerPlugin(VCenterRegisterPluginInput input, String nwHost, long port) {
		NwOutput<VCenterRegisterPluginOutput> nwOutput = new NwOutput<VCenterRegisterPluginOutput>();
		VCenterRegisterPluginOutput output = new VCenterRegisterPluginOutput();
		boolean registered = false;
		try {
			int httpsPort = (input.getHttpsPort() == null || input.getHttpsPort().isEmpty()) ? 443
					: Integer.parseInt(input.getHttpsPort());
			ServiceInstance si = new ServiceInstance(new URL("https", input.getHost(), httpsPort, "/sdk"),
					input.getUser(), input.getPassword(), true);
			try {
				registered = vdpExtensionRegistrationService.registerNWExtension(si, nwHost, port);
			} finally {
				si.getServerConnection().logout();
			}
		} catch (Exception e) {
			log.error("Failed to register the plug-in in vCenter " + input.getHost(), e);
		}
		output.setRegistered(registered);
		nwOutput.setOutput(output);
		nwOutput.setStatus(registered ? NwBaseOutput.Status.SUCCESS : NwBaseOutput.Status.FAILURE);
		return nwOutput;
	}
}
