/*
 * Builds DefaultData instances, pairing each value with its matching DataType so the casts in
 * DefaultData's getters hold; a null argument yields a Data whose isNull is true.
 */
package com.emc.brs.auth.common.core.impl;

import com.emc.brs.auth.common.core.Data;
import com.emc.brs.auth.common.core.DataFactory;
import com.emc.brs.auth.common.core.DataType;

/**
 * Default Data Factory
 */
public class DefaultDataFactory implements DataFactory {

    public Data buildDataString(String value) {
        return new DefaultData(DataType.DT_STRING, value);
    }

    public Data buildDataInteger(Integer value) {
        return new DefaultData(DataType.DT_INT, value);
    }

    public Data buildDataBoolean(Boolean value) {
        return new DefaultData(DataType.DT_BOOLEAN, value);
    }

}
