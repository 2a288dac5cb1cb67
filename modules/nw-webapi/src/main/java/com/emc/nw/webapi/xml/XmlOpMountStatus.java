/*
 * Reports the mount status of an operation: a state string, the mount path, a timeout in minutes
 * and the time mounting began. With no root element annotation, it appears in XML only inside
 * another element. Jackson skips unknown JSON properties when reading it, so input with extra
 * fields still parses.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

/**
 * Mount status of an operation
 */
@XmlType(name = "OpMountStatus", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlOpMountStatus extends XmlLinkList {

    private String state;
    private String mountPath;
    /**
     * A primitive, so it reads 0 when never set rather than null.
     */
    private long mountTimeoutInMins;
    /**
     * Date is mutable and is stored and returned by reference, so a caller that changes it changes
     * this status too.
     */
    private Date mountStartTime;

    public XmlOpMountStatus() {
    }

	/**
     * @return this.state
     */
    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return this.mountPath
     */
    public String getMountPath() {
        return this.mountPath;
    }

    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }

    /**
     * @return the mountTimeoutInMins
     */
    public long getMountTimeoutInMins() {
        return this.mountTimeoutInMins;
    }

    /**
     * @param mountTimeoutInMins the mountTimeoutInMins to set
     */
    public void setMountTimeoutInMins(long mountTimeoutInMins) {
        this.mountTimeoutInMins = mountTimeoutInMins;
    }

    /**
     * @return this.mountStartTime
     */
    public Date getMountStartTime() {
        return this.mountStartTime;
    }

    public void setMountStartTime(Date mountStartTime) {
        this.mountStartTime = mountStartTime;
    }

}
