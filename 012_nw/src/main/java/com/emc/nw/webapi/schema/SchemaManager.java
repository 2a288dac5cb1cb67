/*
 * Declares the schema operations keyed by application type: validating a request map, reading the
 * command and its default and app-info options, the resource-name CLI option, and the attribute
 * definitions used to build commands. Failures to read the schema surface as
 * SchemaProcessingException.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.exception.BadRequestException;

import java.util.List;
import java.util.Map;

public interface SchemaManager {

    public void validate(ApplicationType appType, Map<String, Object> input)
            throws BadRequestException, SchemaProcessingException;

    public String getCommand(ApplicationType appType) throws SchemaProcessingException;

    public List<SchemaAttribute> getAttributes(ApplicationType appType) throws SchemaProcessingException;

    public List<String> getDefaultCommandOptions(ApplicationType appType) throws SchemaProcessingException;
    
    public List<String> getDefaultAppInfoOptions(ApplicationType appType) throws SchemaProcessingException;
    
    public String getResourceCliOption(ApplicationType appType) throws SchemaProcessingException;
}
