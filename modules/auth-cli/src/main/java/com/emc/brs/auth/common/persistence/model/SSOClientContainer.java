/*
 * Holds a list of SSO clients that is serialized under the JSON key sso_list, with an equality
 * that ignores element order.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public class SSOClientContainer implements Serializable
{
	private static final long serialVersionUID = 1L;
	private List<SSOClient> _ssoClient;

	protected SSOClientContainer() {
	}

	public SSOClientContainer(List<SSOClient> ssoClientList) {
		this.setSSOClientList(ssoClientList);
	}

	@JsonProperty("sso_list")
	public List<SSOClient> getSSOclientList() {
		return this._ssoClient;
	}

	@JsonProperty("sso_list")
	public void setSSOClientList(List<SSOClient> ssoClientList) {
		this._ssoClient = ssoClientList;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashing a HashSet built from the list makes the value independent of order and
		// duplicates, matching equals.
		result = prime * result + (getSSOclientList() == null ? 0 : new HashSet<SSOClient>(getSSOclientList()).hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		SSOClientContainer other = (SSOClientContainer) obj;

		List<SSOClient> thisSSOList = this.getSSOclientList();
		List<SSOClient> otherSSOList = other.getSSOclientList();

		if (thisSSOList == null) {
			if (otherSSOList != null) {
				return false;
			}
		} else if (otherSSOList == null) {
			return false;
		} else {
			if (thisSSOList.size() != otherSSOList.size()) {
				return false;
			}

			// Equal size plus mutual containment: [a, a, b] and [a, b, b] both pass, since each
			// has 3 elements and contains every element of the other. SSOClient does not override
			// equals, so elements match by identity.
			if (!(thisSSOList.containsAll(otherSSOList) && otherSSOList.containsAll(thisSSOList))) {
				return false;
			}
		}

		return true;
	}
}
