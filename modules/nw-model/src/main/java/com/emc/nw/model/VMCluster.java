/*
 * Adds nothing to VMBaseObject; only its class distinguishes it, including in equals.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMCluster extends VMBaseObject {
	
	public VMCluster() {
	}
}
