/*
 * Holds one named attribute: a name, a declared GtValue.GtProtocol type and an array of GtValue
 * entries. Constructors chain through this(name), so the name is always set first and the type and
 * values come after it. setType compares the new type with the first stored value, so setting the
 * type before values are attached skips that check.
 */
package com.emc.nw.comm.msg.gt;

import java.util.ArrayList;

public class GtAttr {
	
	//------------------------------------------
	//
	//    PRIVATE DATA MEMBERS
	//
	//------------------------------------------
	private String     			name;
	/**
	 * Starts as TYPE_UNDEF, which GtAttr(), GtAttr(String) and GtAttr(String, GtValue[]) keep.
	 */
	private GtValue.GtProtocol 	type = GtValue.GtProtocol.TYPE_UNDEF;
	private GtValue[]  			valueList;

	//------------------------------------------
	//
	//    PUBLIC OPERATIONS
	//
	//------------------------------------------

	public GtAttr()  {
	}

	public GtAttr(String name)  {
		this();
		setName(name);
	}

	public GtAttr(String name, GtValue.GtProtocol type) {
		this();
		setName(name);
		setType(type);
	}

	public GtAttr(String name, GtValue[] value)  {
		this(name);
        this.valueList = value;
	}

	public GtAttr(String name, GtValue[] value, int type)  {
		this(name);
		// The int is an ordinal index into GtProtocol, so 6 gives TYPE_STRING. A value outside
		// 0..11 throws ArrayIndexOutOfBoundsException.
		setType(GtValue.GtProtocol.values()[type]);
        this.valueList = value;
	}

	public GtAttr(String name, GtValue.GtProtocol type, GtValue value)  {
		this(name);
		setType(type);
		ArrayList<GtValue> gtValues = new ArrayList<GtValue>();
		gtValues.add(value);
        this.valueList = gtValues.toArray(new GtValue[gtValues.size()]);
	}

	public int getIntType() {
		return type.ordinal();
	}

	/**
	 * Assigns only while no array is held. Once one is set, later calls are ignored and nothing is
	 * appended.
	 */
	public void addValue(GtValue[] value) {
		if (valueList == null) {
			this.valueList = value;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(GtValue.GtProtocol type) throws IllegalArgumentException {
		if (this.valueList != null && this.valueList.length > 0) {
			if (this.valueList[0].getType() != type) {
				throw new IllegalArgumentException("Mismatch Error");
			}
		}
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public GtValue.GtProtocol getType() {
		return type;
	}

	public GtValue[] getValueList() {
		return valueList;
	}
}
