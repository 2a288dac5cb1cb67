/*
 * Holds two optional NDMP flags as Boolean wrappers, so null means unset. The getters use an is
 * prefix, which ValuesSupplierBean maps to a setter by swapping it for set, e.g. isIpv4Forced to
 * setIpv4Forced.
 */
package com.emc.nw.webapi.xml.recover;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * Helper object to represent NDMP Specific options.
 *
 */
public class NDMPOptions implements ValuesSupplierBean{

	private Boolean verifyIndexDB;
	private Boolean ipv4Forced;

	@XmlElement(name = RecoveryAttributes.NDMP_VERIFY_INDEX_DB)
	public Boolean isVerifyIndexDB() {
		return verifyIndexDB;
	}
	public void setVerifyIndexDB(Boolean verifyIndxDb) {
		this.verifyIndexDB = verifyIndxDb;
	}
	@XmlElement(name = RecoveryAttributes.NDMP_USE_IPV4)
	public Boolean isIpv4Forced() {
		return ipv4Forced;
	}
	public void setIpv4Forced(Boolean ipv4Forced) {
		this.ipv4Forced = ipv4Forced;
	}

}
