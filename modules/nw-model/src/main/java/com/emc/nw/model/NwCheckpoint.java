/*
 * Holds the state of one checkpoint as plain properties for JAXB, which can marshal it as a root
 * element or fill it when unmarshalling. Every value is reached only through a matching getter and
 * setter. There is no logic, validation or cross-field rule, so nothing ties the stripe counts
 * together or orders the timestamps.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwCheckpoint {

	/**
	 * Every field uses a wrapper type, so a value the source never supplied stays null instead of
	 * becoming 0 or false; callers reading a number or flag must check for null before unboxing.
	 */
	Long checkPointCreatedTime;

	Long checkPointStartedTime;

	/**
	 * The capitalised field name does not decide the XML name: under JAXB's default public-member
	 * access the property is named from the getCheckPointValidated/setCheckPointValidated pair,
	 * giving checkPointValidated.
	 */
	Boolean CheckPointValidated;

	String checkPointValidationType;

	/**
	 * Deletable and ErrorsTotal work the same way as CheckPointValidated: their properties appear
	 * as deletable and errorsTotal, taken from the accessors.
	 */
	Boolean Deletable;

	Integer ErrorsTotal;

	Long hfsCheckNodeFinishedTime;

	Long hfsCheckNodeStartTime;

	Long hfsCreatedTime;

	Integer hfsStripesChecking;

	Integer hfsStripesCompleted;

	Boolean inProgress;

	Integer nodesTotal;

	/**
	 * stripesCompleted and stripesTotal are stored independently and nothing keeps completed at or
	 * below total, so a reader computing a fraction must guard against a null or zero total.
	 */
	Integer stripesCompleted;

	Integer stripesTotal;

	String tag;

	Boolean valid;

	public Long getCheckPointCreatedTime() {
		return checkPointCreatedTime;
	}

	public void setCheckPointCreatedTime(Long checkPointCreatedTime) {
		this.checkPointCreatedTime = checkPointCreatedTime;
	}

	public Long getCheckPointStartedTime() {
		return checkPointStartedTime;
	}

	public void setCheckPointStartedTime(Long checkPointStartedTime) {
		this.checkPointStartedTime = checkPointStartedTime;
	}

	public Boolean getCheckPointValidated() {
		return CheckPointValidated;
	}

	public void setCheckPointValidated(Boolean checkPointValidated) {
		CheckPointValidated = checkPointValidated;
	}

	public String getCheckPointValidationType() {
		return checkPointValidationType;
	}

	public void setCheckPointValidationType(String checkPointValidationType) {
		this.checkPointValidationType = checkPointValidationType;
	}

	public Boolean getDeletable() {
		return Deletable;
	}

	public void setDeletable(Boolean deletable) {
		Deletable = deletable;
	}

	public Integer getErrorsTotal() {
		return ErrorsTotal;
	}

	public void setErrorsTotal(Integer errorsTotal) {
		ErrorsTotal = errorsTotal;
	}

	public Long getHfsCheckNodeFinishedTime() {
		return hfsCheckNodeFinishedTime;
	}

	public void setHfsCheckNodeFinishedTime(Long hfsCheckNodeFinishedTime) {
		this.hfsCheckNodeFinishedTime = hfsCheckNodeFinishedTime;
	}

	public Long getHfsCheckNodeStartTime() {
		return hfsCheckNodeStartTime;
	}

	public void setHfsCheckNodeStartTime(Long hfsCheckNodeStartTime) {
		this.hfsCheckNodeStartTime = hfsCheckNodeStartTime;
	}

	public Long getHfsCreatedTime() {
		return hfsCreatedTime;
	}

	public void setHfsCreatedTime(Long hfsCreatedTime) {
		this.hfsCreatedTime = hfsCreatedTime;
	}

	public Integer getHfsStripesChecking() {
		return hfsStripesChecking;
	}

	public void setHfsStripesChecking(Integer hfsStripesChecking) {
		this.hfsStripesChecking = hfsStripesChecking;
	}

	public Integer getHfsStripesCompleted() {
		return hfsStripesCompleted;
	}

	public void setHfsStripesCompleted(Integer hfsStripesCompleted) {
		this.hfsStripesCompleted = hfsStripesCompleted;
	}

	public Boolean getInProgress() {
		return inProgress;
	}

	public void setInProgress(Boolean inProgress) {
		this.inProgress = inProgress;
	}

	public Integer getNodesTotal() {
		return nodesTotal;
	}

	public void setNodesTotal(Integer nodesTotal) {
		this.nodesTotal = nodesTotal;
	}

	public Integer getStripesCompleted() {
		return stripesCompleted;
	}

	public void setStripesCompleted(Integer stripesCompleted) {
		this.stripesCompleted = stripesCompleted;
	}

	public Integer getStripesTotal() {
		return stripesTotal;
	}

	public void setStripesTotal(Integer stripesTotal) {
		this.stripesTotal = stripesTotal;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Boolean getValid() {
		return valid;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
	}

}
