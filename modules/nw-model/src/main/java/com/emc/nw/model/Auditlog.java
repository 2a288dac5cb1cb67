/*
 * Holds audit-log settings as a flat bean: a file path and host name, size and version limits for
 * the log files, a rendered locale and service, a severity, a name, an administrator list and a
 * resource id. Every field is read and written only through its plain getter and setter, with no
 * checks or defaults, so values stay exactly as a caller or XML binder supplied them.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * Marking the class as an XML root lets JAXB marshal an instance as a document of its own, binding
 * each getter and setter pair as a property.
 */
@XmlRootElement
public class Auditlog {
	private String auditLogFilePath;
	private String auditLogHostname;
	/**
	 * Both limits are primitive ints, so an instance whose limits were never set reports 0 rather
	 * than null, and a reader cannot tell an unset limit from an explicit zero.
	 */
	private int auditLogMaxFileSizeInMB;
	private int auditLogMaxFileVersion;
	private String auditLogRenderedLocale;
	private String auditLogRenderedService;
	private String auditLogSeverity;
	private String name;
	/**
	 * The setter stores the caller's list itself and the getter hands that same reference back, so
	 * changes made through either side show up here.
	 */
	private List<String> administrators;
	private String resId;

	public String getAuditLogFilePath() {
		return auditLogFilePath;
	}
	public void setAuditLogFilePath(String auditLogFilePath) {
		this.auditLogFilePath = auditLogFilePath;
	}
	public String getAuditLogHostname() {
		return auditLogHostname;
	}
	public void setAuditLogHostname(String auditLogHostname) {
		this.auditLogHostname = auditLogHostname;
	}
	public int getAuditLogMaxFileSizeInMB() {
		return auditLogMaxFileSizeInMB;
	}
	public void setAuditLogMaxFileSizeInMB(int auditLogMaxFileSizeInMB) {
		this.auditLogMaxFileSizeInMB = auditLogMaxFileSizeInMB;
	}
	public int getAuditLogMaxFileVersion() {
		return auditLogMaxFileVersion;
	}
	public void setAuditLogMaxFileVersion(int auditLogMaxFileVersion) {
		this.auditLogMaxFileVersion = auditLogMaxFileVersion;
	}
	public String getAuditLogRenderedLocale() {
		return auditLogRenderedLocale;
	}
	public void setAuditLogRenderedLocale(String auditLogRenderedLocale) {
		this.auditLogRenderedLocale = auditLogRenderedLocale;
	}
	public String getAuditLogRenderedService() {
		return auditLogRenderedService;
	}
	public void setAuditLogRenderedService(String auditLogRenderedService) {
		this.auditLogRenderedService = auditLogRenderedService;
	}
	public String getAuditLogSeverity() {
		return auditLogSeverity;
	}
	public void setAuditLogSeverity(String auditLogSeverity) {
		this.auditLogSeverity = auditLogSeverity;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<String> getAdministrators() {
		return administrators;
	}
	public void setAdministrators(List<String> administrators) {
		this.administrators = administrators;
	}
	public String getResId() {
		return resId;
	}
	public void setResId(String resId) {
		this.resId = resId;
	}
}
