/*
 * Holds per-user account options: the owning user id, two password policy flags, and a
 * failed-login counter with the time of the last failure. hashCode uses the option id alone.
 * equals also requires the same user id and both password flags to match. The failed-login fields
 * are never compared, and the copy constructor does not carry them.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.sql.Timestamp;

public class AuthUserAccountOption implements Serializable {
	/**
	 * Both ids start at their invalid-id constants until set.
	 */
	private Long _id = Constants.Authc.AUTHC_USER_ACCOUNT_OPTION_INVALID_ID; 
	private Long _userId = Constants.Authc.AUTHC_USER_INVALID_ID;
	private boolean _passwordMustChange = false;
	private boolean _passwordNeverExpires = false;
	private int _noOfFailedLoginAttempts = 0;
	private Timestamp _lastFailedLoginAttempt = null;
	
	private static final long serialVersionUID = 1L;

	protected AuthUserAccountOption() { }
	
	public AuthUserAccountOption(Long id) {
		this.setId(id);
	}
	
	/**
	 * Copies the id, user id and the two password flags; the failed-login count stays 0 and its
	 * timestamp stays null. A null argument leaves every default.
	 */
	public AuthUserAccountOption(AuthUserAccountOption other) {
		if (other != null) {
			this.setId(other.getId());
			this.setUserId(other.getUserId());
			this.setPasswordMustChange(other.getPasswordMustChange());
			this.setPasswordNeverExpires(other.getPasswordNeverExpires());
		}
	}

	/**
	 * The id and user id use explicit JSON names; the other properties take Jackson's default
	 * names.
	 */
	@JsonProperty("user_account_option_id")
	public Long getId() {
		return _id;
	}

	@JsonProperty("user_account_option_id")
	public void setId(Long id) {
		this._id = id;
	}

	@JsonProperty("user_account_option_userid")
	public Long getUserId() {
		return _userId;
	}

	@JsonProperty("user_account_option_userid")
	public void setUserId(Long userId) {
		this._userId = userId;
	}

	public boolean getPasswordMustChange() {
		return _passwordMustChange;
	}

	public void setPasswordMustChange(boolean passwordMustChange) {
		this._passwordMustChange = passwordMustChange;
	}

	public boolean getPasswordNeverExpires() {
		return _passwordNeverExpires;
	}

	public void setPasswordNeverExpires(boolean passwordNeverExpires) {
		this._passwordNeverExpires = passwordNeverExpires;
	}

	public int getNoOfFailedLoginAttempts() {
		return _noOfFailedLoginAttempts;
	}

	public void setNoOfFailedLoginAttempts(int noOfFailedLoginAttempts) {
		this._noOfFailedLoginAttempts = noOfFailedLoginAttempts;
	}

	public Timestamp getLastFailedLoginAttempt() {
		return _lastFailedLoginAttempt;
	}

	public void setLastFailedLoginAttempt(Timestamp lastFailedLoginAttempt) {
		this._lastFailedLoginAttempt = lastFailedLoginAttempt;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash uses the id only, which must be non-null.
		result = prime * result
				+ getId().hashCode();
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
		AuthUserAccountOption other = (AuthUserAccountOption) obj;

		// Each check returns false at the first mismatch; the user id must also be non-null here.
		if (!this.getId().equals(other.getId())) {
			return false;
		}
		
		if (!this.getUserId().equals(other.getUserId())) {
			return false;
		}
		
		if (this.getPasswordMustChange() != other.getPasswordMustChange()) {
			return false;
		}
		
		if (this.getPasswordNeverExpires() != other.getPasswordNeverExpires()) {
			return false;
		}
		
		return true;
	}

	@Override
	public String toString() {
		// Gives the id as text, for example "42"; a null id throws.
		return this.getId().toString();
	}
	
}
