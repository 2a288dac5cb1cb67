/*
 * A request to create devices in the background, and the state kept for it: task name, request id,
 * per-device parameters, status and details.
 */
package com.emc.nw.model;

import java.util.LinkedHashMap;

public class CreateAsyncTaskModel {
    private LinkedHashMap<String,String> devicesDetails;
    private LinkedHashMap<String,String> devicesStatus;
    private LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>> parameters;
    private String requestId;
    private String taskName;

    public LinkedHashMap<String,String> getDevicesDetails() {
        return devicesDetails;
    }

    public void setDevicesDetails(LinkedHashMap<String,String> devicesDetails) {
        this.devicesDetails = devicesDetails;
    }

    public LinkedHashMap<String,String> getDevicesStatus() {
        return devicesStatus;
    }

    public void setDevicesStatus(LinkedHashMap<String,String> devicesStatus) {
        this.devicesStatus = devicesStatus;
    }

    public LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>> getParameters() {
        return parameters;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTaskName() {
        return taskName;
    }
}
