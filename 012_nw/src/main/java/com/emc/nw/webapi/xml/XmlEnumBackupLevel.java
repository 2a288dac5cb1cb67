/*
 * Lists backup levels and converts between their attribute values and XML values through a shared
 * EnumDictionary. Attribute lookups also accept the one-letter forms f, i and s by mapping them to
 * full, incr and skip before a second lookup. XML and display lookups take only exact values.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="backuplevel", namespace="urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumBackupLevel implements EnumInterface {
	@XmlEnumValue("1") LEVEL_1("1"),
	@XmlEnumValue("full") LEVEL_FULL("full"),
	@XmlEnumValue("incr") LEVEL_INCR("incr"),
	@XmlEnumValue("incr_synth_full") LEVEL_INCR_SYNTH_FULL("incr_synth_full"),
	@XmlEnumValue("skip") LEVEL_SKIP("skip"),
	@XmlEnumValue("txnlog") LEVEL_TXNLOG("txnlog"),
	@XmlEnumValue("exec") LEVEL_EXEC("exec");
     
	private String systemValue;  // attr value
	private String displayValue; // the xml name usually indicates the display value.
	/**
	 * Static fields initialize after the enum constants, which works here because the constructor
	 * only stores its argument and never reads this map.
	 */
	private final static Map<String, String> abbreviatedLevelsMap = createAbbreviatedLevelsMap();
	
	private static Map<String, String> createAbbreviatedLevelsMap() {
		Map<String, String> abbreviatedLevelsMap = new HashMap<>();
		abbreviatedLevelsMap.put("f", "full");
		abbreviatedLevelsMap.put("i", "incr");
		abbreviatedLevelsMap.put("s", "skip");
		return abbreviatedLevelsMap;
	}

	public static final EnumDictionary<XmlEnumBackupLevel> dict = new EnumDictionary<>(XmlEnumBackupLevel.class);
	
	XmlEnumBackupLevel(String sysVal) {
		this.systemValue = sysVal;
	}

	@Override
	public String getAttrValue() {
		return this.systemValue;
	}

	@Override
	public String getXmlValue() {
		if (displayValue == null) {
			displayValue = EnumUtils.getXmlValue(this);
		}
		return displayValue;
	}
	
	/**
	 * Returns the same value as getAttrValue.
	 */
	public String systemValue() {
		return systemValue;
	}
	
	public static XmlEnumBackupLevel findEnumByXml(String xmlVal) {
		return dict.getByXml(xmlVal);
	}

	public static XmlEnumBackupLevel findEnumByAttr(String attrVal) {
		XmlEnumBackupLevel enm = dict.getByAttr(attrVal);
		if (enm == null) {
			// Second try with the abbreviation expanded. For "f", the first lookup misses, the map
			// gives "full", and LEVEL_FULL is returned. For an input found in neither place, the
			// result is whatever getByAttr returns for null.
			enm = dict.getByAttr(abbreviatedLevelsMap.get(attrVal));
		}
		return enm;
	}
	
	/*
     * Returns the display value of the backup level with the given system value, or null if there is none.
     */
    public static String findDisplayValue(String sysVal) {
        // There is no abbreviation fallback here, so "f" gives null even though
        // findEnumByAttr("f") returns LEVEL_FULL.
        XmlEnumBackupLevel level = dict.getByAttr(sysVal);
        return (level == null) ? null : level.getXmlValue();
    }
}
