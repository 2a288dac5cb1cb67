/*
 * Binds the VCenterClientRef type: three required strings, clientMORef, clientType and fileName,
 * plus any trailing extra elements. Lists of these appear in VCenterClientRefArray and
 * VCenterClientRefResultArray.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VCenterClientRef", propOrder = {
    "clientMORef",
    "clientType",
    "fileName",
    "any"
})
public class VCenterClientRef {

    // Required and nillable, like the other two strings: a null value is written as a nil element.
    @XmlElement(required = true, nillable = true)
    protected String clientMORef;
    @XmlElement(required = true, nillable = true)
    protected String clientType;
    @XmlElement(required = true, nillable = true)
    protected String fileName;
    // Lax any-element list, so unrecognized children survive a read and are written back after
    // fileName.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getClientMORef() {
        return clientMORef;
    }

    public void setClientMORef(String value) {
        this.clientMORef = value;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String value) {
        this.clientType = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
