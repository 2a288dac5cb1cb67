/*
 * Wraps a list of JobIndication records for JSON and XML binding, on top of ListBase.
 * getJobIndications creates the list on first read, so callers always get a writable list, and
 * toString prints the whole list through ObjectToStringBuilder, falling back to placeholder text
 * when the builder throws. Unknown JSON properties are ignored while reading.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobIndicationList", propOrder = {
    "jobIndications"
})
public class JobIndicationList extends ListBase {
	
    // Filled by Jackson or JAXB when reading; it stays null until then or until getJobIndications
    // is called.
    @JsonProperty("jobIndications")
    protected List<JobIndication> jobIndications;
    
    /**
     * Gets the value of the jobIndications property.
     * 
     * <p>
     * this accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jobIndications property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJobIndications().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JobIndication }
     * 
     * 
     */    
    public List<JobIndication> getJobIndications() {
        // A null field becomes an empty ArrayList that is stored, so an empty wrapper still
        // returns a list callers can add to.
        if (jobIndications == null) {
            jobIndications = new ArrayList<JobIndication>();
        }
        return this.jobIndications;
    }
   
	// Static, so its place after the methods has no effect; it is set when the class loads, before
	// any toString call can use it.
	private static final Log log = LogFactory.getLog(JobIndicationList.class);
	
	@Override
    public String toString() {
        try {
            return new ObjectToStringBuilder()
                    .append("JobIndications",jobIndications)
                    .toString();
        } catch (Exception e) {
            // Logs the builder's exception as a warning and returns a fixed text naming the
            // runtime class instead of throwing.
            log.warn(e);
            return "[Error in " + this.getClass().getName() + ".toString()]";
        }
    }
}
