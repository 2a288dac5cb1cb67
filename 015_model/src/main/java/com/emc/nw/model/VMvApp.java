/*
 * Empty VMBaseObject subtype that adds no fields and is usable as a JAXB root element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMvApp extends VMBaseObject {
}
