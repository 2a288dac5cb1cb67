/*
 * Parses a comma-separated field list into a sorted set of trimmed field names and wraps it, where
 * a "*" entry reduces the set to just "*".
 */
package com.emc.nw.webapi.query;

import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the parser for the comma-delimited list of fields in a query field filter string.
 *
 */
public class QueryFieldParser {

	//
	// Members
	//
	
	private static final Logger logger = LoggerFactory.getLogger(QueryFieldParser.class);
	private SortedSet<String> fields;
	
	//
	// Constructor
	//
	
	public QueryFieldParser(SortedSet<String> fields) {
		this.fields = fields;
	}
	
	//
	// Accessors
	//
	
	public SortedSet<String> getFields() {
		return fields;
	}
	
	//
	// Static Builders
	//
	
	public static QueryFieldParser valueOf(String s) {
		logger.debug("Query fields '{}'.", s);
		
		TreeSet<String> set = new TreeSet<String>();
		String[] array = s.split(",");
		
		for (int i = 0; i < array.length; i++) {
			array[i] = array[i].trim();
			// A "*" discards the fields gathered so far and stops the scan, so "b, *, c" yields
			// [*].
			if (array[i].equals("*")) {
				set.clear();
				set.add("*");
				break;
			}
			// The TreeSet drops duplicates and keeps names ordered, so "b, a, b" yields [a, b].
			set.add(array[i]);
		}
		
		return new QueryFieldParser(set);
	}
	
	//
	// Overrides
	//
	
	@Override
	public String toString() {
		return fields != null ? fields.toString() : "";
	}
	
}
