/*
 * Names the two units a BitRate value can carry, with their exact attribute text.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "bitRateUnit")
@XmlEnum
public enum BitRateUnit {

	@XmlEnumValue("Byte/s")
	BYTE_S("Byte/s"),
	@XmlEnumValue("KiB/s")
	KI_B_S("KiB/s");

	private final String value;

	BitRateUnit(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive lookup: "KiB/s" returns KI_B_S, and any other text, or null, throws
	 * IllegalArgumentException.
	 */
	public static BitRateUnit fromValue(String v) {
		for (BitRateUnit c : BitRateUnit.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
