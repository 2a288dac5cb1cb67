/*
 * Static reflection helpers for filling JAXB-annotated classes: turning enum arrays into attribute
 * strings, pairing getter and setter names, finding methods by name, reading the root element name
 * and creating instances. The name helpers are meant to feed getMethod: a name is turned into its
 * getter or setter form and then looked up in a method array. A null from a name helper makes
 * getMethod return null rather than fail.
 */
package com.emc.nw.webapi.conv.common;

import com.emc.nw.webapi.exception.InternalServerErrorException;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.reflect.Method;

/**
 * Utilities to help XMLBeans conversion.
 *
 */
public class ConvUtils {

	/***
	 * Retrieves attribute values.
	 *
	 * @param vals
	 *            the source values
	 * @return the output values
	 */
	public static String[] getAttrValue(final EnumInterface[] vals) {
		// A null array gives null, not an empty array, so callers must check; an empty array gives
		// an empty one.
		if (vals == null) {
			return null;
		}
		final String[] array = new String[vals.length];
		for (int i = 0; i < vals.length; i++) {
			// Order is kept, so index i of the result matches index i of vals; every element must
			// be non-null.
			array[i] = vals[i].getAttrValue();
		}
		return array;
	}

	/**
	 * Gets the getter name.
	 * <p>
	 * Converts from setXXX to getXXX().<br/>
	 * If the name already matches getXXX, just return the name.
	 *
	 * @param name
	 *            the method name
	 * @return an equivalent getXXX() method name
	 */
	public static String getGetterName(final String name) {
		// Only the prefix is swapped, e.g. setName becomes getName; any other prefix, such as
		// isActive, gives null, and the name must not be null.
		if (name.startsWith("set")) {
			final StringBuffer result = new StringBuffer("get");
			if (name.length() > 3) {
				result.append(name.substring(3));
			}
			return result.toString();
		} else if (name.startsWith("get")) {
			return name;
		} else {
			return null;
		}
	}

	/**
	 * Gets the method.
	 * <p>
	 * Finds the method with the specified name.
	 *
	 * @param name
	 *            the name
	 * @param methods
	 *            a list of methods to search
	 * @return the method found or <code>null</code> if not found.
	 */
	public static Method getMethod(final String name, final Method[] methods) {
		// The first exact name match in array order wins, whatever its parameters.
		if (name != null) {
			for (final Method m : methods) {
				if (name.equals(m.getName())) {
					return m;
				}
			}
		}
		return null;
	}

	/**
	 * Gets the setter name.
	 * <p>
	 * Converts from getXXX to setXXX().<br/>
	 * If the name already matches setXXX, just return the name.
	 *
	 * @param name
	 *            the method name
	 * @return an equivalent setXXX() method name
	 */
	public static String getSetterName(final String name) {
		// Mirror of getGetterName: getName becomes setName, set-prefixed names come back
		// unchanged, anything else gives null.
		if (name.startsWith("get")) {
			final StringBuffer result = new StringBuffer("set");
			if (name.length() > 3) {
				result.append(name.substring(3));
			}
			return result.toString();
		} else if (name.startsWith("set")) {
			return name;
		} else {
			return null;
		}
	}

	/**
	 * Gets the XmlRootElement name.
	 *
	 * @param clazz
	 *            the class data type
	 * @return the XmlRootElement name
	 */
	public static String getXmlRootElementName(final Class<?> clazz) {
		final XmlRootElement e = clazz.getAnnotation(XmlRootElement.class);
		if (e != null) {
			return e.name();
		} else {
			// A class without the annotation is rejected here rather than given a null name.
			throw new IllegalArgumentException(String.format("Class '%s' has not annotated with XmlRootElement", clazz.getName()));
		}
	}

	/**
	 * Helps create an instance based on specified class.
	 *
	 * @param c
	 *            the class data type
	 *
	 * @return a class instance
	 *
	 * @throws InternalServerErrorException
	 *             thrown instanciation error
	 */
	public static <T> T newInstance(final Class<T> c) throws InternalServerErrorException {
		Throwable t = null;
		try {
			// Needs an accessible no-argument constructor; the listed failures are rethrown as an
			// internal-server error naming the class and cause.
			return c.newInstance();
		} catch (IllegalAccessException | InstantiationException | ExceptionInInitializerError | SecurityException e) {
			t = e;
		}
		throw InternalServerErrorException.create("i18n_webapi_0099", "Unable to create instance of class {0}: {1}", c.getName(), t.getMessage());
	}
}
