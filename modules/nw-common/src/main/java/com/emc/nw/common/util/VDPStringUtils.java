package com.emc.nw.common.util;

/**
 * String helper methods.
 */
public class VDPStringUtils {

	/**
	 * Joins the character array by the joining character. If the initialString is null, an empty string
	 * is returned, a NullPointerExeption is not thrown.
	 * @param initialString The string to separate into character array and then join by a separator.
	 * @param joinChar The separator character.
	 * @return The characters of initialString separated by joinChar.
	 */
	public static String join(String initialString, char joinChar) {
		if (initialString == null) {
			return "";
		}
		
		StringBuffer buffer = new StringBuffer();
		for (char curChar : initialString.toCharArray()) {
			buffer.append(curChar).append(joinChar);
		}
		
		// remove the last trailing separation character.
		if (buffer.length() > 0) {
			buffer.deleteCharAt(buffer.length() -1);
		}
		return buffer.toString();
	}
}
