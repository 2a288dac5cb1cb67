/*
 * Request holder extending NwBase that carries a list of RestoreRequest objects plus NwRestApiInfo
 * connection details. Both are stored and returned by reference, with no copying or checks.
 */
package com.emc.nw.model.parameters.backup;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.parameters.base.NwBase;
import com.emc.nw.model.restore.RestoreRequest;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class BackupRestoreParameters extends NwBase {

    private List<RestoreRequest> restoreRequestList;
    NwRestApiInfo connInfo;

    /**
     * The no-argument constructor, which JAXB needs, starts with an empty mutable list, so callers
     * can add to getRestoreRequestList() without a null check.
     */
    public BackupRestoreParameters() {
        restoreRequestList = new ArrayList<>();
    }

    /**
     * Keeps the caller's own list, so later changes to it show here. Passing null leaves the list
     * null, unlike the no-argument constructor.
     */
    public BackupRestoreParameters(List<RestoreRequest> restoreRequestList) {
        setRestoreRequestList(restoreRequestList);
    }

    public List<RestoreRequest> getRestoreRequestList() {
        return restoreRequestList;
    }

    public void setRestoreRequestList(List<RestoreRequest> restoreRequestList) {
        this.restoreRequestList = restoreRequestList;
    }

    public NwRestApiInfo getConnInfo() {
        return connInfo;
    }

    public void setConnInfo(NwRestApiInfo connInfo) {
        this.connInfo = connInfo;
    }


}
