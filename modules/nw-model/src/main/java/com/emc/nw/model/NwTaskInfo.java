/*
 * Progress of a backup task: its name, state, percent done, completion time and the jobs it runs.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * Reports a task's progress over XML: its name, state, progress value, completion time and the
 * per-job entries under it. Field access makes JAXB bind all five fields, so completeTime and name
 * are written although they have setters only.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class NwTaskInfo {
    private List<NwJobInfo> nwJobInfoList;
    /**
     * Primitive, as is completeTime, so both read as 0 when the XML omits them.
     */
    private int progress;
    private String state;
    private long completeTime;
    private String name;

    public List<NwJobInfo> getNwJobInfoList() {
        return nwJobInfoList;
    }

    public void setNwJobInfoList(List<NwJobInfo> nwJobInfoList) {
        this.nwJobInfoList = nwJobInfoList;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
