/*
 * Formats a byte count as a whole number followed by a unit suffix, picking the unit from fixed
 * range bounds and truncating the quotient. Counts below 1024, negative counts and counts past the
 * TB bound are returned unscaled with a B suffix.
 */
package com.emc.nw.comm.converter;

public class UnitConvertor {
	
    private static final float BYTE = 1024;
    private static final float KBUPLMT = 1048575;
    private static final double MBUPLMT = 1073741823;
    private static final double GBUPLMT = 1099511627775d;
    private static final double TBUPLMT = 1125899906842623d;

    public static final char B = 'B';
    public static final String KB = "KB";
    public static final String MB = "MB";
    public static final String GB = "GB";
    public static final String TB = "TB";
    
    public static String convertValueToUnits(long value) {
			
				// The first matching branch wins, so a count equal to a shared bound takes the
				// smaller unit. For example, 1536 gives 1.5, truncated to "1KB"; 1048575 gives
				// "1023KB"; 1048576 gives "1MB".
				if (value >= BYTE && value <= KBUPLMT) {
						value = (long)(value/(double)BYTE);
						return new StringBuilder(Long.toString(value)).append(KB).toString();
				} else if (value >= KBUPLMT && value <= MBUPLMT) {
						value = (long)(value/((double)BYTE*BYTE));
						return new StringBuilder(Long.toString(value)).append(MB).toString();
				} else if (value >= MBUPLMT && value <= GBUPLMT) {
						value = (long)(value/((double)BYTE*BYTE*BYTE));
						return new StringBuilder(Long.toString(value)).append(GB).toString();
				} else if (value >= GBUPLMT && value <= TBUPLMT) {
						value = (long)(value/((double)BYTE*BYTE*BYTE*BYTE));
						return new StringBuilder(Long.toString(value)).append(TB).toString();
				} else {
						return new StringBuilder(Long.toString(value)).append(B).toString();
				}
    }
    
}
