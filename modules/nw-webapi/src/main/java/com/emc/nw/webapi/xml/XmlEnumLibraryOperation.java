/*
 * Library (jukebox) operations; the attribute value is the numeric operation code passed to the library operation call.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Each constant is read and written by its XmlEnumValue word rather than its Java name, so
 * LABEL_WITH_PROMPT travels as LabelWithPrompt and carries code "4".
 */
@XmlType(name = "libraryOperation", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumLibraryOperation implements EnumInterface {
	/**
	 * Codes run from "1" to "9" in declaration order and are kept as strings, so a new constant
	 * needs a code not yet in use.
	 */
	@XmlEnumValue("Mount") MOUNT("1"),
	@XmlEnumValue("Unmount") UNMOUNT("2"),
	@XmlEnumValue("Label") LABEL("3"),
	@XmlEnumValue("LabelWithPrompt") LABEL_WITH_PROMPT("4"),
	@XmlEnumValue("Inventory") INVENTORY("5"),
	@XmlEnumValue("Deposit") DEPOSIT("6"),
	@XmlEnumValue("Withdraw") WITHDRAW("7"),
	@XmlEnumValue("Reset") RESET("8"),
	@XmlEnumValue("LoadNoMount") LOAD_NO_MOUNT("9");

	/**
	 * Enum static fields are initialized only after every constant exists, so dict is built over
	 * all nine constants, and the constructor cannot read it.
	 */
	public static final EnumDictionary<XmlEnumLibraryOperation> dict = new EnumDictionary<XmlEnumLibraryOperation>(XmlEnumLibraryOperation.class);

	private String attrValue;
	private String xmlValue;

	private XmlEnumLibraryOperation(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
