package com.emc.brs.auth.common.core;

import java.io.Serializable;

/**
 * Data
 */
public interface Data extends Serializable {

    /**
     * get String value
     *
     * @return
     */
    String getString();

    /**
     * get Integer value
     *
     * @return
     */
    int getInt();

    /**
     * get Boolean value
     *
     * @return
     */
    boolean getBool();

    /**
     * get Data Type
     *
     * @return
     */
    DataType getType();

    /**
     * check Null status
     *
     * @return
     */
    boolean isNull();

    /**
     * check String Type status
     *
     * @return
     */
    boolean isStringType();

    /**
     * check Int Type status
     *
     * @return
     */
    boolean isIntType();

    /**
     * check Bool Type status
     *
     * @return
     */
    boolean isBoolType();

}
