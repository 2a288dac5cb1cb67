/*
 * Binds a Date to XML as an ISO 8601 date-time with offset (written in UTC, e.g.
 * 2017-03-01T10:15:30Z); reading accepts any offset.
 */
package com.emc.nw.model.adapters;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.OffsetDateTime;
import java.util.Date;

public class JaxbDateSerializer extends XmlAdapter<String, Date> {

    @Override
    public String marshal(Date date) {
        return date == null ? null : date.toInstant().toString();
    }

    @Override
    public Date unmarshal(String text) {
        return text == null || text.trim().isEmpty() ? null : Date.from(OffsetDateTime.parse(text.trim()).toInstant());
    }
}
