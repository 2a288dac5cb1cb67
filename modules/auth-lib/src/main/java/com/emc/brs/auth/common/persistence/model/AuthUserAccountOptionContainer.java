/*
 * Wraps a list of account options for JSON under "user_account_option_list". Hash and equality
 * follow List rules, so element order matters, unlike the unordered comparison in
 * AuthServerInfoContainer.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class AuthUserAccountOptionContainer implements Serializable {
	/**
	 * Null until set; hashCode and equals treat null as its own case.
	 */
	private List<AuthUserAccountOption> _authUserAccountOptionList;
	
	private static final long serialVersionUID = 1L;

	protected AuthUserAccountOptionContainer() { }
	
	public AuthUserAccountOptionContainer(List<AuthUserAccountOption> authUserAccountOptionList) {
		this.setAuthUserAccountOptionList(authUserAccountOptionList);
	}

	/**
	 * @return the authUserAccountOptionList
	 */
	@JsonProperty("user_account_option_list")
	public List<AuthUserAccountOption> getAuthUserAccountOptionList() {
		return _authUserAccountOptionList;
	}

	/**
	 * @param authUserAccountOptionList the authUserAccountOptionList to set
	 */
	@JsonProperty("user_account_option_list")
	public void setAuthUserAccountOptionList(
			List<AuthUserAccountOption> authUserAccountOptionList) {
		this._authUserAccountOptionList = authUserAccountOptionList;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null list hashes to 0; otherwise List.hashCode, which depends on element order.
		result = prime
				* result
				+ ((getAuthUserAccountOptionList() == null) ? 0 : getAuthUserAccountOptionList()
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
		AuthUserAccountOptionContainer other = (AuthUserAccountOptionContainer) obj;

		// A null list matches only another null list. Otherwise List.equals compares elements
		// pairwise in order, so [a, b] does not equal [b, a].
		if (this.getAuthUserAccountOptionList() == null) {
			if (other.getAuthUserAccountOptionList() != null) {
				return false;
			}
		}
		else if (!this.getAuthUserAccountOptionList().equals(other.getAuthUserAccountOptionList())) {
			return false;
		}
		
		return true;
	}

}
