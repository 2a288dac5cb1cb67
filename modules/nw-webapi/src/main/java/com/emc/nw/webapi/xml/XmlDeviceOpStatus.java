/*
 * Reports the state of a device volume operation: the current volume label, messages, the running
 * operation and the resource id. Every stored value is set through the rev1 setters and annotated
 * with the attribute and converter it maps from. The operationInProgress flag is computed rather
 * than stored.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deviceOpStatus", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DeviceOpStatus", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDeviceOpStatus
{

    /**
     * The constant identifiers differ from the element names they hold; for example, VOLOPMSG
     * holds "error". When renaming, check the string, not the identifier.
     */
    private static final String  CURVOL           = "volumeLabel";
    private static final String  MSG              = "message";
    private static final String  VOLOPMSG         = "error";
    private static final String  VOLOP            = "operation";
    private static final String  RESOURCEID       = "resourceId";

    private String               volumeLabel;
    private String               message;
    private String               error;
    private XmlEnumVolumeOperation  operation;
    private XmlResourceId           resId;

    @XmlElement(name = CURVOL)
    @RapFieldInfo(attr = "volume label", conv = RapConv.STRING)
    public String getRev1VolumeLabel()
    {
        return volumeLabel;
    }

    public void setRev1VolumeLabel(String volumeLabel)
    {
        this.volumeLabel = volumeLabel;
    }

    @XmlElement(name = MSG)
    @RapFieldInfo(attr = "message", conv = RapConv.STRING_TRIM)
    public String getRev1Message()
    {
        return message;
    }

    public void setRev1Message(String message)
    {
        this.message = message;
    }

    /**
     * The message and error values use STRING_TRIM, while the volume label uses plain STRING.
     */
    @XmlElement(name = VOLOPMSG)
    @RapFieldInfo(attr = "volume message", conv = RapConv.STRING_TRIM)
    public String getRev1Error()
    {
        return error;
    }

    public void setRev1Error(String error)
    {
        this.error = error;
    }

    @XmlElement(name = VOLOP)
    @RapFieldInfo(attr = "volume operation", conv = RapConv.ENUM_VOLUME_OPERATION)
    public XmlEnumVolumeOperation getRev1Operation()
    {
        return operation;
    }

    public void setRev1Operation(XmlEnumVolumeOperation operation)
    {
        this.operation = operation;
    }

    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId()
    {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId)
    {
        this.resId = resId;
    }

    /**
     * Derived from operation, with no backing field or setter: it is true exactly when an
     * operation is set. An unmarshalled operationInProgress value therefore cannot change it, and
     * setting operation to null turns it false.
     */
    @XmlElement(name = "operationInProgress")
    public boolean getRev1OperationInProgress()
    {
        return operation != null;
    }

}
