/*
 * Declares a single method that produces a String from the implementing object.
 */
package com.emc.nw.webapi.xml.inf;

import jakarta.xml.bind.annotation.XmlTransient;

@XmlTransient
public interface XmlToString {
	public String getString();
}
