/*
 * Pairs device block sizes between the REST XML names and the attribute strings, from a handler
 * default through 32 to 2048 kilobytes, and registers every constant in dict for lookup.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "deviceBlockSize", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDeviceBlockSize implements EnumInterface {
	/**
	 * The default option reads "HandlerDefault" in XML but "handler default", lowercase with a
	 * space, as an attribute.
	 */
	@XmlEnumValue("HandlerDefault") HANDLER_DEFAULT("handler default"),
	/**
	 * Sizes carry a leading underscore because identifiers can't start with a digit; the XML unit
	 * is "KB" but the attribute unit is "kB", so _64KB pairs "64KB" with "64kB".
	 */
	@XmlEnumValue("32KB") _32KB("32kB"),
	@XmlEnumValue("64KB") _64KB("64kB"),
	@XmlEnumValue("96KB") _96KB("96kB"),
	@XmlEnumValue("128KB") _128KB("128kB"),
	@XmlEnumValue("160KB") _160KB("160kB"),
	@XmlEnumValue("192KB") _192KB("192kB"),
	@XmlEnumValue("224KB") _224KB("224kB"),
	@XmlEnumValue("256KB") _256KB("256kB"),
	@XmlEnumValue("384KB") _384KB("384kB"),
	@XmlEnumValue("512KB") _512KB("512kB"),
	@XmlEnumValue("640KB") _640KB("640kB"),
	@XmlEnumValue("768KB") _768KB("768kB"),
	@XmlEnumValue("896KB") _896KB("896kB"),
	@XmlEnumValue("1024KB") _1024KB("1024kB"),
	@XmlEnumValue("2048KB") _2048KB("2048kB");
	
	public static final EnumDictionary<XmlEnumDeviceBlockSize> dict = new EnumDictionary<XmlEnumDeviceBlockSize>(XmlEnumDeviceBlockSize.class);
    
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumDeviceBlockSize(String attrValue) {
		this.attrValue = attrValue;
		// xmlValue is computed once here; getXmlValue never recomputes it.
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
