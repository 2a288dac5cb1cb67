/*
 * Holds an option's id, name and value; Jackson writes the name under "option_name" and, because
 * of NON_NULL, omits fields that are null. Equality requires the same id and names that
 * OptionNameComparator treats as equal. The hash uses the id alone, so equal options always share
 * a hash.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.util.OptionNameComparator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Authentication option entity.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class AuthOption implements Serializable {

    /**
     * Name and value start null, unlike the id, which starts at the invalid-option constant.
     */
    private Long _id = Constants.Authc.AUTHC_OPTION_INVALID_ID;
    private String _optionName = null;
    private String _optionValue = null;

    /**
     * Used only by equals to compare names.
     */
    private Comparator<String> _optionNameComparator = new OptionNameComparator();

    private static final long serialVersionUID = 1L;

    protected AuthOption() {
        super();
    }

    public AuthOption(Long id) {
        setId(id);
    }

    public AuthOption(Long id, String optionName) {
        setId(id);
        setName(optionName);
    }

    public AuthOption(Long id, String optionName, String optionValue) {
        setId(id);
        setName(optionName);
        setValue(optionValue);
    }

    public AuthOption(AuthOption other) {
        if (other != null) {
            setId(other.getId());
            setName(other.getName());
            setValue(other.getValue());
        }
    }

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        this._id = id;
    }

    @JsonProperty("option_name")
    public String getName() {
        return _optionName;
    }

    @JsonProperty("option_name")
    public void setName(String optionName) {
        this._optionName = optionName;
    }

    public String getValue() {
        return _optionValue;
    }

    public void setValue(String optionValue) {
        this._optionValue = optionValue;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null id makes this throw NullPointerException.
        result = prime * result + getId().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AuthOption other = (AuthOption) obj;
        if (!getId().equals(other.getId())) {
            return false;
        }
        // The value does not take part, so options differing only in value are equal.
        if (_optionNameComparator.compare(getName(), other.getName()) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the name, which is null for an option built without one.
        return getName();
    }
}
