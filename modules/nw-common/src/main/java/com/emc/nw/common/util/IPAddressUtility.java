package com.emc.nw.common.util;

import com.emc.nw.common.util.exception.InvalidIPAddressException;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.conn.util.InetAddressUtils;

public class IPAddressUtility {
	public enum IPAddressVersion { IPv4, IPv6 };

	public static final String LINK_LOCAL_PREFIX_CHUNK_UPPPERCASE =
			"FE80";

	private static final Log log = LogFactory.getLog(IPAddressUtility.class);

	private static final String DOUBLE_COLON = "::";

	private static Pattern fqdnPattern = Pattern.compile("(?=^.{1,255}$)"
			+ "^([a-zA-Z0-9]{1}([a-zA-Z0-9-]{0,62}[a-zA-Z0-9]{1})"
			+ "{0,1}){1}(\\.[a-zA-Z0-9]{1}"
			+ "([a-zA-Z0-9-]{0,62}[a-zA-Z0-9]{1}){0,1})*$");

	public static boolean isIPv6Address(String ipv6Address) {
		if(StringUtils.isBlank(ipv6Address)) {
			return false;
		}

		return InetAddressUtils.isIPv6Address(ipv6Address);
	}

	public static boolean isIPv4Address(String ipv4Address) {
		if(StringUtils.isBlank(ipv4Address)) {
			return false;
		}

		return InetAddressUtils.isIPv4Address(ipv4Address);
	}
	
	/*
	 * A fully qualified domain name can have a max of 255 octets/characters.
	 * Each label has a max of 63 octets/characters.
	 */
	public static boolean isValidFullyQualifiedDomainName(String fqdn){
		if(!StringUtils.isBlank(fqdn)){
			//Check that it isn't an IPv4 address
			if(!isIPv4Address(fqdn)){
				Matcher fqdnMatcher = fqdnPattern.matcher(fqdn);
				return fqdnMatcher.matches();
			}
		}
		return false;
	}
	
	public static IPAddressVersion getIPAddressType(String ipAddress)
			throws InvalidIPAddressException {
		if(isIPv4Address(ipAddress)) {
			return IPAddressVersion.IPv4;
		} else if (isIPv6Address(ipAddress)) {
			return IPAddressVersion.IPv6;
		} else {
			throw new InvalidIPAddressException(ipAddress);
		}
	}

	public static String formatIPv4AddressForReverseLookup(String ipAddr) {
		String[] parts = ipAddr.split("\\.");
		StringBuffer reverseLookupAddress = new StringBuffer();

		// reversing the 4 octets for 'in-addr.arpa' format
		reverseLookupAddress
				.append(parts[3]).append('.')
				.append(parts[2]).append('.')
				.append(parts[1]).append('.')
				.append(parts[0]).append('.')
				.append("in-addr.arpa");

		return reverseLookupAddress.toString();
	}

	public static String formatIPv6AddressForReverseLookup(String ipAddr)
			throws Exception {
		String reverseLookupFormattedIPv6 = expandIPv6Address(ipAddr);

		// remove the colons, reverse it, separate the chars by a '.', and
		// then append the domain suffix.
		reverseLookupFormattedIPv6 = StringUtils.remove(
				reverseLookupFormattedIPv6, ':');
		reverseLookupFormattedIPv6 = StringUtils
				.reverse(reverseLookupFormattedIPv6);
		reverseLookupFormattedIPv6 = VDPStringUtils.join(
				reverseLookupFormattedIPv6, '.');
		reverseLookupFormattedIPv6 += ".ip6.arpa";

		return reverseLookupFormattedIPv6;
	}

	/**
	 * The IPv6 Address should be in a valid format
	 * @param ipv6Address
	 * @return expandedIPv6Address
	 * @throws InvalidIPAddressException
	 */
	public static String expandIPv6Address(String ipv6Address)
			throws InvalidIPAddressException {
		if (!isIPv6Address(ipv6Address)) {
			throw new InvalidIPAddressException(ipv6Address);
		}

		// A 128 bit IPv6 address is made up of 8 sections of 16 bits,
		// each written as 4 hex digits.
		// Fully expanded it has 39 chars (8 sections of 4 chars and 7 ":")
		char[] ipv6Chars = ipv6Address.toCharArray();

		// This queue will buffer the input chars for a section. Upon
		// encountering a ":", this buffer will be padded to 4 and
		// make up a section.
		// When done with processing all the input chars, count all the
		// numbers of sections and call padDoubleColon to make all the sections
		ArrayBlockingQueue<String> sectionBuffer = new ArrayBlockingQueue<String>(
				4);

		// Temp buffer for padded sections and the pad
		StringBuffer paddedAddress = new StringBuffer(39);
		int sectionsCompleted = 0;

		// For each char in the ipv6 address
		for (int addressIndex = 0; addressIndex < ipv6Chars.length; addressIndex++) {
			char currentChar = ipv6Chars[addressIndex];
			boolean isLastCharacterInAddress =
					addressIndex == ipv6Chars.length -1;

			if (currentChar == ':' || isLastCharacterInAddress) {
				if (isLastCharacterInAddress && currentChar != ':') {
					sectionBuffer.add(String.valueOf(currentChar));
				}
				int sectionSize = sectionBuffer.size();

				if (sectionSize > 0) {
					sectionsCompleted++;

					final int NUMBER_OF_HEX_DIGITS_PER_SECTION = 4;

					// Pad the section with leading zeros up to 4 hex digits.
					// A full section gets no padding.
					for (int paddingIndex = 0; paddingIndex < 
							(NUMBER_OF_HEX_DIGITS_PER_SECTION - sectionSize); paddingIndex++) {
						paddedAddress.append('0');
					}

					// Append the 1-4 chars
					for (int sectionIndex = 0; sectionIndex < sectionSize; sectionIndex++) {
						paddedAddress.append(sectionBuffer.poll());
					}

					if (!isLastCharacterInAddress) {
						// append the ":"
						paddedAddress.append(':');
					}
				} else {
					paddedAddress.append(currentChar);
				}
			} else {
				sectionBuffer.add(String.valueOf(currentChar));
			}
		}

		// filling the double colon gives the address all 8 sections
		return padDoubleColon(sectionsCompleted,
				paddedAddress.toString());
	}

	/**
	 * This method removes the scope ID (zone ID) from the address if present.
	 * A scope ID follows the address after a '%', e.g.
	 *  fe80:00ac::a822:5675:284c:57ef%eth3 or
	 *  fe80:00ac::a822:5675:284c:57ef%3
	 * @param ipAddress the address, possibly with a scope ID.
	 * @return the address without the scope ID
	 */
	public static String stripScopeID(String ipAddress){
		String plainAddress = ipAddress;
		if(ipAddress!=null && ipAddress.contains("%")){
			plainAddress = ipAddress.split("%")[0];
		}
		return plainAddress;
	}
	
	/**
	 * Add brackets around an IPv6 address since this is inside a URL,
	 * else return hostname
	 * @param ipAddress The IP address to be used as hostname or IP
	 * @return formatted hostname
	 */
	public static String formatHostnameForURL(String ipAddress) {
		String formattedHost = ipAddress;
		if (isIPv6Address(ipAddress)) {
			formattedHost = '[' + ipAddress + ']';
		}
		log.debug("Returning formatted url: " + formattedHost + "");
		return formattedHost;
	}
	
	/**
	 * This should return the 1st IP address in the list which is
	 * not link local.
	 * @param ipAddresses
	 * @return 1st IP address in the list which is not link local,
	 * or null if there is none
	 */
	public static String getFirstNonLinkLocalAddress(String[] ipAddresses){
		String ipAddress = null;
		if(ipAddresses != null && ipAddresses.length > 0){
			for(String currentIpAddress : ipAddresses){
				if(!currentIpAddress.toUpperCase().startsWith(
						LINK_LOCAL_PREFIX_CHUNK_UPPPERCASE)){
					ipAddress = currentIpAddress;
					break;
				}
			}
		}
		return ipAddress;
	}
	
	/**
	 * pad the double colon in an IPv6 address. Depending on the sections
	 * present, the double colon is filled with the number of all zero
	 * sections required to make the address have a total of 8 sections.
	 * 
	 * @param sectionsCompleted
	 * @param partiallyPadded
	 * @return String The address with the double colon filled.
	 */
	private static String padDoubleColon(int sectionsCompleted,
			String partiallyPadded) {
		String sectionsToAdd = getSectionsfordoubleColon(
				(8 - sectionsCompleted));

		String fullyPadded = "";

		// Replace the double colon with the missing all zero sections
		if (partiallyPadded.startsWith(DOUBLE_COLON)
				&& partiallyPadded.endsWith(DOUBLE_COLON)) {
			fullyPadded = partiallyPadded
					.replace(DOUBLE_COLON, sectionsToAdd);
		} else if (partiallyPadded.startsWith(DOUBLE_COLON)) {
			fullyPadded = partiallyPadded.replace(DOUBLE_COLON,
					sectionsToAdd + ":");
		} else if (partiallyPadded.endsWith(DOUBLE_COLON)) {
			fullyPadded = partiallyPadded.replace(DOUBLE_COLON, ":"
					+ sectionsToAdd);
		} else {
			fullyPadded = partiallyPadded.replace(DOUBLE_COLON, ":"
					+ sectionsToAdd + ":");
		}

		return fullyPadded;
	}

	/**
	 * We need the number of all 0 sections. This is total number of sections
	 * required for an IPv6 address << It is fixed to 8 >> minus the number 
	 * of sections already in the string.
	 * 
	 * @param numberOfSections
	 * @return number sections
	 */
	private static String getSectionsfordoubleColon(int numberOfSections) {
		StringBuffer buffer = new StringBuffer();

		for (int currentSectionIndex = 0; currentSectionIndex < numberOfSections; currentSectionIndex++) {
			buffer.append("0000");

			if (currentSectionIndex < numberOfSections - 1) {
				// we don't want a trailing colon. Building sections for double
				// colon
				// here. Put only 1 section between 2 colons
				buffer.append(':');
			}
		}
		return buffer.toString();
	}
}
