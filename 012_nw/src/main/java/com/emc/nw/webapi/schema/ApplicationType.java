/*
 * Ties each supported application to its schema resource and to the parameter names its validation
 * requires.
 */
package com.emc.nw.webapi.schema;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * List of supported application types. New application can be added to the
 * application types and corresponding schema needs to be included in the resources directory.
 */
public enum ApplicationType {
  SQL_VDI("SQL_VDI.json"), SAP_HANA("SAP_HANA.json",
      new String[] { "database", "user", "password", "storeKey", "hdbsqlUser" });

  private String schemaFile;
  private String[] params;

  private ApplicationType(String schemaFileName) {
    // Types given no parameters get an empty array, so their validation set is empty.
    this(schemaFileName, new String[] {});
  }

  private ApplicationType(String schemaFileName, String[] params) {
    this.schemaFile = schemaFileName;
    this.params = params;
  }

  public InputStream getSchemaFileAsInputStream() throws SchemaProcessingException {
    // The leading slash resolves the file from the classpath root; getResourceAsStream returns
    // null when the resource is absent.
    return this.getClass().getResourceAsStream("/" + schemaFile);
  }

  public Set<String> getAppPropertiesForValidation() {
    return new HashSet<String>(Arrays.asList(this.params));
  }
}
