/*
 * Request body for a library mount operation, deserialized into devices and slotList. validatePost
 * fills the static map with both values and throws a BadRequestException naming the first one that
 * is null or empty, following the same pattern as the other library operation bodies.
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

@XmlRootElement(name = "LibraryOpMount", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LibraryOpMount", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLibraryOpMount implements InputValidationV2 {

    private static final String SLOT_LIST = "slotList";

    private static final String DEVICES = "devices";


    private String[] devices;
    private String slotList;

    @AvailableFromVersion(3)
    @XmlElement(name = DEVICES)
    public String[] getDevices() {
        return devices;
    }

    public void setDevices(String[] devices) {
        this.devices = devices;
    }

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
        // Strings are tested for null or empty, and the error names the key of the first offending
        // entry in HashMap order.
        String emptyMandatoryAttribute = getMandatoryAttributesMap().entrySet().stream()
                .filter(map -> map.getValue() == null || map.getValue().isEmpty()).map(map -> map.getKey())
                .findFirst().orElse(null);
        if (emptyMandatoryAttribute != null && !emptyMandatoryAttribute.trim().isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0492", "{0} is a mandatory attribute.",
                    emptyMandatoryAttribute);
        }
    }

    private Map<String, String> getMandatoryAttributesMap() {
        Map<String, String> mandatoryAttributes = new HashMap<String, String>();
        mandatoryAttributes.put(SLOT_LIST, slotList);
        // The map holds strings, so the array goes in as a string; a missing or empty array is stored as
        // null, which validatePost then reports under the key devices.
        mandatoryAttributes.put(DEVICES, devices != null && devices.length > 0 ? devices.toString() : null);
        return mandatoryAttributes;
    }
}
