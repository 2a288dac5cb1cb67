/*
 * Bridges Java callers to native routines through JNI and converts dates between Date and two
 * English text formats. Most public methods pass their arguments straight to a private native
 * counterpart, so the native library must be loaded before any of them run. The two shared
 * SimpleDateFormat instances are not thread-safe, which is why every use locks the instance
 * itself. Forever is marked by a Date of Long.MAX_VALUE milliseconds, tested exactly by isForever
 * and by calendar year by isForeverDateYear.
 */
package com.emc.nw.comm.util;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.ResourceInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NsrUtils {
	private static final Logger logger = LoggerFactory.getLogger(NsrUtils.class);

	/**
	 * Value nsrGetDateImpl returns when it cannot read the string.
	 */
	private static final long NSR_BAD_TIME = -1;
	private static final SimpleDateFormat iso8601DateFormat;
	private static final SimpleDateFormat nsrDateFormat;
	public static final Date FOREVER_DATE = new Date(Long.MAX_VALUE);

	static {
		// The Z pattern reads and writes a numeric offset such as +0000; Locale.ENGLISH keeps
		// weekday and month names English whatever the default locale is.
		iso8601DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
		nsrDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH);
	}

	private static native String getComsslRandImpl(long lenKey) throws ErrinfoException, JniErrorinfoException;

	private static native Attr[] nsrScheduleInPolicyImpl(String hostname, String scheduleName, String samlToken)
			throws JniErrorinfoException;

	private static native long nsrGetDateImpl(String s);

	private static native String rapDecryptImpl(String s);

	private static native void deleteImpl(String server, String client, String key, boolean canonical, String samlToken)
			throws ErrinfoException, JniErrorinfoException;

	private static native String retrieveImpl(String server, String client, String key, boolean canonical, String samlToken)
			throws ErrinfoException, JniErrorinfoException;

	private static native void storeImpl(String server, String client, String key, String value, boolean canonical, String samlToken)
			throws ErrinfoException, JniErrorinfoException;

	private static native ResourceInfo[] nsrResourceInfoImpl(String hostname, String type, String saml, boolean create,
															boolean diagnose) throws JniErrorinfoException;
    private static native void enableLocalization();
    private static native void disableLocalization();

	/**
	 * True only for the exact FOREVER_DATE instant; a date in year 9999 or later that is not
	 * Long.MAX_VALUE milliseconds gives false here.
	 */
	public static boolean isForever(Date d) {
		return ((d != null) && (d.getTime() == Long.MAX_VALUE));
	}

	/**
	 * Determines if a given date, taken in UTC, is on or after 9999-12-31,
	 * indicating a "forever" date
	 *
	 * @param inputDate
	 *            The input date to be checked
	 * @return true if the input date is on or after 9999-12-31, false
	 *         otherwise or if the input date is null
	 */
	public static Boolean isForeverDateYear(Date inputDate) {
		if (inputDate == null) {
			return false;
		} else {
			LocalDate inputLocalDate = inputDate.toInstant().atZone(ZoneId.of("UTC")).toLocalDate();
			// LocalDate.MAX falls on the last day of its year, so changing only the year gives the
			// last day of year 9999; FOREVER_DATE, far beyond it, also counts as forever.
			LocalDate foreverDate = LocalDate.MAX.withYear(9999);
			return inputLocalDate.isEqual(foreverDate) || inputLocalDate.isAfter(foreverDate);
		}
	}

	public static Date parseISO8601Date(String s) throws ParseException {
		synchronized (iso8601DateFormat) {
			return iso8601DateFormat.parse(s);
		}
	}

	public static Date parseNsrDate(String s) throws ParseException {
		// The native parser returns seconds since the epoch, so a result of 1 becomes 1000
		// milliseconds below; NSR_BAD_TIME becomes a ParseException at offset 0.
		long v = nsrGetDateImpl(s);
		if (v == NSR_BAD_TIME) {
			throw new ParseException(String.format("Unable to parse date string '%s'.", s), 0);
		}
		return new Date(v * 1000);
	}

	public static Attr[] getNsrScheduleToPolicy(String hostname, String scheduleName, String samlToken)
			throws JniErrorinfoException {

		return nsrScheduleInPolicyImpl(hostname, scheduleName, samlToken);
	}

	/**
	 * The requested length is forwarded as given and the native result returned unchanged.
	 */
	public static String getComsslRand(long lenKey) throws JniErrorinfoException, ErrinfoException {
		return getComsslRandImpl(lenKey);
	}

	public static String rapDecrypt(String s) {
		return rapDecryptImpl(s);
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

	/**
	 * The native array is returned as is; create and diagnose are forwarded without being examined
	 * here.
	 */
	public static ResourceInfo[] getNsrResourceInfo(String hostname, String type, String saml, boolean create,
			boolean diagnose) throws JniErrorinfoException {

		return nsrResourceInfoImpl(hostname, type, saml, create, diagnose);
	}

	/**
	 * client must be non-null, since toLowerCase is called on it before the native store.
	 */
	public static void lbStore(String server, String client, String key, String value, boolean canonical,
			String samlToken) throws JniErrorinfoException, ErrinfoException {
		// The client name is stored in lowercase
		storeImpl(server, client.toLowerCase(), key, value, canonical, samlToken);
	}

	public static String lbRetrieve(String server, String client, String key, boolean canonical, String samlToken)
			throws JniErrorinfoException, ErrinfoException {

		return retrieveImpl(server, client.toLowerCase(), key, canonical, samlToken);
	}

	public static void lbDelete(String server, String client, String key, boolean canonical, String samlToken)
			throws JniErrorinfoException, ErrinfoException {

		deleteImpl(server, client.toLowerCase(), key, canonical, samlToken);
	}

	/**
	 * Both locale switches keep no Java-side state; whatever they change is held by the native
	 * library.
	 */
	public static void enableLocale() {
        enableLocalization();
    }

    public static void disableLocale() {
        disableLocalization();
    }
}
