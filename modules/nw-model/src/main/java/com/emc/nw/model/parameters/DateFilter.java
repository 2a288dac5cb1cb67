/*
 * A date range filter of a backup query.
 */
package com.emc.nw.model.parameters;

public class DateFilter {
}
