/*
 * Adds nothing to VMBaseObject; its class alone sets it apart in equals.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMComputeResource extends VMBaseObject {
	
	public VMComputeResource() {
	}
}
