package com.emc.brs.auth.common.core;

/**
 * Data Factory, to build Data instances
 */
public interface DataFactory {

    /**
     * build String Data
     *
     * @param value
     * @return
     */
    Data buildDataString(String value);

    /**
     * build Integer Data
     *
     * @param value
     * @return
     */
    Data buildDataInteger(Integer value);

    /**
     * build Boolean Data
     *
     * @param value
     * @return
     */
    Data buildDataBoolean(Boolean value);
}
