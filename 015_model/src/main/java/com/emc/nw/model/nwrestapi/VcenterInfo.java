/*
 * Carries one vCenter entry with its link, hostname, resource id and login credentials. The fields
 * have capitalized names, but their JSON keys come only from @JsonProperty. toString reports the
 * name, resource id and user name through ObjectToStringBuilder and falls back to a fixed error
 * string if formatting throws.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * VcenterInfo. Getter/Setter for VCenter data returned from NW server.
 *
 */
public class VcenterInfo {
    private static final Log log = LogFactory.getLog(VcenterInfo.class);
    @JsonProperty("link")
    private VcenterLink Link;
    /**
     * Serialized under the key hostname even though the accessors are getName and setName.
     */
    @JsonProperty("hostname")
    private String Name;
    @JsonProperty("resourceId")
    private ResourceId ResourceId;
    @JsonProperty("userName")
    private String UserName;
    @JsonProperty("userPassword")
    private String UserPassword;

    public VcenterLink getLink() {
        return Link;
    }

    public void setLink(VcenterLink Link) {
        this.Link = Link;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public ResourceId getResourceId() {
        return ResourceId;
    }

    public void setResourceId(ResourceId ResourceId) {
        this.ResourceId = ResourceId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    public void setUserPassword(String UserPassword) {
        this.UserPassword = UserPassword;
    }

    @Override
    public String toString() {
        // Link and UserPassword are not appended, so the password does not appear in the text this
        // method returns.
        try {
            return new ObjectToStringBuilder()
                    .append("Name", Name)
                    .append("ResourceId", ResourceId)
                    .append("UserName", UserName)
                    .toString();
        } catch (Exception ex) {
            log.warn(ex);
        }

        return "[Error in " + this.getClass().getName() + ".toString()]";
    }

}
