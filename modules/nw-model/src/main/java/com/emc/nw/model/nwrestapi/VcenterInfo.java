/*
 * Describes one vCenter connection for JSON: a deployment flag, a link, a host name, a resource id
 * and credentials, each stored in a capitalized field bound to a lower-case key.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unlike the sibling classes, it carries no ignoreUnknown setting, so how extra JSON keys are
 * handled depends on the mapper's configuration.
 */
public class VcenterInfo {

	@JsonProperty("cloudDeployment")
	private boolean CloudDeployment;
	
	@JsonProperty("link")
	private VcenterLink Link;
	
	/**
	 * The JSON key hostname lands in Name and is read back through getName, so code looking for a
	 * hostname accessor will not find one.
	 */
	@JsonProperty("hostname")
	private String Name;

	@JsonProperty("resourceId")
	private ResourceId ResourceId;
	
	@JsonProperty("userName")
	private String UserName;

	@JsonProperty("userPassword")
	private String UserPassword;

	/**
	 * 
	 * @return
	 * 		The CloudDeployment
	 */
	public boolean getCloudDeployment() {
		return CloudDeployment;
	}
	
	public void setCloudDeployment(boolean CloudDeployment) {
		this.CloudDeployment = CloudDeployment;
	}

	/**
	 * 
	 * @return
	 * 		The Link
	 */
	public VcenterLink getLink() {
		return Link;
	}
	
	public void setLink(VcenterLink Link) {
		this.Link = Link;
	}

	/**
	 * 
	 * @return
	 * 		The Name
	 */
	public String getName() {
		return Name;
	}
	
	public void setName(String Name) {
		this.Name = Name;
	}
	
	/**
	 * 
	 * @return
	 * 		The ResourceId
	 */
	public ResourceId getResourceId() {
		return ResourceId;
	}
	
	public void setResourceId(ResourceId ResourceId) {
		this.ResourceId = ResourceId;
	}

	/**
	 * 
	 * @return
	 * 		The UserName
	 */
	public String getUserName() {
		return UserName;
	}
	
	public void setUserName(String UserName) {
		this.UserName = UserName;
	}
	
	/**
	 * 
	 * @return
	 * 		The UserPassword
	 */
	public String getUserPassword() {
		return UserPassword;
	}
	
	public void setUserPassword(String UserPassword) {
		this.UserPassword = UserPassword;
	}

	
}
