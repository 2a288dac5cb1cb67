/*
 * Static holder for the development-mode token and issuer, plus a check that reads the dev-mode
 * flag from the ServerPropertyManager bean. The token is shared by every caller in the process and
 * stays null until setToken runs.
 */
package com.selnenia.emc.nw.services;

import com.emc.nw.common.util.ServerPropertyManager;
import com.emc.nw.common.util.SpringBeanProvider;

/*
 * Development mode changes.
 */

public class AuthenticationDevModeService {

	/*
	 * Authentication token for development mode.
	 */
	private static String token;
	
	private static final String issuer = "";

	public static void setToken(String token) {
		AuthenticationDevModeService.token = token;
	}

	public static String getToken() {
		return AuthenticationDevModeService.token;
	}
	
	public static String getIssuer() {
		return AuthenticationDevModeService.issuer;
	}

	public static String  isServerInDevMode(){
		ServerPropertyManager spm = (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
		// Returns null when the bean lookup yields nothing; RestService treats null as not in dev
		// mode.
		if( null != spm){
			return spm.getIsDevMode();
		}
		
		return null;
	}
}
