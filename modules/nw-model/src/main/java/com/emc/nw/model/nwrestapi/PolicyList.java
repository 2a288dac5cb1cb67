/*
 * Wraps a list of policies for both JAXB and Jackson and inherits the shared list fields from
 * ListBase. Jackson reads the list under the JSON key protectionPolicies, while JAXB uses the
 * field name policies as the element name, and unknown JSON keys are skipped.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyList", propOrder = {
        "policies"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyList extends ListBase {

    private static final Log log = LogFactory.getLog(PolicyList.class);

    @JsonProperty("protectionPolicies")
    protected List<Policy> policies;

    public List<Policy> getPolicies() {
        if (policies == null) {
            policies = new ArrayList<>();
        }
        return this.policies;
    }

    // Builds the text from the raw field, so a list never fetched through the getter is passed as
    // null. Any exception is logged at warn level and replaced by a fixed marker naming the class,
    // so errors from the builder do not escape toString.
    @Override
    public String toString() {
        try {
            return new ObjectToStringBuilder().append("policies", policies).toString();
        } catch (Exception e) {
            log.warn(e);
            return "[Error in " + this.getClass().getName() + ".toString()]";
        }

    }

}
