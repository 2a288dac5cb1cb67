/*
 * Names the annotation kinds that can be applied when building recovery objects.
 */
package com.emc.nw.webapi.schema;

public enum AnnotationType {
    JSON_IGNORE,
    RAP_FIELD,
    VERSION_SINCE
}
