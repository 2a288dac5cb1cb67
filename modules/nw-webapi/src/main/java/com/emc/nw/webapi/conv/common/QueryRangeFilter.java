/*
 * Represents a filter matching a span between two strings, usually date-times, and also hands both
 * bounds to QueryFilter as its value list. The bounds stay raw strings and become Dates only on
 * request through parseDate. That method tries the XML Schema dateTime form first, then a
 * space-separated form with a GMT offset, and reports failures as bad-request errors.
 */
package com.emc.nw.webapi.conv.common;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;

import jakarta.xml.bind.DatatypeConverter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data structure to represent a query range.
 * <p>
 * Example: Date field: 2013-03-13T14:00:00.0Z TO 2013-03-13T16:00:00.0Z
 *
 */
public class QueryRangeFilter extends QueryFilter {

	private static final Logger logger = LoggerFactory.getLogger(QueryRangeFilter.class);
	private String start;
	private String end;

	/**
	 * The main constructor.
	 *
	 * @param name
	 *            the name
	 * @param start
	 *            the starting string
	 * @param end
	 *            the ending string
	 */
	public QueryRangeFilter(final String name, final String start, final String end) {
		// The value list always has two entries, start first, even when a bound is null.
		super(name, Arrays.asList(start, end));
		this.start = start;
		this.end = end;
	}

	/**
	 * Gets the start string
	 *
	 * @return the start
	 */
	public String getStart() {
		return start;
	}

	/**
	 * Gets the end string
	 *
	 * @return the end
	 */
	public String getEnd() {
		return end;
	}

	public Date getStartDate() throws WebApiException {
		// A null or empty bound gives null rather than an error.
		return parseDate(start);
	}

	public Date getEndDate() throws WebApiException {
		return parseDate(end);
	}

	@Override
	public String toString() {
		return String.format("%s:[\"%s\" TO \"%s\"]", getName(), start, end);
	}

	/**
	 * Parses the string and generates a Date object.
	 *
	 * @param s
	 *            to be parsed
	 * @return the date or null if the string is null or empty
	 */
	public static Date parseDate(final String s) throws BadRequestException {
		if (s != null && !s.isEmpty()) {
			try {
				// Expected date format yyyy-MM-ddTHH:mm:ss
				final Calendar cal = DatatypeConverter.parseDateTime(s);
				return cal.getTime();
			} catch (IllegalArgumentException e) {
				// Built once so that every failure in the fallback reports the untouched input
				// string.
				final BadRequestException badRequest = BadRequestException.create("i18n_webapi_0102", "Query filter error: Unparseable date: '{0}'.", s);
				try {
					// fallback format yyyy-MM-dd'T'HH:mm:ss, timezone noncompliant
					final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

					// date time and GMT offset separated by a space
					// eg: 2018-05-28T06:48:00 05:00
					final String[] tokens = s.trim().split(" ");
					// Any token count other than two goes straight to the bad-request error; for
					// 2018-05-28T06:48:00 05:00 the zone becomes GMT+05:00 and the result is 01:48
					// UTC.
					if (null != tokens && tokens.length == 2) {
						// set timezone in date format
						dateFormat.setTimeZone(TimeZone.getTimeZone(String.format("GMT+%s", tokens[1].trim())));

						// parse the date string with timezone
						final Date resolvedDate = dateFormat.parse(tokens[0].trim());

						// debug users specified date
						logger.debug("Specified date formatted string: {}, Returning: {}", s, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(resolvedDate));
						return resolvedDate;
					} else {
						throw badRequest;
					}
				} catch (IllegalArgumentException | ParseException exception) {
					// A fallback parse failure is logged and then reported with the same error
					// built from the original string.
					logger.error("Error occured during timezone format remapping.", exception);
					throw badRequest;
				}
			}
		}
		// Null or empty input yields null.
		return null;
	}
}
