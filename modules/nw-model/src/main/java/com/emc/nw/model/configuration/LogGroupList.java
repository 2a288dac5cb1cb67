/*
 * Holds a list of ClientLogGroup entries under a LogBundle root element, and writes each entry as
 * its own LogGroups element.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of a log bundle, used to generate an xml output
 * 
 */
@XmlRootElement(name = "LogBundle")
public class LogGroupList {

    /**
     * Starts as null; getLogGroups creates it on first read.
     */
    private List<ClientLogGroup> logGroups = null;

    @XmlElement(name = "LogGroups")
    public List<ClientLogGroup> getLogGroups() {
        if (logGroups == null)
            logGroups = new ArrayList<ClientLogGroup>();

        return logGroups;
    }

    /**
     * Stores the given reference as is, so null is accepted and the next read creates a new empty
     * list.
     */
    public void setLogGroups(final List<ClientLogGroup> lGroups) {
        logGroups = lGroups;
    }

}
