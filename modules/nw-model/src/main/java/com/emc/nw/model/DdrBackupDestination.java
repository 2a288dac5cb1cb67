/*
 * Extends BackupDestination with a DdrReferenceId and a ddrIndex, both null until set, so JAXB can
 * marshal this destination kind under its own root element.
 */
package com.emc.nw.model;

import com.emc.nw.model.ddr.DdrReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrBackupDestination extends BackupDestination {
    private DdrReferenceId ddrReferenceId;
    /**
     * Boxed Integer so an unset index stays null rather than reading as 0.
     */
    private Integer ddrIndex;

    public DdrBackupDestination() {}

    public DdrReferenceId getDdrReferenceId() {
        return ddrReferenceId;
    }

    public void setDdrReferenceId(DdrReferenceId value) {
        ddrReferenceId = value;
    }

    public Integer getDdrIndex() {
        return ddrIndex;
    }

    public void setDdrIndex(Integer value) {
        ddrIndex = value;
    }
}
