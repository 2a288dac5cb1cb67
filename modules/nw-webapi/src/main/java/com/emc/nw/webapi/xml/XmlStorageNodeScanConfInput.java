/*
 * Holds the input for a storage node scan/configure operation: a node type, an operating mode and
 * an enableDevices flag. validatePost accepts only requests whose type is SCSI. The mode cannot
 * come from the request body and is set only through setMode.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;

/**
 * Information required for the scan/configure operation
 *
 */
public class XmlStorageNodeScanConfInput implements InputValidationV2 {
    /**
     * The same name serves as the XML element and as the attribute named in the mandatory-field
     * error.
     */
    private static final String TYPE = "type"; //$NON-NLS-1$
    private static final String ENABLE_DEVICES = "enableDevices";

    private XmlEnumStorageNodeType type;
    /**
     * XmlTransient and JsonIgnore keep the mode out of both XML and JSON binding. A value here can
     * only come from a setMode call in code.
     */
    private XmlEnumStorageOpMode mode;
    /**
     * This is a Boolean, so it is null when the element is absent. validatePost does not check it.
     */
    private Boolean enableDevices;

    @XmlElement(name=TYPE)
    public XmlEnumStorageNodeType getType() {
        return type;
    }

    public void setType(XmlEnumStorageNodeType type) {
        this.type = type;
    }

    @XmlTransient
    @JsonIgnore
    public XmlEnumStorageOpMode getMode() {
        return mode;
    }

    public void setMode(XmlEnumStorageOpMode mode) {
        this.mode = mode;
    }

    @XmlElement(name=ENABLE_DEVICES)
    public Boolean getEnableDevices() {
        return enableDevices;
    }

    public void setEnableDevices(Boolean enableDevices) {
        this.enableDevices = enableDevices;
    }

    @Override
    public void validatePost() throws WebApiException {
        // The null check runs first, so an absent type gives a BadRequestException. Any other type
        // gives a NotImplementedException; for example, a non-null, non-SCSI type is rejected with
        // i18n_webapi_0474.
        if (type == null) {
           throw BadRequestException.create("i18n_webapi_0473", "{0} is a mandatory attribute", TYPE); //$NON-NLS-1$
        } else if (type != XmlEnumStorageNodeType.SCSI) {
            throw NotImplementedException.create("i18n_webapi_0474", "Scan/Configuration type other than SCSI are not yet supported.");
        }
    }
}
