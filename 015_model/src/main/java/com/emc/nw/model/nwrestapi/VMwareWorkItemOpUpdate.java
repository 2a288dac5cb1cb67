/*
 * Request body that changes a set of VMware work items in one call: one selection of items to add
 * and one to remove, each a VmwareWorkItemSelection shaped like the sample. Unknown JSON
 * properties are dropped on read.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
{
  "addWorkItems": {
    "asVmWorkItems": [
      {
        "vmMoref": "</value></string>",
        "vmName": "</string>"
      }
    ],
    "cascade": false,
    "vmWorkItems": [
      {
        "diskMorefs": [
          "</value></string>"
        ],
        "vmMoref": "</value></string>",
        "vmName": "</string>"
      }
    ]
  },
  "deleteWorkItems": {
    "asVmWorkItems": [
      {
        "vmMoref": "</value></string>",
        "vmName": "</string>"
      }
    ],
    "cascade": false,
    "vmWorkItems": [
      {
        "diskMorefs": [
          "</value>"
        ],
        "vmMoref": "</value>",
        "vmName": "</string>"
      }
    ]
  }
}
*/

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareWorkItemOpUpdate {

    public VMwareWorkItemOpUpdate() {
    }

    /**
     * Either selection may be left null when the update only adds or only removes; this class does
     * not require both.
     */
    @JsonProperty("addWorkItems")
    protected VmwareWorkItemSelection addWorkItems;

    @JsonProperty("deleteWorkItems")
    protected VmwareWorkItemSelection deleteWorkItems;

    public VmwareWorkItemSelection getAddWorkItems() {
        return addWorkItems;
    }

    /**
     * Stores the given selection itself, so later changes to it show in this request.
     */
    public void setAddWorkItems(VmwareWorkItemSelection workItems) {
        this.addWorkItems = workItems;
    }

    public VmwareWorkItemSelection getDeleteWorkItems() {
        return deleteWorkItems;
    }

    public void setDeleteWorkItems(VmwareWorkItemSelection workItems) {
        this.deleteWorkItems = workItems;
    }
}
