/*
 * Translates index types between XML names and numeric codes, which each constant keeps both as a
 * string and as a parsed int. The constructor fills all three values, dict is built after every
 * constant exists, and findAttrValue turns an XML name into the int code through dict.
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
public enum XmlEnumIndexType implements EnumInterface{
	
	@XmlEnumValue("all")
	INDEXTYPE_ALL("0"),
		
	@XmlEnumValue("backup")
	INDEXTYPE_BACKUP("1"),
	
	@XmlEnumValue("migrated")
	INDEXTYPE_MIGRATED("2"),
	
	@XmlEnumValue("archive")
	INDEXTYPE_ARCHIVE("3"),
	
	@XmlEnumValue("nsr")
	INDEXTYPE_NSR("4"),
	
	@XmlEnumValue("informix")
	INDEXTYPE_INFORMIX("13"),
	
	@XmlEnumValue("mssql")
	INDEXTYPE_MSSQL("14"),
	
	@XmlEnumValue("sybase")
	INDEXTYPE_SYBASE("15"),
	
	@XmlEnumValue("msexch")
	INDEXTYPE_MSEXCH("16"),
	
	@XmlEnumValue("notes")
	INDEXTYPE_NOTES("17"),
	
	@XmlEnumValue("ccmail")
	INDEXTYPE_CCMAIL("18"),
	
	@XmlEnumValue("saporacle")
	INDEXTYPE_SAPORACLE("19"),
	
	@XmlEnumValue("sapmssql")
	INDEXTYPE_SAPMSSQL("20"),
	
	@XmlEnumValue("msmail")
	INDEXTYPE_MSMAIL("21"),
	
	@XmlEnumValue("oracle")
	INDEXTYPE_ORACLE("25"),
	
	@XmlEnumValue("msapp_bbb")
	INDEXTYPE_MSAPP_BBB("26"),
	
	@XmlEnumValue("db2")
	INDEXTYPE_DB2("27"),
	
	@XmlEnumValue("medi")
	INDEXTYPE_MEDI("51"),
	
	@XmlEnumValue("actdir")
	INDEXTYPE_ACTDIR("52"),
	
	@XmlEnumValue("MOSS")
	INDEXTYPE_MOSS("54"),
	
	@XmlEnumValue("mysql")
	INDEXTYPE_MYSQL("60"),
	
	@XmlEnumValue("bbb")
	INDEXTYPE_BBB("61"),
	
	@XmlEnumValue("saphana")
	INDEXTYPE_SAPHANA("65"),
	
	@XmlEnumValue("nmm")
	INDEXTYPE_NMM("67"),
	
	@XmlEnumValue("nmm_bbb")
	INDEXTYPE_NMM_BBB("68"),
	
	@XmlEnumValue("fsagent")
	INDEXTYPE_FSAGENT("69"),
	
	@XmlEnumValue("fsagent_scan")
	INDEXTYPE_FSAGENT_SCAN("70"),
	
	@XmlEnumValue("msapp_pp")
	INDEXTYPE_MSAPP_PP("71"),
	
	@XmlEnumValue("iq")
	INDEXTYPE_IP("75"),
	
	@XmlEnumValue("msvmapp")
	INDEXTYPE_MSVMAPP("76"),
	
	@XmlEnumValue("nmcasa")
	INDEXTYPE_NMCASA("9999");
	
	
	/**
	 * Static fields of an enum are initialized after all its constants, so the constructor cannot
	 * use dict.
	 */
	public final static EnumDictionary<XmlEnumIndexType> dict = new EnumDictionary<XmlEnumIndexType>(XmlEnumIndexType.class);
	
	private String attrValue;
	private String xmlValue;
	/**
	 * Integer form of attrValue, for example 25 for INDEXTYPE_ORACLE.
	 */
	private int displayValue;
	
	XmlEnumIndexType(String DisplayValue) {
		this.attrValue = DisplayValue;
		this.xmlValue = EnumUtils.getXmlValue(this);
		// Parsing runs during class initialization, so a constant given a non-numeric code makes
		// loading the enum fail with a NumberFormatException wrapped in an
		// ExceptionInInitializerError.
		displayValue = Integer.parseInt(DisplayValue);
	}
	
	public int getDisplayValue(){
		return displayValue;
	}
	
	@Override
	public String getXmlValue() {
		return xmlValue;
	}
	
	// numeric index type for the given XML value, or -1 if unknown
	public static int findAttrValue(String string) {
		// For example, "mssql" returns 14 and "nmcasa" returns 9999, read from the stored int
		// rather than parsed again.
		XmlEnumIndexType indexType = dict.getByXml(string);
		return (indexType == null)? -1 : indexType.displayValue;
		
	}

	@Override
	public String getAttrValue() {
		return attrValue;
	}

}
