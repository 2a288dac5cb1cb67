/*
 * Wraps a single RestoreRequest as the root element of a response. The setter stores the reference
 * as given, and the getter returns null until it is set.
 */
package com.emc.nw.model.parameters.backup;

import com.emc.nw.model.restore.RestoreRequest;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupRestoreOutput {
    private RestoreRequest restoreRequest;

    public RestoreRequest getRestoreRequest() {
        return restoreRequest;
    }

    public void setRestoreRequest(RestoreRequest restoreRequest) {
        this.restoreRequest = restoreRequest;
    }

}
