/*
 * Maps jukebox feature flags between lower-case underscore attribute strings and camel-case XML
 * names, for example "init_inlet_rqd" and "InitInletReqd" for INIT_INLET. Each constant resolves
 * its XML name in the constructor, and dict, filled after all constants exist, supports lookups by
 * these strings. The constant names are separate from both strings, so renaming a constant leaves
 * the exchanged values unchanged.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="jukeboxFeature")
@XmlEnum
public enum XmlEnumJukeboxFeature implements EnumInterface {

	@XmlEnumValue("ElementsStatus")
	ELE_STATUS("elements_status"),

	@XmlEnumValue("VolumeTags")
	VOL_TAGS("volume_tags"),

	@XmlEnumValue("Barcode")
	BARCODE("barcode"),

	@XmlEnumValue("AutoEject")
	AUTO_REJECT("autoeject"),

	@XmlEnumValue("TwoSidedJukeBox")
	TWO_SIDED("two_sided"),

	@XmlEnumValue("DoorLock")
	DOORLOCK("doorlock"),

	@XmlEnumValue("InitInletReqd")
	INIT_INLET("init_inlet_rqd"),

	@XmlEnumValue("NoTransportSourceDest")
	NOT_TRANS("no_trnsport_source_dest"),

	@XmlEnumValue("HasRange")
	HAS_RANGE("has_range"),

	@XmlEnumValue("NeedAlign")
	NO_ALIGN("need_align"),

	@XmlEnumValue("IesNoBarcode")
	IES_NO_BARCODE("ies_no_barcode"),

	@XmlEnumValue("InternalPorts")
	INTERNAL_PORTS("internal_ports"),

	@XmlEnumValue("Display")
	DISPLAY("display"),

	@XmlEnumValue("AutoCleaningCartridgeUnload")
	AUTO_CC_UNLOAD("auto_cc_unload"),

	@XmlEnumValue("CleaningCartridgeEject")
	CC_REJECT("cc_eject"),

	@XmlEnumValue("StackerImport")
	STACKER_IMPORT("stacker_import"),

	@XmlEnumValue("PolledImport")
	POLLED_IMPORT("polled_import"),

	@XmlEnumValue("StackerExport")
	STACKER_EXPORT("stacker_export"),

	@XmlEnumValue("MultiStackExport")
	MULTI_STACK_EXPORT("multi_stack_export"),

	@XmlEnumValue("ReadElementUnloadFail")
	READ_ELEMENT_UNLOAD_FAIL("read_elem_unload_fail"),

	@XmlEnumValue("TrustComplaintJukeBox")
	TRUST_COMPLIANT("trust_compliant_jbox"),

	@XmlEnumValue("NoInitElementStatus")
	NO_INIT_ELEM_STS("no_init_elem_sts");

	public final static EnumDictionary<XmlEnumJukeboxFeature> dict = 
		new EnumDictionary<XmlEnumJukeboxFeature>(XmlEnumJukeboxFeature.class);

	private String attrValue;
	private String xmlValue;

	/**
	 * The attribute string is taken verbatim, while the XML name comes from the annotation on the
	 * same constant, so the two strings of one constant are edited in different places.
	 */
	XmlEnumJukeboxFeature(String attrValue) {
		this.attrValue = attrValue;
		this.xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() {
		return attrValue;
	}

	@Override
	public String getXmlValue() {
		return xmlValue;
	}

}
