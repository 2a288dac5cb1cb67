/*
 * Carries a resource type plus two flags, one marking a new resource and one marking diagnostic
 * mode, bound to the "resinfo" XML element. Only the type is validated, and only on POST.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "resinfo", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ResInfo", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlResInfo implements InputValidationV2
{
    /**
     * Element names of the three fields; RESOURCE_TYPE also names the missing attribute in the
     * validatePost error.
     */
    public static final String
        RESOURCE_TYPE = "resType",
        RESOURCE_NEW = "newRes",
        DIAGNOSTIC_TYPE = "diagnosticMode";

    private XmlEnumNsrResType type;
    /**
     * Primitive booleans, so an absent element leaves them false and they never hold null.
     */
    private boolean createFlag;
    private boolean diagnosticFlag;

    @XmlElement(name = "resType")
    public XmlEnumNsrResType getType() {
        return type;
    }

    public void setType(XmlEnumNsrResType type) {
        this.type = type;
    }

    @XmlElement(name = "newRes")
    public boolean getCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(boolean createFlag) {
        this.createFlag = createFlag;
    }

    @XmlElement(name = "diagnosticMode")
    public boolean getDiagnosticFlag() {
        return diagnosticFlag;
    }

    public void setDiagnosticFlag(boolean diagnosticFlag) {
        this.diagnosticFlag = diagnosticFlag;
    }

    public XmlResInfo() {
    }

    @Override
    public void validatePost () throws BadRequestException {
        // A missing resource type is the only failure; the flags need no check because they cannot
        // be null.
        if (type == null) {
            throw BadRequestException.create("i18n_webapi_0413", "Attribute {0} is mandatory", RESOURCE_TYPE);
        }
    }

    /**
     * Updates are accepted without any check.
     */
    @Override
    public void validatePut () {}
}
