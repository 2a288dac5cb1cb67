package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policy", propOrder = {
	"allowManualSaves",
	"applyEntireWorkflow",
	"comment",
	"name",
	"policyProtectionEnable",
	"policyProtectionPeriod",
	"resourceId",
	"summaryNotification",
	"tenant",
    "workflows"
})
@JsonIgnoreProperties(ignoreUnknown = true)

public class Policy
    extends LinkList
{

	@JsonProperty("allowManualSaves")
    protected Boolean allowManualSaves;
	@JsonProperty("applyEntireWorkflow")
    protected Boolean applyEntireWorkflow;
	@JsonProperty("comment")
    protected String comment;
	@JsonProperty("name")
    protected String name;
    @JsonProperty("policyProtectionEnable")
    protected Boolean policyProtectionEnable;
	@JsonProperty("policyProtectionPeriod")
    protected String policyProtectionPeriod;
	@JsonProperty("resourceId")
    protected ResourceId resourceId;
	@JsonProperty("summaryNotification")
    protected PolicyNotification summaryNotification;
	@JsonProperty("tenant")
    protected String tenant;
	@JsonProperty("workflows")
    protected List<PolicyWorkflow> workflows;
	
	/**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAllowManualSaves() {
        return allowManualSaves;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowManualSaves(Boolean value) {
        this.allowManualSaves = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isApplyEntireWorkflow() {
        return applyEntireWorkflow;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setApplyEntireWorkflow(Boolean value) {
        this.applyEntireWorkflow = value;
    }

    /**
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
     * 
     * @return
     *     possible object is
     *     {@link PolicyNotification }
     *     
     */
    public PolicyNotification getSummaryNotification() {
        return summaryNotification;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link PolicyNotification }
     *     
     */
    public void setSummaryNotification(PolicyNotification value) {
        this.summaryNotification = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenant(String value) {
        this.tenant = value;
    }

    /**
     * Gets the value of the workflows property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workflows property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkflows().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PolicyWorkflow }
     * 
     * 
     */
    public List<PolicyWorkflow> getWorkflows() {
        if (workflows == null) {
            workflows = new ArrayList<PolicyWorkflow>();
        }
        return this.workflows;
    }

    public Boolean isPolicyProtectionEnable() {
        return policyProtectionEnable;
    }

    public void setPolicyProtectionEnable(Boolean policyProtectionEnable) {
        this.policyProtectionEnable = policyProtectionEnable;
    }

    public String getPolicyProtectionPeriod() {
        return policyProtectionPeriod;
    }

    public void setPolicyProtectionPeriod(String policyProtectionPeriod) {
        this.policyProtectionPeriod = policyProtectionPeriod;
    }

}
