/*
 * Holds a named filter built from groups of filters and renders it as text.
 */
package com.emc.nw.webapi.conv.common;

import java.util.List;

public class QueryNestedFilterList extends QueryFilter {

	private List<List<QueryFilter>> filters;

	public QueryNestedFilterList(String name, List<List<QueryFilter>> filters) {
		
		super(name);
		this.filters = filters;
	}
	
	public List<List<QueryFilter>> getNestedFilters() {
		
		return filters;
	}
	
	public String toString() {
		
		StringBuilder val = new StringBuilder();
			
		if (filters != null) {
			
			String op1 = "";
			
			// Each inner list becomes a parenthesised group whose members are joined by AND, and
			// the groups are joined by AND too. For example, groups [[a,b],[c]] named n give n:'(a
			// AND b) AND (c)'. Null filters give n:''.
			for (List<QueryFilter> list: filters) {

				String op2 = "";
				
				val.append(op1);
				val.append("(");
				
				for (QueryFilter f: list) {

				    val.append(op2);
				    val.append(f.toString());
				    
				    op2 = " AND ";
				}
				
				val.append(")");
				
				op1 = " AND ";
			}
		}
	
		return String.format("%s:'%s'", getName(), val.toString());
	}
}
