/*
 * Holds one SsoService in a static field that every constructor call overwrites; the getter
 * returns null until one exists.
 */
package com.emc.nw.api.impl;

import com.vmware.vise.vim.security.sso.SsoService;

public class VDPService {

	private static SsoService ssoService;
	
	public VDPService(SsoService aService){
		ssoService = aService;
	}
	
	public static SsoService getSsoService(){
		return ssoService;
	}
}
