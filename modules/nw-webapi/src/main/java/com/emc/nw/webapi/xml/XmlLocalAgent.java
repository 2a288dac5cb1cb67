/*
 * Carries the details of one local agent between the RAP layer and the REST API's XML and JSON
 * output, holding values only. Each getter pairs an @XmlElement name, taken from the constants
 * below, with a @RapFieldInfo that names the RAP attribute and its converter, so one property
 * links a wire element to a RAP attribute. Setters carry no annotations; JAXB binds them to the
 * annotated getter by matching the getX/setX name pair. JSON output lists properties in
 * alphabetical order because of @JsonPropertyOrder, not in declaration order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This only holds the values, Marshalling into XML/JSON is done with JAXB.
 */
@XmlRootElement(name = "localAgent", namespace = "urn:com.emc.nw.restapi")
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "LocalAgent")
@JsonPropertyOrder(alphabetic = true)
public class XmlLocalAgent {

    private static final String NAME = "name";
    private static final String NSRMMD_VERSION = "nsrmmdVersion";
    private static final String NSRSNMD_VERSION = "nsrsnmdVersion";
    private static final String CONNECTION_ENCRYPTION = "connectionEncryption";
    private static final String NW_INSTANCE_INFO_FILE = "instanceInfoFile";
    private static final String AUTH_METHOD = "authMethod";
    private static final String NW_INSTANCE_INFO_OPERATION = "instanceInfoOperation";
    private static final String ARCH = "arch";
    private static final String KERNEL_ARCH = "kernelArch";
    private static final String CPU_TYPE = "cpuType";
    private static final String MACHINE_TYPE = "machineType";
    /**
     * OS and OS_TYPE are public, unlike the rest, so code outside this class can refer to these
     * element names and follows any change made to them.
     */
    public static final String OS = "os";
    private static final String NW_VERSION = "networkerVersion";
    public static final String OS_TYPE = "clientOsType";
    private static final String IP = "ipAddress";

    /**
     * All fields start null; a property left null is not written out, since JAXB skips null
     * elements by default.
     */
    private String name;
    private String nwVersion;
    private String nsrmmdVersion;
    private String nsrsnmdVersion;
    private Boolean connectionEncryption;
    private String instanceInfoFile;
    private String authMethod;
    private String instanceInfoOperation;
    private String arch;
    private String kernelArch;
    private String cpuType;
    private String machineType;
    private String os;
    private String osType;
    private String ip;

    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Mapped with RapConv.ENABLED instead of STRING, which is why this is a Boolean: null stays
     * distinct from false when the RAP attribute is not set.
     */
    @XmlElement(name = CONNECTION_ENCRYPTION)
    @RapFieldInfo(attr = "connection encrypted", conv = RapConv.ENABLED)
    public Boolean getConnectionEncryption() {
        return connectionEncryption;
    }

    public void setConnectionEncryption(Boolean connectionEncryption) {
        this.connectionEncryption = connectionEncryption;
    }

    @XmlElement(name = NSRMMD_VERSION)
    @RapFieldInfo(attr = "nsrmmd version", conv = RapConv.STRING)
    public String getNsrmmdVersion() {
        return nsrmmdVersion;
    }

    public void setNsrmmdVersion(String nsrmmdVersion) {
        this.nsrmmdVersion = nsrmmdVersion;
    }

    @XmlElement(name = NSRSNMD_VERSION)
    @RapFieldInfo(attr = "nsrsnmd version", conv = RapConv.STRING)
    public String getNsrsnmdVersion() {
        return nsrsnmdVersion;
    }

    public void setNsrsnmdVersion(String nsrsnmdVersion) {
        this.nsrsnmdVersion = nsrsnmdVersion;
    }

    @XmlElement(name = NW_INSTANCE_INFO_FILE)
    @RapFieldInfo(attr = "NW instance info file", conv = RapConv.STRING)
    public String getNwInstanceInfoFile() {
        return instanceInfoFile;
    }

    /**
     * Must keep the same name suffix as the getter, or JAXB no longer pairs them as one property.
     */
    public void setNwInstanceInfoFile(String instanceInfoFile) {
        this.instanceInfoFile = instanceInfoFile;
    }

    @XmlElement(name = NW_INSTANCE_INFO_OPERATION)
    @RapFieldInfo(attr = "NW instance info operations", conv = RapConv.STRING)
    public String getNwInstanceInfoOperation() {
        return instanceInfoOperation;
    }

    public void setNwInstanceInfoOperation(String instanceInfoOperation) {
        this.instanceInfoOperation = instanceInfoOperation;
    }

    @XmlElement(name = AUTH_METHOD)
    @RapFieldInfo(attr = "auth methods", conv = RapConv.STRING)
    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    @XmlElement(name = ARCH)
    @RapFieldInfo(attr = "arch", conv = RapConv.STRING)
    public String getArch() {
        return arch;
    }

    public void setArch(String arch) {
        this.arch = arch;
    }

    @XmlElement(name = KERNEL_ARCH)
    @RapFieldInfo(attr = "kernel arch", conv = RapConv.STRING)
    public String getKernelArch() {
        return kernelArch;
    }

    public void setKernelArch(String kernelArch) {
        this.kernelArch = kernelArch;
    }

    @XmlElement(name = CPU_TYPE)
    @RapFieldInfo(attr = "CPU type", conv = RapConv.STRING)
    public String getCpuType() {
        return cpuType;
    }

    public void setCpuType(String cpuType) {
        this.cpuType = cpuType;
    }

    /**
     * The IP address is held as a plain String; this class applies no format check to it.
     */
    @XmlElement(name = IP)
    @RapFieldInfo(attr = "IP address", conv = RapConv.STRING)
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @XmlElement(name = MACHINE_TYPE)
    @RapFieldInfo(attr = "machine type", conv = RapConv.STRING)
    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    @XmlElement(name = OS)
    @RapFieldInfo(attr = "OS", conv = RapConv.STRING)
    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @XmlElement(name = OS_TYPE)
    @RapFieldInfo(attr = "client OS type", conv = RapConv.STRING)
    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * The getter is getNwVersion, but the wire element comes from NW_VERSION, not from the getter
     * name.
     */
    @XmlElement(name = NW_VERSION)
    @RapFieldInfo(attr = "NetWorker version", conv = RapConv.STRING)
    public String getNwVersion() {
        return nwVersion;
    }

    public void setNwVersion(String nwVersion) {
        this.nwVersion = nwVersion;
    }

}
