/*
 * Empty VMBaseObject subtype for clusters, usable as a JAXB root element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMCluster extends VMBaseObject {
}
