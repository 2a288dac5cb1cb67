/*
 * Carries a banner text, a flag for a failed banner fetch, and multi-factor details: whether it is
 * enabled, a QR flag, QR code and secret key strings, and a logged-in state. It is bound as an XML
 * root, and its accessors only store and return values.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 *  Class holding the authentication banner and MFA details
 * 
 */
@XmlRootElement
public class AuthBanner {
	
	private String bannerContent;
	private boolean errorInFetchingBanner;
	private boolean enabledMFA;
	/**
	 * This flag is read through getQrFlag rather than an is-prefixed getter; JavaBeans also
	 * accepts get for a boolean, so the bound property is still named qrFlag.
	 */
	private boolean qrFlag;
	private String qrCode;
	private String qrSecretKey;
	/**
	 * The logged-in state is a String, not a boolean, and starts as "false", so a fresh instance
	 * reports not logged in until setIsLoggedin changes it; the other fields start null or false.
	 */
	private String isLoggedin ="false";
	
	public String getBannerContent() {
		return bannerContent;
	}
	public void setBannerContent(String bannerContent) {
		this.bannerContent = bannerContent;
	}
	public boolean isErrorInFetchingBanner() {
		return errorInFetchingBanner;
	}
	public void setErrorInFetchingBanner(boolean errorInFetchingBanner) {
		this.errorInFetchingBanner = errorInFetchingBanner;
	}
	/**
	 * @return the enabledMFA
	 */
	public boolean isEnabledMFA() {
		return enabledMFA;
	}
	/**
	 * @param enabledMFA the enabledMFA to set
	 */
	public void setEnabledMFA(boolean enabledMFA) {
		this.enabledMFA = enabledMFA;
	}
	/**
	 * @return the qrFlag
	 */
	public boolean getQrFlag() {
		return qrFlag;
	}
	/**
	 * @param qrFlag the qrFlag to set
	 */
	public void setQrFlag(boolean qrFlag) {
		this.qrFlag = qrFlag;
	}
	/**
	 * @return the qrCode
	 */
	public String getQrCode() {
		return qrCode;
	}
	/**
	 * @param qrCode the qrCode to set
	 */
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	/**
	 * @return the qrSecretKey
	 */
	public String getQrSecretKey() {
		return qrSecretKey;
	}
	/**
	 * @param qrSecretKey the qrSecretKey to set
	 */
	public void setQrSecretKey(String qrSecretKey) {
		this.qrSecretKey = qrSecretKey;
	}
	public String getIsLoggedin() {
		return isLoggedin;
	}
	public void setIsLoggedin(String isLoggedin) {
		this.isLoggedin = isLoggedin;
	}
	
}
