/*
 * Holds a list of Job entries on top of ListBase, bound as the jobs element.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobList", propOrder = {
        "jobs"
})
public class JobList
        extends ListBase {

    protected List<Job> jobs;

    public List<Job> getJobs() {
        // Built on first access, so callers can add to it without a null check.
        if (jobs == null) {
            jobs = new ArrayList<Job>();
        }
        return this.jobs;
    }

}
