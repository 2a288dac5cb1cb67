/*
 * Extends Spring Security's LDAP template with helper searches that all go through the two
 * doSearch overloads. One helper collects the full DNs of matching entries after encoding the
 * filter parameters. Another returns mapped objects using either a plain search that falls back to
 * paged retrieval when the size limit is hit, or paged retrieval from the start. A third runs a
 * count-limited search for checking a configuration. The search controls given to
 * setSearchControls are kept in a field and shared with the base template. A default template
 * config, built once per instance, supplies the paging settings for the short search overload.
 */
package com.emc.brs.auth.server.security.ldap;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.fixes.SpringPagedResultsRequestControl;
import com.emc.brs.auth.server.persistence.factory.LdapTemplateConfigFactory;
import com.emc.brs.auth.server.persistence.factory.impl.DefaultLdapTemplateConfigFactory;
import com.emc.brs.auth.server.persistence.model.LdapTemplateConfig;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.directory.SearchControls;

import org.springframework.ldap.SizeLimitExceededException;
import org.springframework.ldap.control.PagedResultsCookie;
import org.springframework.ldap.core.ContextMapper;
import org.springframework.ldap.core.ContextSource;
import org.springframework.ldap.core.DirContextAdapter;
import org.springframework.ldap.core.DirContextProcessor;
import org.springframework.ldap.support.LdapEncoder;
import org.springframework.security.ldap.SpringSecurityLdapTemplate;

/**
 * LDAP helper class extending functionality of spring LDAP library and providing following features:
 * - search for single values for full DN attribute name
 * - implements search with paged search support
 */
public class LdapTemplateHelper extends SpringSecurityLdapTemplate {

	private static Logger _logger = LoggerFactory.getAppLogger(LdapTemplateHelper.class);
	/**
	 * Supplies usePagedSearch, page size and the ignore-size-limit flag whenever a caller does not
	 * pass them.
	 */
	private LdapTemplateConfig _defaultLdapTemplateConfig;

	private SearchControls _searchControls = new SearchControls();
	
	public LdapTemplateHelper(ContextSource contextSource) {
		super(contextSource);
		// Goes through the override so that this field and the base template hold the same
		// SearchControls object.
		setSearchControls(_searchControls);

		LdapTemplateConfigFactory ldapTemplateConfigFactory = new DefaultLdapTemplateConfigFactory();
		_defaultLdapTemplateConfig = ldapTemplateConfigFactory.buildDefaultLdapTemplateConfig();
	}
	
	/**
	 * Retrieves fully qualified DN names of entries, matching the specified input:
	 * base - a base name from which to search
	 * filter - MessageFormat compatible filter, where arguments will be substituted with the next parameter
	 * value. Each argument is encoded to protect it against LDAP filter injection
	 * params - formatting filter parameters
	 * 
	 * @param base - name of ldap entry from which to search
	 * @return set of fully qualified ldap entry names. Empty set if nothing is found
	 */
	public Set<String> searchForSingleFullDnValues(String base, String filter, Object[] params) {
		_logger.debug("Do search for single full DN values: base='{}', filter='{}'", base, filter);
		// params must be non-null and hold no null elements, because toString is called on each
		// one; an empty array leaves the filter unformatted apart from MessageFormat's own quoting
		// rules.
		Object[] encodedParams = new String[params.length];
		
		for (int i = 0; i < params.length; i++) {
			// Escapes filter metacharacters, so "a*b" becomes "a\2ab"; "(cn={0})" then formats to
			// "(cn=a\2ab)" and cannot widen the match.
			encodedParams[i] = LdapEncoder.filterEncode(params[i].toString());
		}
		String formattedFilter = MessageFormat.format(filter, encodedParams);
		_logger.debug("Using filter: " + formattedFilter);

		final Set<String> result = new HashSet<String>();
		// The mapper returns null and the list that the search returns is discarded; DNs are
		// gathered into the enclosing set instead, so duplicate DNs collapse to one.
		ContextMapper fullDnRoleMapper = new ContextMapper() {
			@Override
			public Object mapFromContext(Object ctx) {
				DirContextAdapter adapter = (DirContextAdapter) ctx;
				String value = adapter.getNameInNamespace();
				if (value != null && !value.isEmpty()) {
					result.add(value);
				} else {
					_logger.debug("No value found for full DN name");
				}
				return null;
			}
		};

		// A fresh control object copies only the configured scope, so the shared controls are
		// never changed here.
		SearchControls ctls = new SearchControls();
		ctls.setSearchScope(_searchControls.getSearchScope());
		// An empty attribute list asks the server for entry names only, because only the DN is
		// used.
		ctls.setReturningAttributes(new String[]{});

		doSearch(base, formattedFilter, ctls, fullDnRoleMapper);

		return result;
	}

	public List searchForAllObjectsMatchingFilter(String base, String filter, SearchControls controls, ContextMapper mapper) {
		return searchForAllObjectsMatchingFilter(base, filter, controls, mapper,
				_defaultLdapTemplateConfig.getUsePagedSearch(), _defaultLdapTemplateConfig.getPageSize(), _defaultLdapTemplateConfig.getIgnoreSizeLimitExceededExceptionForPagedSearch());
	}

	public List verifyLDAPConfig(String base, String filter, SearchControls controls, ContextMapper mapper, int countLimit) {
		_logger.debug("Do paged search for all objects matching filter: base='{}', filter='{}'", base, filter);
		List result = null;
		try{
            // This sets the count limit on the caller's controls object, which keeps that limit
            // after the call.
            controls.setCountLimit(countLimit);
            result = doSearch(base, filter, controls, mapper);
            _logger.debug("Paged search received {} objects.", getListSizeSafe(result));
            return result;

        }catch (SizeLimitExceededException e) {
            _logger.debug("Failed to get objects matching the filter. Reason: {}", e.getMessage());
            // The size-limit failure is rethrown rather than turned into a partial result, so
            // callers can detect that more than countLimit entries match.
            throw e;
        }
	}
	
	/**
	 * Returns list of all the objects matching the filter. If a normal search exceeds the size limit,
	 * a paged search is performed instead.
	 * 
	 * @param base - ldap base
	 * @param filter - ldap filter
	 * @param controls - ldap search controls
	 * @param mapper - used to map result objects
	 * @param usePagedSearch if true, will use paged search
	 * @param pagedSearchPageSize page size for paged search
	 * @param ignoreSizeLimitExceededExceptionForPagedSearch if true, will ignore SizeLimitExceededException during paged search.
	 * 			Can occur when countLimit is reached but there are more objects matching
	 * 		 the refined search criteria
	 * @return list of objects matching the filter
	 */
	public List searchForAllObjectsMatchingFilter(String base, String filter, SearchControls controls, ContextMapper mapper,
												  boolean usePagedSearch, int pagedSearchPageSize, boolean ignoreSizeLimitExceededExceptionForPagedSearch) {
		_logger.debug("Do search for all objects matching filter: base='{}', filter='{}'", base, filter);
		boolean runPagedSearch = false;
		List result = null;
		// In this mode a normal search runs first, and paging is used only if that search exceeds
		// the server or client size limit.
		if (!usePagedSearch) {
			// use normal search if we do not want to run paged search
			try {
				// first, try to perform normal search
				result = doSearch(base, filter, controls, mapper);
				_logger.debug("Search received {} objects in total", getListSizeSafe(result));
				return result;
			} catch (SizeLimitExceededException e) {
				_logger.debug("Failed to get all objects matching filter due to size limit. Reason: {}", e.getMessage());
				runPagedSearch = true;
			}
		} else {
            _logger.debug("Paged search will be used");
			// use paged search ignoring result of normal search
			runPagedSearch = true;
		}

		if (runPagedSearch) {
			_logger.debug("Do paged search for all objects matching filter: base='{}', filter='{}'", base, filter);

			// Each page request carries the page size; the first request has no cookie, so the
			// server starts from the beginning.
			SpringPagedResultsRequestControl requestControl = new SpringPagedResultsRequestControl(pagedSearchPageSize);
			try {
				PagedResultsCookie cookie;
				do {
					List itResult = doSearch(base, filter, controls, mapper, requestControl);
					// After a fallback from a normal search, result is still null here, so the
					// first page's list becomes the accumulator.
					if (result == null) {
						result = itResult;
					} else {
						result.addAll(itResult);
					}

					_logger.debug("Paged search received {} objects, total size {}", getListSizeSafe(itResult), getListSizeSafe(result));
					// The server's cookie from this page is passed into the next request; for
					// example, 1200 matches with a page size of 500 take three requests of 500,
					// 500 and 200 entries, the last returning no cookie.
					cookie = requestControl.getCookie();
					requestControl = new SpringPagedResultsRequestControl(pagedSearchPageSize, cookie);
				} while ((cookie != null) && (cookie.getCookie() != null));
			} catch (SizeLimitExceededException e) {
				// Pages already gathered are kept in result, so ignoring the exception returns a
				// partial list that may be null if no page arrived.
				if (ignoreSizeLimitExceededExceptionForPagedSearch) {
					// if we get SizeLimitExceeded exception and we need to ignore it we would still
					// return results we have received so far.
					// This can happen if the limit of objects was reached but there are still
					// objects that match refined search; we should ignore it if we need
					// to fetch as many objects as we can.
					_logger.debug("Failed to get all objects matching filter with paged search due to size limit, ignoring exception. Reason: {}", e.getMessage());
				} else {
					// we were not able to fetch complete list, ignoring exception would lead to
					// a risk that we would return incomplete list of objects
					_logger.debug("Failed to get all objects matching filter with paged search due to size limit. Reason: {}", e.getMessage());
					throw e;
				}
			}
		}

		// A null result is possible only when the paged search failed on its first page and that
		// failure was ignored.
		return result;
	}

	@Override
	public void setSearchControls(SearchControls searchControls) {
		_searchControls = searchControls;
		super.setSearchControls(_searchControls);
	}

	protected List doSearch(final String base, final String filter, final SearchControls controls, ContextMapper mapper) {
		_logger.debug("Do search: base='{}', filter='{}'", base, filter);
		return search(base, filter, controls, mapper);
	}

	protected List doSearch(final String base, final String filter, SearchControls controls, final ContextMapper mapper, DirContextProcessor processor) {
		_logger.debug("Do search with context processor: base='{}', filter='{}'", base, filter);
		return search(base, filter, controls, mapper, processor);
	}

	private int getListSizeSafe(List list) {
		if (list == null) {
			// Returns -1 so that the log can tell a null list apart from an empty one.
			return -1;
		}
		return list.size();
	}
}
