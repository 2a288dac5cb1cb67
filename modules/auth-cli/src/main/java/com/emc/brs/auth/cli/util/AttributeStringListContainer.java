/*
 * Wraps a list of strings. The constructor goes through the setter, and the list is kept by
 * reference, so later changes made by the caller show through.
 */
package com.emc.brs.auth.cli.util;

import java.util.List;

public class AttributeStringListContainer {
    private List<String> _attributeList;
    
    public AttributeStringListContainer(List<String> attributeList) {
        this.setAttributeList(attributeList);
    }
    
    public List<String> getAttributeList() {
        return _attributeList;
    }
    
    public void setAttributeList(final List<String> attributeList) {
        this._attributeList = attributeList;
    }
}
