/*
 * One row of an action's details in the monitoring view: the client and how it fared.
 */
package com.emc.nw.model.monitoring;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ActionDetails {
    private String clientName;
    private String status;

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
