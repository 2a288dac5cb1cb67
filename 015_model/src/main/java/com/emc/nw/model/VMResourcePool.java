/*
 * Empty VMBaseObject subtype for resource pools, usable as a JAXB root element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMResourcePool extends VMBaseObject {
}
