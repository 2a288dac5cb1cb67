/*
 * Holds two arrays of GT attributes, a main list and a meta list, and offers name-based lookup
 * over the main list only.
 */
package com.emc.nw.comm.msg.gt;

import java.util.HashMap;
import java.util.Map;

/**
 * the wrapper for a list of GT attributes.
 *
 */
public class GtObject {
	private GtAttr[] attrList;
	private GtAttr[] metaAttrList;

	/**
	 * retrieves the attr list
	 * @return the list of GT attributes.
	 */
	public GtAttr[] getAttrList() {
		return attrList;
	}

	/**
	 * Set the gt attribute list.
	 * @param attrList
	 */
	public void setAttrList(GtAttr[] attrList) {
		this.attrList = attrList;
	}
	
	/**
	 * retrieves the MetaAttrList
	 * @return the list of GT attributes
	 */
	public GtAttr[] getMetaAttrList() {
		return metaAttrList;
	}

	/**
	 * Sets the Meta attribute list.
	 * @param attrList
	 */
	public void setMetaAttrList(GtAttr[] attrList) {
		this.metaAttrList = attrList;
	}

	/**
	 * returns the attribute list in the form of Map, <String, GtAttr>, 
	 * the key is the attribute name
	 * @return the map of attribute name to attribute object
	 */
	public Map<String, GtAttr> getAttrMap() {
		// Built fresh on every call from attrList, so later changes to the array show up. With
		// duplicate names the last attribute wins, and a null list gives an empty map.
		Map<String, GtAttr> m = new HashMap<String, GtAttr>();
		if (attrList != null) {
			for (GtAttr gt: attrList) {
				m.put(gt.getName(), gt);
			}
		}
		return m;
	}

	/**
	 * returns the first value of the attribute object resolved by attribute name
	 * @param attrName
	 * @return the first attribute value in values for the attribute resolved by name
	 */
	public GtValue getSingleValueForAttr(String attrName) {
		GtValue val = null;
		// Rebuilds the whole map for one lookup; the result is null when the name is absent or the
		// attribute has a null or empty value list.
		GtAttr attr = getAttrMap().get(attrName);
		if (attr != null) {
			GtValue[] vl = attr.getValueList();
			if (vl != null && vl.length > 0) {
				val = vl[0];
			}
		}
		return val;
	}
}
