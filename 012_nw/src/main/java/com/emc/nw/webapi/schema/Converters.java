/*
 * Converts schema text to the recovery type whose XML value equals it exactly; an unmatched value
 * throws SchemaProcessingException.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.xml.XmlEnumRecoverType;

import java.util.Arrays;
import java.util.Optional;

/**
 * Object converter methods
 */
public class Converters {

  public static XmlEnumRecoverType toInternalType(final String value,
      final SchemaAttribute schemaAttribute) throws SchemaProcessingException {
    // Scans every enum constant and takes any match, so the comparison is case-sensitive.
    Optional<XmlEnumRecoverType> matchedValue = Arrays.asList(XmlEnumRecoverType.values()).stream()
        .filter(x -> x.getXmlValue().equals(value)).findAny();
    if (!matchedValue.isPresent()) {
      throw new SchemaProcessingException("Cannot find matching value for " + value);
    }
    return matchedValue.get();
  }

}
