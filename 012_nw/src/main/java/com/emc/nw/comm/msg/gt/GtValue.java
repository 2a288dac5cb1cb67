/*
 * Carries one typed value as a pair: a GtProtocol tag and an Object payload. Each set method
 * writes the tag and then the payload. Each get method calls checkType before casting, so reading
 * with the wrong getter throws IllegalStateException rather than ClassCastException. For example,
 * new GtValue(5).getLongValue() fails because the tag is TYPE_INT. Reference and time values are
 * built with the static factories, and reference bytes are kept in GtValueRefUnion.
 */
package com.emc.nw.comm.msg.gt;

import com.emc.nw.comm.msg.Attr;

import java.util.Date;
import java.util.List;

public class GtValue implements Cloneable {
	//------------------------------------------
	//
	//    PRIVATE DATA MEMBERS
	//
	//------------------------------------------
	public static enum GtProtocol {
		/**
		 * Ordinals serve as the int type codes returned by getIntType and accepted by
		 * GtAttr(String, GtValue[], int), counting from TYPE_UNDEF as 0. Inserting or reordering
		 * constants changes every such code.
		 */
		TYPE_UNDEF,
		TYPE_INT,
		TYPE_LONG,
		TYPE_FLOAT,
		TYPE_DOUBLE,
		TYPE_BOOLEAN,
		TYPE_STRING,
		TYPE_OPAQUE,
		TYPE_REF,
		TYPE_ATTR_LIST,
		TYPE_TIME_T,
		TYPE_NULONG_T
	};

	/**
	 * Null on a value built with the no-arg constructor until a set method runs, so getIntType
	 * then throws NullPointerException.
	 */
	private GtProtocol type;

	private Object theValue;

	//------------------------------------------
	//
	//    PUBLIC OPERATIONS
	//
	//------------------------------------------
	public GtValue() {
	}

	public GtValue(int value) {
		this.setIntValue(value);
	}

	public GtValue(long value) {
		// A long argument is tagged TYPE_LONG; getLongValue and get_lg_uint64_t_value read it
		// back.
		this.set_lg_uint64_t_value(value);
	}

	public GtValue(float value) {
		this.setFloatValue(value);
	}

	public int getIntType() {
		return type.ordinal();
	}

	public GtValue(double value) {
		this.setDoubleValue(value);
	}

	public GtValue(boolean value) {
		this.setBooleanValue(value);
	}

	public GtValue(String value) {
		this.setStringValue(value);
	}

	public GtValue(byte[] value) {
		this.setOpaqueValue(value);
	}

	public GtValue(GtAttr [] value) {
		this.setAttrListValue(value);
	}


	public GtValue(List<GtAttr> value) {
		this.setAttrListValue(value);
	}

	public static GtValue  createGtValueRef(byte[] id) {
		GtValue val = new GtValue();
		val.setReferenceValue(id);
		return val;
	}

	public static GtValue  createGtValueRef(String path) {
		GtValue val = new GtValue();
		val.setReferenceValue(path);
		return val;
	}

	public static GtValue  createGtValueTime(Date time) {
		GtValue val = new GtValue();
		val.setTimeValue(time);
		return val;
	}

	private void setType(GtProtocol type) {
		this.type = type;
	}

	public void setIntValue(int value) {
		setType(GtProtocol.TYPE_INT);
		theValue = new Integer(value);
	}

	public void set_lg_uint64_t_value(long value) {
		setType(GtProtocol.TYPE_LONG);
		theValue = value;
	}

	public void setFloatValue(float value) {
		setType(GtProtocol.TYPE_FLOAT);
		theValue = new Float(value);
	}

	public void setDoubleValue(double value) {
		setType(GtProtocol.TYPE_DOUBLE);
		theValue = new Double(value);
	}

	public void setBooleanValue(boolean value) {
		setType(GtProtocol.TYPE_BOOLEAN);
		theValue = new Boolean(value);
	}

	public void setStringValue(String value) {
		setType(GtProtocol.TYPE_STRING);
		// A null argument changes the tag but leaves any earlier payload in place. On a fresh
		// value, getStringValue then returns null.
		if (value != null) {
			theValue = value;
		}
	}

	public void setReferenceValue(String value) {
		setType(GtProtocol.TYPE_REF);
		if (value != null) {
			theValue = new GtValueRefUnion(value);
		}

	}

	public void setReferenceValue(byte[] value) {
		setType(GtProtocol.TYPE_REF);
		// Null or empty arrays change only the tag. A non-empty array is copied by GtValueRefUnion
		// and marked as an id.
		if (value != null  &&  value.length > 0) {
			theValue = new GtValueRefUnion(value);
		}
	}

	protected void setReferenceValue(GtValueRefUnion value) {
		setType(GtProtocol.TYPE_REF);
		theValue = value;
	}


	public void setOpaqueValue(byte[] value) {
		setType(GtProtocol.TYPE_OPAQUE);
		if (value != null  &&  value.length > 0) {
			// The payload is a private copy, so later changes to the caller's array do not reach
			// it. getOpaqueValue, however, returns this stored array itself.
			theValue = new byte[value.length];
			System.arraycopy(value, 0, theValue, 0, value.length);
		}
	}

	public void setAttrListValue(GtAttr[] value) {
		setType(GtProtocol.TYPE_ATTR_LIST);
		if (value != null) {
			theValue = value;
		}
	}

	public void setAttrListValue(List<GtAttr> value) {
		setType(GtProtocol.TYPE_ATTR_LIST);
		if (value != null) {
			theValue = value;
		}
	}

	public void setTimeValue(Date  value) {
		setType(GtProtocol.TYPE_TIME_T);
		theValue = value;
	}

	public GtProtocol getType() {
		return type;
	}

	public int getIntValue() throws IllegalStateException {
		checkType(GtProtocol.TYPE_INT);
		return ((Integer) theValue).intValue();
	}

	public long get_lg_uint64_t_value() throws IllegalStateException {
		checkType(GtProtocol.TYPE_LONG);
		return ((Long) theValue).longValue();
	}

	public long getLongValue() {
		return get_lg_uint64_t_value();
	}

	public float getFloatValue() throws IllegalStateException {
		checkType(GtProtocol.TYPE_FLOAT);
		return ((Float) theValue).floatValue();
	}

	public double getDoubleValue() throws IllegalStateException {
		checkType(GtProtocol.TYPE_DOUBLE);
		return ((Double) theValue).doubleValue();
	}

	public boolean getBooleanValue() throws IllegalStateException {
		checkType(GtProtocol.TYPE_BOOLEAN);
		return ((Boolean) theValue).booleanValue();
	}

	public String getStringValue() throws IllegalStateException {
		checkType(GtProtocol.TYPE_STRING);
		return (String) theValue;
	}

	public GtValueRefUnion getReferenceValue() throws IllegalStateException 	{
		checkType(GtProtocol.TYPE_REF);
		return (GtValueRefUnion)theValue;
	}

	public byte[] getReferenceValueData() throws IllegalStateException {
		checkType(GtProtocol.TYPE_REF);
		// Returns the union's own data array. For a path reference it ends with the zero byte
		// added by appendNull.
		return ((GtValueRefUnion)theValue).data;
	}

	public int getReferenceValueType() throws IllegalStateException {
		checkType(GtProtocol.TYPE_REF);
		return ((GtValueRefUnion)theValue).type;
	}

	public byte[] getOpaqueValue() throws IllegalStateException {
		checkType(GtProtocol.TYPE_OPAQUE);
		return (byte[]) theValue;
	}

	public long  getTimeValue() throws IllegalStateException {
		checkType(GtProtocol.TYPE_TIME_T);
		// Milliseconds since the epoch, as Date.getTime gives them.
		return ((Date)theValue).getTime();
	}	

	public GtAttr[] getAttrListValue() throws IllegalStateException {
		checkType(GtProtocol.TYPE_ATTR_LIST);
		Object[] objects = null;

		// setAttrListValue can store either a List or an array, so both shapes are copied into a
		// new GtAttr array. Changing the returned array does not change the stored one.
		if (theValue instanceof List) {
			List<Attr> list = (List<Attr>)theValue;
			objects = list.toArray();

		}
		else {
			objects = (Object[]) theValue;
		}
		GtAttr[] values = new GtAttr[objects.length];
		System.arraycopy(objects, 0, values, 0, objects.length);
		return values;
	}

	public static  boolean bytesEqual(byte[] a1, byte[] a2) {
		// Null and non-null differ and two nulls are equal. Otherwise the arrays match only when
		// their lengths are equal and every byte is equal.
		if ((a1 == null  &&  a2 != null) || (a1 != null  &&  a2 == null)) {
			return false;
		} else if (a1 == null  &&  a2 == null) {
			return true;
		} else if (a1.length != a2.length) {
			return false;
		}

		for (int i = 0; i < a1.length;  i++) {
			if (a1[i] != a2[i])
				return false;
		}
		return true;
	}

	private void checkType(GtProtocol type) throws IllegalStateException {
		if (this.type != type) {
			throw new IllegalStateException();
		}
	}
	
	// Returns a copy of data with a trailing zero byte
	public static byte[] appendNull(byte[] data) {
		if (data == null) {
			return null;
		}
		
		int len = data.length;
		// New arrays are zero-filled, so copying len bytes leaves index len as the terminator;
		// {0x61, 0x62} becomes {0x61, 0x62, 0}.
		byte[] newBytes = new byte[len + 1];
		System.arraycopy(data, 0, newBytes, 0, len);
		return newBytes;
	}
}
