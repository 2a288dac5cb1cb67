/*
 * Base of every operation result: an outcome status and the messages gathered on the way, keyed by
 * message code. The map keeps insertion order, so messages read back in the order they were added.
 */
package com.emc.nw.model.parameters.base;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.LinkedHashMap;
import java.util.Map;

@XmlRootElement
public class NwBaseOutput {

    public enum Status {
        SUCCESS, FAILURE, WARNING
    }

    private Status status;
    private Map<String, String> messages = new LinkedHashMap<String, String>();

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Map<String, String> getMessages() {
        return messages;
    }

    public void setMessages(Map<String, String> messages) {
        this.messages = messages;
    }

    public void addMessage(String code, String message) {
        messages.put(code, message);
    }
}
