/*
 * Holds a list of DdFolder entries bound to the XML type "folderList".
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "folderList", propOrder = {
    "folders"
})
public class DdFolderList extends ListBase {
    protected List<DdFolder> folders;

    // Never returns null, because the list is created on the first call. Callers add folders to
    // the returned list, since there is no setter.
    public List<DdFolder> getFolders() {
        if (folders == null) {
            folders = new ArrayList<DdFolder>();
        }
        return this.folders;
    }
}
