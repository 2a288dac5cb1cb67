/*
 * Pairs an Attr with a match kind (equal, greater or less) for a query; getTypeValue gives the
 * kind's integer, with -1 for unknown.
 */
package com.emc.nw.comm.msg;

public class QueryNode {
	public enum nodeType {
		EQ_MATCH(0), GT_MATCH(1), LT_MATCH(2), MAX_QUERY_TYPE(3), UNKNOWN_QUERY_TYPE(-1);
		private int value;

		nodeType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private nodeType type;
	private Attr attr;


	public QueryNode(Attr attrib, nodeType t) {
		attr = attrib;
		type = t;
	}

	public nodeType getType() {
		return type;
	}

	public int getTypeValue() {
		return type.getValue();
	}

	public Attr getAttr() {
		return attr;
	}

}
