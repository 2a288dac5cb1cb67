/*
 * Empty VMBaseObject subtype for data centers, usable as a JAXB root element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMDataCenter extends VMBaseObject {
}
