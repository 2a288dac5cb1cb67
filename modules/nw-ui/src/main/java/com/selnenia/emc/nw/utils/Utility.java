/*
 * Static server-side helpers. One scales a count by a unit letter, one parses timestamps with a
 * numeric or colon-separated offset, and one reads a cookie the same way RestService does,
 * throwing a 401 RestException when the request has no cookies.
 */
package com.selnenia.emc.nw.utils;

import com.selnenia.emc.nw.model.RestException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility which contains common code needed by java classes at server side.
 */
public class Utility {

  static Logger log = LoggerFactory.getLogger("Utility");

  /**
   * Both formatters are shared statics. Z parses offsets such as +0530, while XXX in the second
   * pattern parses +05:30 or a literal Z.
   */
  static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
      "yyyy-MM-dd'T'HH:mm:ssZ");

  static SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
      "yyyy-MM-dd'T'HH:mm:ssXXX");

  public static String units = "KMGTPE";

  /**
   * parseUnits : scales a number by a unit prefix like K, M, G, using
   * powers of 1000 (si) or 1024.
   */
  public static long parseUnits(long number, String unit, boolean si) {

    // Only the first letter of unit is used; an empty or null unit throws.
    String identifier = unit.substring(0, 1);
    int index = units.indexOf(identifier);

    // The letter's position in units sets the power: K at 0 multiplies once and M at 1 multiplies
    // twice, so parseUnits(5, "MB", false) gives 5*1024*1024 = 5242880. Unknown letters leave the
    // number unchanged, and large results can overflow long.
    if (index != -1)
      for (int i = 0; i <= index; i++)
        number *= (si) ? 1000 : 1024;

    return number;
  }

  public static Date getDate(String date) {
    Date parsedDate = null;
    try {
      // An empty string maps to the epoch, Date(0), rather than null; a null date throws
      // NullPointerException.
      if (date.isEmpty()) {
        parsedDate = new Date(0);
      } else {
        synchronized (simpleDateFormat) {
          parsedDate = simpleDateFormat.parse(date);
        }
      }
    } catch (ParseException e) {
      // The colon-offset pattern is tried only after the first pattern fails; if both fail, the
      // error is logged and null is returned.
      try {
        synchronized (simpleDateFormat2) {
          parsedDate = simpleDateFormat2.parse(date);
        }
      } catch (ParseException e1) {
        log.error("Unable to parse date : " + date);
      }

    }

    return parsedDate;
  }

  /**
   * Gets the cookie
   */
  public static String getCookieValue(HttpServletRequest request,
      String cookieName) throws RestException {
    // The first cookie whose name matches exactly is returned; the result is null when there are
    // cookies but none has the name.
    Cookie[] cookies = request.getCookies();
    if (cookies == null || cookies.length == 0) {
    	Locale userLocale = 
				(Locale)request.getAttribute("userLocale");	  
			String errorMessage = 
					LocaleTranslator.getLocale("service.auth.conn.error", null, userLocale);
    	throw new RestException(errorMessage, 401);
    }
    for (int i = 0; i < cookies.length; i++) {
      Cookie cookie = cookies[i];
      if (cookieName.equals(cookie.getName()))
        return (cookie.getValue());
    }
    return null;
  }
}
