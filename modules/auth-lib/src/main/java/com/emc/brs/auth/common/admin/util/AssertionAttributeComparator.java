package com.emc.brs.auth.common.admin.util;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator class for AssertionAttributes. Used in sorted structures to provide ordering.
 * The AssertionAttributes are compared by name, ignoring case; null sorts first.
 * 
 */
public class AssertionAttributeComparator implements Comparator<String>, Serializable {
    private static final long serialVersionUID = 1L;

    public AssertionAttributeComparator() {
    }

    @Override
    public int compare(String s1, String s2) {
        if (s1 == null) {
            if (s2 == null) {
                return 0;
            } else {
                return -1;
            }
        } else {
            if (s2 == null) {
                return 1;
            } else {
                return s1.compareToIgnoreCase(s2);
            }
        }
    }

}
