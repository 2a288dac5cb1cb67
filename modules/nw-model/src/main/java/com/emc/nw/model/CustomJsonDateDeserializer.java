/*
 * Reads the RFC 3339 time stamps of the vProxy API (e.g. 2017-03-01T10:15:30Z or
 * 2017-03-01T10:15:30+01:00) into a Date. An empty string reads as null.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;

public class CustomJsonDateDeserializer extends JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String text = parser.getText();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Date.from(OffsetDateTime.parse(text.trim()).toInstant());
        } catch (DateTimeParseException e) {
            return (Date) context.handleWeirdStringValue(Date.class, text, "not an RFC 3339 date-time");
        }
    }
}
