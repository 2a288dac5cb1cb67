/*
 * Indexes the constants of one class by their attribute string and by their XML string, in two
 * maps ordered by the shared comparator. It also builds a comma-separated list of the XML strings.
 * An optional fallback constant covers attribute lookups that find nothing.
 */
package com.emc.nw.webapi.conv.common;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumDictionary<E extends EnumInterface> {

	private static final Logger logger = LoggerFactory.getLogger(EnumDictionary.class);
	
	private static final Comparator<String> comp = new CompStringIgnoreCase();
	
	private TreeMap<String, E> attrMap;
	private TreeMap<String, E> xmlMap;
	private String xmlLiterals;
	private Class<E> clazz;
	private E unknown;
	
	public EnumDictionary(Class<E> c) {
		
		StringBuffer l = new StringBuffer();
		String sep = "";

		clazz = c;
		attrMap = new TreeMap<String, E>(comp);
		xmlMap = new TreeMap<String, E>(comp);
		
		// Only public fields whose declared type is exactly c are kept. If two constants share a
		// key, the later one overwrites the earlier in the map, but both still appear in
		// xmlLiterals.
		for (Field f: c.getFields()) {
			
			E t = get(f, c);
			
			if (t != null) {
				
				attrMap.put(t.getAttrValue(), t);
				xmlMap.put(t.getXmlValue(), t);
				
				l.append(sep);
				l.append(t.getXmlValue());
				
				// sep starts empty, so constants with XML values A then B give "A, B".
				sep = ", "; 
			}
		}
		
		xmlLiterals = l.toString();
	}

	public EnumDictionary(Class<E> c, E unknown) {
		
		this(c);
		this.unknown = unknown;
	}
	
	public E getByAttr(String value) {
		
		E result = attrMap.get(value);
		
		// The fallback applies only to attribute lookups. Without it, a missing value returns
		// null.
		if (result == null && unknown != null) {
			
			logger.debug("For unknown value '{}', use enum '{}.{}'.",
					value, clazz.getSimpleName(), unknown);
			
			return unknown;
		}
		
		return result;
	}
	
	public E getByXml(String value) {
		
		return xmlMap.get(value);
	}
	
	public Class<E> getEnumClass() {
		
		return clazz;
	}

	public String getXmlLiterals() {
		
		return xmlLiterals;
	}
	
	private E get(Field f, Class<E> c) {
		
		// Fields typed as a subclass are skipped, and an access failure is silently treated as no
		// constant.
		if (f.getType() == c) {
			try {
				return (E) f.get(c);
				
			} catch (IllegalAccessException iae) {}
 		} 
		
		return null;
	}
}
