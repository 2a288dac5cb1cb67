/*
 * Holds the server's media configuration as exchanged through the REST API, serialized under the
 * root element serverMediaConfig rather than a name derived from the class. Each getter ties an
 * element name to a RAP attribute and a converter, and every one carries @AvailableFromVersion(3),
 * so the whole object shares a single version marker. It has no item id, unlike the resource
 * classes beside it, and JSON properties come out in alphabetical order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "serverMediaConfig", namespace = "urn:com.emc.nw.restapi")
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "ServerMediaConfig")
@JsonPropertyOrder(alphabetic = true)
public class XmlMediaConfig implements InputValidationV2 {

    /**
     * Element names for the getters below; each matches its field name, so the wire name and the
     * Java property name agree throughout this class.
     */
    private static final String SS_CUTOFF_SIZE = "ssCutOffSize";
    private static final String NSRMON_INFO = "nsrmonInfo";
    private static final String STORAGE_NODE_TIMEOUT = "storageNodeTimeout";
    private static final String NSRMMD_CONTROL_TIMEOUT = "nsrmmdControlTimeout";
    private static final String MM_OPERATION = "mmOperation";
    private static final String MM_OPERATION_VALUE = "mmOperationValue";
    private static final String MM_OPERATION_ID = "mmOperationId";
    private static final String MM_OP_MESSAGE = "mmOpMessage";

    /**
     * All fields are wrappers or arrays, so an unset value stays null rather than defaulting to
     * zero or an empty array.
     */
    private String ssCutOffSize;
    private String[] nsrmonInfo;
    /**
     * Both timeouts use RapConv.INTEGER and are Integer, not int, so a missing attribute reads as
     * null instead of 0.
     */
    private Integer storageNodeTimeout;
    private Integer nsrmmdControlTimeout;
    /**
     * Typed as XmlEnumMMOperation and converted with RapConv.ENUM_MM_OPERATION, so only values of
     * that enum can be carried.
     */
    private XmlEnumMMOperation mmOperation;
    /**
     * mmOperationValue and mmOperationId are separate string arrays, each converted with
     * STRING_ARRAY; this class does not tie their entries to one another.
     */
    private String[] mmOperationValue;
    private String[] mmOperationId;
    private String mmOpMessage;

    @AvailableFromVersion(3)
    @XmlElement(name = SS_CUTOFF_SIZE)
    @RapFieldInfo(attr = "SS cutoff size", conv = RapConv.STRING)
    public String getSsCutOffSize() {
        return ssCutOffSize;
    }

    public void setSsCutOffSize(String ssCutOffSize) {
        this.ssCutOffSize = ssCutOffSize;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = NSRMON_INFO)
    @RapFieldInfo(attr = "nsrmon info", conv = RapConv.STRING_ARRAY)
    public String[] getNsrmonInfo() {
        return nsrmonInfo;
    }

    public void setNsrmonInfo(String[] nsrmonInfo) {
        this.nsrmonInfo = nsrmonInfo;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = STORAGE_NODE_TIMEOUT)
    @RapFieldInfo(attr = "storage node timeout", conv = RapConv.INTEGER)
    public Integer getStorageNodeTimeout() {
        return storageNodeTimeout;
    }

    public void setStorageNodeTimeout(Integer storageNodeTimeout) {
        this.storageNodeTimeout = storageNodeTimeout;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = NSRMMD_CONTROL_TIMEOUT)
    @RapFieldInfo(attr = "nsrmmd control timeout", conv = RapConv.INTEGER)
    public Integer getNsrmmdControlTimeout() {
        return nsrmmdControlTimeout;
    }

    public void setNsrmmdControlTimeout(Integer nsrmmdControlTimeout) {
        this.nsrmmdControlTimeout = nsrmmdControlTimeout;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MM_OPERATION)
    @RapFieldInfo(attr = "mm operation", conv = RapConv.ENUM_MM_OPERATION)
    public XmlEnumMMOperation getMmOperation() {
        return mmOperation;
    }

    public void setMmOperation(XmlEnumMMOperation mmOperation) {
        this.mmOperation = mmOperation;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MM_OPERATION_VALUE)
    @RapFieldInfo(attr = "mm operation value", conv = RapConv.STRING_ARRAY)
    public String[] getMmOperationValue() {
        return mmOperationValue;
    }

    public void setMmOperationValue(String[] mmOperationValue) {
        this.mmOperationValue = mmOperationValue;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MM_OPERATION_ID)
    @RapFieldInfo(attr = "mm operation id", conv = RapConv.STRING_ARRAY)
    public String[] getMmOperationId() {
        return mmOperationId;
    }

    public void setMmOperationId(String[] mmOperationId) {
        this.mmOperationId = mmOperationId;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MM_OP_MESSAGE)
    @RapFieldInfo(attr = "mm op message", conv = RapConv.STRING)
    public String getMmOpMessage() {
        return mmOpMessage;
    }

    public void setMmOpMessage(String mmOpMessage) {
        this.mmOpMessage = mmOpMessage;
    }

}
