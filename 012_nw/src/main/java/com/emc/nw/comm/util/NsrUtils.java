/*
 * Static helpers that convert dates between text and Date, and hand other requests straight to
 * native methods. Two shared SimpleDateFormat instances handle ISO-8601 and the ctime-like layout;
 * each is locked on itself around every use because SimpleDateFormat is not thread-safe. NSR date
 * strings are parsed natively into a count that is multiplied by 1000, so it is treated as
 * seconds, and two sentinel results map to a ParseException or to FOREVER_DATE. The remaining
 * public methods pass their arguments unchanged to a native counterpart, except lbStore, which
 * lower-cases the key first.
 */
package com.emc.nw.comm.util;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.ResourceInfo;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NsrUtils {

	private static final Logger logger = LoggerFactory.getLogger(NsrUtils.class);
	/* values returned by the native date parser */
	private static final long NSR_BAD_TIME = -1;
	/**
	 * Largest signed 32-bit value; parseNsrDate returns FOREVER_DATE for it instead of converting
	 * it to milliseconds.
	 */
	private static final long NSR_FOREVER_TIME = 2147483647;

	private static final SimpleDateFormat iso8601DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	private static final SimpleDateFormat nsrDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
	/* a "forever" date */
	public static final Date FOREVER_DATE = new Date(Long.MAX_VALUE);
	
	private static native long nsrGetDateImpl(String dateStr);

	private static native Attr[] nsrScheduleInPolicyImpl(String svr, String schedule, String wapi);

	private static native String getComsslRandImpl(long size) throws ErrinfoException, IOException;

	private static native String rapDecryptImpl(String encryptedBase64);

	private static native void storeImpl(String wapi, String key, String code, String value, boolean isRep) 
			throws ErrinfoException, IOException; 

	private static native void deleteImpl(String wapi, String key, String code, boolean isRep)
			throws ErrinfoException, IOException;
	
	private static native String retrieveImpl(String wapi, String key, String code, boolean isRep)
			throws ErrinfoException, IOException; 
	
	private static native ResourceInfo[] nsrResourceInfoImpl(String svr, String user, String wapi, boolean gparam, boolean ginuse);

	public NsrUtils() {
	}

	/**
	 * True only for a non-null Date whose millisecond value equals Long.MAX_VALUE, which is what
	 * FOREVER_DATE holds; null gives false.
	 */
	public static boolean isForever(Date d) {
		return d != null && d.getTime() == Long.MAX_VALUE;
	}

	public static Date parseISO8601Date(String dateStr) throws ParseException {
		synchronized (iso8601DateFormat) {
			return iso8601DateFormat.parse(dateStr);
		}
	}

	public static Date parseNsrDate(String dateStr) throws ParseException {
		long t = nsrGetDateImpl(dateStr);
		if (t == NSR_BAD_TIME) {
			throw new ParseException(String.format("Unable to parse date string '%s'.", dateStr), 0);
		} else if (t == NSR_FOREVER_TIME) {
			return FOREVER_DATE;
		}

		// The sentinels are checked before this step, so only real values reach it; seconds become
		// milliseconds, e.g. a native result of 1000 yields new Date(1000000).
		return new Date(t * 1000);
	}

	public static Attr[] getNsrScheduleToPolicy(String commserver, String ngName, String token) throws IOException {
		return nsrScheduleInPolicyImpl(commserver, ngName, token);
	}

	public static String getComsslRand(long length) throws IOException, ErrinfoException {
		return getComsslRandImpl(length);
	}
	
	public static String rapDecrypt(String encryptedString) {
		return rapDecryptImpl(encryptedString);
	}

	public static String toISO8601DateString(Date d) {
		synchronized (iso8601DateFormat) {
			return iso8601DateFormat.format(d);
		}
	}

	public static String toNsrDateString(Date d) {
		synchronized (nsrDateFormat) {
			return nsrDateFormat.format(d);
		}
	}
	
	public static ResourceInfo[] getNsrResourceInfo(String commserver, String pool, String token,
			boolean gparam, boolean ginuse) {
		return nsrResourceInfoImpl(commserver, pool, token, gparam, ginuse);
	}
	
	public static void lbStore(String commserver, String token, String name, String id, boolean replace)
			throws IOException, ErrinfoException {
		// The key is lower-cased only on this path, and a null token throws NullPointerException
		// before the native call; arguments map as commserver to wapi, name to code, id to value
		// and replace to isRep.
		storeImpl(commserver, token.toLowerCase(), name, id, replace);
	}
	
	public static String lbRetrieve(String commserver, String token, String name, boolean replace)
			throws IOException, ErrinfoException {
		return retrieveImpl(commserver, token, name, replace);
	}
	
	public static void lbDelete(String commserver, String token, String name, boolean replace)
			throws IOException, ErrinfoException {
		deleteImpl(commserver, token, name, replace);
	}
	
}
