package com.emc.nw.comm.util;

/**
 * Common Text utilities.
 * 
 */
public class TextUtils {

    private static boolean contains(char[] targets, char c) {
        for (char t : targets) {
            if (t == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Escapes selected characters in an input string. The resultant string may
     * be safely used in other functions, provided they use these same escape
     * characters.
     * 
     * @param s
     *            String to be escaped.
     * @param targets
     *            Escape characters of interest in the string.
     * @return Escaped string.
     */
    public static String escape(String s, char[] targets) {
        StringBuilder result = new StringBuilder();
        int len = s.length();

        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);

            if (contains(targets, c)) {
                result.append('\\');
            }
            result.append(c);
        }
        return result.toString();
    }

    private static final char[] csvEscapes = { ',', '\'', '"', '\\' };

    /**
     * Converts the array to a CSV string. The strings will be escaped as put in
     * the CSV string.
     * 
     * @param vals
     *            Array to convert to CSV string.
     * @return CSV string.
     */
    public static String toCsvString(String[] vals) {
        StringBuffer result = new StringBuffer();
        String sep = "";

        if (vals != null) {
            for (String i : vals) {
                result.append(sep);
                result.append(i == null ? null : escape(i, csvEscapes));
                sep = ",";
            }
        }
        return result.toString();
    }

    private static final char[] argEscapes = { '\'', '"', '\\' };

    /**
     * Escapes text which will be used as an argument for a command. The
     * resultant string may be safely used as parameter to the command as well
     * as in CSV strings.
     * 
     * @param s
     *            String to be escaped.
     * @return Escaped string.
     */
    public static String escapeArg(String s) {
        return escape(s, argEscapes);
    }

    /**
     * Whether the string is a decimal integer; false for null.
     */
    public static boolean isStringInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Puts double quotes around a value that contains spaces, so it stays one command-line
     * argument.
     */
    public static String doubleQuoteIfHasSpaces(String s) {
        return s != null && s.contains(" ") ? "\"" + s + "\"" : s;
    }
}
