/*
 * A vCenter's inventory tree.
 */
package com.emc.nw.model.vcenter;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Wraps the root of a vCenter inventory tree as one JAXB root element with a single property.
 */
@XmlRootElement
public class VCenter {
    private Root root;

    public Root getRoot() {
        return root;
    }

    public void setRoot(Root root) {
        this.root = root;
    }
}
