/*
 * Enumerates attribute option levels. Each constant carries a numeric string as its attribute
 * value, that string parsed to an int as its display value, and an XML value computed at
 * construction. Incoming text is resolved in one of three ways: through dict (findAttrValue), by
 * case-insensitive constant name (isPresent), or by upper-casing it to a constant name
 * (fromString). fromString turns an unknown name into a BadRequestException.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;
import java.util.List;

@XmlType(name = "attributeOpt", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumAttributeOpt implements EnumInterface {

	@XmlEnumValue("basic") BASIC("0"),
	@XmlEnumValue("advanced") ADVANCED("1"),
	@XmlEnumValue("expert") EXPERT("2"),	
	@XmlEnumValue("debug") DEBUG("3");

    // enum map for converting between of REST and SOAP enums
    public static final EnumDictionary<XmlEnumAttributeOpt> dict = new EnumDictionary<XmlEnumAttributeOpt>(XmlEnumAttributeOpt.class);

    private String attrValue;
    private String xmlValue;
    /**
     * Parsed from attrValue in the constructor, so BASIC is 0 and DEBUG is 3. An argument that
     * isn't a decimal integer would make Integer.parseInt throw while the class initializes.
     */
    private int displayValue;
    
    XmlEnumAttributeOpt(String attrValue) {
        this.attrValue = attrValue;
        // Computed once here rather than on each call, so getXmlValue only reads the field.
        this.xmlValue = EnumUtils.getXmlValue(this);
        this.displayValue =Integer.parseInt(attrValue);
    }

    public int getDisplayValue(){
    	return displayValue;
    }
    
    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }

    public static int findAttrValue(String xmlValue) {
        // Returns -1 when dict finds no constant. Otherwise it returns the parsed level, e.g. a
        // match on EXPERT yields 2, from its "2".
        XmlEnumAttributeOpt option =  dict.getByXml(xmlValue);
        return option != null ? option.displayValue : -1;
    }

    /**
     * Checks whether the entered string matches the name of one of the enum values,
     * ignoring case, so that no other values except the enum names are matched.
     * @param xmlValue the string to check
     * @return true if an enum value with that name exists
     */
    public static boolean isPresent(String xmlValue) {
    	// Matches on name() only, so "Expert" or "EXPERT" match, while the attribute value "2"
    	// does not.
    	List<XmlEnumAttributeOpt> attrs = Arrays.asList(XmlEnumAttributeOpt.values());
		for(XmlEnumAttributeOpt att : attrs) {
			if(att.name().equalsIgnoreCase(xmlValue))
			{
				return true;
			}
		}
		return false;		
	}

    /**
     * Create XmlEnumAttributeOpt from the specified String.
     * @param param the enum name, in any case
     * @return the matching enum value
     */
    public static XmlEnumAttributeOpt fromString(String param) throws WebApiException{    	
    	// A null param throws NullPointerException here, before the try, so it is not turned into
    	// a BadRequestException.
    	String toUpper = param.toUpperCase();
    	try{
    		return XmlEnumAttributeOpt.valueOf(toUpper);
    	}catch(Exception e) {
    		throw BadRequestException.create("i18n_webapi_0372", "Query parameter value {0} is not supported.", param);    		
    	} 
    }    
}
