package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for apiStats complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="apiStats">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="api" type="{}apiNetwokStats" minOccurs="0"/>
 *         &lt;element name="extAuthc" type="{}apiNetwokStats" minOccurs="0"/>
 *         &lt;element name="extJobdb" type="{}apiNetwokStats" minOccurs="0"/>
 *         &lt;element name="extMmdb" type="{}apiNetwokStats" minOccurs="0"/>
 *         &lt;element name="extNsrdb" type="{}apiNetwokStats" minOccurs="0"/>
 *         &lt;element name="extSum" type="{}apiNetwokStats" minOccurs="0"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "apiStats", propOrder = { "api", "extAuthc", "extJobdb", "extMmdb", "extNsrdb", "extSum", "any" })
public class ApiStats {

	protected ApiNetwokStats api;
	protected ApiNetwokStats extAuthc;
	protected ApiNetwokStats extJobdb;
	protected ApiNetwokStats extMmdb;
	protected ApiNetwokStats extNsrdb;
	protected ApiNetwokStats extSum;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the api property.
	 * 
	 * @return possible object is {@link ApiNetwokStats }
	 * 
	 */
	public ApiNetwokStats getApi() {
		return api;
	}

	/**
	 * Sets the value of the api property.
	 * 
	 * @param value
	 *            allowed object is {@link ApiNetwokStats }
	 * 
	 */
	public void setApi(ApiNetwokStats value) {
		this.api = value;
	}

	/**
	 * Gets the value of the extAuthc property.
	 * 
	 * @return possible object is {@link ApiNetwokStats }
	 * 
	 */
	public ApiNetwokStats getExtAuthc() {
		return extAuthc;
	}

	/**
	 * Sets the value of the extAuthc property.
	 * 
	 * @param value
	 *            allowed object is {@link ApiNetwokStats }
	 * 
	 */
	public void setExtAuthc(ApiNetwokStats value) {
		this.extAuthc = value;
	}

	/**
	 * Gets the value of the extJobdb property.
	 * 
	 * @return possible object is {@link ApiNetwokStats }
	 * 
	 */
	public ApiNetwokStats getExtJobdb() {
		return extJobdb;
	}

	/**
	 * Sets the value of the extJobdb property.
	 * 
	 * @param value
	 *            allowed object is {@link ApiNetwokStats }
	 * 
	 */
	public void setExtJobdb(ApiNetwokStats value) {
		this.extJobdb = value;
	}

	/**
	 * Gets the value of the extMmdb property.
	 * 
	 * @return possible object is {@link ApiNetwokStats }
	 * 
	 */
	public ApiNetwokStats getExtMmdb() {
		return extMmdb;
	}

	/**
	 * Sets the value of the extMmdb property.
	 * 
	 * @param value
	 *            allowed object is {@link ApiNetwokStats }
	 * 
	 */
	public void setExtMmdb(ApiNetwokStats value) {
		this.extMmdb = value;
	}

	/**
	 * Gets the value of the extNsrdb property.
	 * 
	 * @return possible object is {@link ApiNetwokStats }
	 * 
	 */
	public ApiNetwokStats getExtNsrdb() {
		return extNsrdb;
	}

	/**
	 * Sets the value of the extNsrdb property.
	 * 
	 * @param value
	 *            allowed object is {@link ApiNetwokStats }
	 * 
	 */
	public void setExtNsrdb(ApiNetwokStats value) {
		this.extNsrdb = value;
	}

	/**
	 * Gets the value of the extSum property.
	 * 
	 * @return possible object is {@link ApiNetwokStats }
	 * 
	 */
	public ApiNetwokStats getExtSum() {
		return extSum;
	}

	/**
	 * Sets the value of the extSum property.
	 * 
	 * @param value
	 *            allowed object is {@link ApiNetwokStats }
	 * 
	 */
	public void setExtSum(ApiNetwokStats value) {
		this.extSum = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the any property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAny().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Object }
	 * 
	 * 
	 */
	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
