/*
 * Carries one text string in a message root element, bound to a text child element through the
 * rev1 accessor pair, alongside whatever XmlLinkList adds.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Base message
 */
@XmlRootElement(name="message", namespace="urn:com.emc.nw.restapi")
@XmlType(name="Message", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlMsg extends XmlLinkList {
	private String msg;

	/**
	 * JAXB binds this getter as the text element; a null msg leaves the element out of the XML.
	 */
	@XmlElement(name="text")
	public String getRev1Msg() {
		return msg;
	}

	public void setRev1Msg(String msg) {
		this.msg = msg;
	}
}
