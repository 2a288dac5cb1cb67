/*
 * Carries a change to a work-item set as two selections, one to add and one to delete, bound to
 * the JSON keys addWorkItems and deleteWorkItems; unknown keys are skipped.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareWorkItemOpUpdate {

    @JsonProperty("addWorkItems")
    protected VmwareWorkItemSelection addWorkItems;

    /**
     * Neither selection is created on demand, so a side absent from the JSON stays null and
     * callers must check before reading its lists.
     */
    @JsonProperty("deleteWorkItems")
    protected VmwareWorkItemSelection deleteWorkItems;

    public VmwareWorkItemSelection getAddWorkItems() {
        return addWorkItems;
    }

    public void setAddWorkItems(VmwareWorkItemSelection addWorkItems) {
        this.addWorkItems = addWorkItems;
    }

    public VmwareWorkItemSelection getDeleteWorkItems() {
        return deleteWorkItems;
    }

    public void setDeleteWorkItems(VmwareWorkItemSelection deleteWorkItems) {
        this.deleteWorkItems = deleteWorkItems;
    }

}
