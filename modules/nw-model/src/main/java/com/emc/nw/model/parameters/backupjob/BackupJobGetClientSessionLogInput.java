/*
 * Request holder extending NwBase with one job info NwReferenceId. JAXB binds it as root element
 * backupJobGetClientSessionLogInput.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobGetClientSessionLogInput extends NwBase {

    private NwReferenceId jobInfoReferenceId;

    public NwReferenceId getJobInfoReferenceId() {
        return jobInfoReferenceId;
    }

    public void setJobInfoReferenceId(NwReferenceId jobInfoReferenceId) {
        this.jobInfoReferenceId = jobInfoReferenceId;
    }
}
