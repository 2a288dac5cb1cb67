/*
 * Holds a single string value named data for an Azure subscription environment, bound to an XML
 * element under the REST namespace and exposed to JSON as a queryable field whose value is
 * converted with STRING_TRIM.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "AzureSubscriptionEnvironment", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AzureSubscriptionEnvironment", namespace = "urn:com.emc.nw.restapi")
public class XmlAzSubscriptionEnvironment {

	private String data;

	@XmlElement(name = "data")
	@JsonFieldInfo(key="data", queryable = true, conv = JsonConv.STRING_TRIM)
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
