package com.emc.nw.comm.util;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.QueryNode;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Conversions between collections and the arrays that cross the native layer, and small text and
 * date helpers. A null collection or array converts to null (or an empty list for asList).
 */
public class CommUtils {

    /**
     * Last instant of year 9999 (UTC); later dates are shown as the last instant of year 9999.
     */
    private static final long MAX_DATE_MILLIS = 253402300799000L;

    public static Attr[] toArray(Collection<Attr> attrs) {
        return attrs == null ? null : attrs.toArray(new Attr[attrs.size()]);
    }

    public static QueryNode[] toQueryArray(Collection<QueryNode> nodes) {
        return nodes == null ? null : nodes.toArray(new QueryNode[nodes.size()]);
    }

    public static String[] toStringArray(Collection<String> values) {
        return values == null ? null : values.toArray(new String[values.size()]);
    }

    public static <T> List<T> asList(T[] array) {
        return array == null ? new ArrayList<T>() : Arrays.asList(array);
    }

    /**
     * Length of an array, 0 for null.
     */
    public static int length(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * Whether all arrays have the same length, a null array counting as length 0.
     */
    public static boolean hasSameArraySize(Object[]... arrays) {
        for (Object[] a : arrays) {
            if (length(a) != length(arrays[0])) {
                return false;
            }
        }
        return true;
    }

    /**
     * The string with its first character in upper case.
     */
    public static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static String escape(String s, char[] targets) {
        return TextUtils.escape(s, targets);
    }

    /**
     * Directory separator of a client by its OS type: a backslash for Windows, a slash otherwise.
     */
    public static String getDirSepBasedOnOsType(String osType) {
        return osType != null && osType.toLowerCase().contains("windows") ? "\\" : "/";
    }

    /**
     * A date after year 9999 (such as the forever date) becomes the last instant of year 9999.
     */
    public static Date checkAndLimitForeverDate(Date date) {
        if (date != null && date.getTime() > MAX_DATE_MILLIS) {
            LocalDateTime maxDateTime = LocalDateTime.MAX.withYear(9999);
            return Date.from(maxDateTime.atZone(ZoneOffset.UTC).toInstant());
        }
        return date;
    }
}
