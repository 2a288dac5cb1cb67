/*
 * Holds the single optional flag of this policy action. JAXB binds it by field and Jackson by the
 * same property name, and unknown JSON keys are ignored on read.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionCheckConnectivity", propOrder = {
        "checkAllClientsConnectivityEnabled"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyActionCheckConnectivity {

    @JsonProperty("checkAllClientsConnectivityEnabled")
    protected Boolean checkAllClientsConnectivityEnabled;

    // Returns the wrapper as stored. Null means the property was absent, and unboxing it into a
    // boolean throws NullPointerException.
    public Boolean isCheckAllClientsConnectivityEnabled() {
        return checkAllClientsConnectivityEnabled;
    }

    public void setCheckAllClientsConnectivityEnabled(Boolean value) {
        this.checkAllClientsConnectivityEnabled = value;
    }

}
