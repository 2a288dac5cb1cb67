/*
 * A rule as the UI shows and edits it, with its item definitions.
 */
package com.emc.nw.model;

import java.util.List;

/**
 * Bean holding a rule's settings. The rdz field is held as a plain string, not as an Rdz object,
 * so nothing here checks it against a zone.
 */
public class Rule {
    private String comment;
    private String dataSourceType;
    /**
     * Holds the caller's list of RuleItemDefinition objects by reference. Order is kept as given,
     * and the field is null when unset.
     */
    private List<RuleItemDefinition> definitions;
    /**
     * A free string; no allowed values are checked here.
     */
    private String matchType;
    private String name;
    private String rdz;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public List<RuleItemDefinition> getDefinitions() {
        return definitions;
    }

    public void setDefinitions(List<RuleItemDefinition> definitions) {
        this.definitions = definitions;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRdz() {
        return rdz;
    }

    public void setRdz(String rdz) {
        this.rdz = rdz;
    }
}
