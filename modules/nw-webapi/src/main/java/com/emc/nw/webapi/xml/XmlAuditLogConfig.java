/*
 * Holds audit log settings for the REST API: file path, host name, size and version limits,
 * rendered locale and service, severity, administrators and a name. Each getter joins an element
 * name from the constants below with a @RapFieldInfo entry that names an attribute and a RapConv
 * converter, so one object moves between the attribute form and XML or JSON. Link handling is
 * inherited from XmlLinkList. The class takes part in input checks through InputValidationV2 and
 * reports its identity through ItemId, using the resource id.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "auditLogConfiguration", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AuditLogConfiguration", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlAuditLogConfig extends XmlLinkList implements InputValidationV2, ItemId {
	private static final String AUDITLOG_FILE = "auditLogFilePath";
	private static final String AUDITLOG_HOSTNAME = "auditLogHostname";
	private static final String AUDITLOG_MAXSIZE = "auditLogMaxFileSizeInMB";
	private static final String AUDITLOG_MAXVERSION = "auditLogMaxFileVersion";
	private static final String AUDITLOG_RENDERED_LOCALE = "auditLogRenderedLocale";
	private static final String AUDITLOG_SERVICE = "auditLogRenderedService";
	private static final String AUDITLOG_SEVERITY = "auditLogSeverity";
	private static final String ADMINS = "administrators";
	private static final String NAME = "name";
	private static final String RESOURCEID = "resourceId";

	private String auditLogFilePath;
	private String auditLogHostname;
	/**
	 * The size and version limits are boxed Integers, so an element missing from a request stays
	 * null instead of reading as zero.
	 */
	private Integer auditLogMaxFileSizeInMB;
	private Integer auditLogMaxFileVersion;
	private String auditLogRenderedLocale;
	private XmlEnumAuditLogRenderedService auditLogRenderedService;
	private XmlEnumAuditLogSeverity auditLogSeverity;
	/**
	 * The field name is singular, but it binds to the plural administrators element and holds
	 * several names, through the STRING_ARRAY converter.
	 */
	private String[] administrator;
	private String name;
	private XmlResourceId resId;

	public XmlAuditLogConfig() {
		// Nothing to do
	}

	@XmlElement(name = AUDITLOG_FILE)
	@RapFieldInfo(attr = "auditlog filepath", conv = RapConv.STRING)
	public String getRev1AuditLogFilePath() {
		return auditLogFilePath;
	}

	public void setRev1AuditLogFilePath(String auditLogFilePath) {
		this.auditLogFilePath = auditLogFilePath;
	}

	@XmlElement(name = AUDITLOG_HOSTNAME)
	@RapFieldInfo(attr = "auditlog hostname", conv = RapConv.STRING)
	public String getRev1AuditLogHostname() {
		return auditLogHostname;
	}

	public void setRev1AuditLogHostname(String auditLogHostname) {
		this.auditLogHostname = auditLogHostname;
	}

	@XmlElement(name = AUDITLOG_MAXSIZE)
	@RapFieldInfo(attr = "auditlog maximum file size MB", conv = RapConv.INTEGER)
	public Integer getRev1AuditLogMaxFileSizeInMB() {
		return auditLogMaxFileSizeInMB;
	}

	public void setRev1AuditLogMaxFileSizeInMB(Integer auditLogMaxFileSizeInMB) {
		this.auditLogMaxFileSizeInMB = auditLogMaxFileSizeInMB;
	}

	@XmlElement(name = AUDITLOG_MAXVERSION)
	@RapFieldInfo(attr = "auditlog maximum file version", conv = RapConv.INTEGER)
	public Integer getRev1AuditLogMaxFileVersion() {
		return auditLogMaxFileVersion;
	}

	public void setRev1AuditLogMaxFileVersion(Integer auditLogMaxFileVersion) {
		this.auditLogMaxFileVersion = auditLogMaxFileVersion;
	}

	@XmlElement(name = AUDITLOG_RENDERED_LOCALE)
	@RapFieldInfo(attr = "auditlog rendered locale", conv = RapConv.STRING)
	public String getRev1AuditLogRenderedLocale() {
		return auditLogRenderedLocale;
	}

	public void setRev1AuditLogRenderedLocale(String auditLogRenderedLocale) {
		this.auditLogRenderedLocale = auditLogRenderedLocale;
	}

	@XmlElement(name = AUDITLOG_SERVICE)
	@RapFieldInfo(attr = "auditlog rendered service", conv = RapConv.ENUM_AUDIT_LOG_RENDERED_SERVICE)
	public XmlEnumAuditLogRenderedService getRev1AuditLogRenderedService() {
		return auditLogRenderedService;
	}

	public void setRev1AuditLogRenderedService(XmlEnumAuditLogRenderedService auditLogRenderedService) {
		this.auditLogRenderedService = auditLogRenderedService;
	}

	@XmlElement(name = AUDITLOG_SEVERITY)
	@RapFieldInfo(attr = "auditlog severity", conv = RapConv.ENUM_AUDIT_LOG_SEVERITY)
	public XmlEnumAuditLogSeverity getRev1AuditLogSeverity() {
		return auditLogSeverity;
	}

	public void setRev1AuditLogSeverity(XmlEnumAuditLogSeverity auditLogSeverity) {
		this.auditLogSeverity = auditLogSeverity;
	}

	@XmlElement(name = ADMINS)
	@RapFieldInfo(attr = "administrator", conv = RapConv.STRING_ARRAY)
	public String[] getRev1Administrator() {
		return administrator;
	}

	public void setRev1Administrator(String[] administrator) {
		this.administrator = administrator;
	}

	@XmlElement(name = NAME)
	@RapFieldInfo(attr = "name", conv = RapConv.STRING)
	public String getRev1Name() {
		return name;
	}

	public void setRev1Name(String name) {
		this.name = name;
	}

	/**
	 * This is the only property with queryable = false. It has no attribute name and uses its own
	 * RESOURCEID converter instead of a plain value converter.
	 */
	@XmlElement(name = RESOURCEID)
	@RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
	public XmlResourceId getRev1ResId() {
		return resId;
	}

	public void setRev1ResId(XmlResourceId resId) {
		this.resId = resId;
	}

	/**
	 * Both checks are empty, so any body passes POST and PUT validation; this class neither
	 * requires a field nor checks a range.
	 */
	@Override
	public void validatePost() throws WebApiException {
	}

	@Override
	public void validatePut() throws WebApiException {
	}

	/**
	 * The identity is the resource number inside the resource id; without a resource id the method
	 * returns null instead of failing.
	 */
	@Override
	public String getItemId() {
		return resId != null ? resId.getRev1ResNum() : null;
	}
}
