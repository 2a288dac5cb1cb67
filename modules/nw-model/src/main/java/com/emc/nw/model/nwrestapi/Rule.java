/*
 * Holds a rule's name, comment, data source type, match type and tenant, plus a list of
 * definitions, extending LinkList. JAXB binds it by field in propOrder order and Jackson by
 * property name. All accessors store or return fields unchanged, with no checks.
 */
package com.emc.nw.model.nwrestapi;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rule", propOrder = {
        "name",
        "comment",
        "dataSourceType",
        "matchType",
        "definitions",
        "tenant"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Rule extends LinkList {

    @JsonProperty("name")
    protected String name;
    @JsonProperty("comment")
    protected String comment;
    @JsonProperty("dataSourceType")
    protected String dataSourceType;
    @JsonProperty("matchType")
    protected String matchType;
    // The definitions list is never created here, so it stays null until set or read in, and
    // callers must check before iterating.
    @JsonProperty("definitions")
    protected List<RuleItemDefinition> definitions;
    @JsonProperty("tenant")
    protected String tenant;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public String getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(String value) {
        this.dataSourceType = value;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String value) {
        this.matchType = value;
    }


    public List<RuleItemDefinition> getDefinitions() {
        return definitions;
    }

    // Stores the caller's list reference itself, so later changes to that list show up in this
    // rule; passing null clears it.
    public void setDefinitions(List<RuleItemDefinition> value) {
        this.definitions = value;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String value) {
        this.tenant = value;
    }

}
