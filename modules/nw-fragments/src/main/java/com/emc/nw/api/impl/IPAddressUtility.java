/*
 * Validates and reformats IP address and host name strings through static helpers. Address checks
 * reject blank input and then call InetAddressUtils, a regular expression checks host names, and
 * getIPAddressType classifies input using both address checks. expandIPv6Address zero-pads every
 * group in one pass over the characters, then padDoubleColon fills the :: gap with zero groups.
 * The reverse-lookup formatters build on that expansion and on join. Only constants are shared, so
 * the methods can be called in any order.
 */
package com.emc.nw.api.impl;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.conn.util.InetAddressUtils;

/**
 * This Utility class provides common functionality for IPV4, IPV6 and FQDN types
 * like Link Local address, expanding addresses to optimal format
 */
public class IPAddressUtility {

    private static final Log log = LogFactory.getLog(IPAddressUtility.class);

    private static final String DOUBLE_COLON = "::";
    
    /**
     * Dot-separated labels must each begin and end with a letter or digit and may hold hyphens
     * only inside; the lookahead limits the whole name to 1 to 255 characters, and a trailing dot
     * or an empty label fails.
     */
    private static Pattern fqdnPattern = Pattern
            .compile("(?=^.{1,255}$)^([a-zA-Z0-9]{1}([a-zA-Z0-9-]{0,62}[a-zA-Z0-9]{1}){0,1}){1}" + "(\\.[a-zA-Z0-9]{1}([a-zA-Z0-9-]{0,62}[a-zA-Z0-9]{1}){0,1})*$");

    public static final String LINK_LOCAL_PREFIX_CHUNK_UPPPERCASE = "FE80";

    public enum IPAddressVersion {
        IPv4, IPv6
    };

    public static boolean isIPv6Address(String ipv6Address) {
        if (StringUtils.isBlank(ipv6Address)) {
            return false;
        }

        return InetAddressUtils.isIPv6Address(ipv6Address);
    }

    public static boolean isIPv4Address(String ipv4Address) {
        if (StringUtils.isBlank(ipv4Address)) {
            return false;
        }

        return InetAddressUtils.isIPv4Address(ipv4Address);
    }

    public static boolean isValidFullyQualifiedDomainName(String fqdn) {

        if (StringUtils.isBlank(fqdn) || isIPv4Address(fqdn)) {
            return false;
        }

        final Matcher fqdnMatcher = fqdnPattern.matcher(fqdn);
        return fqdnMatcher.matches();
    }

    /**
     * Considers IPV4 and IPV6 addresses; anything else is rejected
     */
    public static IPAddressVersion getIPAddressType(String ipAddress) throws InvalidIPAddressException {
        // IPv4 is tested before IPv6; blank or null input fails both checks and reaches the
        // exception.
        if (isIPv4Address(ipAddress)) {
            return IPAddressVersion.IPv4;
        }
        if (isIPv6Address(ipAddress)) {
            return IPAddressVersion.IPv6;
        }
        throw new InvalidIPAddressException(ipAddress);
    }

    /**
     * Transforms given ipAddr into reverse lookup format of string: the four
     * octets in reverse order followed by in-addr.arpa
     */
    public static String formatIPv4AddressForReverseLookup(String ipAddr) {
        String parts[] = ipAddr.split("\\.");

        StringBuffer reverseLookupAddress = new StringBuffer();
        reverseLookupAddress.append(parts[3]).append('.').append(parts[2]).append('.').append(parts[1]).append('.').append(parts[0]).append('.').append("in-addr.arpa");

        return reverseLookupAddress.toString();
    }

    /**
     * Transforms IPV6 address to reverse lookup format of string. First expands the
     * given address, then removes ':', reverse the string and join again with .
     */
    public static String formatIPv6AddressForReverseLookup(String ipAddr) throws Exception {
        // First expand the address
        String reverseLookupFormattedIPv6 = IPAddressUtility.expandIPv6Address(ipAddr);
        reverseLookupFormattedIPv6 = StringUtils.remove(reverseLookupFormattedIPv6, ':');
        reverseLookupFormattedIPv6 = StringUtils.reverse(reverseLookupFormattedIPv6);
        reverseLookupFormattedIPv6 = join(reverseLookupFormattedIPv6, '.');
        reverseLookupFormattedIPv6 += ".ip6.arpa";
        return reverseLookupFormattedIPv6;
    }

    /**
     * Expands given ipv6Address to comply with standard IPv6 specifications.
     * Example: 1::1 = 0001:0000:0000:0000:0000:0000:0000:0001
     * 
     * @return Full expanded version ipv6Address
     */
    public static String expandIPv6Address(String ipv6Address) throws InvalidIPAddressException {
        if (!IPAddressUtility.isIPv6Address(ipv6Address)) {
            throw new InvalidIPAddressException(ipv6Address);
        }

        char[] ipv6Chars = ipv6Address.toCharArray();

        // Takes care of cases where full IPV6 address with 8 colons are given without abbreviations.
        // and also special cases like :: are given
        ArrayBlockingQueue<String> sectionBuffer = new ArrayBlockingQueue<String>(4);

        // Each group is written here left-padded to four digits and followed by its colon, and any
        // :: is copied through unchanged so padDoubleColon can find it. sectionsCompleted counts
        // the groups written, which tells padDoubleColon how many zero groups the gap stands for.
        // The queue holds at most four characters, and add throws IllegalStateException on a
        // fifth.
        StringBuffer paddedAddress = new StringBuffer(39);
        int sectionsCompleted = 0;
        for (int addressIndex = 0; addressIndex < ipv6Chars.length; addressIndex++) {
            char currentChar = ipv6Chars[addressIndex];
            boolean isLastCharacterInAddress = (addressIndex == (ipv6Chars.length - 1));
            if ((currentChar != ':') && !isLastCharacterInAddress) {
                sectionBuffer.add(String.valueOf(currentChar));
            } else {
                if (isLastCharacterInAddress && (currentChar != ':')) {
                    // Exceptional case : End Condition missed adding the last character
                    sectionBuffer.add(String.valueOf(currentChar));
                }
                int sectionSize = sectionBuffer.size();
                // An empty buffer means this colon starts the address or follows another colon, so
                // it belongs to :: and is copied as-is instead of closing a group.
                if (sectionSize > 0) {
                    sectionsCompleted++;
                    // Add 0's
                    for (int paddingIndex = 0; paddingIndex < (4 - sectionSize); paddingIndex++) {
                        paddedAddress.append('0');
                    }
                    // Now write the basic section
                    for (int sectionIndex = 0; sectionIndex < sectionSize; sectionIndex++) {
                        paddedAddress.append(sectionBuffer.poll());
                    }

                    // Add the ':'
                    if (!isLastCharacterInAddress) {
                        paddedAddress.append(':');
                    }
                } else {
                    // Exception Case
                    paddedAddress.append(currentChar);
                }
            }
        }

        // Trace for 1::1: the first 1 becomes 0001 followed by a colon, the second colon is copied
        // raw, and the last 1 becomes 0001 with no colon. This gives 0001::0001 with two groups
        // completed.
        return padDoubleColon(sectionsCompleted, paddedAddress.toString());
    }

    public static String stripScopeID(String ipAddress) {
        String plainAddress = ipAddress;
        // Drops an IPv6 zone suffix, so fe80::1%eth0 becomes fe80::1; null and strings without %
        // come back unchanged.
        if (ipAddress != null && ipAddress.contains("%")) {
            plainAddress = ipAddress.split("%")[0];
        }
        return plainAddress;
    }

    public static String formatHostnameForURL(String ipAddress) {
        String formattedHost = ipAddress;
        // IPv6 literals are bracketed so their colons are not read as a port separator, e.g. ::1
        // becomes [::1]; IPv4 addresses, host names and null pass through as given.
        if (isIPv6Address(ipAddress)) {
            formattedHost = '[' + ipAddress + ']';
        }
        log.debug("Returning formatted url: " + formattedHost + "");
        return formattedHost;
    }

    public static String getFirstNonLinkLocalAddress(String[] ipAddresses) {
        String ipAddress = null;
        if (ipAddresses != null && ipAddresses.length > 0) {
            for (String currentIpAddress : ipAddresses) {
                // The prefix test ignores case, and every entry must be non-null. The result is
                // null when the array is null, empty, or holds only FE80-prefixed entries.
                if (!currentIpAddress.toUpperCase().startsWith(IPAddressUtility.LINK_LOCAL_PREFIX_CHUNK_UPPPERCASE)) {
                    ipAddress = currentIpAddress;
                    break;
                }
            }
        }
        return ipAddress;
    }

    private static String padDoubleColon(int sectionsCompleted, String partiallyPadded) {
        // Eight groups minus those already written is the number the :: stands for. A full address
        // has no ::, so replace finds nothing and the string is returned unchanged.
        String sectionsToAdd = getSectionsfordoubleColon((8 - sectionsCompleted));
        String fullyPadded = "";
        // The branches differ only in which colons surround the inserted groups, since a :: at
        // either end has no neighbouring group to separate. Example: 0001::0001 gets six zero
        // groups between single colons.
        if (partiallyPadded.startsWith(DOUBLE_COLON) && partiallyPadded.endsWith(DOUBLE_COLON)) {
            // convert ::::::::
            fullyPadded = partiallyPadded.replace(DOUBLE_COLON, sectionsToAdd);
        } else if (partiallyPadded.startsWith(DOUBLE_COLON)) {
            // convert ::1111:1111
            fullyPadded = partiallyPadded.replace(DOUBLE_COLON, sectionsToAdd + ':');
        } else if (partiallyPadded.endsWith(DOUBLE_COLON)) {
            // convert 1111:1111::
            fullyPadded = partiallyPadded.replace(DOUBLE_COLON, ':' + sectionsToAdd);
        } else {
            // convert 1111::1111
            fullyPadded = partiallyPadded.replace(DOUBLE_COLON, ':' + sectionsToAdd + ':');
        }
        return fullyPadded;
    }

    private static String getSectionsfordoubleColon(int numberOfSections) {
        StringBuffer buffer = new StringBuffer();
        for (int currentSectionIndex = 0; currentSectionIndex < numberOfSections; currentSectionIndex++) {
            buffer.append("0000");
            // Colons go only between groups, so 3 gives 0000:0000:0000 and 0 gives an empty
            // string.
            if (currentSectionIndex < (numberOfSections - 1)) {
                buffer.append(':');
            }
        }

        return buffer.toString();
    }

    public static String join(String initialString, char joinChar) {
        if (initialString == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (char curChar : initialString.toCharArray()) {
            buffer.append(curChar).append(joinChar);
        }

        // Every character was followed by joinChar, so the trailing one is removed: abc with .
        // yields a.b.c. Empty or null input yields an empty string.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

}
