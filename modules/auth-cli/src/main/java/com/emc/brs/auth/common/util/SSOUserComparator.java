package com.emc.brs.auth.common.util;

import java.io.Serializable;
import java.util.Comparator;

public class SSOUserComparator implements Comparator<String>,Serializable{

    private static final long serialVersionUID = 1L;

    @Override
    public int compare(String paramA, String paramB) {
        if(paramA == null) {
            if(paramB==null) //equal if both are null
                return 0;
            
            return -1;     //null tends to be smaller
        }
        //now paramA != null
        if(paramB == null)
            return 1; //null tends to be smaller
        //both paramA and paramB are neither null, use default String compareTo() method to do comparison
        return paramA.compareTo(paramB);

    }

}
