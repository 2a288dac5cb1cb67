/*
 * Pairs a userName with isLoggedInn, both plain strings bound through their accessors, so
 * isLoggedInn accepts any text rather than only a true or false value.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MFAUsersResponse {

	private String userName;
	private String isLoggedInn;
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIsLoggedInn() {
		return isLoggedInn;
	}
	public void setIsLoggedInn(String isLoggedInn) {
		this.isLoggedInn = isLoggedInn;
	}
	
	
}
