/*
 * Declares the conversion from an attribute value and schema node into a property map.
 */
package com.emc.nw.comm.converter;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;

public interface JsonGenerator
{
		HashMap<String, Object> toJSONContent(String attrValue,JsonNode jsonPayload) throws IOException;
		void toRapContent();
}
