package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p/>
 * Java class for jobIndicationList complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="jobIndicationList">
 *   &lt;complexContent>
 *     &lt;extension base="{}listBase">
 *       &lt;sequence>
 *         &lt;element name="jobIndications" type="{}jobIndication" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobIndicationList", propOrder = { "jobIndications" })
@JsonIgnoreProperties(ignoreUnknown = true) 
public class JobIndicationList extends ListBase {

    @JsonProperty("jobIndications")
    protected List<JobIndication> jobIndications;

    /**
     * Gets the value of the jobIndications property.
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside
     * the JAXB object. This is why there is not a <CODE>set</CODE> method for the jobIndications property.
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getJobIndications().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list {@link JobIndication }
     * 
     * 
     */
    public List<JobIndication> getJobIndications() {
	if (jobIndications == null) {
	    jobIndications = new ArrayList<JobIndication>();
	}
	return this.jobIndications;
    }

}
