/*
 * Carries the result of inspecting a client for SAP HANA. Under the saphana element, an
 * XmlSAPInstance wrapper holds the list of instances found, each an XmlInstance with a system ID
 * (sid) and an instance number (instanceId). validatePut runs the same check as validatePost,
 * which applies only XmlBrowse's own validation.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;

@XmlRootElement(name = "sapClientInspect", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "SAPClientInspect", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSAPClientInspect extends XmlBrowse implements InputValidationV2 {

	private XmlSAPInstance sapInstances;
	
	@AvailableFromVersion(3)
	@XmlElement(name="saphana")
	public XmlSAPInstance getSapInstances() {
		return sapInstances;
	}

	public void setSapInstances(XmlSAPInstance sapInstances) {
		this.sapInstances = sapInstances;
	}

	@Override
	public void validatePost() throws BadRequestException {
		super.validatePost();
	}

	@Override
	public void validatePut() throws BadRequestException {
		validatePost();
	}

	/**
	 * Each wrapper is created around a given list, which may still be null; the no-arg
	 * constructor is for XML/JSON binding.
	 */
	public static class XmlSAPInstance {
        private ArrayList<XmlInstance> instances;

		public XmlSAPInstance() {
		}

		public XmlSAPInstance(ArrayList<XmlInstance> instances) {
			this.instances = instances;
		}

		@AvailableFromVersion(3)
		@XmlElement(name="instances")
		public ArrayList<XmlInstance> getInstances() {
			return instances;
		}

		public void setInstances(ArrayList<XmlInstance> instances) {
			this.instances = instances;
		}
	}

	public static class XmlInstance {
		/**
		 * These constants equal the XML element names used on the getters below.
		 */
		public static final String SAP_SYSTEM_ID = "sid";
        public static final String SAP_INSTANCE_NUMBER = "instanceId";

		private String systemID;
		private String instanceNumber;



		@AvailableFromVersion(3)
		@XmlElement(name = "instanceId")
		public String getInstanceNumber() {
			return instanceNumber;
		}

		public void setInstanceNumber(String instanceNumber) {
			this.instanceNumber = instanceNumber;
		}

		@AvailableFromVersion(3)
		@XmlElement(name = "sid")
		public String getSystemID() {
			return systemID;
		}

		public void setSystemID(String systemID) {
			this.systemID = systemID;
		}

	}
}
