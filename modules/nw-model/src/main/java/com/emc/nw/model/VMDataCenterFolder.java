/*
 * A VMFolder with no extra state; equals still separates it from VMFolder by class.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMDataCenterFolder extends VMFolder {

	public VMDataCenterFolder() {
	}
}
