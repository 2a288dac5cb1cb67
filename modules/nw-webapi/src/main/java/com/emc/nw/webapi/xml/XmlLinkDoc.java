/*
 * Declares linkDoc as a root element whose only content is the links collection inherited from
 * XmlLinkList, written in alphabetical property order.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "linkDoc", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LinkDoc", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLinkDoc extends XmlLinkList {
}
