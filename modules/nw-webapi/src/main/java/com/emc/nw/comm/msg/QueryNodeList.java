/*
 * Keeps QueryNode entries in insertion order; getList returns the live list, so changes through it
 * alter this object.
 */
package com.emc.nw.comm.msg;

import java.util.ArrayList;

public class QueryNodeList {
	private ArrayList<QueryNode> nodeList = new ArrayList<QueryNode>();
	
    public ArrayList<QueryNode> getList() {
    	return nodeList;
    }
    
    public void addList(QueryNode queryNode) {
    	nodeList.add(queryNode);
    }
    
    public void deleteList() {
    	nodeList.clear();
    }
}
