/*
 * Maps an XML value to the XmlEnumRecoverType constant whose getXmlValue equals it, and throws
 * SchemaProcessingException if none matches; schemaAttribute is not used.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.xml.XmlEnumRecoverType;

import java.util.Arrays;
import java.util.Optional;

public class Converters {
    public static XmlEnumRecoverType toInternalType(final String value,
            final SchemaAttribute schemaAttribute)
            throws SchemaProcessingException {
        // Linear, case-sensitive scan; a null value never matches.
        final Optional<XmlEnumRecoverType> matchedValue = Arrays
                .asList(XmlEnumRecoverType.values()).stream()
                .filter(item -> item.getXmlValue().equals(value)).findAny();
        if (!matchedValue.isPresent()) {
            throw SchemaProcessingException.create("RESTAPI_DEF_MSG_ID",
                    "Cannot find matching value for {0}", value);
        }
        return matchedValue.get();
    }
}
