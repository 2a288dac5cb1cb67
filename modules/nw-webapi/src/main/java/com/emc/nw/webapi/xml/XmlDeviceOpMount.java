/*
 * Carries the body of a device mount request: a volume and a write-enabled flag. Each value is
 * tied by @RapFieldInfo to an attribute name and a RapConv converter. Both validation hooks are
 * empty, so any combination passes, including an empty body.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "DeviceOpMount", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DeviceOpMount", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDeviceOpMount implements InputValidationV2
{

    private static final String  VOLUME                 = "volume";
    private static final String  WRITE_ENABLED          = "writeEnabled";

    private String               volume;
    private Boolean              writeEnabled;

    @XmlElement(name = VOLUME)
    @RapFieldInfo(attr = "device access information", conv = RapConv.STRING)
    public String getRev1Volume()
    {
        return volume;
    }

    public void setRev1Volume(String volume)
    {
        this.volume = volume;
    }

    /**
     * The Boolean wrapper keeps absent input as null rather than false, and the getter names YESNO
     * as its converter.
     */
    @XmlElement(name = WRITE_ENABLED)
    @RapFieldInfo(attr = "auto media management", conv = RapConv.YESNO)
    public Boolean getRev1WriteEnabled()
    {
        return writeEnabled;
    }

    public void setRev1WriteEnabled(Boolean writeEnabled)
    {
        this.writeEnabled = writeEnabled;
    }

    /**
     * No field is mandatory for POST or PUT, so neither hook throws.
     */
    @Override
    public void validatePost()
    {
        // nop
    }

    @Override
    public void validatePut()
    {
        // nop
    }

}
