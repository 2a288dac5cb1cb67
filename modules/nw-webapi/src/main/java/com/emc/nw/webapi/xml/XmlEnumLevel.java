/*
 * Maps backup levels between attribute strings and XML names. Levels 1 to 9 use the same digit in
 * both forms, while named levels pair a capitalized XML name with a lower-case attribute, such as
 * "IncrSynthFull" and "incr_synth_full". dict, built after all constants, serves lookups by these
 * values.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="level")
@XmlEnum
public enum XmlEnumLevel implements EnumInterface {
	
	/**
	 * Digit levels are kept as strings, so LEVEL_3 holds "3" for both values and this enum gives
	 * no numeric ordering.
	 */
	@XmlEnumValue("1")
	LEVEL_1("1"),
	
	@XmlEnumValue("2")
	LEVEL_2("2"),

	@XmlEnumValue("3")
	LEVEL_3("3"),

	@XmlEnumValue("4")
	LEVEL_4("4"),

	@XmlEnumValue("5")
	LEVEL_5("5"),

	@XmlEnumValue("6")
	LEVEL_6("6"),

	@XmlEnumValue("7")
	LEVEL_7("7"),

	@XmlEnumValue("8")
	LEVEL_8("8"),


	@XmlEnumValue("9")
	LEVEL_9("9"),
	
	@XmlEnumValue("Consolidate")
	LEVEL_CONSOLIDATE("consolidate"),
	
	@XmlEnumValue("Full")
	LEVEL_FULL("full"),
	
	@XmlEnumValue("Incr")
	LEVEL_INCR("incr"),
	
	@XmlEnumValue("IncrSynthFull")
	LEVEL_INCR_SYNTH_FULL("incr_synth_full"),
	
	@XmlEnumValue("Manual")
	LEVEL_MANUAL("manual"),
	
	@XmlEnumValue("Migration")
	LEVEL_MIGRATION("migration"),
	
	@XmlEnumValue("Skip")
	LEVEL_SKIP("skip"),
	
	@XmlEnumValue("SynthFull")
	LEVEL_SYNTH_FULL("synth_full"),
	
	@XmlEnumValue("TxnLog")
	LEVEL_TXNLOG("txnlog");
	
	
	public final static EnumDictionary<XmlEnumLevel> dict = new EnumDictionary<XmlEnumLevel>(XmlEnumLevel.class);

	private String attrValue;
	private String xmlValue;

	/**
	 * Attribute text is taken as given and the XML name is resolved from this constant's
	 * annotation; dict is built only after every constant has run this constructor.
	 */
	XmlEnumLevel(String attrValue) {
		this.attrValue = attrValue;
		this.xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() {
		return attrValue;
	}

	@Override
	public String getXmlValue() {
		return xmlValue;
	}

}
