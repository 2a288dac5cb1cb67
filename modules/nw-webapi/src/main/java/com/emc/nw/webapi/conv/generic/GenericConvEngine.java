/*
 * Converts source objects into instances of a JAXB-annotated target class by reflection. The
 * constructor scans the target's public methods for ones carrying both XmlElement and
 * GenericFieldInfo, and records each field with its setter under the XML element name. Converting
 * a field asks its GenericConv for a value read from the source by tag and passes it to the
 * setter. For lists, query filters are first bound to queryable fields and an item is kept only if
 * it passes all of them. The show fields then decide which setters run, so fields not chosen keep
 * the target's defaults.
 */
package com.emc.nw.webapi.conv.generic;

import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.conv.common.CompStringIgnoreCase;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;

import jakarta.xml.bind.DatatypeConverter;
import jakarta.xml.bind.annotation.XmlElement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * The generic DB entity to XML conversion engine.
 *
 * @param <S>
 *            the source data type
 * @param <T>
 *            the destination data type
 *
 */
public class GenericConvEngine<S, T> {

	private final static Logger logger = LoggerFactory.getLogger(GenericConvEngine.class);

	private Class<T> clazz;
	/**
	 * Keyed by XmlElement name in the order set by CompStringIgnoreCase; a later field whose key
	 * that comparator treats as equal replaces the earlier one.
	 */
	private TreeMap<String, FieldItem> map;
	/**
	 * Fields whose GenericFieldInfo sets inList; these are shown when a list query names no show
	 * fields.
	 */
	private Collection<FieldItem> listShowItems;

	/**
	 * One target property: its XML name, the GenericFieldInfo that supplies converter, tag and
	 * flags, and the setter that writes it.
	 */
	private static class FieldItem {
		private XmlElement xml;
		private GenericFieldInfo fi;
		private Method setter;

		public FieldItem(final XmlElement xml, final GenericFieldInfo fi, final Method getter, final Method setter) {
			this.xml = xml;
			this.fi = fi;
			this.setter = setter;
		}

		public boolean isQueryable() {
			return fi.queryable();
		}

		public GenericConv getConv() {
			return fi.conv();
		}

		public Method getSetter() {
			return setter;
		}

		public String getTag() {
			return fi.tag();
		}

		public String getXmlElementName() {
			return xml.name();
		}
	}

	/**
	 * Binds a QueryFilter to its field; the filter's values are copied into a string array once
	 * and reused for every source item.
	 */
	private static class FilterItem<S> {
		private FieldItem fi;
		QueryFilter filter;
		private String[] qvalues;

		public FilterItem(final FieldItem fi, final QueryFilter filter) {
			this.fi = fi;
			this.filter = filter;
			qvalues = CommUtils.toStringArray(filter.getValues());
		}

		/**
		 * Helps to tell if it has any query strings, including asterisk
		 *
		 * @return true if there are any query strings
		 */
		private boolean hasQueryValues() {
			// An empty first value counts as no query, so such a filter lets every item through.
			return qvalues != null && qvalues.length > 0 && !qvalues[0].isEmpty() ? true : false;
		}

		public boolean filterIn(final S s) throws WebApiException {
			final GenericConv conv = fi.getConv();
			// The value is read before the no-query check, so a converter failure still throws for
			// a filter that would match everything.
			final Object val = conv.getXmlValue(s, fi.getTag());

			// If no matching is needed, return true optimistically.
			if (!hasQueryValues()) {
				return true;
			}

			// Immediately return fail when source data is empty
			if (val == null || ((val instanceof Collection) && ((Collection<?>) val).isEmpty())) {
				return false;
			}

			// Dynamically get the equavalent value
			if (val instanceof Collection<?>) {
				// The element type is judged from the first element only; elements other than
				// String or EnumInterface fall through to the not-implemented error.
				final Object o = ((Collection<?>) val).iterator().next();
				if (o instanceof String) {
					return filterInByColString((Collection<String>) val);
				} else if (o instanceof EnumInterface) {
					return filterInByColEnum((Collection<EnumInterface>) val);
				}
			} else if (val instanceof Date) {
				return filterInByValue((Date) val);
			} else if (val instanceof EnumInterface) {
				return filterInByValue((EnumInterface) val);
			} else if (val instanceof Long) {
				return filterInByValue((Long) val);
			} else if (val instanceof String) {
				return filterInByValue((String) val);
			} else if (val instanceof Boolean) {
				return filterInByValue((Boolean) val);
			}
			// Reached for any value type with no matcher, e.g. an Integer or Double field.
			throw NotImplementedException.create("i18n_webapi_0107", "Query {0} is not supported yet.", filter.getName());
		}

		/**
		 * Matches if any query value is contained in the string values
		 *
		 * @param vals
		 * @return
		 * @throws WebApiException
		 */
		private boolean filterInByColString(final Collection<String> vals) throws WebApiException {
			// Any-of match: true once one query value is an exact, case-sensitive member of the
			// collection.
			for (final String qval : qvalues) {
				if (vals.contains(qval)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Matches by enum XML values
		 *
		 * @param vals
		 * @return
		 */
		private boolean filterInByColEnum(final Collection<EnumInterface> vals) {
			for (final String qval : qvalues) {
				for (final EnumInterface v : vals) {
					// Compares each element's XML value, not its Java name, with the query text.
					if (v.getXmlValue().equals(qval)) {
						return true;
					}
				}
			}
			return false;

		}

		private boolean filterInByValue(final Date val) throws WebApiException {
			for (final String qval : qvalues) {
				Date d;
				try {
					// Each query value must be an XML Schema dateTime and must name the same
					// instant to the millisecond, so 2013-03-13T14:00:00Z matches 14:00:00.000 UTC
					// but not 14:00:00.500.
					d = DatatypeConverter.parseDateTime(qval).getTime();
				} catch (IllegalArgumentException e) {
					throw BadRequestException.create("i18n_webapi_0108", "Query value {0} is not a valid date.", qval);
				}
				if (val.equals(d)) {
					return true;
				}
			}
			return false;
		}

		private boolean filterInByValue(final EnumInterface val) {
			for (final String qval : qvalues) {
				if (val.getXmlValue().equals(qval)) {
					return true;
				}
			}
			return false;
		}

		private boolean filterInByValue(final String val) throws WebApiException {
			for (final String qval : qvalues) {
				if (val.equals(qval)) {
					return true;
				}
			}
			return false;
		}

		private boolean filterInByValue(final Boolean val) throws WebApiException {
			for (final String qval : qvalues) {
				// Boolean.valueOf gives true only for true, in any case, so text such as yes or 1
				// matches false values.
				if (val.equals(Boolean.valueOf(qval))) {
					return true;
				}
			}
			return false;
		}

		private boolean filterInByValue(final Long val) throws WebApiException {
			for (final String qval : qvalues) {
				try {
					// Values are tried in order, so an unparseable one throws only if no earlier
					// value matched: values 5 and x match 5 but fail for 6.
					if (val.equals(Long.valueOf(qval))) {
						return true;
					}
				} catch (NumberFormatException e) {
					throw BadRequestException.create("i18n_webapi_0109", "Query value {0} is not a valid number.", qval);
				}
			}
			return false;
		}
	}

	/**
	 * Constructor; collects the annotated fields of the destination class.
	 *
	 * @param clazz
	 */
	public GenericConvEngine(final Class<T> clazz) {
		this.clazz = clazz;
		map = new TreeMap<String, FieldItem>(new CompStringIgnoreCase());
		listShowItems = new ArrayList<FieldItem>();

		logger.trace("Parse class '{}'.", clazz.getName());
		// getMethods returns public methods only, inherited ones included, so annotations on
		// non-public methods are ignored.
		final Method[] methods = clazz.getMethods();
		for (final Method m : methods) {
			final XmlElement xml = m.getAnnotation(XmlElement.class);
			final GenericFieldInfo fi = m.getAnnotation(GenericFieldInfo.class);
			if (xml != null && fi != null) {
				addFieldItemInMap(m, methods, xml, fi);
			}
		}
	}

	/**
	 * Adds a field item into the map.
	 *
	 * @param m
	 *            the method
	 * @param methods
	 *            all class methods for search
	 * @param xml
	 *            the XML annotation
	 * @param fi
	 *            the field information class
	 */
	private void addFieldItemInMap(final Method m, final Method[] methods, final XmlElement xml, final GenericFieldInfo fi) {
		// The annotated method may be either the getter or the setter; both names are derived from
		// it and both methods must exist, otherwise the field is skipped with a warning.
		final Method getter = ConvUtils.getMethod(ConvUtils.getGetterName(m.getName()), methods);
		final Method setter = ConvUtils.getMethod(ConvUtils.getSetterName(m.getName()), methods);
		if (getter != null && setter != null) {
			logger.trace("Found XML field conversion: XML '{}', getter '{}', setter '{}'.", xml.name(), getter.getName(), setter.getName());
			final FieldItem f = new FieldItem(xml, fi, getter, setter);
			map.put(xml.name(), f);
			if (fi.inList()) {
				listShowItems.add(f);
			}
		} else {
			logger.warn("Unable to find conversion method for XML field '{}'.", xml.name());
		}
	}

	/**
	 * Converts a database entry into an XML entry.
	 *
	 * @param s
	 *            the source entry
	 * @return the destination result
	 * @throws WebApiException
	 */
	public T convertToXml(final S s) throws WebApiException {
		// Single-item conversion fills every mapped field and applies no filters.
		return convertToXml(s, map.values(), null);
	}

	/**
	 * Converts a source data into an XML result.
	 *
	 * @param s
	 *            the source data
	 * @param showItems
	 *            the fields to show (for the listing API)
	 * @param filters
	 *            the query filters
	 * @return the return data. <code>null</code> will be returned if it is
	 *         filtered.
	 * @throws WebApiException
	 */
	private T convertToXml(final S s, final Collection<FieldItem> showItems, final Collection<FilterItem<S>> filters) throws WebApiException {
		// Filters run before the target is created, so a rejected item costs no instantiation and
		// gives null.
		if (filters != null) {
			for (final FilterItem<S> f : filters) {
				if (f.filterIn(s) == false) {
					return null;
				}
			}
		}

		final T output = ConvUtils.newInstance(clazz);
		if (showItems != null) {
			for (final FieldItem i : showItems) {
				convertToXmlElement(output, s, i);
			}
		}
		return output;
	}

	/**
	 * Converts a field into the destination class.
	 *
	 * @param output
	 *            the destination class
	 * @param s
	 *            the source
	 * @param i
	 *            the field information
	 * @throws WebApiException
	 *             conversion failure
	 */
	private void convertToXmlElement(final T output, final S s, final FieldItem i) throws WebApiException {
		String err = null;
		try {
			final GenericConv conv = i.getConv();
			// The converter's value goes straight to the setter, so its type must fit the setter's
			// parameter or the resulting IllegalArgumentException becomes an internal-server
			// error.
			i.getSetter().invoke(output, conv.getXmlValue(s, i.getTag()));
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			err = e instanceof InvocationTargetException ? String.valueOf(e.getCause()) : e.getMessage();
		}
		if (err != null) {
			throw InternalServerErrorException.create("i18n_webapi_0103", "Unable to convert field {0}: {1}", i.getXmlElementName(), err);
		}
	}

	/**
	 * Converts a list of source data into XML list.
	 *
	 * @param slist
	 *            the list of source data
	 * @param qparam
	 *            the query info. Default will be used if it is <code>null</code>
	 *            .
	 * @return the destination list
	 * @throws WebApiException
	 *             the query parameters are not correct
	 */
	public List<T> convertToXmlList(final List<S> slist, final QueryParam qparam) throws WebApiException {
		Collection<QueryFilter> filters = null;
		SortedSet<String> showFields = null;
		// A null qparam leaves both null, meaning no filtering and the default list fields.
		if (qparam != null) {
			filters = qparam.getFilters();
			showFields = qparam.getShowFields();
		}

		final ArrayList<T> result = new ArrayList<T>(slist.size());

		// Find out the fields to be listed.
		final Collection<FieldItem> showItems = getListShowItems(showFields);
		final ArrayList<FilterItem<S>> filterItems = new ArrayList<FilterItem<S>>();
		if (filters != null) {
			for (final QueryFilter q : filters) {
				// All filters are bound before any item is converted, so an unknown or
				// non-queryable filter field fails the whole request up front.
				filterItems.add(getFilterItem(q));
			}
		}

		// Convert DB list to XML list
		for (final S s : slist) {
			try {
				// Only internal-server errors are caught per item, so a failing item is logged and
				// dropped, while bad-request errors from filter values abort the whole list.
				final T xml = convertToXml(s, showItems, filterItems);
				if (xml != null) {
					result.add(xml);
				}
			} catch (InternalServerErrorException e) {
				logger.warn("Unable to parse source data: {}", e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Gets the field names of the object.
	 *
	 * @return the field names
	 */
	public Set<String> getFieldNames() {
		// A live view of the map's keys, in comparator order.
		return map.keySet();
	}

	/**
	 * Gets the filter matching information
	 *
	 * @param filter
	 *            the query filter
	 * @return the filter item
	 * @throws WebApiException
	 *             query parameter are not correct
	 */
	private FilterItem<S> getFilterItem(final QueryFilter filter) throws WebApiException {
		final String field = filter != null ? filter.getName() : null;
		if (field == null) {
			return null;
		}

		// The filter name only has to match a key as the map's comparator decides.
		final FieldItem i = map.get(field);
		if (i == null) {
			throw BadRequestException.create("i18n_webapi_0104", "Query field {0} is not found.", field);
		}
		if (!i.isQueryable()) {
			throw BadRequestException.create("i18n_webapi_0105", "Field {0} cannot be used in query.", field);
		}
		return new FilterItem<S>(i, filter);
	}

	/**
	 * Gets the list of items to be listed.
	 *
	 * @param showfields
	 * @return the list of fields to be listed.
	 * @throws BadRequestException
	 *             the fields are not correct
	 */
	private Collection<FieldItem> getListShowItems(final Collection<String> showfields) throws BadRequestException {
		// No show set means the default inList fields; a wildcard anywhere in the set means every
		// mapped field.
		if (showfields == null) {
			return listShowItems;
		}

		if (showfields.contains(QueryParam.WILDCARD)) {
			return map.values();
		}

		// Named fields come back in the show set's sorted order; one unknown name rejects the
		// whole request.
		final ArrayList<FieldItem> result = new ArrayList<FieldItem>(showfields.size());
		for (final String s : showfields) {
			final FieldItem i = map.get(s);
			if (i == null) {
				throw BadRequestException.create("i18n_webapi_0106", "Field {0} is not found.", s);
			}
			result.add(i);
		}
		return result;
	}
}
