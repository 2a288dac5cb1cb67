/*
 * One condition of a rule: property, operator, value and type.
 */
package com.emc.nw.model;

/**
 * Four string fields with getter and setter pairs. The value is always a String whatever the type
 * field says, so any conversion is left to the reader.
 */
public class RuleItemDefinition {
    private String operator;
    private String property;
    private String type;
    private String value;

    public String getOperator() {
        return operator;
    }

    /**
     * The operator is stored as given, with no check against a set of operators.
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
