/*
 * One field of a parsed query filter with the values it may match, e.g. name:"a","b". Range and
 * nested filters extend it.
 */
package com.emc.nw.webapi.conv.common;

import java.util.List;

public class QueryFilter {

	private String name;
	private List<String> values;

	public QueryFilter(final String name) {
		this.name = name;
	}

	public QueryFilter(final String name, final List<String> values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public List<String> getValues() {
		return values;
	}

	/**
	 * Field names match case-insensitively, as the converters' field maps do.
	 */
	public boolean hasName(final String name) {
		return this.name != null && this.name.equalsIgnoreCase(name);
	}

	public boolean hasSingleValue() {
		return values != null && values.size() == 1;
	}

	/**
	 * The first value, or null when there is none.
	 */
	public String getSingleValue() {
		return (values != null && !values.isEmpty()) ? values.get(0) : null;
	}

	@Override
	public String toString() {
		StringBuilder val = new StringBuilder();
		String sep = "";
		if (values != null) {
			for (String v : values) {
				val.append(sep).append('"').append(v).append('"');
				sep = ",";
			}
		}
		return String.format("%s:%s", name, val.toString());
	}
}
