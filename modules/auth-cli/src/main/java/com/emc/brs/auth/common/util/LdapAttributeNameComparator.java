package com.emc.brs.auth.common.util;

import java.io.Serializable;
import java.util.Comparator;

public class LdapAttributeNameComparator implements Comparator<String>, Serializable{
    private static final long serialVersionUID = 1L;

    @Override
    public int compare(String nameA, String nameB) {
        if(nameA == null) {
            if(nameB==null) //equal if both are null
                return 0;

            return -1;     //null tends to be smaller
        }
        //now nameA != null
        if(nameB == null)
            return 1; //null tends to be smaller
        //both nameA and nameB are neither null
        return nameA.compareToIgnoreCase(nameB);
    }

}
