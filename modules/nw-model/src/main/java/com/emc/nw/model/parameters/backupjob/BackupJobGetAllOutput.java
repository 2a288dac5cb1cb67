/*
 * Result holder collecting backup job names in a list, which JAXB writes as repeated
 * backupJobNameList elements. Callers append one name at a time through addBackupJobName.
 */
package com.emc.nw.model.parameters.backupjob;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class BackupJobGetAllOutput {

    List<String> backupJobNameList;

    public BackupJobGetAllOutput() {
        setBackupJobNameList(new ArrayList<String>());
    }

    public List<String> getBackupJobNameList() {
        return backupJobNameList;
    }

    public void setBackupJobNameList(List<String> backupJobNameList) {
        this.backupJobNameList = backupJobNameList;
    }

    /**
     * Recreates the list if setBackupJobNameList(null) cleared it. Names are appended in call
     * order, and duplicates or null are kept as given.
     */
    public void addBackupJobName(String backupJobName) {
        if(backupJobNameList == null)
            setBackupJobNameList(new ArrayList<String>());

        backupJobNameList.add(backupJobName);
    }
}
