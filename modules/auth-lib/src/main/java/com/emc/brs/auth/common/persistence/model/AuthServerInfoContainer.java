/*
 * Wraps a list of AuthServerInfo entries for Jackson and Java serialization under the JSON key
 * "server_info_list". Equality treats the list as an unordered collection. hashCode hashes a
 * HashSet copy of the list, and equals checks size and then containment in both directions, so
 * lists that differ only in order stay equal and hash alike.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public class AuthServerInfoContainer implements Serializable {
	/**
	 * Null until set; both hashCode and equals handle a null list explicitly.
	 */
	private List<AuthServerInfo> _authServerInfoList = null;
	
	private static final long serialVersionUID = 1L;

	protected AuthServerInfoContainer() { }
	
	public AuthServerInfoContainer(List<AuthServerInfo> authServerInfoList) {
		this.setAuthServerInfoList(authServerInfoList);
	}

	/**
	 * @return the authServerInfoList
	 */
	@JsonProperty("server_info_list")
	public List<AuthServerInfo> getAuthServerInfoList() {
		return _authServerInfoList;
	}

	/**
	 * @param authServerInfoList the authServerInfoList to set
	 */
	@JsonProperty("server_info_list")
	public void setAuthServerInfoList(List<AuthServerInfo> authServerInfoList) {
		_authServerInfoList = authServerInfoList;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Copying into a HashSet drops order and duplicates, so [a, b] and [b, a] give the same
		// hash, matching what equals decides.
		result = prime
				* result
				+ ((getAuthServerInfoList() == null) ? 0 : new HashSet<AuthServerInfo>(getAuthServerInfoList()).hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AuthServerInfoContainer other = (AuthServerInfoContainer) obj;

		List<AuthServerInfo> thisAuthServerInfoList = this.getAuthServerInfoList();
		List<AuthServerInfo> otherAuthServerInfoList = other.getAuthServerInfoList();
		
		// A null list matches only another null list.
		if (thisAuthServerInfoList == null) {
			if (otherAuthServerInfoList != null) {
				return false;
			}
		}
		else if (otherAuthServerInfoList == null) {
			return false;
		}
		else if (thisAuthServerInfoList.size() != otherAuthServerInfoList.size()) {
			return false;
		}
		else if (!thisAuthServerInfoList.containsAll(otherAuthServerInfoList)
				|| !otherAuthServerInfoList.containsAll(thisAuthServerInfoList)) {
			return false;
		}
		
		return true;
	}

}
