/*
 * Request body for a library withdraw operation whose only field is slotList. validatePost copies
 * it into the static map and rejects the request with a BadRequestException when it is null or
 * empty.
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

@XmlRootElement(name = "LibraryOpWithdraw", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LibraryOpWithdraw", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLibraryOpWithdraw implements InputValidationV2 {

    private static final String SLOT_LIST = "slotList";

    private String slotList;

    /**
     * Held by each instance; getMandatoryAttributesMap overwrites the single
     * slotList entry each time before it is read.
     */
    private Map<String, String> mandatoryAttributes = new HashMap<String, String>();

    @AvailableFromVersion(3)
    @XmlElement(name = SLOT_LIST)
    public String getSlotList() {
        return slotList;
    }

    public void setSlotList(String slotList) {
        this.slotList = slotList;
    }

    @Override
    public void validatePost() throws WebApiException {
        // An empty string and a missing element are both rejected, but a value of only spaces is
        // accepted because isEmpty does not trim.
        String emptyMandatoryAttribute = getMandatoryAttributesMap().entrySet().stream()
                .filter(map -> map.getValue() == null || map.getValue().isEmpty()).map(map -> map.getKey())
                .findFirst().orElse(null);
        if (emptyMandatoryAttribute != null && !emptyMandatoryAttribute.trim().isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0492", "{0} is a mandatory attribute.",
                    emptyMandatoryAttribute);
        }
    }

    private Map<String, String> getMandatoryAttributesMap() {
        // Called again on each validation so the map reflects this object's current slotList.
        mandatoryAttributes.put(SLOT_LIST, slotList);
        return mandatoryAttributes;
    }
}
