/*
 * Defines the contract for checking a REST request body against an application's JSON schema and
 * for reading the command-building data held in that schema. Every method is keyed by
 * ApplicationType. getAttributes also takes the request body, so that overrides depending on the
 * input can be applied to the returned definitions.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.exception.BadRequestException;

import java.util.List;
import java.util.Map;

/**
 * Schema manager interface provides methods to validate the given JSON input to
 * the REST API against the schema definition. It also parses the schema
 * definition and supplies the command and attribute definitions to be used in
 * generating the command.
 */
public interface SchemaManager {
    /**
     * Validates the given JSON input against schema definition.
     *
     * @param type the REST application type.
     * @param map represents the JSON input for which the validation is to be
     * performed.
     * @throws BadRequestException is thrown if any validations fail.
     */
    void validate(ApplicationType type, Map<String, Object> map) throws BadRequestException, SchemaProcessingException;

    /**
     * Gets the command as defined in the JSON schema file.
     *
     * @param type the REST application type.
     * @return string representing the command.
     * @throws SchemaProcessingException in the event of error to parse the
     * schema file.
     */
    String getCommand(ApplicationType type) throws SchemaProcessingException;

    /**
     * Gets the list of all command/attribute options from the schema as defined
     * in the JSON schema file.
     *
     * @param type the REST application type.
     * @param jsonInput the json provide in restcall to find stdin containing attributes
     * @return list of command/attribute options to be used in command.
     * @throws SchemaProcessingException in the event of error to parse the
     * schema file.
     */
    List<SchemaAttribute> getAttributes(ApplicationType type, Map<String, Object> jsonInput)
        throws SchemaProcessingException;

    /**
     * Gets the map of ordered default command options.
     *
     * @param type the REST application type.
     * @return ordered map of default command options. The key is the positional
     * location of the option in the command.
     */
    Map<Integer, String> getDefaultCommandOptions(ApplicationType type) throws SchemaProcessingException;
    
    /**
     * Returns the schema's default app-info options as text, empty when none are defined;
     * RecoverSchemaManagerImpl reads them from appInfoLabelDefaults.
     */
    List<String>getDefaultAppInfoOptions(ApplicationType type) throws SchemaProcessingException;

    /**
     * Gets the CLI option to pass Id or Name in the command.
     *
     * @param type the REST application type.
     * @return the CLI options.
     * @throws SchemaProcessingException in the event of error to parse the
     * schema file.
     */
    String getResourceCliOption(ApplicationType type) throws SchemaProcessingException;
}
