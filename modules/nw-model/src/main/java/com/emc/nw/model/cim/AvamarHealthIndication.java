/*
 * Holds one health reading as a JAXB root element: a named metric with its measured value, unit of
 * measure, warning and critical thresholds, the CIM object path it came from, and a status kept
 * twice, as the enum health and as the int healthStatus. Each field is set through its own setter.
 * Nothing here keeps the two status fields in step or compares the measured value with the
 * thresholds.
 */
package com.emc.nw.model.cim;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AvamarHealthIndication {

	/**
	 * JAXB marshals an enum by its constant name, so renaming a constant changes the text that
	 * appears in the XML.
	 */
	public enum healthStatusEnum {
	Unknown,
	Ok,
	Warning,
	Critical_Warning
	}

	private String healthDescription;
	private String healthName;
	@XmlElement
	private String unitsOfMeasure;
	private healthStatusEnum health;
	/**
	 * A plain int with no link to the enum above; it stays 0 until setHealthStatus is called.
	 */
	private int    healthStatus;
	/**
	 * This and both thresholds default to 0.0 when never set.
	 */
	private double measuredValue;
	private double thresholdCritical;
	private double thresholdWarning;
	private String cimObjectPath;

	public String getHealthDescription() {
		return healthDescription;
	}

	public void setHealthDescription(String in) {
		this.healthDescription = in;
	}

	public String getHealthName() {
		return healthName;
	}

	public void setHealthName(String in) {
		this.healthName = in;
	}

	public int getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(int in) {
		this.healthStatus = in;
	}

	public healthStatusEnum getHealth() {
		return health;
	}

	public void setHealth(healthStatusEnum in) {
		this.health = in;
	}

	public String getCimObjectPath() {
		return cimObjectPath;
	}

	public void setCimObjectPath(String in) {
		this.cimObjectPath = in;
	}

	public String getUnitsOfMeasured() {
		return unitsOfMeasure;
	}


	public double getMeasuredValue() {
		return measuredValue;
	}
	public void setMeasuredValue(double in) {
		this.measuredValue = in;
	}

	public double getThresholdCritical() {
		return thresholdCritical;
	}
	public void setThresholdCritical(double in) {
		this.thresholdCritical = in;
	}

	public double getThresholdWarning() {
		return thresholdWarning;
	}
	public void setThresholdWarning(double in) {
		this.thresholdWarning = in;
	}

	public void setUnitsOfMeasure(String in){
		this.unitsOfMeasure = in;
	}

	/**
	 * Builds a one-line text from the getters and the raw unitsOfMeasure field for logging; it
	 * plays no part in marshalling.
	 */
	public String toString(){
		return "AvamarHealthIndication "+
			"[healthDescription     = "+this.getHealthDescription()+
			"healthName            = "+this.getHealthName()+
			"unitsOfMeasure        = "+this.unitsOfMeasure+
			"health                = "+this.getHealth()+
			"healthStatus          = "+this.getHealthStatus()+
			"MeasuredValue         = "+this.getMeasuredValue()+
			"ThresholdCritical     = "+this.getThresholdCritical()+
			"ThreThresholdCritical = "+this.getThresholdWarning()+
			"cimObjectPath         = "+this.getCimObjectPath()+" ]";
	}

}
