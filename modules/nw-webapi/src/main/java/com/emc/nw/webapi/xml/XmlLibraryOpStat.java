/*
 * Request body for a library statistics operation carrying one XmlEnumStatOperation. validatePost
 * puts the operation into a per-call map and throws a BadRequestException naming operation when it
 * is null.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.HashMap;
import java.util.Map;

@XmlRootElement(name = "LibraryOpStat", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LibraryOpStat", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLibraryOpStat implements InputValidationV2 {


    private static final String OPERATION = "operation";

    private XmlEnumStatOperation operation;

    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION)
    public XmlEnumStatOperation getOperation() {
        return operation;
    }

    public void setOperation(XmlEnumStatOperation operation) {
        this.operation = operation;
    }

    @Override
    public void validatePost() throws WebApiException {
        // Any non-null enum constant passes. The only failure is an absent operation, which gives
        // the text "operation is a mandatory attribute."
        String emptyMandatoryAttribute = getMandatoryAttributesMap().entrySet().stream()
                .filter(map -> map.getValue() == null).map(map -> map.getKey()).findFirst().orElse(null);
        if (emptyMandatoryAttribute != null && !emptyMandatoryAttribute.trim().isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0492", "{0} is a mandatory attribute.",
                    emptyMandatoryAttribute);
        }
    }

    private Map<String, Object> getMandatoryAttributesMap() {
        // Values are Object rather than String because the one checked field is an enum, so the
        // filter in validatePost tests only for null, not for emptiness.
        Map<String, Object> mandatoryAttributes = new HashMap<String, Object>();
        mandatoryAttributes.put(OPERATION, operation);
        return mandatoryAttributes;
    }
}
