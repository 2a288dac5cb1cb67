package com.emc.nw.webapi.query;

/**
 * Miscellaneous query utilities.
 *
 */
public class QueryUtils {

	/**
	 * Trims whitespace before and after the string, keeping a character escaped by a trailing escape character.
	 * 
	 * @param s The original string.
	 * @return The trimmed string.
	 */
	public static String trim(String s) {
		int len = s.length();
		int si = 0;
		int ei = len - 1;
		
		// Trim before
		while ((si < len) && isWhitespace(s.charAt(si))) {
			si++;
		}
		
		// Trim after
		while ((ei > si) && isWhitespace(s.charAt(ei))) {
			ei--;
		}
		
		// Preserve escape at the end
		if (ei >= 0 && s.charAt(ei) == '\\') {
			if (ei + 1 < len) { ei++; }
		}
		
		return s.substring(si, ei + 1);
	}
	
	public static boolean isWhitespace(char c) {
		return c == ' ' || c == '\t';
	}
}
