/*
 * Unchecked counterpart thrown where checked exceptions cannot go, such as lambdas and validation
 * callbacks.
 */
package com.emc.nw.webapi.schema;

public class SchemaProcessingRuntimeException extends RuntimeException {
    
    public SchemaProcessingRuntimeException(String message) {
        super(message);
    }
    
    public SchemaProcessingRuntimeException(String message, Exception e) {
        super(message, e);
    }
}
