/*
 * Builds a brace-wrapped, JSON-like list of quoted keys and values through chained append calls,
 * finished by toString.
 */
package com.emc.nw.model.util;

public class ObjectToStringBuilder
{
	StringBuilder builder = new StringBuilder("{");
	boolean firstAppend = true;

	public ObjectToStringBuilder append(String key, Object value)
	{
		// The separator goes before every pair except the first, tracked by firstAppend.
		builder.append(firstAppend ? "" : ", ");
		firstAppend = false;

		builder.append("\"" + key + "\"").append(": ");
		processValue(value);

		return this;
	}

	private void processValue(Object value)
	{
		if (value == null)
		{
			builder.append("null");
			return;
		}
		// Only exact String values are quoted; numbers, booleans and other objects go in through
		// their own toString, and null as the bare word null.
		if (value.getClass().equals(String.class))
		{
			builder.append("\"").append(value).append("\"");
			return;
		}

		builder.append(value);
	}

	@Override
	public String toString()
	{
		// Every call adds another closing brace, so call toString once, after the last append.
		builder.append("}");
		return builder.toString();
	}

	public static void test()
	{
		String s = new ObjectToStringBuilder().append("Key-1", "Value-1")
											  .append("Key-2", new Object())
											  .append("Key-3", 55)
											  .append("Key-4", true)
											  .toString();
		System.out.println(s);
	}

}
