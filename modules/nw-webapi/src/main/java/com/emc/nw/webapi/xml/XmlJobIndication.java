/*
 * Data holder for one job indication, exchanged as XML or JSON under the jobIndication root. Each
 * rev1 getter carries a JAXB element name and a RapFieldInfo that pairs a RAP attribute with a
 * RapConv converter, so the same property can be read from or written to either form. The getters
 * and setters only read and write private fields: nothing is checked, defaulted or derived here.
 * Jackson writes the properties in alphabetical order, and link data comes from the XmlLinkList
 * superclass.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "jobIndication", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "JobIndication", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlJobIndication extends XmlLinkList {
    /**
     * Public name constants for three properties; their values match the element names used below,
     * so other code can refer to those properties by string.
     */
    public static final String SEVERITY  = "severity";
    public static final String TENANT    = "tenant";
    public static final String TIMESTAMP = "timestamp";

    // -- rev1
    private String catalogId;
    /**
     * The field is called origin, but on the wire it is the originComponent element.
     */
    private String origin;
    /**
     * Boxed, so a missing job id stays null instead of becoming 0.
     */
    private Long jobId;
    private String message;
    /**
     * The field is messageCatNum, but on the wire it is the messageCatalogNumber element.
     */
    private String messageCatNum;
    private String messageId;
    private XmlEnumJobIndicationSeverity severity;
    private String tenant;
    /**
     * Held as a Date here, while its RapFieldInfo names the DATE_UNIX converter for the RAP side.
     */
    private Date timestamp;

    @XmlElement(name = "catalogId")
    @RapFieldInfo(attr = "catalog identifier", conv = RapConv.STRING)
    public String getRev1CatalogId() {
        return catalogId;
    }
    public void setRev1CatalogId(String v) {
        this.catalogId = v;
    }
    
    @XmlElement (name = "originComponent")
    @RapFieldInfo (attr = "NW component tag", conv = RapConv.STRING)
    public String getRev1Origin() {
        return origin;
    }
    public void setRev1Origin (String v) {
        this.origin = v;
    }

    @XmlElement (name = "jobId")
    @RapFieldInfo (attr = "producer jobid", conv = RapConv.LONG)
    public Long getRev1JobId() {
        return jobId;
    }
    public void setRev1JobId (Long v) {
        this.jobId = v;
    }

    @XmlElement (name = "message")
    @RapFieldInfo (attr = "message string", conv = RapConv.STRING)
    public String getRev1Message() {
        return message;
    }
    public void setRev1Message (String v) {
        this.message = v;
    }

    @XmlElement (name = "messageCatalogNumber")
    @RapFieldInfo (attr = "message catalog number", conv = RapConv.STRING)
    public String getRev1MessageCatalogNumber() {
        return messageCatNum;
    }
    public void setRev1MessageCatalogNumber (String v) {
        this.messageCatNum = v;
    }

    @XmlElement (name = "messageId")
    @RapFieldInfo (attr = "message id", conv = RapConv.STRING)
    public String getRev1MessageId() {
        return messageId;
    }
    public void setRev1MessageId (String v) {
        this.messageId = v;
    }

    @XmlElement (name = "severity")
    @RapFieldInfo (attr = "severity", conv = RapConv.ENUM_JOB_INDICATION_SEVERITY)
    public XmlEnumJobIndicationSeverity getRev1Severity() {
        return severity;
    }
    public void setRev1Severity (XmlEnumJobIndicationSeverity v) {
        this.severity = v;
    }

    @XmlElement (name = "tenant")
    @RapFieldInfo (attr = "restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant() {
        return tenant;
    }      
    public void setRev1Tenant (String v) {
        this.tenant = v;
    }

    @XmlElement (name = "timestamp")
    @RapFieldInfo (attr = "timestamp", conv = RapConv.DATE_UNIX)
    public Date getRev1Timestamp() {
        return timestamp;
    }      
    public void setRev1Timestamp (Date v) {
        this.timestamp = v;
    }

}
