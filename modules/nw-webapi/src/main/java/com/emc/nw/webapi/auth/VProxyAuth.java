/*
 * Holds the vProxy host, port and credentials, and builds a Basic credential from them. The stored
 * password is run through NsrUtils.rapDecrypt, joined to the user as "user:password", encoded as
 * UTF-8 bytes and then as Base64.
 */
package com.emc.nw.webapi.auth;

import com.emc.nw.comm.util.NsrUtils;

import jakarta.xml.bind.DatatypeConverter;

import java.nio.charset.StandardCharsets;

public class VProxyAuth {
	
	
	private String user;
	
	
	private String passwd;
	
	
	private String vProxy;
	
	
	private Integer vProxyPort;
	
	
	public VProxyAuth(String vProxy, Integer vProxyPort, String user, String passwd){
		this.vProxy=vProxy;
		this.user=user;
		this.passwd=passwd;
		this.vProxyPort=vProxyPort;
	}
	
	/**
	 * Returns null when user or password is missing. The result has no "Basic " prefix: user
	 * "admin" with decrypted password "pw" gives "YWRtaW46cHc=".
	 */
	public String getVproxyAuthHeader() {
		if(this.user==null || this.passwd==null){
			return null;
		}
		return getBasicAuthHeader(this.user, getDecryptPasswd(this.passwd));
	}
	
	/** Get decrypted password */
	private String getDecryptPasswd(String passwd) {
		return NsrUtils.rapDecrypt(passwd);
	}
	
	/** Create Basic authorization header */
	private String getBasicAuthHeader(String id, String password) {
		StringBuilder builder = new StringBuilder();
		builder.append(id).append(":").append(password);
		byte[] bytes = builder.toString().getBytes(StandardCharsets.UTF_8);
		return DatatypeConverter.printBase64Binary(bytes);
	}

	public String getUser() {
		return user;
	}

	/**
	 * Returns the stored value, not the decrypted password.
	 */
	public String getPasswd() {
		return passwd;
	}

	public String getvProxy() {
		return vProxy;
	}

	public Integer getvProxyPort() {
		return vProxyPort;
	}

}
