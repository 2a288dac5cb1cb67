/*
 * Checked error raised when an application schema cannot be read or is malformed.
 */
package com.emc.nw.webapi.schema;

public class SchemaProcessingException extends Exception {
    
    public SchemaProcessingException(String message) {
        super(message);
    }
    
    public SchemaProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
