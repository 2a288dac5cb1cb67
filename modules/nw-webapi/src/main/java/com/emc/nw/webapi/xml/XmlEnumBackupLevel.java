/*
 * Enumerates backup levels. Each constant pairs a system value, used as its attribute value, with
 * a display value that getXmlValue computes lazily. Lookups go through dict: findEnumByXml
 * resolves by XML value, and findEnumByAttr resolves by system value, falling back to a small map
 * of one-letter abbreviations. findDisplayValue returns the stored display value of the matching
 * constant.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

import java.util.HashMap;
import java.util.Map;

@XmlType(name = "backuplevel", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumBackupLevel implements EnumInterface{

        /**
         * LEVEL_1 is the only numeric level; its system value and its annotation string are both
         * "1".
         */
        @XmlEnumValue("1")                  LEVEL_1("1"),
        @XmlEnumValue("full")               LEVEL_FULL("full"),
        @XmlEnumValue("incr")               LEVEL_INCR("incr"),
        @XmlEnumValue("incr_synth_full")    LEVEL_INCR_SYNTH_FULL("incr_synth_full"),
        @XmlEnumValue("skip")               LEVEL_SKIP("skip"),
        @XmlEnumValue("txnlog")             LEVEL_TXNLOG("txnlog"),
        @XmlEnumValue("exec")               LEVEL_EXEC("exec");

    private String systemValue;
    
    /**
     * Null until getXmlValue is first called on this constant.
     */
    private String displayValue;

    /**
     * Holds f, i and s as shorthands for full, incr and skip; it is built once when the class
     * initializes.
     */
    private static final Map<String, String> abbreviatedLevelsMap = createAbbreviatedLevelsMap();
    
    
    XmlEnumBackupLevel(String sysVal) {
        this.systemValue = sysVal;
    }

    /**
     * Dictionary which maps the levels used in backup and filters
     * to xml enum values 
     */
    public static final EnumDictionary<XmlEnumBackupLevel> dict = new EnumDictionary<XmlEnumBackupLevel>(XmlEnumBackupLevel.class);

    /**
     * Maps the levels to their abbreviated values.
     * @return map containing the map
     */
    private static Map<String, String> createAbbreviatedLevelsMap() {
        Map<String, String> abbreviatedLevelsMap = new HashMap<String, String>();
        abbreviatedLevelsMap.put("f", "full");
        abbreviatedLevelsMap.put("i", "incr");
        abbreviatedLevelsMap.put("s", "skip");
        
        return abbreviatedLevelsMap;
    }
    
    @Override
    public String getAttrValue() {
        return systemValue;
    }
    
    @Override
    public String getXmlValue(){
    	// Fills displayValue on the first call and reuses it afterwards.
    	if(displayValue == null)
    		displayValue =  EnumUtils.getXmlValue(this);
    	return displayValue;
    }

    /**
     * Returns the same field as getAttrValue.
     */
    public String systemValue(){
        return systemValue;
    }
    
    public static XmlEnumBackupLevel findEnumByXml(String xmlVal) {
        // Returns whatever dict.getByXml yields, with no abbreviation fallback, unlike
        // findEnumByAttr.
        return dict.getByXml(xmlVal);
    }
    
    public static XmlEnumBackupLevel findEnumByAttr(String attrVal) {
        XmlEnumBackupLevel enm = dict.getByAttr(attrVal);
        
        if (enm == null && abbreviatedLevelsMap.containsKey(attrVal)) {
            // Second lookup, only when the exact value misses: "f" becomes "full", which is
            // LEVEL_FULL's system value. Any string not in the abbreviation map gives null.
            enm = dict.getByAttr(abbreviatedLevelsMap.get(attrVal));
        }
        
        return enm;
    }
    
    /**
     * Method to get display value of enum from system value.
     * 
     * @param sysval system value of the level
     * @return the display value, or null if no level matches
     */
    public static String findDisplayValue(String sysval) {
        XmlEnumBackupLevel level = dict.getByAttr(sysval);
        return level == null ? null : level.displayValue;
    }
    
}
