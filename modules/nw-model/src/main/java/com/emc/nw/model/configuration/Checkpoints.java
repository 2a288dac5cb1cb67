/*
 * Wraps a list of Checkpoint objects in a checkpointlist root element that also has a servertime
 * attribute. Each list entry is marshalled as a repeated checkpoint element.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "checkpointlist")
@XmlType(propOrder = { "checkpoints" })

public class Checkpoints {

	// There is no setter, so during unmarshalling JAXB adds entries to the list returned by
	// getCheckpoints.
	private List<Checkpoint> checkpoints;
	private long servertime = 0L;

	@Override
	public String toString(){

		StringBuilder stringBuilder = new StringBuilder();
		// Appends each checkpoint's text with nothing between entries.
		for(Checkpoint checkpoint : getCheckpoints()){
			stringBuilder.append(checkpoint.toString());
		}

		return stringBuilder.toString();

	}

    @XmlAttribute
    public long getServertime() {
        return servertime;
    }

    public void setServertime(long serverTime) {
        this.servertime = serverTime;
    }


    // Creates the list on first access, so callers and JAXB always receive a non-null list they
    // can add to.
    @XmlElement(name = "checkpoint", type=Checkpoint.class)
	public List<Checkpoint> getCheckpoints() {
    	 if (checkpoints == null){
             checkpoints = new ArrayList<Checkpoint>();
         }
         return checkpoints;
	}

}
