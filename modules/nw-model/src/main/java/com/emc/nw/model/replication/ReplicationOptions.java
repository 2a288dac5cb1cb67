/*
 * Holds no settings, and its toString always returns the fixed text ReplicationOptions [].
 */
package com.emc.nw.model.replication;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ReplicationOptions
{
	@Override
	public String toString() {
		return "ReplicationOptions []";
	}
	
}
