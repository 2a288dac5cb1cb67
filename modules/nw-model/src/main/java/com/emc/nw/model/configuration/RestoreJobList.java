/*
 * Wraps a list of restore jobs for XML. The getter creates the list on first use, so it never
 * returns null, and callers add jobs through it.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class RestoreJobList {
    private List<RestoreJob> restoreJobs;

    @XmlElement(name = "restorejobs")
    public List<RestoreJob> getRestoreJobs() {
        if (restoreJobs == null) {
            restoreJobs = new ArrayList<RestoreJob>();
        }
        return restoreJobs;
    }

}
