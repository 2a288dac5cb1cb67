/*
 * Carries a qrCode and an mfaSecretCode string; JAXB binds the fields directly and writes them in
 * that order, and with no @XmlRootElement the type travels nested inside another element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mfaData", propOrder = {
    "qrCode",
    "mfaSecretCode"
})
public class MFAData {
	private String qrCode;
	private String mfaSecretCode;
	public String getQrCode() {
		return qrCode;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public String getMfaSecretCode() {
		return mfaSecretCode;
	}
	public void setMfaSecretCode(String mfaSecretCode) {
		this.mfaSecretCode = mfaSecretCode;
	}
}
