/*
 * Holds one value together with a GtProtocol tag that says which kind it is, so a message field
 * can carry an int, long, float, double, boolean, string, byte array, reference, attribute list or
 * time. Constructors and static factories all delegate to a matching setter. Each setter records
 * the tag first and then stores the value as an Object, boxing primitives. Each getter checks the
 * tag before casting, so a value must be read through the getter that matches the setter used
 * last; any other getter throws IllegalStateException.
 */
package com.emc.nw.comm.msg.gt;

import com.emc.nw.comm.msg.Attr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Used to store a (typed) value.
 */
public class GtValue 
{
	/**
	 * The order of the constants matters: getIntType exposes a constant's position as a number, so
	 * inserting or reordering constants changes the numbers callers see.
	 */
	public enum GtProtocol
	{
	TYPE_UNDEF      ,
    TYPE_INT        ,	//int
    TYPE_LONG  ,	//long
    TYPE_FLOAT      ,	//float
    TYPE_DOUBLE     ,	//double
    TYPE_BOOLEAN    ,   //boolean
    TYPE_STRING     ,   //String
    TYPE_OPAQUE     ,	//Byte array (for binary data)
    TYPE_REF        ,	//GtValueRefUnion
    TYPE_ATTR_LIST  ,	//GtAttr[] or List<GtAttr>
    TYPE_TIME_T    ,	//Date
    TYPE_NULONG_T ,
	}
	/** GtValue type */
	private GtProtocol type;	 
	
	/** The value, depending on the type above */
	private Object theValue;   
	
	public GtValue()
	{
	}
	
	public GtValue ( int value )
	{
		setIntValue ( value );
	}

	/**
	 * A long is tagged TYPE_LONG through set_lg_uint64_t_value, so read it back with getLongValue
	 * or get_lg_uint64_t_value.
	 */
	public GtValue ( long value )
	{
		set_lg_uint64_t_value ( value );
	}
	
	public GtValue ( float value )
	{
		setFloatValue ( value );
	}

	/**
	 * Returns the position of the current tag within GtProtocol, for example 1 for TYPE_INT and 10
	 * for TYPE_TIME_T.
	 */
	public int getIntType()
	{
		return type.ordinal();
	}
	public GtValue ( double value )
	{
		setDoubleValue ( value );
	}

	public GtValue ( boolean value )
	{
		setBooleanValue ( value );
	}

	public GtValue ( String value )
	{
		setStringValue ( value );
	}

	public GtValue ( byte[] value )
	{
		setOpaqueValue ( value );
	}

	public GtValue ( GtAttr[] value )
	{
		setAttrListValue ( value );
	}
	public GtValue ( List<GtAttr> value )
	{
			setAttrListValue ( value );
	}
	
	/**
	 * Reference values need factories because the byte[] constructor already builds an opaque
	 * value; the id is wrapped in a GtValueRefUnion only when it is non-empty.
	 */
	public static GtValue createGtValueRef( byte[] id )
	{
		GtValue val = new GtValue();
		val.setReferenceValue( id );
		return val;
	}
	
	public static GtValue createGtValueRef(  String path )
	{
		GtValue val = new GtValue();
		val.setReferenceValue( path );
		return val;
	}

	/**
	 * Time has no constructor of its own, so this factory is how a TYPE_TIME_T value is built from
	 * a Date.
	 */
	public static GtValue createGtValueTime(  Date time )
	{
		GtValue val = new GtValue();
		val.setTimeValue( time );
		return val;
	}
	

	//***
	// The methods below can be used to set the internal value and to get the internal value.
	// The set methods will set the internal type, and will need to be used before calling
	// the get methods!
	//***


	public void setIntValue ( int value )
	{
		setType ( GtProtocol.TYPE_INT );
		theValue = value;
	}

	public void set_lg_uint64_t_value ( long value )
	{
		setType ( GtProtocol.TYPE_LONG );
		theValue = value;
	}

	public void setFloatValue ( float value )
	{
		setType ( GtProtocol.TYPE_FLOAT );
		theValue = value;
	}

	public void setDoubleValue ( double value )
	{
		setType ( GtProtocol.TYPE_DOUBLE );
		theValue = value;
	}

	public void setBooleanValue ( boolean value )
	{
		setType ( GtProtocol.TYPE_BOOLEAN );
		theValue = value;
	}

	public void setStringValue ( String value )
	{
		setType ( GtProtocol.TYPE_STRING );
		if ( value != null )
		{
			theValue = value;
		}
	}

	public void setReferenceValue (  String value )
	{
		setType ( GtProtocol.TYPE_REF );
		if ( value != null )
		{
			theValue = new GtValueRefUnion( value );
		}
	}

	public void setReferenceValue (  byte[] value )
	{
		setType ( GtProtocol.TYPE_REF );
		if ( value != null && value.length > 0 )
		{
			theValue = new GtValueRefUnion( value );
		}
	}

	protected void setReferenceValue (  GtValueRefUnion value )
	{
		setType ( GtProtocol.TYPE_REF );
			theValue = value;
	}
	
	public void setOpaqueValue ( byte[] value )
	{
		setType ( GtProtocol.TYPE_OPAQUE );
		if ( value != null && value.length > 0 )
		{
			// Stores a private copy, so later changes to the caller's array do not reach this
			// value; getOpaqueValue, however, returns the stored array itself.
			theValue = new byte[ value.length ];
			System.arraycopy ( value, 0, theValue, 0, value.length );
		}
	}

	public void setAttrListValue ( GtAttr[] value )
	{
		setType ( GtProtocol.TYPE_ATTR_LIST );
		if ( value != null )
		{
			// Both attribute-list setters keep the caller's own array or list object;
			// getAttrListValue turns either form into a new array when it is read.
			theValue = value ;
		}
	}

	public void setAttrListValue ( List<GtAttr> value )
	{
		setType ( GtProtocol.TYPE_ATTR_LIST );
		if ( value != null )
		{
			theValue = value ;
		}
	}

	public void setTimeValue ( Date value )
	{
		setType ( GtProtocol.TYPE_TIME_T );
		theValue = value;
	}

	public GtProtocol getType()
	{
		return type;
	}

	public int getIntValue()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_INT );
		return ( int ) theValue;
	}

	public long get_lg_uint64_t_value()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_LONG );
		return ( long ) theValue;
	}


	public long getLongValue()
	{
		return get_lg_uint64_t_value();
	}

	public float getFloatValue()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_FLOAT );
		return ( float ) theValue;
	}

	public double getDoubleValue()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_DOUBLE );
		return ( double ) theValue;
	}

	public boolean getBooleanValue()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_BOOLEAN );
		return ( boolean ) theValue;
	}

	public String getStringValue()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_STRING );
		return ( String ) theValue;
	}
	
	public GtValueRefUnion getReferenceValue()
	throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_REF );
		return (GtValueRefUnion) theValue;
	}

	public byte [] getReferenceValueData()
	throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_REF );
		return ((GtValueRefUnion) theValue).data;
	}
	
	
	public int getReferenceValueType()
	throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_REF );
		return ((GtValueRefUnion) theValue).type;
	}
	public byte[] getOpaqueValue()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_OPAQUE );
		return ( byte[] ) theValue;
	}

	public Long getTimeValue()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_TIME_T );
		// Converts the stored Date to milliseconds since the epoch only on read; a value built
		// with createGtValueTime(null) yields null here instead of throwing.
		return theValue != null ? (((Date) theValue).getTime()): null;
	}

	public GtAttr[] getAttrListValue()
			throws IllegalStateException
	{
		checkType ( GtProtocol.TYPE_ATTR_LIST );
		if ( theValue == null )
		{
			return null;
		}
		GtAttr[] values;

		Object [] objects = null;
		// A list stored by setAttrListValue(List) is converted with toArray, while an array stored
		// by setAttrListValue(GtAttr[]) is used directly.
		if ( theValue instanceof List)
		{
			@SuppressWarnings ( "unchecked" )
			List<Attr> list = (List<Attr>) theValue;
			objects = list.toArray();

		}
		else
		{
			objects = (Object [] ) theValue;
		}
		
		// Each call copies into a fresh GtAttr array, so changing the result leaves the stored
		// list or array untouched; System.arraycopy throws ArrayStoreException if an element is
		// not a GtAttr.
		values = new GtAttr [ objects.length];
		System.arraycopy ( objects, 0, values, 0, objects.length );
		return values;
	}

	/**
	 * Two nulls are equal, a null and a non-null are not, and arrays of different length are not,
	 * so {1,2} against {1,2,0} returns false before any element is compared.
	 */
	public static boolean bytesEqual ( byte[] a1, byte[] a2 )
	{
		if ( ( a1 == null && a2 != null ) || ( a1 != null && a2 == null ) )
		{
			return false;
		}
		if ( a1 == null && a2 == null )
		{
			return true;
		}
		if ( a1.length != a2.length )
		{
			return false;
		}
		for ( int i = 0; i < a1.length; i++ )
		{
			if ( a1[ i ] != a2[ i ] )
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Shared guard for every getter; it throws an IllegalStateException with no message when the
	 * tag differs, which includes a GtValue from the no-argument constructor whose type is still
	 * null.
	 */
	private void checkType ( GtProtocol type )
			throws IllegalStateException
	{
		if ( this.type != type )
		{
			throw new IllegalStateException();
		}
	}
	
    /**
     * Returns a copy that is one byte longer, and its last byte is zero because new Java arrays
     * are zero-filled; {65,66} becomes {65,66,0}, and a null input gives null.
     */
    public static byte[] appendNull( byte[] data ) {
        if( data == null ) {
            return null;
        }

        int len = data.length;
        byte[] newBytes = new byte[len+1];
        System.arraycopy(data, 0, newBytes, 0, len);
        return newBytes;
    }

	/**
	 * Sets the type for this current GtValue
	 * @param type
	 */
	private void setType ( GtProtocol type )
	{
		this.type = type;
		theValue = null;
	}

}
