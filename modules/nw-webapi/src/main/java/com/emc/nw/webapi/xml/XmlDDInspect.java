/*
 * Carries a set of facts as the ddInspect element: model, OS version, capacities, secure
 * multi-tenancy, secure storage units and certificates. It has plain getters and setters and no
 * validation, and every value is stored and returned as given. Certificates are nested
 * XmlCertificate objects, each holding an encoded and a rendered text form.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name="ddInspect", namespace="urn:com.emc.nw.restapi")
@XmlType(name="DDInspect", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
@SuppressWarnings( {"javadoc"})
public class XmlDDInspect
{

	private static final String MODEL = "model";
	private static final String OSVERSION = "osVersion";
	private static final String USEDCAPACITY = "usedCapacity";
	private static final String TOTALCAPACITY = "totalCapacity";
	private static final String AVAILABLECAPACITY = "availableCapacity";
	// The constant names SMT and STORAGE_UNITS differ from the element names they hold,
	// secureMultiTenancy and secureStorageUnits, so search by the element string.
	private static final String SMT = "secureMultiTenancy";
	private static final String STORAGE_UNITS = "secureStorageUnits";
	private static final String CERTIFICATES = "certificates";
	private String model;
	private String osVersion;
	// Capacities are kept as text, so no unit or number format is enforced here.
	private String usedCapacity;
	private String totalCapacity;
	private String availableCapacity;
	// A primitive, so it is false when never set and is always written out, unlike the nullable
	// fields.
	private boolean secureMultiTenancy;
	// Declared with C-style brackets, it is an ordinary String array and is written as one element
	// per entry.
	private String secureStorageUnits[];
	private List<XmlCertificate> certificates;

	@XmlElement(name = MODEL)
	@AvailableFromVersion(3)
	public String getModel() {
		return model;
	}
	
	public void setModel(String model) {
		this.model = model;
	}
	
	@XmlElement(name = OSVERSION)
	@AvailableFromVersion(3)
	public String getOsVersion() {
		return osVersion;
	}
	
	public void setOsVersion(String osversion) {
		this.osVersion = osversion;
	}
	
	@XmlElement(name = USEDCAPACITY)
	@AvailableFromVersion(3)
	public String getUsedCapacity() {
		return usedCapacity;
	}
	
	public void setUsedCapacity(String usedCapacity) {
		this.usedCapacity = usedCapacity;
	}
	
	@XmlElement(name = TOTALCAPACITY)
	@AvailableFromVersion(3)
	public String getTotalCapacity() {
		return totalCapacity;
	}
	
	public void setTotalCapacity(String totalCapacity) {
		this.totalCapacity = totalCapacity;
	}

	@XmlElement(name = SMT)
	@AvailableFromVersion(3)
	public boolean isSecureMultiTenancy() {
		return secureMultiTenancy;
	}
	
	public void setSecureMultiTenancy(boolean secureMultiTenancy) {
		this.secureMultiTenancy = secureMultiTenancy;
	}
	
	@XmlElement(name = STORAGE_UNITS)
	@AvailableFromVersion(3)
	public String[] getSecureStorageUnits() {
		return secureStorageUnits;
	}
	
	public void setSecureStorageUnits(String[] storageUnits) {
		this.secureStorageUnits = storageUnits;
	}

	@XmlElement(name = AVAILABLECAPACITY)
	@AvailableFromVersion(3)
	public String getAvailableCapacity() {
		return availableCapacity;
	}

	public void setAvailableCapacity(String availableCapacity) {
		this.availableCapacity = availableCapacity;
	}
	
	@XmlElement(name = CERTIFICATES)
	@AvailableFromVersion(3)
	public List<XmlCertificate> getCertificates() {
		return certificates;
	}

	public void setCertificates(List<XmlCertificate> certificates) {
		this.certificates = certificates;
	}

	// A static nested type, so certificates can be built without an outer XmlDDInspect instance;
	// each one holds two text forms of a certificate, encoded and rendered.
	public static class XmlCertificate {

		private static final String CERTIFICATE_ENCODED = "encoded";
		private static final String CERTIFICATE_RENDERED = "rendered";
		private String encoded;
		private String rendered;

		@XmlElement(name=CERTIFICATE_ENCODED)
		@AvailableFromVersion(3)
		public String getEncoded() {
			return encoded;
		}
		public void setEncoded(String encoded) {
			this.encoded = encoded;
		}
		@XmlElement(name=CERTIFICATE_RENDERED)
		@AvailableFromVersion(3)
		public String getRendered() {
			return rendered;
		}
		public void setRendered(String rendered) {
			this.rendered = rendered;
		}
	}
}
