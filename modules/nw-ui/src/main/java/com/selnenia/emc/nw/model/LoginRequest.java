/*
 * Body of the login and users-and-groups requests: the authentication server to use, the kind of
 * sign-in, and the credentials with their tenant and domain. Jackson fills the fields by their
 * names.
 */
package com.selnenia.emc.nw.model;

public class LoginRequest {

	private String server;
	private String port;
	private boolean isadmin;
	private String role;
	private boolean issso;
	private String username;
	private String pwd;
	private String tenant;
	private String domain;

	public String getServer() {
		return server;
	}

	public String getPort() {
		return port;
	}

	public boolean isIsadmin() {
		return isadmin;
	}

	public String getRole() {
		return role;
	}

	public boolean isIssso() {
		return issso;
	}

	public String getUsername() {
		return username;
	}

	public String getPwd() {
		return pwd;
	}

	public String getTenant() {
		return tenant;
	}

	public String getDomain() {
		return domain;
	}
}
