/*
 * Maps an enum constant to the string in its XmlEnumValue annotation by reading the annotation off
 * the enum's declared field named after the constant.
 */
package com.emc.nw.webapi.conv.common;

import jakarta.xml.bind.annotation.XmlEnumValue;

import java.lang.reflect.Field;

/**
 * The utilities class to help working with enumerations.
 *
 */
public class EnumUtils {

	/**
	 * Gets the XmlEnumValue from an enumeration.
	 *
	 * @param e
	 *            the enum object
	 * @return the XmlEnumValue.
	 * @throws IllegalArgumentException
	 */
	public static String getXmlValue(final Enum<?> e) throws IllegalArgumentException {
		try {
			// The field is found through toString, so this works only while toString returns the
			// constant's name; reflection failures become IllegalArgumentException.
			final Field f = e.getDeclaringClass().getDeclaredField(e.toString());
			if (f != null) {
				final XmlEnumValue v = f.getAnnotation(XmlEnumValue.class);
				return v.value();
			}
		} catch (NoSuchFieldException | SecurityException ee) {
			throw new IllegalArgumentException(ee.getMessage());
		}
		throw new IllegalArgumentException(String.format("Unable to map '%s' to a XML value.", e.toString()));
	}
}
