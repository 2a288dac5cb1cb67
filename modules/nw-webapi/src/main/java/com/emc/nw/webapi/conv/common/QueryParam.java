/*
 * Holds a parsed query: a list of filters and a sorted set of field names to show, either of which
 * may be null. Filters are found and removed by name through QueryFilter.hasName. validate checks
 * every filter name and show field against a set of known fields, and allows range filters only on
 * fields in a separate range set.
 */
package com.emc.nw.webapi.conv.common;

import com.emc.nw.webapi.exception.BadRequestException;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Class to represent a query
 *
 */
public class QueryParam {

	/**
	 * A show field equal to this means every field is wanted.
	 */
	public static final String WILDCARD = "*";

	/**
	 * Both collections are stored as given, not copied, so additions and removals made here are
	 * seen by whoever built them.
	 */
	private List<QueryFilter> filters;
	private SortedSet<String> showfields;

	/**
	 * Constructor
	 *
	 * @param filters
	 *            a list of query filters
	 * @param showfields
	 *            a list of fields wanted
	 */
	public QueryParam(final List<QueryFilter> filters, final SortedSet<String> showfields) {
		this.filters = filters;
		this.showfields = showfields;
	}

	/**
	 * Helps add auxiliary show field intended to be implemented specifically by
	 * database adapter Should not be used liberally
	 *
	 * @param fieldName
	 *            name to add as a show field
	 * @return true when successfully added, false if not added for any reason
	 */
	public boolean addAuxShowField(final String fieldName) {
		// Don't bother adding the field when wildcard is present,
		// also don't push duplicates
		if (null != showfields && !showfields.contains(fieldName) && !showfields.contains(WILDCARD)) {
			showfields.add(fieldName);
			return true;
		}
		return false;
	}

	/**
	 * Helper to tell if search has a name
	 *
	 * @param name
	 *            the filter name you are looking for
	 * @return true if matched
	 */
	public boolean hasFilter(final String name) {
		return getFilter(name) != null ? true : false;
	}

	/**
	 * Gets the filter by matching the name
	 *
	 * @param name
	 *            the filter name you are looking for
	 * @return
	 */
	public QueryFilter getFilter(final String name) {
		if (filters != null) {
			for (final QueryFilter q : filters) {
				// The first filter with the name wins, so later filters sharing that name are
				// never returned here.
				if (q.hasName(name)) {
					return q;
				}
			}
		}
		return null;
	}

	/**
	 * Getter method
	 *
	 * @return list of filters
	 */
	public List<QueryFilter> getFilters() {
		return filters;
	}

	/**
	 * Removes a filter
	 *
	 * @param name
	 *            the filter name to be removed
	 */
	public void removeFilter(final String name) {
		if (filters != null) {
			// Removing through the iterator lets every filter with the name be dropped in one
			// pass; the list must support removal.
			final Iterator<QueryFilter> i = filters.iterator();
			while (i.hasNext()) {
				final QueryFilter filter = i.next();
				if (filter.hasName(name)) {
					i.remove();
				}
			}
		}
	}

	/**
	 * Gets the show fields
	 *
	 * @return the show fields
	 */
	public SortedSet<String> getShowFields() {
		return showfields;
	}

	/**
	 * Validates the query parameter
	 *
	 * @param allFields
	 *            list of all fields
	 * @param rangeFields
	 *            list range fields
	 * @throws BadRequestException
	 */
	public void validate(final Set<String> allFields, final Set<String> rangeFields) throws BadRequestException {
		if (filters != null) {
			for (final QueryFilter f : filters) {
				final String name = f.getName();
				// Filters are checked before show fields, so an unknown filter name is reported
				// first even when show fields are also wrong.
				if (!allFields.contains(name)) {
					throw BadRequestException.create("i18n_webapi_0093", "Query filter error: The '{0}' field is not valid.", name);
				}
				if (f instanceof QueryRangeFilter) {
					// A null range set, as passed by the one-argument overload, rejects every
					// range filter.
					if (rangeFields == null || !rangeFields.contains(name)) {
						throw BadRequestException.create("i18n_webapi_0100", "Query filter error: A range value is not applicable to the '{0}' field.",
								name);
					}
				}
			}
		}
		if (showfields != null) {
			for (final String s : showfields) {
				if (!allFields.contains(s)) {
					// Only the first unknown show field is reported.
					throw BadRequestException.create("i18n_webapi_0101", "Query field error: The '{0}' field is not valid.", s);
				}
			}
		}
	}

	/**
	 * Validates the query parameter
	 *
	 * @param allFields
	 *            list of all fields
	 * @throws BadRequestException
	 */
	public void validate(final Set<String> allFields) throws BadRequestException {
		validate(allFields, null);
	}
}
