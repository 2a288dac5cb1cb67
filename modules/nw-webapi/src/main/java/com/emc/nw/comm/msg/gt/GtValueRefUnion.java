/*
 * Holds a reference payload as raw bytes plus an int kind taken from a GtValRefProtocol ordinal: 1
 * for an id, 2 for a path. GtValue builds it in setReferenceValue and hands out its fields
 * directly.
 */
package com.emc.nw.comm.msg.gt;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

class GtValueRefUnion {
	//------------------------------------------
	//
	//    DATA MEMBERS
	//
	//------------------------------------------
	public static enum GtValRefProtocol 
	{
		GTV_REF_RT_UNDEF,
		GTV_REF_RT_ID,
		GTV_REF_RT_PATH
	};

	public byte[] data;
	public int type;
	
	//------------------------------------------
	//
	//    PUBLIC OPERATIONS
	//
	//------------------------------------------
	public GtValueRefUnion() {
	}

	public GtValueRefUnion(String stringVal) {
		try {
			// Path strings are stored as UTF-8 with a trailing zero byte. Java always supports
			// UTF-8, so the catch body does not run in practice.
			data = GtValue.appendNull(stringVal.getBytes("UTF-8"));
		} 
		catch (UnsupportedEncodingException e) { }
		type = GtValRefProtocol.GTV_REF_RT_PATH.ordinal();
	}

	public GtValueRefUnion(byte[] byteVal) {
        data = new byte[byteVal.length];
		System.arraycopy(byteVal, 0, data, 0, byteVal.length);
		type = GtValRefProtocol.GTV_REF_RT_ID.ordinal();
	}

	/**
	 * Two references match when their kinds agree and bytesEqual finds the same bytes. This
	 * overload is chosen only when the argument's static type is GtValueRefUnion.
	 */
	public boolean equals(GtValueRefUnion ref) {
		if (ref == null  ||  type != ref.type) {
			return false;
		} else {
			return GtValue.bytesEqual(data, ref.data);
		}
	}	

	public GtValueRefUnion makeCopy() {
		GtValueRefUnion refUnion = new GtValueRefUnion();
		refUnion.type = type;
		if (data != null) {
			refUnion.data = new byte[data.length];
			System.arraycopy(data, 0, refUnion.data, 0, data.length);
		}
		return refUnion;
	}

	public byte[] getValue() {
		return data;
	}

	public String getValueAsString() {
		// For a path, the trailing zero byte decodes as a final U+0000 character.
		return new String(data, StandardCharsets.UTF_8);
	}
	
	public int getType() {
		return type;
	}
}
