/*
 * Holds one password-history record for a user: a record id, the owning user id, a password
 * history string, the algorithm that hashed it and the time it was last updated. A new instance
 * starts with the invalid-id constants from Constants.Authc and a null history, algorithm and
 * time, until a constructor or the setters fill them. Equality compares all fields but the
 * algorithm, while the hash uses only the id, so two records
 * that are equal always hash alike.
 */
package com.emc.brs.auth.server.persistence.model;

import com.emc.brs.auth.common.common.Constants;

import java.io.Serializable;
import java.sql.Timestamp;

public class AuthUserPasswordHistory implements Serializable {

	/**
	 * The protected no-argument constructor keeps this default until setId is called.
	 */
	private Long _id = Constants.Authc.AUTHC_USER_PASSWORD_HISTORY_INVALID_ID;

	private Long _userId = Constants.Authc.AUTHC_USER_INVALID_ID;

	private String _passwordHistory = null;

	private Timestamp _passwordUpdateTime = null;

	private String _algorithm = null;

	private static final long serialVersionUID = 1L;

	protected AuthUserPasswordHistory() {
	}

	public AuthUserPasswordHistory(Long id) {
		setId(id);
	}

	/**
	 * A null source leaves every field at its default, so the copy keeps the invalid ids and a
	 * null history and time.
	 */
	public AuthUserPasswordHistory(AuthUserPasswordHistory other) {

		if (other != null) {
			setId(other.getId());
			setUserId(other.getUserId());
			setPasswordHistory(other.getPasswordHistory());
			setPasswordUpdateTime(other.getPasswordUpdateTime());
			setAlgorithm(other.getAlgorithm());
		}
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public Long getUserId() {
		return _userId;
	}

	public void setUserId(Long userId) {
		_userId = userId;
	}

	public String getPasswordHistory() {
		return _passwordHistory;
	}

	public void setPasswordHistory(String passwordHistory) {
		_passwordHistory = passwordHistory;
	}

	public Timestamp getPasswordUpdateTime() {
		return _passwordUpdateTime;
	}

	public void setPasswordUpdateTime(Timestamp passwordUpdateTime) {
		_passwordUpdateTime = passwordUpdateTime;
	}

	public String getAlgorithm() {
		return _algorithm;
	}

	public void setAlgorithm(String algorithm) {
		_algorithm = algorithm;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;

		// Only the id feeds the hash, so the result is 31 plus the id's hash, and a null id throws
		// NullPointerException here.
		result = prime * result + getId().hashCode();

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

		AuthUserPasswordHistory other = (AuthUserPasswordHistory) obj;

		// The id and user id are compared by calling equals on this object's values, so both must
		// be non-null; the history and the time may be null and then match only another null.
		if (!getId().equals(other.getId()))
			return false;

		if (!getUserId().equals(other.getUserId()))
			return false;

		if (getPasswordHistory() == null) {
			if (other.getPasswordHistory() != null)
				return false;
		} else if (!getPasswordHistory().equals(other.getPasswordHistory()))
			return false;

		if (getPasswordUpdateTime() == null) {
			if (other.getPasswordUpdateTime() != null)
				return false;
		} else if (!getPasswordUpdateTime().equals(other.getPasswordUpdateTime()))
			return false;

		return true;
	}

	@Override
	public String toString() {
		// The text shows only the id, never the history string.
		return getId().toString();
	}
}
