/*
 * Maps each application type to its JSON schema file and to the parameter names its connector
 * requires; only SAP_HANA lists any names, and DEFAULT has neither a file nor names.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.common.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents an application type.
 *
 *
 */
public enum ApplicationType {
    SQL_VDI("SQL_VDI.json", new String[] {

    }), SAP_HANA("SAP_HANA.json", new String[] {
        "database",
        "user",
        "password",
        "storeKey",
        "hdbsqlUser"
    }), EXCHANGE("EXCHANGE.json", new String[] {

    }), DEFAULT(null, new String[] {});

    private String schemaFile;
    private String[] validationParams;

    ApplicationType(String schemaFile, String[] params) {
        this.schemaFile = schemaFile;
        this.validationParams = params;
    }

    /**
     * Offline mode opens the file name relative to the working directory and reports a missing
     * file as SchemaProcessingException. Otherwise the file loads from the classpath root, where a
     * missing resource yields null instead of an exception. Either way the caller must close the
     * stream.
     */
    public InputStream getSchemaFileAsInputStream() throws SchemaProcessingException {
        if ("APP_OFFLINE_MODE".equals(Config.getInstance().getAppMode())) {
            try {
                return new FileInputStream(new File(schemaFile));
            } catch (FileNotFoundException e) {
                throw new SchemaProcessingException("Schema file not found.");
            }
        } else {
            return getClass().getResourceAsStream(
                    "/" + schemaFile);
        }
    }

    /**
     * Returns a new set on each call, so callers can modify it without affecting the enum's array.
     */
    public Set<String> getAppPropertiesForValidation() {
        return new HashSet<>(
                Arrays.asList(validationParams));
    }
}
