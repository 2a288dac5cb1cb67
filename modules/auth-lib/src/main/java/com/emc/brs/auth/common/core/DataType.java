package com.emc.brs.auth.common.core;

/**
 * Data Type
 */
public enum DataType {

    /**
     * data, type, boolean
     */
    DT_BOOLEAN,

    /**
     * data, type, int
     */
    DT_INT,

    /**
     * data, type, String
     */
    DT_STRING

}
