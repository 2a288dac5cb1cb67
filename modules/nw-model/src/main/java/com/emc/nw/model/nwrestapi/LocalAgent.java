/*
 * Carries the description of one agent host: architecture, CPU details, network address, operating
 * system, two lists of strings, several version strings and a resource identifier. It is a plain
 * data holder with no logic between properties. JAXB fills the fields directly, bypassing the
 * setters, in the element order fixed by propOrder. JSON input may carry keys this class does not
 * declare, because unknown properties are ignored. Every scalar is a reference type, so a property
 * missing from the input is null, and the two string lists are created only when their getters are
 * first called.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * <p>Java class for localAgent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="localAgent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arch" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="authMethod" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="connectionEncryption" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="cpus" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="cpuType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="envNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="installedProducts" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="instanceInfoFile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instanceInfoOperation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ip" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="kernelArch" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="machineType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="mbUsed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nsrmmdVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nsrsnmdVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="networkerVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="os" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="osType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resId" type="{}resourceId" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "localAgent", propOrder = {
    "arch",
    "authMethod",
    "connectionEncryption",
    "cpus",
    "cpuType",
    "envNames",
    "installedProducts",
    "instanceInfoFile",
    "instanceInfoOperation",
    "ip",
    "kernelArch",
    "machineType",
    "mbUsed",
    "name",
    "nsrmmdVersion",
    "nsrsnmdVersion",
    "networkerVersion",
    "os",
    "osType",
    "resId"
})
public class LocalAgent {

    // Unset scalars stay null. Nothing here supplies defaults or validates values, so callers must
    // handle null for every property.
    protected String arch;
    protected String authMethod;
    // Boxed, so three states are possible: true, false, or null when the element was absent.
    protected Boolean connectionEncryption;
    // Null when the count was absent; unboxing it into an int without a check throws
    // NullPointerException.
    protected Integer cpus;
    protected String cpuType;
    // Neither list has a setter. To replace the contents, clear the live list returned by the
    // getter and add the new entries.
    protected List<String> envNames;
    protected List<String> installedProducts;
    protected String instanceInfoFile;
    protected String instanceInfoOperation;
    protected String ip;
    protected String kernelArch;
    protected String machineType;
    // Held as text, not a number, so any arithmetic requires the caller to parse it and to handle
    // a value that does not parse.
    protected String mbUsed;
    protected String name;
    // The version properties are opaque strings. Nothing in this class parses, orders or
    // cross-checks them.
    protected String nsrmmdVersion;
    protected String nsrsnmdVersion;
    protected String networkerVersion;
    protected String os;
    // os and osType are separate strings; neither is derived from the other here.
    protected String osType;
    // Holds a reference to a separate ResourceId object. The setter stores that reference itself,
    // so later changes to the object show through this agent.
    protected ResourceId resId;

    /**
     * Gets the value of the arch property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArch() {
        // Returns the stored value as is, with no copy or default; null means the arch element was
        // absent or the property was never set.
        return arch;
    }

    /**
     * Sets the value of the arch property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArch(String value) {
        // Setters only assign. Passing null clears the property, and JAXB then leaves the element
        // out when marshalling.
        this.arch = value;
    }

    /**
     * Gets the value of the authMethod property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthMethod() {
        return authMethod;
    }

    /**
     * Sets the value of the authMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthMethod(String value) {
        this.authMethod = value;
    }

    /**
     * Gets the value of the connectionEncryption property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isConnectionEncryption() {
        // Returns the wrapper object. Writing if (agent.isConnectionEncryption()) unboxes it and
        // throws NullPointerException when the value is null, whereas Boolean.TRUE.equals(...)
        // treats null as false.
        return connectionEncryption;
    }

    /**
     * Sets the value of the connectionEncryption property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setConnectionEncryption(Boolean value) {
        this.connectionEncryption = value;
    }

    /**
     * Gets the value of the cpus property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCpus() {
        // Null, not zero, when the count is unknown; 0 is returned only if 0 was read or set.
        return cpus;
    }

    /**
     * Sets the value of the cpus property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCpus(Integer value) {
        this.cpus = value;
    }

    /**
     * Gets the value of the cpuType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCpuType() {
        return cpuType;
    }

    /**
     * Sets the value of the cpuType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCpuType(String value) {
        this.cpuType = value;
    }

    /**
     * Gets the value of the envNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the envNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnvNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getEnvNames() {
        // Created on the first call and kept, so two calls return the same list object; a list
        // left empty marshals to no envNames elements.
        if (envNames == null) {
            envNames = new ArrayList<String>();
        }
        return this.envNames;
    }

    /**
     * Gets the value of the installedProducts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the installedProducts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstalledProducts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getInstalledProducts() {
        // Same lazy creation as getEnvNames. Entries keep the order in which they were
        // unmarshalled or added, and duplicates are kept because it is a plain ArrayList.
        if (installedProducts == null) {
            installedProducts = new ArrayList<String>();
        }
        return this.installedProducts;
    }

    /**
     * Gets the value of the instanceInfoFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstanceInfoFile() {
        return instanceInfoFile;
    }

    /**
     * Sets the value of the instanceInfoFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstanceInfoFile(String value) {
        this.instanceInfoFile = value;
    }

    /**
     * Gets the value of the instanceInfoOperation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstanceInfoOperation() {
        return instanceInfoOperation;
    }

    /**
     * Sets the value of the instanceInfoOperation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstanceInfoOperation(String value) {
        this.instanceInfoOperation = value;
    }

    /**
     * Gets the value of the ip property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIp() {
        // Returned exactly as stored; nothing here checks that it is a well-formed address.
        return ip;
    }

    /**
     * Sets the value of the ip property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIp(String value) {
        this.ip = value;
    }

    /**
     * Gets the value of the kernelArch property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKernelArch() {
        return kernelArch;
    }

    /**
     * Sets the value of the kernelArch property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKernelArch(String value) {
        this.kernelArch = value;
    }

    /**
     * Gets the value of the machineType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMachineType() {
        return machineType;
    }

    /**
     * Sets the value of the machineType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMachineType(String value) {
        this.machineType = value;
    }

    /**
     * Gets the value of the mbUsed property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMbUsed() {
        // Returns the text form. A stored "1024" must be parsed by the caller, and parsing a null
        // or non-numeric value fails.
        return mbUsed;
    }

    /**
     * Sets the value of the mbUsed property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMbUsed(String value) {
        this.mbUsed = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        // No uniqueness or format rule is enforced; two instances may hold the same name.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the nsrmmdVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNsrmmdVersion() {
        // Returns the text unchanged. Comparing two such strings with compareTo is textual, so
        // "10" sorts before "9".
        return nsrmmdVersion;
    }

    /**
     * Sets the value of the nsrmmdVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNsrmmdVersion(String value) {
        this.nsrmmdVersion = value;
    }

    /**
     * Gets the value of the nsrsnmdVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNsrsnmdVersion() {
        return nsrsnmdVersion;
    }

    /**
     * Sets the value of the nsrsnmdVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNsrsnmdVersion(String value) {
        this.nsrsnmdVersion = value;
    }

    /**
     * Gets the value of the networkerVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNetworkerVersion() {
        return networkerVersion;
    }

    /**
     * Sets the value of the networkerVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNetworkerVersion(String value) {
        this.networkerVersion = value;
    }

    /**
     * Gets the value of the os property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOs() {
        return os;
    }

    /**
     * Sets the value of the os property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOs(String value) {
        this.os = value;
    }

    /**
     * Gets the value of the osType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsType() {
        return osType;
    }

    /**
     * Sets the value of the osType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsType(String value) {
        this.osType = value;
    }

    /**
     * Gets the value of the resId property.
     * 
     * @return
     *     possible object is
     *     {@link ResourceId }
     *     
     */
    public ResourceId getResId() {
        // Returns the same ResourceId instance that was set or unmarshalled, not a copy, so
        // changes made through it alter this agent's state.
        return resId;
    }

    /**
     * Sets the value of the resId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResourceId }
     *     
     */
    public void setResId(ResourceId value) {
        this.resId = value;
    }

}
