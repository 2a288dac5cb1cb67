/*
 * One key and its value in a monitoring request (a sort order or a filter), passed on to the
 * monitoring service as the UI sent it; the value keeps whatever JSON type it came as.
 */
package com.emc.nw.model.monitoring;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class KeyValue {
    private String key;
    private Object value;
}
