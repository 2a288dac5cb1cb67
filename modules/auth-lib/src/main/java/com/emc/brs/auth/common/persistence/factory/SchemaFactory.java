/*
 * Declares how Schema objects are made: either empty, or parsed from a single string that may fail
 * with BRException.
 */
package com.emc.brs.auth.common.persistence.factory;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.model.Schema;

/**
 * Schema entity factory.
 */
public interface SchemaFactory {
    Schema buildSchema();

    Schema buildSchema(String schemaString) throws BRException;
}
