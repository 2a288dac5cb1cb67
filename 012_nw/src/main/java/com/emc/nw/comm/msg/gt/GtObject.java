/*
 * Wraps two GtAttr arrays, one of ordinary attributes and one of meta attributes, and looks
 * attributes up by name. getSingleValueForAttr goes through getAttrMap, which builds a new HashMap
 * on every call, so each lookup makes a full pass over attrList.
 */
package com.emc.nw.comm.msg.gt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GtObject {

	private GtAttr[] attrList;
	private GtAttr[] metaAttrList;

	public GtAttr[] getAttrList() {
		return this.attrList;
	}

	public void setAttrList(GtAttr[] attrList) {
		this.attrList = attrList;
	}

	public GtAttr[] getMetaAttrList() {
		return this.metaAttrList;
	}

	public void setMetaAttrList(GtAttr[] attrList) {
		this.metaAttrList = attrList;
	}

	/**
	 * A null attrList yields an empty map. Entries must be non-null, and when two share a name the
	 * later one wins.
	 */
	public Map<String, GtAttr> getAttrMap() {
		Map<String, GtAttr> m = new HashMap<String, GtAttr>();

		if (this.attrList != null) {
			for (GtAttr gt : attrList) {
				m.put(gt.getName(), gt);
			}
		}
		return m;
	}

	public GtValue getSingleValueForAttr(String attrName) {
		GtValue val = null;
		Map<String, GtAttr> m = getAttrMap();
		GtAttr attr = m.get(attrName);
		if (attr != null) {
			GtValue[] vl = attr.getValueList();
			// Returns null when the name is absent or its value array is null or empty. Otherwise
			// it returns only the first entry.
			if (vl != null  &&  vl.length > 0) {
				val = vl[0];
			}
		}
		return val;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GtObject)) {
			return false;
		}
		GtObject comp = (GtObject)obj;

		if ((comp.getAttrList() == null) && (getAttrList() == null)) {
			// both absent; the meta attributes decide
		} else if ((comp.getAttrList() == null) || (getAttrList() == null) ||
				!Arrays.equals(getAttrList(), comp.getAttrList())) {
			return false;
		}

		if ((getMetaAttrList() == null) && (comp.getMetaAttrList() == null)) {
			return true;
		} else if ((getMetaAttrList() != null) && (comp.getMetaAttrList() != null) &&
				Arrays.equals(getMetaAttrList(), comp.getMetaAttrList())) {
			return true;
		} else {
			return false;
		}
	}


}
