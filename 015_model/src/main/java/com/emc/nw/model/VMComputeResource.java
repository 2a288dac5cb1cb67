/*
 * Empty VMBaseObject subtype for compute resources, usable as a JAXB root element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMComputeResource extends VMBaseObject {
}
