/*
 * SSO user that also carries a JWT string, returned by getToken; the two-argument constructor
 * passes id 0 and the given name to SSOUser.
 */
package com.emc.brs.auth.common.persistence.model;

public class JwtUser extends SSOUser  {

	private static final long serialVersionUID = 1L;

	private String _jwtToken;

	protected JwtUser() {
	}

	public JwtUser(String jwtToken) {
		this._jwtToken = jwtToken;
	}

	public JwtUser(String sName, String jwtToken) {
		super(0L, sName);
		this._jwtToken = jwtToken;
	}


	public String getToken() {
		return this._jwtToken;
	}

	

}
