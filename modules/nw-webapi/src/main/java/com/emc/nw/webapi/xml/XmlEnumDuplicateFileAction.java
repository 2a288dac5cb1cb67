/*
 * Translates the action for duplicate files during recovery between display names in the REST XML
 * and one-letter system codes. Constructors store only the code; the display name is fetched
 * lazily by getXmlValue and cached. The static find methods go through dict in either direction,
 * and two fixed lists offer the accepted values for two recovery kinds.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;
import java.util.List;

@XmlType(name = "actionForDuplicateItems", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDuplicateFileAction implements EnumInterface {
	/**
	 * System codes are single letters: Rename is "R", Overwrite "Y", OverwriteFailsAction "O" and
	 * Skip "N".
	 */
	@XmlEnumValue("Rename") RENAME("R"),
	@XmlEnumValue("Overwrite") OVERWRITE("Y"),
	@XmlEnumValue("OverwriteFailsAction") OVERWRITE_FAILS_ACTION("O"),
	@XmlEnumValue("Skip") SKIP("N");
	
	/**
	 * Starts null and is filled on the first getXmlValue call, after construction.
	 */
	private String displayValue;
	private String systemValue;
	
	public static final EnumDictionary<XmlEnumDuplicateFileAction> dict = new EnumDictionary<XmlEnumDuplicateFileAction>(XmlEnumDuplicateFileAction.class);
	/**
	 * The order here is RENAME, OVERWRITE, SKIP, OVERWRITE_FAILS_ACTION, not declaration order;
	 * Arrays.asList gives a fixed-size list.
	 */
	public static final List<String> FLR_REC_DUPL_FILE_ACTIONS_PREDEF_VALS = Arrays.asList(
			RENAME.displayValue,
			OVERWRITE.displayValue,
			SKIP.displayValue,
			OVERWRITE_FAILS_ACTION.displayValue);

	/**
	 * Holds only the Overwrite entry, so this recovery kind offers a single choice.
	 */
	public static final List<String> BBB_IMG_REC_DUPL_FILE_ACTIONS_PREDEF_VALS = Arrays.asList(
			OVERWRITE.displayValue);
	
	private XmlEnumDuplicateFileAction(String sysVal) {
		systemValue = sysVal;
	}

	@Override
	public String getAttrValue() { return systemValue; }

	@Override
	public String getXmlValue() {
		// Cache on first use; later calls return the stored string without calling EnumUtils
		// again.
		if (displayValue == null)
			displayValue = EnumUtils.getXmlValue(this);
		return displayValue;
	}
	
	public String systemValue() {
		return systemValue;
	}

	public String displayValue() {
		return findDisplayValue(systemValue);
	}
	
	public static String findSystemValue(String dispVal)
	{
		XmlEnumDuplicateFileAction duplicateFileAction = dict.getByXml(dispVal);
		// Returns null rather than throwing when the display value has no matching constant.
		return duplicateFileAction != null ? duplicateFileAction.systemValue : null;
	}

	public static String findDisplayValue(String sysVal)
	{
		// The reverse of findSystemValue: looks the code up through dict.getByAttr, so "Y" leads
		// to OVERWRITE; null when nothing matches.
		XmlEnumDuplicateFileAction duplicateFileAction = dict.getByAttr(sysVal);
		return duplicateFileAction != null ? duplicateFileAction.displayValue : null;
	}

	/*
	 * Looks up the first of the given display values; null or empty input is treated as null.
	 */
	public static String findSystemValue(String[] vals) {
		return findSystemValue(vals != null && vals.length != 0 ? vals[0] : null);
	}

	public static XmlEnumDuplicateFileAction findEnum(String attrVal) {
		return dict.getByAttr(attrVal);
	}

	@Override
	public String toString()
	{
		// Shows the constant's name, such as "SKIP", until getXmlValue has cached the display
		// name, then that name.
		return displayValue == null ? super.toString() : getXmlValue();
	}
	
}
