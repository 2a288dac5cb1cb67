/*
 * Holds the request body for a library label operation and checks it before a POST is handled. A
 * deserializer fills the fields through the setters. validatePost then copies volumePool,
 * volumeTemplate and slotList into the static map and throws a BadRequestException naming the
 * first one it finds that is null or empty. devices, overrideExistingLabelPrompt and
 * allowManualRecycle are carried along but never checked, and Jackson writes the properties in
 * alphabetical order.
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

@XmlRootElement(name = "LibraryOpLabel", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LibraryOpLabel", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLibraryOpLabel implements InputValidationV2 {


    /**
     * These constants serve both as the XML element names and as the attribute names reported in
     * validation errors, so renaming one changes the wire format and the error text together.
     */
    private static final String VOLUME_POOL = "volumePool";
    private static final String VOLUME_TEMPLATE = "volumeTemplate";
    private static final String DEVICES = "devices";
    private static final String SLOT_LIST = "slotList";

    private static final String OVERRIDE_EXISTING_LABEL_PROMPT = "overrideExistingLabelPrompt";

    private static final String ALLOW_MANUAL_RECYCLE = "allowManualRecycle";



    private String volumePool;
    private String volumeTemplate;
    private String []devices;
    private String slotList;
    /**
     * Boolean wrappers rather than primitives, so a request that omits these elements leaves them
     * null instead of false.
     */
    private Boolean overrideExistingLabelPrompt;
    private Boolean allowManualRecycle;
    
    @AvailableFromVersion(3)
    @XmlElement(name = VOLUME_POOL)
    public String getVolumePool() {
        return volumePool;
    }

    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = VOLUME_TEMPLATE)
    public String getVolumeTemplate() {
        return volumeTemplate;
    }

    public void setVolumeTemplate(String volumeTemplate) {
        this.volumeTemplate = volumeTemplate;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = DEVICES)
    public String []getDevices() {
        return devices;
    }

    public void setDevices(String []devices) {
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

    @AvailableFromVersion(3)
    @XmlElement(name = OVERRIDE_EXISTING_LABEL_PROMPT)
    public Boolean getOverrideExistingLabelPrompt() {
        return overrideExistingLabelPrompt;
    }

    public void setOverrideExistingLabelPrompt(Boolean overrideExistingLabelPrompt) {
        this.overrideExistingLabelPrompt = overrideExistingLabelPrompt;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = ALLOW_MANUAL_RECYCLE)
    public Boolean getAllowManualRecycle() {
        return allowManualRecycle;
    }

    public void setAllowManualRecycle(Boolean allowManualRecycle) {
        this.allowManualRecycle = allowManualRecycle;
    }
    
  @Override
  public void validatePost() throws WebApiException {
    // Picks the first entry whose value is null or the empty string, so a value of only spaces
    // such as " " passes. Because this is a HashMap, the key reported when several are missing
    // follows hash order, not the order of the puts.
    String emtpyMandatoryAttribute = getMandatoryAttributesMap().entrySet().stream()
        .filter(map -> map.getValue() == null || map.getValue().isEmpty()).map(map -> map.getKey())
        .findFirst().orElse(null);
    // For example, leaving slotList unset yields the key slotList, which is passed for the {0}
    // placeholder to give the text "slotList is a mandatory attribute."
    if (emtpyMandatoryAttribute != null && !emtpyMandatoryAttribute.trim().isEmpty()) {
      throw BadRequestException.create("i18n_webapi_0492", "{0} is a mandatory attribute.",
          emtpyMandatoryAttribute);
    }
  }
  
  /**
   * Must run before the scan in validatePost so the map holds this instance's current values
   * rather than values left by an earlier call.
   */
  private Map<String, String> getMandatoryAttributesMap() {
    Map<String, String> mandatoryAttributes = new HashMap<String, String>();
    mandatoryAttributes.put(VOLUME_POOL, volumePool);
    mandatoryAttributes.put(VOLUME_TEMPLATE, volumeTemplate);
    mandatoryAttributes.put(SLOT_LIST, slotList);
    return mandatoryAttributes;
  }
    
}
