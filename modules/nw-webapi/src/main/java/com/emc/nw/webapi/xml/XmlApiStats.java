/*
 * Groups six XmlApiNetworkStats blocks into one apiStatistics document: one for the API itself and
 * one each for extAuthc, extJobdb, extMmdb, extNsrdb and extSum. The caller builds and fills each
 * block, then attaches it through its setter. Nothing here combines the blocks, so extSum is just
 * another block the caller sets, not a total computed by this class. Each block computes its own
 * rate when it is written.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "apiStatistics", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ApiStatistics", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlApiStats {

	/**
	 * The accessor names differ from the element names, so clients see the element name given on
	 * each getter.
	 */
	private XmlApiNetworkStats api;
	private XmlApiNetworkStats extAuthc;
	private XmlApiNetworkStats extJobdb;
	private XmlApiNetworkStats extMmdb;
	private XmlApiNetworkStats extNsrdb;
	private XmlApiNetworkStats extSum;

	public XmlApiStats() {
		// nothing to do
	}

	@XmlElement(name = "api")
	public XmlApiNetworkStats getRev1Api() {
		return api;
	}

	public void setRev1Api(XmlApiNetworkStats api) {
		this.api = api;
	}

	@XmlElement(name = "extAuthc")
	public XmlApiNetworkStats getRev1ExtAuthc() {
		return extAuthc;
	}

	public void setRev1ExtAuthc(XmlApiNetworkStats authc) {
		extAuthc = authc;
	}

	@XmlElement(name = "extJobdb")
	public XmlApiNetworkStats getRev1ExtJobdb() {
		return extJobdb;
	}

	public void setRev1ExtJobdb(XmlApiNetworkStats jobdb) {
		extJobdb = jobdb;
	}

	@XmlElement(name = "extMmdb")
	public XmlApiNetworkStats getRev1ExtMmdb() {
		return extMmdb;
	}

	public void setRev1ExtMmdb(XmlApiNetworkStats mmdb) {
		extMmdb = mmdb;
	}

	@XmlElement(name = "extNsrdb")
	public XmlApiNetworkStats getRev1ExtNsrdb() {
		return extNsrdb;
	}

	public void setRev1ExtNsrdb(XmlApiNetworkStats nsrdb) {
		extNsrdb = nsrdb;
	}

	@XmlElement(name = "extSum")
	public XmlApiNetworkStats getRev1ExtSum() {
		return extSum;
	}

	public void setRev1ExtSum(XmlApiNetworkStats sumDb) {
		extSum = sumDb;
	}
}
