/*
 * Base destination holding a DD name; XmlSeeAlso lets JAXB handle the Gsan and Ddr subclasses
 * wherever this type is declared.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlSeeAlso({ GsanBackupDestination.class, DdrBackupDestination.class })
public class BackupDestination {

	private String ddName;

	public String getDdName() {
		return ddName;
	}

	public void setDdName(String ddName) {
		this.ddName = ddName;
	}
}
