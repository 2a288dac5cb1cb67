/*
 * Lists the application instances of one application type, bound from the AppType and
 * ApplicationInstances keys.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Catalog {

	/**
	 * Type names meant for the AppType field; setAppType accepts any string and does not check it
	 * against them.
	 */
	public static final String MSSQL = "MSSQL";

	public static final String MSEXCHANGE = "MSEXCHANGE";

	@JsonProperty("AppType")
	private String appType;

	@JsonProperty("ApplicationInstances")
	private List<ApplicationInstance> applicationInstances;

	public Catalog() {

	}

	public Catalog( String appType ) {
		setAppType( appType );
	}

	/**
	 * Returns whatever setAppType, the String constructor or the AppType key last stored.
	 */
	public String getApplicationType() {
		return appType;
	}

	public void setAppType( String appType ) {
		this.appType = appType;
	}

	public List<ApplicationInstance> getApplicationInstances() {
		return applicationInstances;
	}

	public void setApplicationInstances( List<ApplicationInstance> applicationInstances ) {
		this.applicationInstances = applicationInstances;
	}

}
