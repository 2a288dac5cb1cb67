/*
 * A slot data holder bound to the XML element "slotData", with JSON properties in alphabetical
 * order. Each field keeps its underscore name, and its getRev1 getter maps it to a camel-case
 * element and a GenericFieldInfo converter. The boolean and numeric fields are primitives, so a
 * value that was never set reads as false or 0 and cannot be told apart from a real false or 0.
 * The string fields stay null until they are set.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "slotData", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "SlotData", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSlotData {
	
	/**
	 * The volume presence flag is held as a String, not a boolean, and it is converted through
	 * HAS_VOLUME.
	 */
	private String has_volume;
	
	private Date volume_access;
	
	/**
	 * The three flags below default to false when no value is set, and they use "is" getters,
	 * which is what JAXB expects for a primitive boolean property.
	 */
	private boolean worm_volume;
	
	private boolean read_only;
	
	private boolean volume_scan_needed;
	
	private String mode;
	
	/**
	 * Held as a primitive int, so an unset value marshals as 0.
	 */
	private int percent_used_X10_as_int;
	
	/**
	 * Holds the same usage as a float, filled through its own PERCENT_FLOAT_SLOTDATA converter
	 * rather than being derived from the int field.
	 */
	private float percent_used_as_float;
	
	private String volume_pool;
	
	private String volume_id;
	
	private String volume_name;
	
	private String STL_barcodes;
	
	private String slot_name;
	
	private String status;

	@XmlElement(name = "hasVolume")
	@GenericFieldInfo(conv=GenericConv.HAS_VOLUME)
	public String getRev1Has_volume() {
		return has_volume;
	}

	public void setRev1Has_volume(String has_volume) {
		this.has_volume = has_volume;
	}

	/**
	 * The element name is "lastAccessTime", while the field is volume_access.
	 */
	@XmlElement(name = "lastAccessTime")
	@GenericFieldInfo(conv=GenericConv.VOLUME_ACCESS_SLOTDATA)
	public Date getRev1Volume_access() {
		return volume_access;
	}

	public void setRev1Volume_access(Date volume_access) {
		this.volume_access = volume_access;
	}

	@XmlElement(name = "isWormVolume")
	@GenericFieldInfo(conv=GenericConv.WORM_VOLUME)
	public boolean isRev1Worm_volume() {
		return worm_volume;
	}

	public void setRev1Worm_volume(boolean worm_volume) {
		this.worm_volume = worm_volume;
	}

	@XmlElement(name = "isReadOnly")
	@GenericFieldInfo(conv=GenericConv.READ_ONLY_SLOTDATA)
	public boolean isRev1Read_only() {
		return read_only;
	}

	public void setRev1Read_only(boolean read_only) {
		this.read_only = read_only;
	}

	@XmlElement(name = "volumeScanNeeded")
	@GenericFieldInfo(conv=GenericConv.VOLUME_SCAN_NEEDED)
	public boolean isRev1Volume_scan_needed() {
		return volume_scan_needed;
	}

	public void setRev1Volume_scan_needed(boolean volume_scan_needed) {
		this.volume_scan_needed = volume_scan_needed;
	}

	@XmlElement(name = "mode")
	@GenericFieldInfo(conv=GenericConv.MODE_SLOTDATA)
	public String getRev1Mode() {
		return mode;
	}

	public void setRev1Mode(String mode) {
		this.mode = mode;
	}

	@XmlElement(name = "percentUsedX10AsInt")
	@GenericFieldInfo(conv=GenericConv.PERCENT_INT_SLOTDATA)
	public int getRev1Percent_used_X10_as_int() {
		return percent_used_X10_as_int;
	}

	public void setRev1Percent_used_X10_as_int(int percent_used_X10_as_int) {
		this.percent_used_X10_as_int = percent_used_X10_as_int;
	}

	@XmlElement(name = "percentUsedAsFloat")
	@GenericFieldInfo(conv=GenericConv.PERCENT_FLOAT_SLOTDATA)
	public float getRev1Percent_used_as_float() {
		return percent_used_as_float;
	}

	public void setRev1Percent_used_as_float(float percent_used_as_float) {
		this.percent_used_as_float = percent_used_as_float;
	}

	@XmlElement(name = "volumePool")
	@GenericFieldInfo(conv=GenericConv.VOLUME_POOL_SLOTDATA)
	public String getRev1Volume_pool() {
		return volume_pool;
	}

	public void setRev1Volume_pool(String volume_pool) {
		this.volume_pool = volume_pool;
	}

	@XmlElement(name = "volumeId")
	@GenericFieldInfo(conv=GenericConv.VOLUME_ID_SLOTDATA)
	public String getRev1Volume_id() {
		return volume_id;
	}

	public void setRev1Volume_id(String volume_id) {
		this.volume_id = volume_id;
	}

	@XmlElement(name = "volumeName")
	@GenericFieldInfo(conv=GenericConv.VOLUME_NAME_SLOTDATA)
	public String getRev1Volume_name() {
		return volume_name;
	}

	public void setRev1Volume_name(String volume_name) {
		this.volume_name = volume_name;
	}

	/**
	 * The element name is lower-camel "stlBarcodes", while the field keeps its upper-case prefix.
	 */
	@XmlElement(name = "stlBarcodes")
	@GenericFieldInfo(conv=GenericConv.STL_BARCODE)
	public String getRev1STL_barcodes() {
		return STL_barcodes;
	}

	public void setRev1STL_barcodes(String tL_barcodes) {
		// The parameter name differs from the field name, so the assignment reaches the field
		// without a this qualifier.
		STL_barcodes = tL_barcodes;
	}

	@XmlElement(name = "slotName")
	@GenericFieldInfo(conv=GenericConv.SLOT_NAME)
	public String getRev1Slot_name() {
		return slot_name;
	}

	public void setRev1Slot_name(String slot_name) {
		this.slot_name = slot_name;
	}

	/**
	 * Status is free text, and its converter is SLOT_DATA_STATUS.
	 */
	@XmlElement(name = "status")
	@GenericFieldInfo(conv=GenericConv.SLOT_DATA_STATUS)
	public String getRev1Status() {
		return status;
	}

	public void setRev1Status(String status) {
		this.status = status;
	}

}
