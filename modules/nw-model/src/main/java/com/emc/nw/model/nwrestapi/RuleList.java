/*
 * Wraps a list of Rule objects as the rules element, added on top of whatever ListBase carries.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ruleList", propOrder = {
        "rules"
})
public class RuleList
        extends ListBase {

    protected List<Rule> rules;

    public List<Rule> getRules() {
        // Creating the list on first access means callers never get null and can add to it
        // directly.
        if (rules == null) {
            rules = new ArrayList<Rule>();
        }
        return this.rules;
    }

}
