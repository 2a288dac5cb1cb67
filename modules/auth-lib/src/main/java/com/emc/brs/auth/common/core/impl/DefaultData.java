/*
 * Holds one immutable value tagged with a DataType. Each typed getter first calls checkType and
 * throws BRException when the tag does not match. A null value is allowed: getInt then yields 0,
 * getBool yields false and getString yields null, so isNull is the way to tell these apart from
 * real zero or false values.
 */
package com.emc.brs.auth.common.core.impl;

import com.emc.brs.auth.common.core.Data;
import com.emc.brs.auth.common.core.DataType;
import com.emc.brs.auth.common.exception.BRException;

/**
 * Default Data
 */
public class DefaultData implements Data {

    private final DataType _type;
    private final Object _value;

    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     *
     * @param type
     * @param value
     */
    public DefaultData(DataType type, Object value) {

        if (type == null) {
            throw new BRException("Data type can not be null");
        }

        _type = type;
        // The value must be null or an instance matching the type (String, Integer or Boolean),
        // because the getters cast it without a further check.
        _value = value;
    }

    private void checkType(DataType expectedType) {
        if (expectedType != this.getType()) {
            // For example, calling getString on a DT_INT value throws with the message Not a
            // DT_STRING type value.
            throw new BRException("Not a " + expectedType.name() + " type value");
        }
    }

    public String getString() {
        checkType(DataType.DT_STRING);
        return (String) _value;
    }

    public int getInt() {
        checkType(DataType.DT_INT);
        if (_value != null) {
            return (Integer) _value;
        } else {
            return 0;
        }
    }

    public boolean getBool() {
        checkType(DataType.DT_BOOLEAN);
        if (_value != null) {
            return (Boolean) _value;
        } else {
            return false;
        }
    }

    public DataType getType() {
        return _type;
    }

    public boolean isNull() {
        return (_value == null);
    }

    public boolean isStringType() {
        return (DataType.DT_STRING == this.getType());
    }

    public boolean isIntType() {
        return (DataType.DT_INT == this.getType());
    }

    public boolean isBoolType() {
        return (DataType.DT_BOOLEAN == this.getType());
    }
}
