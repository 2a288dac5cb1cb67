/*
 * Registers this server's plug-in extension with a vCenter.
 */
package com.emc.nw.server;

import com.vmware.vim25.mo.ServiceInstance;

public interface VdpExtensionRegistrationService {

	/**
	 * Registers the extension in the vCenter of si, pointing at this server on host and port;
	 * true when that succeeded.
	 */
	boolean registerNWExtension(ServiceInstance si, String host, long port);

	/**
	 * Registers the extension in the vCenter this appliance is bound to.
	 */
	void registerVdpExtension();
}
