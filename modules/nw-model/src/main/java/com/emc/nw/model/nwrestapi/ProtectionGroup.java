package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "protectionGroup", propOrder = {
	"backupOptimization",
    "comment",
    "dynamicAssociation",
    "name",
    "resourceId",
    "rule",
    "tenant",
    "workItemQueries",
    "workItemSource",
    "workItemSubType",
    "workItemType",
    "workItems",
    "vmwareWorkItemSelection",
    "vmwareWorkItemExclusion"
})
public class ProtectionGroup extends LinkList {
	@JsonProperty("backupOptimization")
	protected String backupOptimization;
	@JsonProperty("comment")
	protected String comment;
	@JsonProperty("dynamicAssociation")
	protected Boolean dynamicAssociation;
	@JsonProperty("name")
	protected String name;
	@JsonProperty("resourceId")
	protected ResourceId resourceId;
	@JsonProperty("rule")
	protected String rule;
	@JsonProperty("tenant")
	protected String tenant;
	@JsonProperty("workItemQueries")
	protected List<String> workItemQueries;
	@JsonProperty("workItemSource")
	protected String workItemSource;
	@JsonProperty("workItemSubType")
	protected String workItemSubType;
	@JsonProperty("workItemType")
	protected String workItemType;
	@JsonProperty("workItems")
	protected List<String> workItems;
	@JsonProperty("vmwareWorkItemSelection")
	protected VmwareWorkItemSelection vmwareWorkItemSelection;
	@JsonProperty("vmwareWorkItemExclusion")
	protected VmwareWorkItemSelection vmwareWorkItemExclusion;

	/**
	 * Gets the value of the backupOptimization property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getBackupOptimization() {
		return backupOptimization;
	}

	/**
	 * Sets the value of the backupOptimization property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setBackupOptimization(String value) {
		this.backupOptimization = value;
	}

	/**
	 * Gets the value of the comment property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Sets the value of the comment property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setComment(String value) {
		this.comment = value;
	}

	/**
	 * Gets the value of the dynamicAssociation property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean isDynamicAssociation() {
		return dynamicAssociation;
	}

	/**
	 * Sets the value of the dynamicAssociation property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setDynamicAssociation(Boolean value) {
		this.dynamicAssociation = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the resourceId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ResourceId }
	 *     
	 */
	public ResourceId getResourceId() {
		return resourceId;
	}

	/**
	 * Sets the value of the resourceId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ResourceId }
	 *     
	 */
	public void setResourceId(ResourceId value) {
		this.resourceId = value;
	}

	/**
	 * Gets the value of the rule property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getRule() {
		return rule;
	}

	/**
	 * Sets the value of the rule property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setRule(String value) {
		this.rule = value;
	}

	public String getTenant() {
		return tenant;
	}

	public void setTenant(String tenant) {
		this.tenant = tenant;
	}

	/**
	 * Gets the value of the workItemQueries property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the workItemQueries property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getWorkItemQueries().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getWorkItemQueries() {
		if (workItemQueries == null) {
			workItemQueries = new ArrayList<String>();
		}
		return this.workItemQueries;
	}

	/**
	 * Gets the value of the workItemSource property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getWorkItemSource() {
		return workItemSource;
	}

	/**
	 * Sets the value of the workItemSource property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setWorkItemSource(String value) {
		this.workItemSource = value;
	}

	/**
	 * Gets the value of the workItemSubType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getWorkItemSubType() {
		return workItemSubType;
	}

	/**
	 * Sets the value of the workItemSubType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setWorkItemSubType(String value) {
		this.workItemSubType = value;
	}

	/**
	 * Gets the value of the workItemType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getWorkItemType() {
		return workItemType;
	}

	/**
	 * Sets the value of the workItemType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setWorkItemType(String value) {
		this.workItemType = value;
	}

	/**
	 * Gets the value of the workItems property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the workItems property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getWorkItems().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getWorkItems() {
		if (workItems == null) {
			workItems = new ArrayList<String>();
		}
		return this.workItems;
	}


	public VmwareWorkItemSelection getVmwareWorkItemSelection() {
		return vmwareWorkItemSelection;
	}

	public void setVmwareWorkItemSelection(VmwareWorkItemSelection vmwareWorkItemSelection) {
		this.vmwareWorkItemSelection = vmwareWorkItemSelection;
	}

	public VmwareWorkItemSelection getVmwareWorkItemExclusion() {
		return vmwareWorkItemExclusion;
	}

	public void setVmwareWorkItemExclusion(VmwareWorkItemSelection vmwareWorkItemExclusion) {
		this.vmwareWorkItemExclusion = vmwareWorkItemExclusion;
	}

}
