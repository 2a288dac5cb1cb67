/*
 * Reads an XML text value as it is and writes nothing in its place, so a property that carries it
 * can be set from XML input but never shows its value in XML output.
 */
package com.emc.nw.webapi.xml.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class InputOnly extends XmlAdapter<String, String> {

	@Override
	public String unmarshal(String v) throws Exception {
		return v;
	}

	@Override
	public String marshal(String v) throws Exception {
		return null;
	}

}
