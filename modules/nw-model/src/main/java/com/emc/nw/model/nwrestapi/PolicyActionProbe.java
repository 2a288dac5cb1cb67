/*
 * Holds two optional settings for this probe action. JAXB binds them by field in propOrder
 * sequence and Jackson by their @JsonProperty names, ignoring unknown JSON keys.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionProbe", propOrder = {
        "allProbsMustSucceed",
        "maxBackupIntervalInDays"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyActionProbe {

    @JsonProperty("allProbsMustSucceed")
    protected Boolean allProbsMustSucceed;
    // No accessor: kept so that a workflow read and written back keeps the server's value.
    @JsonProperty("maxBackupIntervalInDays")
    protected Integer maxBackupIntervalInDays;

    // Returns the stored wrapper unchanged; null means the element was absent rather than false.
    public Boolean isAllProbsMustSucceed() {
        return allProbsMustSucceed;
    }

    public void setAllProbsMustSucceed(Boolean value) {
        this.allProbsMustSucceed = value;
    }

}
