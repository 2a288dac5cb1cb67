/*
 * Holds a worker's state, error code, description and its start and end times in epoch
 * milliseconds, and turns the times into Date strings when they are read for display.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.util.worker.StatusCode;
import com.emc.nw.util.worker.WorkerStatus;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

/**
 * Produces the worker task to be displayed
 */
@XmlRootElement(name = "xmlWorkerTask", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "XmlWorkerTask", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlWorkerTask
{

    // fields
    WorkerStatus state;
    String description;
    StatusCode error;
    /**
     * Both times start at -1, which getEndTime treats as unset; the fields are package-private, so
     * code in the same package can also assign them directly.
     */
    Long startTime = -1L;
    Long endTime = -1L;

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param description
     *                The description to set.
     */
    public void setDescription( final String description ) {
        this.description = description;
    }

    public void setState( WorkerStatus state ) {
        this.state = state;
    }

    public void setError( StatusCode error ) {
        this.error = error;
    }

    public void setStartTime( Long startTime ) {
        this.startTime = startTime;        
    }
    /**
     * Takes a primitive long, so unlike setStartTime this setter can never store null.
     */
    public void setEndTime(long endTime){
        this.endTime = endTime;
    }
    
    /**
     * Formats whatever is stored, the -1 default included, in the JVM default time zone; a null
     * startTime throws NullPointerException when it is unboxed.
     */
    public String getStartTime() {
        return new Date(startTime).toString();
        
    }

    public WorkerStatus getState() {
        return state;
    }

    public StatusCode getError() {
        return error;
    }
    
    public String getEndTime(){
        // The null check runs first, so the comparison with -1 never unboxes a null; an unfinished
        // task therefore shows no end time, and any other value is formatted in the JVM default
        // time zone.
        if ( endTime != null && endTime != -1 ) {
            return new Date(endTime).toString();
        } else {
            return null;
        }
    }

}
