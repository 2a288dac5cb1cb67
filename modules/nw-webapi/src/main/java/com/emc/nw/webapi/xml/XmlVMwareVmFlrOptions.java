/*
 * Options for a file-level recovery from a VMware VM backup: which items to recover, where to put
 * them, and flags for ending the mount session, overwriting and elevating the user. It has no root
 * element annotation, so it is bound only when nested inside another message. The three flags are
 * Boolean wrappers, so each stays null when omitted.
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlElement;

public class XmlVMwareVmFlrOptions {
    /**
     * Stored as given; null if the request omits it.
     */
    private String[] itemsToRecover;
    private String destinationDirectory;
    private Boolean terminateMountSession;
    private Boolean overwrite;
    private Boolean elevateUser;

    @XmlElement(name = "itemsToRecover")
    public String[] getItemsToRecover() {
        return itemsToRecover;
    }

    public void setItemsToRecover(String[] itemsToRecover) {
        this.itemsToRecover = itemsToRecover;
    }

    /**
     * The XML element is recoveryDestination, not the property name destinationDirectory.
     */
    @XmlElement(name = "recoveryDestination")
    public String getDestinationDirectory() {
        return destinationDirectory;
    }

    public void setDestinationDirectory(String destinationDirectory) {
        this.destinationDirectory = destinationDirectory;
    }

    @XmlElement(name = "terminateMountSession")
    public Boolean getTerminateMountSession() {
        return terminateMountSession;
    }

    public void setTerminateMountSession(Boolean terminateMountSession) {
        this.terminateMountSession = terminateMountSession;
    }

    @XmlElement(name = "overwrite")
    public Boolean getOverwrite() {
        return overwrite;
    }

    public void setOverwrite(Boolean overwrite) {
        this.overwrite = overwrite;
    }

    @XmlElement(name = "elevateUser")
    public Boolean getElevateUser() {
        return elevateUser;
    }

    public void setElevateUser(Boolean elevateUser) {
        this.elevateUser = elevateUser;
    }
}
