/*
 * Carries one protection group for both JSON and XML binding. Jackson maps each field through its
 * @JsonProperty name and skips unknown properties instead of failing, while JAXB binds the same
 * fields directly in propOrder order. The workItemQueries list is created lazily and handed out
 * live, and the other properties have plain accessors. toString reports only the name and resource
 * id, falling back to a fixed error text if building fails.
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

/**
 * Protection group is a logical collection of storage objects.
 *
 * <p>
 * Java class for protectionGroup complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="protectionGroup"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="linkCollection"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="resourceId" type="resourceId" minOccurs="0"/&gt;
 *         &lt;element name="workItemQueries" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="workItemSource" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="workItemSubType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="workItemType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "protectionGroup", propOrder = {
    "name",
    "resourceId",
    "workItemQueries",
    "workItemSource",
    "workItemSubType",
    "workItemType",
    "vmwareWorkItemSelection"
})
@SuppressWarnings("all")
public class ProtectionGroup
    extends LinkList
{

	// Being static, this field is bound neither by JAXB field access nor by Jackson. toString uses
	// it to log builder failures.
	private static final Log log = LogFactory.getLog(ProtectionGroup.class);

	// Each @JsonProperty repeats its field name, so renaming a field in Java keeps the JSON key
	// only as long as the annotation is left unchanged.
	@JsonProperty("name")
    protected String name;

	@JsonProperty("resourceId")
    protected ResourceId resourceId;

	// Stays null until getWorkItemQueries is called or a binder fills it. There is no setter, so
	// Java callers change it through the list that the getter returns.
	@JsonProperty("workItemQueries")
    protected List<String> workItemQueries;

	@JsonProperty("workItemSource")
    protected String workItemSource;

	@JsonProperty("workItemSubType")
    protected String workItemSubType;

	@JsonProperty("workItemType")
    protected String workItemType;

	// Last in propOrder, so in marshalled XML it follows workItemType. It is null when absent from
	// the input.
	@JsonProperty("vmwareWorkItemSelection")
	protected VmwareWorkItemSelection vmwareWorkItemSelection;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the resourceId property.
     *
     * @return possible object is {@link ResourceId }
     *
     */
    public ResourceId getResourceId() {
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     *
     * @param value allowed object is {@link ResourceId }
     *
     */
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }

    /**
     * Gets the value of the workItemQueries property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the workItemQueries property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getWorkItemQueries().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getWorkItemQueries() {
        // Creates the list on first access so callers never see null. Later calls return the same
        // list.
        if (workItemQueries == null) {
            workItemQueries = new ArrayList<String>();
        }
        return this.workItemQueries;
    }

    /**
     * Gets the value of the workItemSource property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWorkItemSource() {
        return workItemSource;
    }

    /**
     * Sets the value of the workItemSource property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWorkItemSource(String value) {
        this.workItemSource = value;
    }

    /**
     * Gets the value of the workItemSubType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWorkItemSubType() {
        return workItemSubType;
    }

    /**
     * Sets the value of the workItemSubType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWorkItemSubType(String value) {
        this.workItemSubType = value;
    }

    /**
     * Gets the value of the workItemType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWorkItemType() {
        return workItemType;
    }

    /**
     * Sets the value of the workItemType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWorkItemType(String value) {
        this.workItemType = value;
    }

	// Returns the stored object itself, which may be null. The caller's changes to it therefore
	// affect this group.
	public VmwareWorkItemSelection getVmwareWorkItemSelection() {
		return vmwareWorkItemSelection;
	}

	public void setVmwareWorkItemSelection(VmwareWorkItemSelection vmwareWorkItemSelection) {
		this.vmwareWorkItemSelection = vmwareWorkItemSelection;
	}

	@Override
	public String toString() {
		// This start value is overwritten on both paths below.
		String string = ""; //$NON-NLS-1$
		try {
			// Only name and resourceId are reported. The work item fields and
			// vmwareWorkItemSelection are left out of the string.
			string = new ObjectToStringBuilder()
					.append("Name", this.name)
					.append("ResourceId", this.resourceId)
					.toString();
		} catch (Exception e) {
			// Exceptions from the builder are logged at warn level and replaced with text naming
			// the runtime class, so toString never throws from the builder.
			log.warn(e);
			string = "[Error in " + getClass().getName() + ".toString()]"; //$NON-NLS-1$
		}
		return string;
	}

}
