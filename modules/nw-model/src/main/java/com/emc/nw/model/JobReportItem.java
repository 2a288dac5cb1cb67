/*
 * Summarizes jobs for a report: the job names, details of the last run (name, type, date, status,
 * duration), and the names and date of the next run. The type is stored as a string with an enum
 * view layered on it, and the two name lists are created on first read. equals, hashCode and
 * toString compare and print the raw fields rather than going through the getters.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@XmlRootElement
public class JobReportItem {
    private List<String> jobNames;
    private String lastJobName;
    /**
     * Holds a JobType constant name when set through setLastJobTypeEnum, but setLastJobType
     * accepts any string.
     */
    private String lastJobType;
    private Date lastJobDate;
    private String lastJobStatus;
    /**
     * Primitive, so it defaults to 0; its unit is left to callers.
     */
    private long lastJobDuration;
    private List<String> nextJobNames;
    private Date nextJobDate;
    
    public enum JobType {
        VirtualMachine,
        Vmdk,
        Application,
        ApplicationDb,
        Replication,
        Verification;
    }
    
    /**
     * Replaces a null list with a new empty one and keeps it, so callers can add to the result.
     * This changes the field: an item read this way then holds an empty list instead of null, and
     * no longer equals an otherwise identical item whose list was never read.
     */
    public List<String> getJobNames() {
        if(jobNames == null) {
            jobNames = new ArrayList<String>();
        }
        return jobNames;
    }
    
    public void setJobNames(List<String> jobNames) {
        this.jobNames = jobNames;
    }
    
    public String getLastJobName() {
        return lastJobName;
    }
    
    public void setLastJobName(String jobName) {
        this.lastJobName = jobName;
    }
    
    public String getLastJobType() {
        return lastJobType;
    }
    
    public void setLastJobType(String type) {
        this.lastJobType = type;
    }
    
    /**
     * Maps the string back with JobType.valueOf, so a string that is not exactly a constant name,
     * such as "vmdk", throws IllegalArgumentException; null maps to null.
     */
    public JobType getLastJobTypeEnum() {
        return lastJobType != null ? JobType.valueOf(lastJobType) : null;
    }
    
    /**
     * Stores type.name(), so Replication becomes "Replication" and the string and enum views stay
     * in step.
     */
    public void setLastJobTypeEnum(JobType type) {
        this.lastJobType = type != null ? type.name() : null;
    }

    public Date getLastJobDate() {
        return lastJobDate;
    }
    
    public void setLastJobDate(Date date) {
        this.lastJobDate = date;
    }
    
    public String getLastJobStatus() {
        return lastJobStatus;
    }
    
    public void setLastJobStatus(String status) {
        this.lastJobStatus = status;
    }
    
    public long getLastJobDuration() {
        return lastJobDuration;
    }
    
    public void setLastJobDuration(long duration) {
        this.lastJobDuration = duration;
    }
    
    /**
     * Same lazy creation as getJobNames, with the same effect on equality.
     */
    public List<String> getNextJobNames() {
        if(nextJobNames == null) {
            nextJobNames = new ArrayList<String>();
        }
        return nextJobNames;
    }
    
    public void setNextJobNames(List<String> nextJobNames) {
        this.nextJobNames = nextJobNames;
    }
    
    public Date getNextJobDate() {
        return nextJobDate;
    }
    
    public void setNextJobDate(Date date) {
        this.nextJobDate = date;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((jobNames == null) ? 0 : jobNames.hashCode());
        result = prime * result + ((lastJobDate == null) ? 0 : lastJobDate.hashCode());
        // Folds the long's upper 32 bits into the lower ones before the int cast; a duration of 5
        // contributes 5, and one of 2^32 contributes 1.
        result = prime * result + (int) (lastJobDuration ^ (lastJobDuration >>> 32));
        result = prime * result + ((lastJobName == null) ? 0 : lastJobName.hashCode());
        result = prime * result + ((lastJobStatus == null) ? 0 : lastJobStatus.hashCode());
        result = prime * result + ((lastJobType == null) ? 0 : lastJobType.hashCode());
        result = prime * result + ((nextJobDate == null) ? 0 : nextJobDate.hashCode());
        result = prime * result + ((nextJobNames == null) ? 0 : nextJobNames.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null) {
            return false;
        }
        // Uses instanceof rather than a class check, so a subclass instance can compare equal to
        // this one.
        if(!(obj instanceof JobReportItem)) {
            return false;
        }
        JobReportItem other = (JobReportItem) obj;
        // Each field is compared null-safely: two nulls match, while one null against a value does
        // not.
        if(jobNames == null) {
            if(other.jobNames != null)
                return false;
        } else if(!jobNames.equals(other.jobNames)) {
            return false;
        }
        if(lastJobDate == null) {
            if(other.lastJobDate != null)
                return false;
        } else if(!lastJobDate.equals(other.lastJobDate)) {
            return false;
        }
        if(lastJobDuration != other.lastJobDuration) {
            return false;
        }
        if(lastJobName == null) {
            if(other.lastJobName != null)
                return false;
        } else if(!lastJobName.equals(other.lastJobName)) {
            return false;
        }
        if(lastJobStatus == null) {
            if(other.lastJobStatus != null)
                return false;
        } else if(!lastJobStatus.equals(other.lastJobStatus)) {
            return false;
        }
        if(lastJobType == null) {
            if(other.lastJobType != null)
                return false;
        } else if(!lastJobType.equals(other.lastJobType)) {
            return false;
        }
        if(nextJobDate == null) {
            if(other.nextJobDate != null)
                return false;
        } else if(!nextJobDate.equals(other.nextJobDate)) {
            return false;
        }
        if(nextJobNames == null) {
            if(other.nextJobNames != null)
                return false;
        } else if(!nextJobNames.equals(other.nextJobNames)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints fields directly, so name lists that were never read show as null rather than [].
        return "JobReportItem [jobNames="
               + jobNames
               + ", lastJobName="
               + lastJobName
               + ", lastJobType="
               + lastJobType
               + ", lastJobDate="
               + lastJobDate
               + ", lastJobStatus="
               + lastJobStatus
               + ", lastJobDuration="
               + lastJobDuration
               + ", nextJobNames="
               + nextJobNames
               + ", nextJobDate="
               + nextJobDate
               + "]";
    }
}
