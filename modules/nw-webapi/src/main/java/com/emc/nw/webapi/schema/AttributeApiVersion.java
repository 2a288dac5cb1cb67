/*
 * Lists the supported attribute API versions, with v3 as the default.
 */
package com.emc.nw.webapi.schema;

/**
 * Type of API attributes currently supported and the default version
 */
public enum AttributeApiVersion {
  v3;
  
  public AttributeApiVersion getDefaultApiVersion() {
    return AttributeApiVersion.v3;
  }
}
