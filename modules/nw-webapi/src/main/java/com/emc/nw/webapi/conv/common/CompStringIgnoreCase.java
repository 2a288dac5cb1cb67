package com.emc.nw.webapi.conv.common;

import java.util.Comparator;

/**
 * Orders field and enum names without regard to case, so lookups by name ignore case.
 */
public class CompStringIgnoreCase implements Comparator<String> {

	@Override
	public int compare(String s1, String s2) {
		return s1.compareToIgnoreCase(s2);
	}
}
