/*
 * Describes a VMware virtual machine as returned by the API: identity, guest OS, network
 * addresses, power and connection state, and the owning vCenter host. Every getter carries an
 * XmlElement name for serialization and a GenericFieldInfo converter. Each converter is chosen per
 * property, so adding a property means adding a matching converter entry as well as the accessor
 * pair. No validation or conformance methods exist, and the uuid serves as the item id.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.emc.nw.webapi.xml.inf.ItemId;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Collection;

@XmlRootElement(name = "vmwareVm", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareVm", namespace = "urn:com.emc.nw.restapi")
public class XmlVMwareVm extends XmlLinkList implements ItemId {

    /**
     * All fields are plain strings apart from ipAddresses, so values are stored exactly as the
     * converters or clients supply them.
     */
    private String annotation;
    private String connectionState;
    private String hostname;
    private String ipAddress;
    /**
     * Exposed next to the single ipAddress under its own element and converter; the class does not
     * keep the two in step.
     */
    private Collection<String> ipAddresses;
    private String morefId;
    private String name;
    private String osId;
    private String osName;
    private String powerState;
    private String state;
    private String status;
    private String type;
    private String uuid;
    /**
     * Stored per VM, which lets a VM record name its vCenter host without linking to a vCenter
     * object.
     */
    private String vCenterHostname;
    private String version;

    @XmlElement(name = "annotation")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_ANNOTATION)
    public String getRev1Annotation() {
        return annotation;
    }

    public void setRev1Annotation(String annotation) {
        this.annotation = annotation;
    }

    @XmlElement(name = "connectionState")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_CONNECTION_STATE)
    public String getRev1ConnectionState() {
        return connectionState;
    }

    public void setRev1ConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    @XmlElement(name = "hostname")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_HOSTNAME)
    public String getRev1Hostname() {
        return hostname;
    }

    public void setRev1Hostname(String hostname) {
        this.hostname = hostname;
    }

    @XmlElement(name = "ipAddress")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_IP_ADDRESS)
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * As a JAXB collection property, each address is written as a repeated ipAddresses element.
     */
    @XmlElement(name = "ipAddresses")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_IP_ADDRESSES)
    public Collection<String> getIpAddresses() {
        return this.ipAddresses;
    }

    public void setIpAddresses(Collection<String> ipAddresses) {
        this.ipAddresses = ipAddresses;
    }

    @XmlElement(name = "morefId")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_MOREF_ID)
    public String getRev1MorefId() {
        return morefId;
    }

    public void setRev1MorefId(String morefId) {
        this.morefId = morefId;
    }

    @XmlElement(name = "name")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_NAME)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    @XmlElement(name = "osId")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_OS_ID)
    public String getRev1OsId() {
        return osId;
    }

    public void setRev1OsId(String osId) {
        this.osId = osId;
    }

    @XmlElement(name = "osName")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_OS_NAME)
    public String getRev1OsName() {
        return osName;
    }

    public void setRev1OsName(String osName) {
        this.osName = osName;
    }

    @XmlElement(name = "powerState")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_POWER_STATE)
    public String getRev1PowerState() {
        return powerState;
    }

    public void setRev1PowerState(String powerState) {
        this.powerState = powerState;
    }

    @XmlElement(name = "state")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_STATE)
    public String getRev1State() {
        return state;
    }

    public void setRev1State(String state) {
        this.state = state;
    }

    @XmlElement(name = "status")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_STATUS)
    public String getRev1Status() {
        return status;
    }

    public void setRev1Status(String status) {
        this.status = status;
    }

    @XmlElement(name = "type")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_TYPE)
    public String getRev1Type() {
        return type;
    }

    public void setRev1Type(String type) {
        this.type = type;
    }

    @XmlElement(name = "uuid")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_UUID)
    public String getRev1Uuid() {
        return uuid;
    }

    public void setRev1Uuid(String uuid) {
        this.uuid = uuid;
    }

    @XmlElement(name = "vCenterHostname")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_VCENTER_HOSTNAME)
    public String getRev1VCenterHostname() {
        return vCenterHostname;
    }

    public void setRev1VCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }

    @XmlElement(name = "version")
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_VERSION)
    public String getRev1Version() {
        return version;
    }

    public void setRev1Version(String version) {
        this.version = version;
    }

    /**
     * The uuid, not the hostname, name or morefId, identifies the item, so a record without a uuid
     * has a null item id.
     */
    @Override
    public String getItemId() {
        return this.uuid;
    }
}
