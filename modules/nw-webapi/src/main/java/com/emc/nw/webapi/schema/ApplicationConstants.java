/*
 * Holds the tag strings that CommandTransformerFactory.getInstance matches to choose a
 * transformer.
 */
package com.emc.nw.webapi.schema;

/**
 * Tags naming the {@link CommandTransformerFactory.Transformer} functions.
 */
public class ApplicationConstants {
  public static final String DATETIME_IN_EPOC = "toEPOC";
  public static final String FLATTENED_LIST = "flattenList";
  public static final String DATETIME_FOR_AGENT = "dateTimeAgent";
}
