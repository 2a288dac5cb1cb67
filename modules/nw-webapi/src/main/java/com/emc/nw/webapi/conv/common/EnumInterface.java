/*
 * Supplies the two strings each constant is looked up by.
 */
package com.emc.nw.webapi.conv.common;

public interface EnumInterface {

	public String getAttrValue();

	public String getXmlValue();
}
