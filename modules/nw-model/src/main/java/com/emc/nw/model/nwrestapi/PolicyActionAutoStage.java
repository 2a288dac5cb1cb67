package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionAutoStage", propOrder = {
    "devices",
    "highWaterMark",
    "lowWaterMark",
    "saveSetSelection"
})
public class PolicyActionAutoStage {

    protected List<String> devices;
    protected Integer highWaterMark;
    protected Integer lowWaterMark;
    protected String saveSetSelection;

    /**
     * Gets the value of the devices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the devices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDevices() {
        if (devices == null) {
            devices = new ArrayList<String>();
        }
        return this.devices;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getHighWaterMark() {
        return highWaterMark;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setHighWaterMark(Integer value) {
        this.highWaterMark = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLowWaterMark() {
        return lowWaterMark;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLowWaterMark(Integer value) {
        this.lowWaterMark = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaveSetSelection() {
        return saveSetSelection;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaveSetSelection(String value) {
        this.saveSetSelection = value;
    }

}
