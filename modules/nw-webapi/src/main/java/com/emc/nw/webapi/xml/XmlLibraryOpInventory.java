/*
 * Request body for a library inventory operation: optional device names, a slot list string and
 * two Boolean options, all marked available from API version 3. validatePost rejects the request
 * when slotList is null or empty. It does this by copying slotList into a map of mandatory
 * attributes and searching that map for the first blank value.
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

@XmlRootElement(name = "LibraryOpInventory", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LibraryOpInventory", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLibraryOpInventory  implements InputValidationV2{

	private static final String SLOT_LIST = "slotList";
    private static final String DEVICES = "devices";
    /**
     * The Boolean properties have matching setters and can also be written through
     * setOverrideExistingLabelPrompt, which sets reintializeLibraryState, and setAllowManualRecycle,
     * which sets forceLoadVerify.
     */
    private static final String REINITIALIZE_LIBRARY_STATE = "reintializeLibraryState";
    private static final String FORCE_LOAD_VERIFY_LABELS = "forceLoadVerify";
    
	private String[] devices;
	private String slotList;
	private Boolean reintializeLibraryState;
	private Boolean forceLoadVerify;
	/**
	 * Held per instance, so each request has its own map; getMandatoryAttributesMap overwrites the
	 * slotList entry on each call.
	 */
	private Map<String, String> mandatoryAttributes = new HashMap<String, String>();
	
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

	@AvailableFromVersion(3)
	@XmlElement(name = REINITIALIZE_LIBRARY_STATE)
	public Boolean getReintializeLibraryState() {
		return this.reintializeLibraryState;
	}

	public void setOverrideExistingLabelPrompt(Boolean reintializeLibraryState) {
		this.reintializeLibraryState = reintializeLibraryState;
	}

	public void setReintializeLibraryState(Boolean reintializeLibraryState) {
		this.reintializeLibraryState = reintializeLibraryState;
	}
	
	@AvailableFromVersion(3)
	@XmlElement(name = FORCE_LOAD_VERIFY_LABELS)
	public Boolean getForceLoadVerify() {
		return this.forceLoadVerify;
	}

	public void setAllowManualRecycle(Boolean forceLoadVerify) {
		this.forceLoadVerify = forceLoadVerify;
	}

	public void setForceLoadVerify(Boolean forceLoadVerify) {
		this.forceLoadVerify = forceLoadVerify;
	}

	@Override
	public void validatePost() throws WebApiException {
	    // Returns the key of the first entry whose value is null or empty. With slotList as the
	    // only entry, a slotList of null or "" yields "slotList", and any other value yields null.
	    final String emptyMandatoryAttribute = getMandatoryAttributesMap()
	            .entrySet()
	            .stream()
	            .filter(e -> {
	                final String value = e.getValue();
	                return value == null || value.isEmpty();
	            })
	            .map(e -> e.getKey())
	            .findFirst()
	            .orElse(null);
	    // A whitespace-only slotList passes, because the filter tests isEmpty without trimming;
	    // here only the returned key is trimmed.
	    if (emptyMandatoryAttribute != null && !emptyMandatoryAttribute.trim().isEmpty()) {
	        throw BadRequestException.create( "i18n_webapi_0492", "{0} is a mandatory attribute.", emptyMandatoryAttribute);
	    }
	}

	
	private Map<String, String> getMandatoryAttributesMap() {
        // Refreshes the entry from this instance before returning, so the check sees this
        // request's slotList.
        mandatoryAttributes.put(SLOT_LIST, slotList) ;
        return mandatoryAttributes;
    }
}
