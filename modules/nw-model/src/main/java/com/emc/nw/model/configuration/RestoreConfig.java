/*
 * Bundles one host configuration with the datastores chosen for it into a restoreConfig XML
 * document. Both properties start non-null, so a new instance holds a default HostConfig and an
 * empty list until the setters replace them.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "restoreConfig")
@XmlType(name="restoreConfig",
propOrder = {
		"hostConfig",
		"hostDatastores" })

public class RestoreConfig {
	private List<HostDatastore> hostDatastores=new ArrayList<HostDatastore>();
	private HostConfig hostConfig= new HostConfig();
	
	@XmlElement(name = "hostConfig" , type=HostConfig.class)
	public HostConfig getHostConfig() {
		return hostConfig;
	}
	
	// Each entry is written as its own unwrapped hostDatastore element.
	@XmlElement(name="hostDatastore", type=HostDatastore.class)
	public List<HostDatastore> getHostDatastores() {
		return hostDatastores;
	}
	
	public void setHostDatastores(List<HostDatastore> hostDatastores) {
		this.hostDatastores = hostDatastores;
	}
	
	public void setHostConfig(HostConfig hostConfig) {
		this.hostConfig = hostConfig;
	}
}
