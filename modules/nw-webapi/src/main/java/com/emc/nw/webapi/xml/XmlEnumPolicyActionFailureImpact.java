/*
 * Maps three failure-impact choices between JAXB XML names and attribute strings in lowercase
 * spaced words, e.g. AbortWorkflow and abort workflow. Each constant stores both forms at class
 * initialization for lookups through dict.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionFailureImpact", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyActionFailureImpact implements EnumInterface {
	@XmlEnumValue("Continue") CONTINUE("continue"),
	/**
	 * The attribute string contains a space, so it is not simply the lowercased XML name.
	 */
	@XmlEnumValue("AbortAction") ABORT_ACTION("abort action"),
	@XmlEnumValue("AbortWorkflow") ABORT_WORKFLOW("abort workflow");

    public static final EnumDictionary<XmlEnumPolicyActionFailureImpact> dict = new EnumDictionary<>(
            XmlEnumPolicyActionFailureImpact.class);

	private String attrValue;
    private String xmlValue;
    
	XmlEnumPolicyActionFailureImpact(String attrValue) {
		this.attrValue = attrValue;
		this.xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() {
		return this.attrValue;
	}

	@Override
	public String getXmlValue() {
		return this.xmlValue;
	}

}
