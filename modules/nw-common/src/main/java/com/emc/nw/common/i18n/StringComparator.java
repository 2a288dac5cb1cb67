package com.emc.nw.common.i18n;

import java.util.Comparator;

/**
 * Orders any objects by their string form (String.valueOf), so null sorts as "null".
 */
public class StringComparator implements Comparator<Object> {

    public static final StringComparator instance = new StringComparator();

    @Override
    public int compare(Object o1, Object o2) {
        return String.valueOf(o1).compareTo(String.valueOf(o2));
    }
}
