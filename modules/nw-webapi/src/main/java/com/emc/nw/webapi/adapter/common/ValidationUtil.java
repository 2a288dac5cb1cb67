/*
 * Static checks used before a request value is accepted: presence of a value, blank strings,
 * membership in a list, how often an option appears, numeric form, and forbidden substrings. Each
 * returns a boolean and leaves reporting the error to the caller.
 */
package com.emc.nw.webapi.adapter.common;

import java.util.List;
import java.util.function.Predicate;

/**
 * This is a utility class used to validate different values in Web API server.
 */
public class ValidationUtil {

    /**
     * This method validate the given array of string values has at least one value other than null
     * or empty string.
     *
     * @param vals Array of values to validate.
     * @param emptyStrAsNoVal Whether to ignore empty strings.
     * @param spacesAsNoVal Whether to treat only spaces as no value.
     *
     * @return True if there is at least one value in the list other that null or space. False
     *         otherwise.
     */
    public static boolean hasSomeValue(String[] vals, boolean emptyStrAsNoVal, boolean spacesAsNoVal) {
        // A null or empty array has no value at all, whatever the flags say.
        if (null == vals || 0 == vals.length) {
            return false;
        }

        // Stops at the first element that counts as a value, so the elements after it are never
        // looked at.
        for (String v : vals) {
            if (hasSomeValue(v, emptyStrAsNoVal, spacesAsNoVal)) {
                return true;
            }
        }

        return false;
    }

    /**
     * This method validates the single value has a value and not null or empty.
     *
     * @param val Value to be inspected
     * @param emptyStrAsNoVal Whether to ignore empty strings.
     * @param spacesAsNoVal Whether to treat only spaces as no value.
     *
     * @return True if the value is not empty. False otherwise.
     */
    public static boolean hasSomeValue(String val, boolean emptyStrAsNoVal, boolean spacesAsNoVal) {
        if (val == null) {
            return false;
        }

        // With emptyStrAsNoVal alone, "  " still counts as a value; the spaces check below also
        // rejects "" because trimming "" leaves it empty.
        if (emptyStrAsNoVal && val.isEmpty()) {
            return false;
        }

        if (spacesAsNoVal && val.trim().isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * This method checks whether the given string is null, empty or contains only whitespace.
     *
     * @param value
     *            string to be verified for blank.
     * @return True if the string is null, empty or whitespace only, else False.
     */
    public static boolean isBlank(String value) {
        // String.trim removes every character up to U+0020, so control characters alone also count
        // as blank.
        return (null == value || value.trim().isEmpty());
    }

    /**
     * This method checks given string value is from known list of values. The match is case
     * sensitive.
     *
     * @param val Value to be inspected.
     * @param knownVals Set of known values to match.
     *
     * @return True if the given value matches any one of the known values. False otherwise.
     */
    public static boolean isFromKnownVals(String val, List<String> knownVals) {
        // Matches with equals, so a null val is found only if the list holds null; a null list
        // throws NullPointerException.
        return knownVals.contains(val);
    }

    /**
     * This method checks the given values array meet the CLI constraint of |min:max|. If the count
     * of items is less than min or if it is greater then max, the this fails, otherwise success.
     *
     * @param vals Values to be checked.
     * @param minTimes Minimum time the value should appear.
     * @param maxTimes Maximum time the value should appear. A negative value means no limit.
     * @return True if the given value counts are within the requested constraints. False otherwise.
     */
    public static boolean meetsMultiValsConstraint(String[] vals, int minTimes, int maxTimes) {
        // With min 1 and max 3: none fails, two passes, four fails. A missing array passes only
        // when minTimes is 0 or less.
        if (null == vals || 0 == vals.length) {
            if (minTimes > 0) {
                return false;
            } else {
                return true;
            }
        }

        if (vals.length < minTimes) {
            return false;
        }

        // A negative maxTimes skips the upper bound, so min 2 and max -1 accepts any count of two
        // or more.
        if (maxTimes >= 0 && vals.length > maxTimes) {
            return false;
        }

        return true;
    }

    /**
     * This method validates the value {@code val} by using the {@code predicate} function and
     * returns a boolean value.
     *
     * @param val
     *            the val
     * @param predicate
     *            the predicate
     * @return true, if successful
     */
    public static boolean check(String val, Predicate<String> predicate) {
        return predicate.test(val);
    }

    /**
     * Checks if is number.
     *
     * @param val
     *            the number
     * @return true, if is number
     */
    public static boolean isNumber(String val) {
        // Accepts only whole numbers in long range: "12.5", "", null and "9223372036854775808" all
        // fail and return false.
        try {
            Long.parseLong(val);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks if is valid string. This method is used to check if the string contains any of the
     * invalid characters passed as <b>invalidChars</b>.
     *
     * @param val
     *            the string to be validated
     * @param invalidChars
     *            the list of invalid characters that needs to be checked
     * @return true, if no invalid character found else false
     */
    public static boolean isValid(String val, List<String> invalidChars) {
        // Checks substrings, not single characters; an empty invalidChars list accepts everything,
        // while an empty string in it makes every val fail.
        for (String invalidChar : invalidChars) {
            if (val.contains(invalidChar)) {
                return false;
            }
        }
        return true;
    }
}
