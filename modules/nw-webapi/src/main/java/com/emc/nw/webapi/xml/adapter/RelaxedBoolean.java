/*
 * Converts between XML text and Boolean, reading only a case-insensitive "true" as true and
 * writing "true" or "false".
 */
package com.emc.nw.webapi.xml.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class RelaxedBoolean extends XmlAdapter<String, Boolean> {

	// checking for "true" case insensitively // rest are false.
	@Override
	public Boolean unmarshal(String n) throws Exception {
		// A null string throws NullPointerException here, because it is the receiver of
		// compareToIgnoreCase.
		return (n.compareToIgnoreCase("true") == 0);
	}

	@Override
	public String marshal(Boolean b) throws Exception {
		return b.booleanValue() ? "true" : "false";
	}

}
