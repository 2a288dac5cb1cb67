/*
 * Where one disk of a VM restore goes: disk key, name and datastore.
 */
package com.emc.nw.model.restore;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RestoreDiskConfiguration {
    private String datastoreId;
    private String key;
    private String name;

    public String getDatastoreId() {
        return datastoreId;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
