/*
 * Adds nothing to VMBaseObject; only its class distinguishes it, including equals.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMDataCenter extends VMBaseObject {
	public VMDataCenter() {
	}
}
