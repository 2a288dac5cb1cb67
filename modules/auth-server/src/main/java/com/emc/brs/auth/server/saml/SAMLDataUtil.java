/*
 * Static helpers that convert booleans to and from "1"/"0" strings and join names.
 */
package com.emc.brs.auth.server.saml;

public final class SAMLDataUtil {

    public static String boolToStringInt(boolean value) {
        return value ? "1": "0";
    }
    
    public static boolean StringIntToBool(String value) {
        // Only exactly "1" is true; null throws.
        return value.equals("1");
    }
    
    public static String buildCN(String firstName, String lastName) {
        return firstName + " " + lastName;
    }

}
