/*
 * Request body that carries an event message type and a map of string parameters, bound for XML on
 * top of NwBase. Every accessor keeps the map non-null, so callers can add to it without checking
 * first.
 */
package com.emc.nw.model.parameters.vcenter;

import com.emc.nw.model.parameters.base.NwBase;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.HashMap;

@XmlRootElement
public class VcenterPostMessageInput extends NwBase {

    String eventMessageType;
    HashMap<String, String> messageParameters = new HashMap<String, String>();

    public VcenterPostMessageInput() {

    }

    public String getEventMessageType() {
        return eventMessageType;
    }

    public void setEventMessageType(String eventMessageType) {
        this.eventMessageType = eventMessageType;
    }

    public HashMap<String, String> getMessageParameters() {
        // The field is package-private and can be set to null from outside, so the getter rebuilds
        // an empty map and never returns null.
        if (this.messageParameters == null) {
            this.messageParameters = new HashMap<String, String>();
        }
        return messageParameters;
    }

    public void setMessageParameters(HashMap<String, String> messageParameters) {
        // A null argument becomes a new empty map. A non-null map is stored by reference, so later
        // changes made by the caller show through here.
        if (messageParameters == null) {
            this.messageParameters = new HashMap<String, String>();
        } else {
            this.messageParameters = messageParameters;
        }
    }

    public void addMessageParameter(String key, String value) {
        if (this.messageParameters == null) {
            this.messageParameters = new HashMap<String, String>();
        }
        // put replaces the value for an existing key, so a duplicate key keeps only the last value
        // given.
        this.messageParameters.put(key, value);
    }
}
