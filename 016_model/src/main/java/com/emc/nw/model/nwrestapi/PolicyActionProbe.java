package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionProbe", propOrder = {
        "allProbsMustSucceed"
})
public class PolicyActionProbe {

    @JsonProperty("allProbsMustSucceed")
    protected Boolean allProbsMustSucceed;

    public Boolean isAllProbsMustSucceed() {
        return allProbsMustSucceed;
    }

    public void setAllProbsMustSucceed(Boolean value) {
        this.allProbsMustSucceed = value;
    }

}
