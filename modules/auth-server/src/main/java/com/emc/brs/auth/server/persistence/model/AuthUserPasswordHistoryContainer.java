/*
 * Wraps a list of AuthUserPasswordHistory records in one serializable value. The setter and
 * constructor store the list reference as given and do not copy it, so a later change made through
 * the caller's reference also shows here. Equality and hashing delegate to the list, and a null
 * list equals only another null list.
 */
package com.emc.brs.auth.server.persistence.model;

import java.io.Serializable;
import java.util.List;

public class AuthUserPasswordHistoryContainer implements Serializable {

	private List<AuthUserPasswordHistory> _authUserPasswordHistoryList;

	private static final long serialVersionUID = 1L;

	protected AuthUserPasswordHistoryContainer() {
	}

	public AuthUserPasswordHistoryContainer(List<AuthUserPasswordHistory> authUserPasswordHistoryList) {

		setAuthUserPasswordHistoryList(authUserPasswordHistoryList);
	}

	public List<AuthUserPasswordHistory> getAuthUserPasswordHistoryList() {
		return _authUserPasswordHistoryList;
	}

	public void setAuthUserPasswordHistoryList(List<AuthUserPasswordHistory> authUserPasswordHistoryList) {
		_authUserPasswordHistoryList = authUserPasswordHistoryList;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;

		// A null list gives 31. Otherwise the list's own hash is added, which depends on element
		// order and on each record's id-based hash.
		result = prime * result
				+ (getAuthUserPasswordHistoryList() == null ? 0 : getAuthUserPasswordHistoryList().hashCode());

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

		AuthUserPasswordHistoryContainer other = (AuthUserPasswordHistoryContainer) obj;

		if (getAuthUserPasswordHistoryList() == null) {
			if (other.getAuthUserPasswordHistoryList() != null)
				return false;
		} else if (!getAuthUserPasswordHistoryList().equals(other.getAuthUserPasswordHistoryList()))
			return false;

		return true;
	}
}
