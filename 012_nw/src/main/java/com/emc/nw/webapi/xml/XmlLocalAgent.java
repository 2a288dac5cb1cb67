/*
 * Carries the properties of a local agent host for the REST API. Each annotated getter pairs a
 * JSON/XML element name with the RAP attribute it maps to and the converter used, so a new
 * property needs a constant, a field and an annotated getter and setter. Unlike the label and
 * lockbox bodies, it extends nothing and implements no validation or identity interface. It
 * therefore has no links and no POST or PUT checks.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "localAgent", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LocalAgent", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLocalAgent {
	/**
	 * These constants are only the element names. Most RAP attribute names are written inline in
	 * the annotations and are spelled differently, e.g. "nsrmmd version" for nsrmmdVersion.
	 */
	private static final String NAME="name";
	private static final String NSRMMD_VERSION="nsrmmdVersion";
	private static final String NSRSNMD_VERSION="nsrsnmdVersion";
	private static final String CONNECTION_ENCRYPTION="connectionEncryption";
	private static final String INSTALLED_PRODUCT="installedProducts";
	private static final String NW_INSTANCE_INFO_FILE="instanceInfoFile";
 	private static final String AUTH_METHOD="authMethod";
 	private static final String NW_INSTANCE_INFO_OPERATION="instanceInfoOperation";
	private static final String ARCH="arch";
	private static final String KERNEL_ARCH="kernelArch";
	private static final String CPU_TYPE="cpuType";
	private static final String CPUS="cpus";
	private static final String MACHINE_TYPE="machineType";
	private static final String OS="os";
	private static final String NW_VERSION="networkerVersion";
	private static final String OS_TYPE="clientOsType";
	private static final String MB_USED="memoryUsedInMB";
	private static final String IP="ipAddress";
	private static final String ENV_NAME="envNames";

	private String name;
	private String nwVersion;
	private String nsrmmdVersion;
	private String nsrsnmdVersion;
	/**
	 * Boxed Boolean, so an unknown value can stay null, distinct from false.
	 */
	private Boolean connectionEncryption;
	private String[] installedProducts;
	private String instanceInfoFile;
 	private String authMethod;
 	private String instanceInfoOperation;
	private String arch;
	private String kernelArch;
	private String cpuType;
	private int cpus;
	private String machineType;
	private String os;
	private String osType;
	private String ip;
	private String[] envNames;
	private String mbUsed;
	private XmlResourceId resId;

	@XmlElement(name = NAME)
	@RapFieldInfo(attr = NAME, conv = RapConv.STRING)
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@XmlElement(name = CONNECTION_ENCRYPTION)
	@RapFieldInfo(attr = "connection encrypted", conv = RapConv.ENABLED)
	public Boolean getConnectionEncryption() {
		return this.connectionEncryption;
	}
	public void setConnectionEncryption(Boolean userName) {
		this.connectionEncryption = userName;
	}
	
	@XmlElement(name = NSRMMD_VERSION)
	@RapFieldInfo(attr="nsrmmd version", conv=RapConv.STRING)
	public String getNsrmmdVersion(){
		return this.nsrmmdVersion;
	}
	public void getNsrmmdVersion(String nsrmmdVersion){
		this.nsrmmdVersion = nsrmmdVersion;
	}
	public void setNsrmmdVersion(String nsrmmdVersion){
		this.nsrmmdVersion = nsrmmdVersion;
	}

	@XmlElement(name = NSRSNMD_VERSION)
	@RapFieldInfo(attr="nsrsnmd version", conv=RapConv.STRING)
	public String getNsrsnmdVersion(){
		return this.nsrsnmdVersion;
	}
	public void setNsrsnmdVersion(String nsrsnmdVersion){
		this.nsrsnmdVersion = nsrsnmdVersion;
	}
	
	@XmlElement(name = NW_INSTANCE_INFO_FILE)
	@RapFieldInfo(attr="NW instance info file", conv=RapConv.STRING)
	public String getNwInstanceInfoFile(){
		return this.instanceInfoFile;
	}
	public void setNwInstanceInfoFile(String instanceInfoFile){
		this.instanceInfoFile = instanceInfoFile;
	}
	
	@XmlElement(name = NW_INSTANCE_INFO_OPERATION)
	@RapFieldInfo(attr="NW instance info operations", conv=RapConv.STRING)
	public String getNwInstanceInfoOperation(){
		return this.instanceInfoOperation;
	}
	public void setNwInstanceInfoOperation(String instanceInfoOperation){
		this.instanceInfoOperation = instanceInfoOperation;
	}
	
	@XmlElement(name = AUTH_METHOD)
	@RapFieldInfo(attr="auth methods", conv=RapConv.STRING)
	public String getAuthMethod() {
		return this.authMethod;
	}
	public void setAuthMethod(String authMethod) {
		this.authMethod = authMethod;
	}
	
	@XmlElement(name = ARCH)
	@RapFieldInfo(attr = "arch", conv = RapConv.STRING)
	public String getArch() {
		return this.arch;
	}
	public void setArch(String arch) {
		this.arch = arch;
	}
	
	/**
	 * Kept separate from arch: it maps to its own RAP attribute, "kernel arch", and its own
	 * element.
	 */
	@XmlElement(name = KERNEL_ARCH)
	@RapFieldInfo(attr = "kernel arch", conv = RapConv.STRING)
	public String getKernelArch() {
		return this.kernelArch;
	}
	public void setKernelArch(String arch) {
		this.kernelArch = arch;
	}
	
	@XmlElement(name = CPU_TYPE)
	@RapFieldInfo(attr = "CPU type", conv = RapConv.STRING)
	public String getCpuType() {
		return this.cpuType;
	}
	public void setCpuType(String type) {
		this.cpuType = type;
	}

	@XmlElement(name = IP)
	@RapFieldInfo(attr = "IP address", conv = RapConv.STRING)
	public String getIp() {
		return this.ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	@XmlElement(name = MACHINE_TYPE)
	@RapFieldInfo(attr = "machine type", conv = RapConv.STRING)
	public String getMachineType() {
		return this.machineType;
	}
	public void setMachineType(String machineType) {
		this.machineType = machineType;
	}
	
	@XmlElement(name = OS)
	@RapFieldInfo(attr = "OS", conv = RapConv.STRING)
	public String getOs() {
		return this.os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	
	@XmlElement(name = OS_TYPE)
	@RapFieldInfo(attr = "client OS type", conv = RapConv.STRING)
	public String getOsType() {
		return this.osType;
	}
	public void setOsType(String osType) {
		this.osType = osType;
	}

	@XmlElement(name = NW_VERSION)
	@RapFieldInfo(attr = "NetWorker version", conv = RapConv.STRING)
	public String getNwVersion() {
		return this.nwVersion;
	}
	public void setNwVersion(String nwVersion) {
		this.nwVersion = nwVersion;
	}

}
