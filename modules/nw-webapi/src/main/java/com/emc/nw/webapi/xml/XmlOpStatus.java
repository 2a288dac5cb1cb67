/*
 * Holds an operation's prompt response string and resource id for JAXB and Jackson. Plain
 * accessors read and write them with no checks. Each getter carries a GenericConv converter
 * through GenericFieldInfo, and Jackson writes the properties in alphabetic order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Operation status.
 */
@XmlRootElement(name = "OpStatus", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "OpStatus", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlOpStatus {
    /**
     * The XML element name is this string exactly as spelled, the same value XmlOperationStatus
     * uses for its prompt response element, so both types share one element name.
     */
    private static final String PROMPT_RESPONSE = "promptRepsonse";
    private static final String RESOURCEID = "resourceId";

    private String promptResponse;
    private XmlResourceId resourceId;

    /**
     * Corresponds to "promptRepsonse".
     * 
     * @return promptRepsonse
     */
    @XmlElement(name = PROMPT_RESPONSE)
    @GenericFieldInfo(conv=GenericConv.OPSTAT_PROMPT_RESPONSE)
    public String getPromptResponse() {
        return promptResponse;
    }

    public void setPromptResponse(String promptResponse) {
        this.promptResponse = promptResponse;
    }

    /**
     * Corresponds to "resourceId".
     * 
     * @return resourceId
     */
    @XmlElement(name = RESOURCEID)
    @GenericFieldInfo(conv=GenericConv.OPSTAT_RESOURCEID)
    public XmlResourceId getResourceId() {
        return resourceId;
    }

    public void setResourceId(XmlResourceId value) {
        this.resourceId = value;
    }

}
