package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for volumeState.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="volumeState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Archive"/>
 *     &lt;enumeration value="ManualRecycle"/>
 *     &lt;enumeration value="Recyclable"/>
 *     &lt;enumeration value="WORM"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "volumeState")
@XmlEnum
public enum VolumeState {
	
	@XmlEnumValue("Archive")
	ARCHIVE("Archive"),
	@XmlEnumValue("ManualRecycle")
	MANUAL_RECYCLE("ManualRecycle"),
	@XmlEnumValue("Recyclable")
	RECYCLABLE("Recyclable"),
	WORM("WORM");
	
	private final String value;

	private VolumeState(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static VolumeState fromValue(String v) {
		for (VolumeState c: VolumeState.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
