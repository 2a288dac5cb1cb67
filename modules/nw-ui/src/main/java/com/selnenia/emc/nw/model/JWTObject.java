/*
 * Holds one cached authentication entry: the token string, whether the sign-in banner was
 * accepted, and the issue and expiry times. Jackson maps the times from the JSON keys iat and exp
 * and ignores any other keys.
 */
package com.selnenia.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The authentication information which will be stored in cache.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JWTObject {

	/**
	 * Authentication token.
	 */
	private String jwtToken;

	/**
	 * This field has no annotation, so Jackson binds it under its bean name; it is false until it
	 * is set.
	 */
	private boolean bannerAccepted;
	/**
	 * Token issue time.
	 */
	@JsonProperty(value = "iat")
	private long creationTime;

	/**
	 * Token expiration time.
	 */
	@JsonProperty(value = "exp")
	private long expirationTime;

	public long getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(long expirationTime) {
		this.expirationTime = expirationTime;
	}

	public String getJwtToken() {
		return jwtToken;
	}

	public void setJwtToken(String token) {
		this.jwtToken = token;
	}

	@Override
	public String toString() {
		// Returns only the raw token, so concatenating or logging this object yields the token
		// text; it is null when no token was set.
		return jwtToken;
	}

	public boolean isBannerAccepted() {
		return bannerAccepted;
	}

	public void setBannerAccepted(boolean bannerAccepted) {
		this.bannerAccepted = bannerAccepted;
	}
}
