package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ScheduleActionRequest {

    protected int month;
    protected int year;
    protected List<String> overrides;
    
	public int getMonth() {
		return month;
	}
	public void setMonth(int value) {
		this.month = value;
	}
	
	public int getYear() {
		return year;
	}
	public void setYear(int value) {
		this.year = value;
	}
	
    /**
     * Gets the value of the overrides property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the overrides property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOverrides().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getOverrides() {
        if (overrides == null) {
            overrides = new ArrayList<String>();
        }
        return this.overrides;
    }
    
}
