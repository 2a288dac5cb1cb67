/*
 * Wraps a list of AuthUser objects for JSON under "user_list". Hash and equality follow the list,
 * so element order matters and each pair of elements is compared with AuthUser.equals.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class AuthUserContainer implements Serializable {
	private List<AuthUser> _authUserList;
	
	private static final long serialVersionUID = 1L;

	protected AuthUserContainer() { }
	
	public AuthUserContainer(List<AuthUser> authUserList) {
		this.setAuthUserList(authUserList);
	}

	/**
	 * @return the authUserList
	 */
	@JsonProperty("user_list")
	public List<AuthUser> getAuthUserList() {
		return _authUserList;
	}

	/**
	 * @param authUserList the authUserList to set
	 */
	@JsonProperty("user_list")
	public void setAuthUserList(List<AuthUser> authUserList) {
		this._authUserList = authUserList;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null list hashes to 0. Otherwise List.hashCode combines each AuthUser's hash, which
		// comes from its lowercased name@domain.
		result = prime
				* result
				+ ((getAuthUserList() == null) ? 0 : getAuthUserList()
						.hashCode());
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
		AuthUserContainer other = (AuthUserContainer) obj;

		// A null list matches only another null list; otherwise the lists must hold equal users in
		// the same order.
		if (this.getAuthUserList() == null) {
			if (other.getAuthUserList() != null) {
				return false;
			}
		}
		else if (!this.getAuthUserList().equals(other.getAuthUserList())) {
			return false;
		}
		
		return true;
	}

}
