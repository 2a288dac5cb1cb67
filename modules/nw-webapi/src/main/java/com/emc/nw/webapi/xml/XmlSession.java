/*
 * A data holder for one session, bound to the XML element "session" and also written as JSON with
 * its properties in alphabetical order. Each value is a private field reached through a
 * getRev1/setRev1 pair. The getter carries the public element name and a RapFieldInfo that pairs
 * it with an attribute name and a RapConv converter. Two recover totals are only exposed while the
 * mode is RECOVERING, so the mode must be set before they can be read back. The id doubles as the
 * item id, and forceConformance drops a device type that the requested API version does not allow.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.ItemIdLong;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

/**
 * The session item
 */
@XmlRootElement(name = "session", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Session", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSession extends XmlLinkList implements ItemIdLong, Versionable {

	private String device;
	private XmlEnumMediaFamily deviceFamily;
	private XmlEnumMediaType deviceType;
	private String extendedInfo;
	private String currentPool;

	private String protectionGroup;

	private Long rootJobId;

	private String tenant;

	private String saveSet;

	private String savesetId;

	private XmlSize size;
	private XmlBitRate transferRate;
	private String volume;
	private Boolean completed;
	private Long jobid;
	private Double compressionRatio;
	private Date startTime;
	private Date endTime;
	/**
	 * The one identity value, exposed both as the "id" element and through getItemId and
	 * getItemIdLong.
	 */
	private Long id;
	private XmlEnumSessionMode mode;
	private String clientHostname;

	/**
	 * Both recover totals are stored whatever the mode is, but their getters hide them unless mode
	 * is RECOVERING.
	 */
	private XmlSize totalRecoverSize;
	private Long totalRecoverVolumesNeeded;

	/**
	 * The element name comes from XmlElement, not from the Rev1 property name, and the
	 * RapFieldInfo ties the property to the attribute "client name" with a STRING converter.
	 */
	@XmlElement(name = "clientHostname")
	@RapFieldInfo(attr = "client name", conv = RapConv.STRING)
	public String getRev1ClientHostname() {
		return clientHostname;
	}

	public void setRev1ClientHostname(String clientHostname) {
		this.clientHostname = clientHostname;
	}

	/**
	 * Mapped through the SESSION_COMPLETED converter rather than a plain boolean one, and also
	 * returned by isStopped.
	 */
	@XmlElement(name = "completed")
	@RapFieldInfo(attr = "completed", conv = RapConv.SESSION_COMPLETED)
	public Boolean getRev1Completed() {
		return completed;
	}

	public void setRev1Completed(Boolean completed) {
		this.completed = completed;
	}

	@XmlElement(name = "compressionRatio")
	@RapFieldInfo(attr = "compression ratio", conv = RapConv.DOUBLE)
	public Double getRev1CompressionRatio() {
		return compressionRatio;
	}

	public void setRev1CompressionRatio(Double compressionRatio) {
		this.compressionRatio = compressionRatio;
	}

	@XmlElement(name = "device")
	@RapFieldInfo(attr = "Device path", conv = RapConv.STRING)
	public String getRev1Device() {
		return device;
	}

	public void setRev1Device(String device) {
		this.device = device;
	}

	@XmlElement(name = "deviceFamily")
	@RapFieldInfo(attr = "device family", conv = RapConv.ENUM_MEDIA_FAMILY)
	public XmlEnumMediaFamily getRev1DeviceFamily() {
		return deviceFamily;
	}

	public void setRev1DeviceFamily(XmlEnumMediaFamily deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	@XmlElement(name = "deviceType")
	@RapFieldInfo(attr = "device type", conv = RapConv.ENUM_MEDIA_TYPE)
	public XmlEnumMediaType getRev1DeviceType() {
		return deviceType;
	}

	public void setRev1DeviceType(XmlEnumMediaType deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Both time getters use DATE_UNIX, so start and end time come from the same converter.
	 */
	@XmlElement(name = "endTime")
	@RapFieldInfo(attr = "Session end time", conv = RapConv.DATE_UNIX)
	public Date getRev1EndTime() {
		return endTime;
	}

	public void setRev1EndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Clients see "extendedInformation", while the field and the RapFieldInfo attribute use the
	 * shorter "extended information" name.
	 */
	@XmlElement(name = "extendedInformation")
	@RapFieldInfo(attr = "extended information", conv = RapConv.STRING)
	public String getRev1ExtendedInfo() {
		return extendedInfo;
	}

	public void setRev1ExtendedInfo(String extendedInfo) {
		this.extendedInfo = extendedInfo;
	}

	@XmlElement(name = "jobId")
	@RapFieldInfo(attr = "Jobid from session info", conv = RapConv.LONG)
	public Long getRev1JobId() {
		return jobid;
	}

	public void setRev1JobId(Long jobid) {
		this.jobid = jobid;
	}

	@XmlElement(name = "id")
	@RapFieldInfo(attr = "session id", conv = RapConv.LONG)
	public Long getRev1Id() {
		return id;
	}

	public void setRev1Id(Long id) {
		this.id = id;
	}

	@XmlElement(name = "mode")
	@RapFieldInfo(attr = "Session mode", conv = RapConv.ENUM_SESSION_MODE)
	public XmlEnumSessionMode getRev1Mode() {
		return mode;
	}

	public void setRev1Mode(XmlEnumSessionMode mode) {
		this.mode = mode;
	}

	/**
	 * The public element is "pool", but it is backed by currentPool and read from the "current
	 * pool" attribute.
	 */
	@XmlElement(name = "pool")
	@RapFieldInfo(attr = "current pool", conv = RapConv.STRING)
	public String getRev1Pool() {
		return currentPool;
	}

	public void setRev1Pool(String currentPool) {
		this.currentPool = currentPool;
	}

	@XmlElement(name = "rootJobId")
	@RapFieldInfo(attr = "root job id", conv = RapConv.LONG)
	public Long getRev1RootJobId() {
		return rootJobId;
	}

	public void setRev1RootJobId(Long rootJobId) {
		this.rootJobId = rootJobId;
	}

	/**
	 * The protection group value is taken from the attribute named "savegroup name".
	 */
	@XmlElement(name = "protectionGroup")
	@RapFieldInfo(attr = "savegroup name", conv = RapConv.STRING)
	public String getRev1ProtectionGroup() {
		return protectionGroup;
	}

	public void setRev1ProtectionGroup(String protectionGroup) {
		this.protectionGroup = protectionGroup;
	}

	/**
	 * The tenant value is taken from the attribute named "restricted data zone".
	 */
	@XmlElement(name = "tenant")
	@RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
	public String getRev1Tenant() {
		return tenant;
	}

	public void setRev1Tenant(String tenant) {
		this.tenant = tenant;
	}

	@XmlElement(name = "totalRecoverSize")
	@RapFieldInfo(attr = "total amount to be read/written", conv = RapConv.SIZE_KB)
	public XmlSize getRev1TotalRecoverSize() {
		// The check compares enum identity, so a null mode also hides the value. For example, with
		// mode null and a stored size of 10 KB, the getter returns null and no element is written.
		if (mode == XmlEnumSessionMode.RECOVERING) {
			return totalRecoverSize;
		} else
			return null;
	}

	public void setRev1TotalRecoverSize(XmlSize totalRecoverSize) {
		this.totalRecoverSize = totalRecoverSize;
	}

	@XmlElement(name = "totalRecoverVolumesNeeded")
	@RapFieldInfo(attr = "total volumes needed", conv = RapConv.LONG)
	public Long getRev1TotalRecoverVolumesNeeded() {
		// This follows the same RECOVERING rule as totalRecoverSize, so both totals appear or
		// disappear together.
		if (mode == XmlEnumSessionMode.RECOVERING) {
			return totalRecoverVolumesNeeded;
		} else
			return null;
	}

	public void setRev1TotalRecoverVolumesNeeded(Long totalRecoverVolumesNeeded) {
		this.totalRecoverVolumesNeeded = totalRecoverVolumesNeeded;
	}

	@XmlElement(name = "saveSet")
	@RapFieldInfo(attr = "saveset name", conv = RapConv.STRING)
	public String getRev1SaveSet() {
		return saveSet;
	}

	public void setRev1SaveSet(String saveSet) {
		this.saveSet = saveSet;
	}

	/**
	 * The element is spelled "saveSetId" while the field is savesetId, and it uses a STRING
	 * converter, so the id is kept as text rather than parsed as a number.
	 */
	@XmlElement(name = "saveSetId")
	@RapFieldInfo(attr = "saveset id", conv = RapConv.STRING)
	public String getRev1SaveSetId() {
		return savesetId;
	}

	public void setRev1SaveSetId(String savesetId) {
		this.savesetId = savesetId;
	}

	/**
	 * Uses SIZE_KB like totalRecoverSize, but it is returned in every mode.
	 */
	@XmlElement(name = "size")
	@RapFieldInfo(attr = "current read/write total", conv = RapConv.SIZE_KB)
	public XmlSize getRev1Size() {
		return size;
	}

	public void setRev1Size(XmlSize size) {
		this.size = size;
	}

	@XmlElement(name = "startTime")
	@RapFieldInfo(attr = "Session start time", conv = RapConv.DATE_UNIX)
	public Date getRev1StartTime() {
		return startTime;
	}

	public void setRev1StartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * Uses BIT_RATE_KB, unlike the SIZE_KB converter used for the size values.
	 */
	@XmlElement(name = "transferRate")
	@RapFieldInfo(attr = "transfer rate", conv = RapConv.BIT_RATE_KB)
	public XmlBitRate getRev1TransferRate() {
		return transferRate;
	}

	public void setRev1TransferRate(XmlBitRate transferRate) {
		this.transferRate = transferRate;
	}

	@XmlElement(name = "volume")
	@RapFieldInfo(attr = "volume name", conv = RapConv.STRING)
	public String getRev1Volume() {
		return volume;
	}

	public void setRev1Volume(String volume) {
		this.volume = volume;
	}

	@Override
	public String getItemId() {
		// Returns the decimal text of id, for example 42L becomes "42", and returns null rather
		// than "null" when no id is set.
		return (null != id) ? id.toString() : null;
	}

	@Override
	public Long getItemIdLong() {
		return this.id;
	}

	public Boolean isStopped() {
		// Returns completed unchanged, so a session whose completed value was never set gives
		// null, not false.
		return completed;
	}

	/**
	 * Remove or null out fields which are not legal for the current api version.
	 */
	@Override
	public void forceConformance(int version) throws WebApiException {
		// deviceType
		if ((deviceType != null) && !deviceType.isAllowedAttribute(version)) {
			// Only deviceType is checked. Clearing it cannot be undone, so a later call with a
			// newer version will not restore the value.
			deviceType = null;
		}
	}

	/**
	 * Performs no checks, so no version causes a BadRequestException here.
	 */
	@Override
	public void verifyConformance(int version) throws BadRequestException {
	}

}
