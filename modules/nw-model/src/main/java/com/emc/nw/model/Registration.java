/*
 * Holds the fields of one registration record as a JAXB root element, mapped through its getter
 * and setter pairs. All values, including the expiration date, are kept as strings exactly as set,
 * with no parsing or checks.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class Registration {

	private String name;
	private String authCode;
	private String enablerCode;
	private String expirationDate;
	private String hostId;
	private String licenseType;
	private String resId;
	private String comment;
	private List<String> checksums;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthCode() {
		return this.authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getEnablerCode() {
		return this.enablerCode;
	}

	public void setEnablerCode(String enablerCode) {
		this.enablerCode = enablerCode;
	}

	public String getExpirationDate() {
		return this.expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getHostId() {
		return this.hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getLicenseType() {
		return this.licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public String getResId() {
		return this.resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Creates and stores an empty ArrayList on the first call, so callers never get null and can
	 * add checksums straight to the returned list. A later setChecksums(null) clears the list, and
	 * the next call makes a fresh one.
	 */
	public List<String> getChecksums() {
		if (this.checksums == null) {
			this.checksums = new ArrayList<String>();
		}
		return this.checksums;
	}

	public void setChecksums(List<String> checksums) {
		this.checksums = checksums;
	}

}
