/*
 * Carries the single vcenter name that forms the request body for retired-VM operations, bound to
 * the root element retiredVm. On POST, validatePost rejects a null or empty vcenter with a
 * bad-request error, while validatePut accepts any content, and getString returns the raw vcenter
 * as the text form.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.XmlToString;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Used for operations on a retired VM.
 */
@XmlRootElement(name = "retiredVm", namespace = "urn:com.emc.nw.restapi")
@XmlType(name =  "RetiredVm", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlRetiredVm implements InputValidationV2, XmlToString {

	/**
	 * Same text as the element name used on getVcenter.
	 */
	public static final String VCENTER = "vcenter";

	private String vcenter;
	
	@AvailableFromVersion(3)
	@XmlElement(name = "vcenter")
	public String getVcenter() {
		return vcenter;
	}
	
	public void setVcenter(String vcenter) {
		this.vcenter = vcenter;
	}

	@Override
	public void validatePost() throws WebApiException {
		// err stays null unless the check fails, and then it holds the field name that fills the
		// {0} placeholder of the message.
		String err = null;
		// Both null and the empty string count as missing, but a string of only spaces passes.
		if (vcenter == null || vcenter.isEmpty())
			err = "vcenter";
		if (err != null)
			throw BadRequestException.create("i18n_webapi_0414", "Mandatory field {0} is not specified or empty.", err);
	}

	/**
	 * PUT performs no checks, so any vcenter, including null, is accepted.
	 */
	@Override
	public void validatePut()
			throws WebApiException {
	}

	@Override
	public String getString() {
		// Returns null when vcenter was never set.
		return vcenter;
	}

}
