/*
 * One entry of a file system browse: name, object type and, when the agent reports them, the
 * critical-volume flag, size, times and whether a device already uses the path. Element names
 * match the client's file system object type.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlType(name = "FsBrowse", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlFsBrowse {
    private String name;
    private XmlEnumFsObjectType type;
    private Boolean isCriticalVolume;
    private XmlEnumFsSubtype fsSubtype;
    private Long size;
    private Date mTime;
    private Date saveTime;

    public XmlFsBrowse(String name, XmlEnumFsObjectType type, Boolean isCriticalVolume) {
        this.name = name;
        this.type = type;
        this.isCriticalVolume = isCriticalVolume;
    }

    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    @XmlElement(name = "type")
    public XmlEnumFsObjectType getType() {
        return type;
    }

    @XmlElement(name = "isCriticalVolume")
    public Boolean getIsCriticalVolume() {
        return isCriticalVolume;
    }

    @XmlElement(name = "subType")
    public XmlEnumFsSubtype getFsSubtype() {
        return fsSubtype;
    }

    public void setFsSubtype(XmlEnumFsSubtype fsSubtype) {
        this.fsSubtype = fsSubtype;
    }

    @XmlElement(name = "size")
    public Long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @XmlElement(name = "mTime")
    public Date getmTime() {
        return mTime;
    }

    public void setmTime(Date mTime) {
        this.mTime = mTime;
    }

    @XmlElement(name = "saveTime")
    public Date getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }
}
