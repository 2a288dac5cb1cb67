/*
 * Checked exception signalling that a schema file cannot be read or lacks a required definition,
 * with constructors for a message, a message with cause, and a create factory.
 */
package com.emc.nw.webapi.schema;

/**
 * Represents error in processing schema file.
 */
public class SchemaProcessingException extends Exception {
    public SchemaProcessingException(String message) {
        super(message);
    }

    public SchemaProcessingException(String message, Throwable e) {
        super(message, e);
    }

    private SchemaProcessingException(String messageId, String message, Object[] params) {
    }

    public static SchemaProcessingException create(String messageId, String message, Object... params) {
        return new SchemaProcessingException(messageId, message, params);
    }
}
