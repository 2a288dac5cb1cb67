/*
 * A protection group as the UI shows it. The property "type" holds the group's work item type
 * (VMware, SaveSetId, Client or NASDevice), which decides the subclass.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Base type of protection groups, carried as JSON and XML. When Jackson reads a Group, the "type"
 * value picks the subclass; because the id is an existing, visible property, the same value also
 * lands in the type field. On writing, Jackson adds no type id of its own and emits type as a
 * normal property. Callers must therefore set type to the subclass's name for the JSON to read
 * back as the same subclass.
 */
@XmlRootElement
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
    // Each entry maps one exact type value to a subclass; a type value outside these four names
    // has no subclass mapped here.
    @JsonSubTypes.Type(value = VMwareGroup.class, name = "VMware"),
    @JsonSubTypes.Type(value = SaveSetQueryIdGroup.class, name = "SaveSetId"),
    @JsonSubTypes.Type(value = ClientGroup.class, name = "Client"),
    @JsonSubTypes.Type(value = NasDeviceGroup.class, name = "NASDevice"),
})
public class Group {
    private String name;
    private String comment;
    private String type;
    private String subType;
    private String source;
    private String rdz;
    private String policy;
    private String workflow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRdz() {
        return rdz;
    }

    public void setRdz(String rdz) {
        this.rdz = rdz;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }
}
