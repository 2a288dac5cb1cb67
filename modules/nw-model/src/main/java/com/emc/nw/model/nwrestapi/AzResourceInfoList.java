/*
 * Wraps a list of resource info entries under ListBase. In JSON the entries appear under
 * "azResources", and the list is created on first access.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AzResourceInfoList", propOrder = {
    "resources"
})
public class AzResourceInfoList
    extends ListBase
{

    // The JSON key "azResources" differs from the field name resources, so the getter name
    // getAzResources and this key must stay in step.
    @JsonProperty("azResources")
    protected List<AzResourceInfo> resources;

    public List<AzResourceInfo> getAzResources() {
        // Creates the list on first access, so this getter never returns null and callers can add
        // to it directly, since there is no setter.
        if(resources == null) {
            resources = new ArrayList<AzResourceInfo>();
        }
        return this.resources;
    }

   
}
