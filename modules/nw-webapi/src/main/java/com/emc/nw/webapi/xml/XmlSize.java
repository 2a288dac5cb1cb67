/*
 * A size value with a unit, written as XML element text with a required "unit" attribute. For
 * example, new XmlSize(5L, XmlSizeUnit.KB) gives text 5 with unit "KB".
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * A size
 */
@XmlType(name = "Size", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSize {
	private XmlSizeUnit unit;
	private Long size;

	/**
	 * The default is 0 KB, so an unmarshalled element that lacks a value or a unit keeps these
	 * defaults.
	 */
	public XmlSize() {
		this.size = 0L;
		this.unit = XmlSizeUnit.KB;
	}

	/**
	 * Neither argument is checked, so a null size or unit is stored as given.
	 */
	public XmlSize(Long size, XmlSizeUnit unit) {
		super();
		this.size = size;
		this.unit = unit;
	}

	@XmlAttribute(required = true)
	public XmlSizeUnit getUnit() {
		return unit;
	}

	public void setUnit(XmlSizeUnit unit) {
		this.unit = unit;
	}

	@XmlValue
	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}
}
