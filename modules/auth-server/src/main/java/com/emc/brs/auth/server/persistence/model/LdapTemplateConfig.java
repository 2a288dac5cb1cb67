/*
 * Carries three LDAP search settings: whether to page results, the page size, and whether a
 * size-limit-exceeded exception is ignored during paged search. The constructor sets all three,
 * and the class offers getters but no setters.
 */
package com.emc.brs.auth.server.persistence.model;

public class LdapTemplateConfig {

	boolean _usePagedSearch;

	/**
	 * Stored as given with no range check, so zero or negative values pass through.
	 */
	int _pageSize;

	boolean _ignoreSizeLimitExceededExceptionForPagedSearch;

	public LdapTemplateConfig(boolean usePagedSearch, int pageSize, boolean ignoreSizeLimitExceededExceptionForPagedSearch) {

		_usePagedSearch = usePagedSearch;
		_pageSize = pageSize;
		_ignoreSizeLimitExceededExceptionForPagedSearch = ignoreSizeLimitExceededExceptionForPagedSearch;
	}

	public boolean getUsePagedSearch() {
		return _usePagedSearch;
	}

	public int getPageSize() {
		return _pageSize;
	}

	public boolean getIgnoreSizeLimitExceededExceptionForPagedSearch() {
		return _ignoreSizeLimitExceededExceptionForPagedSearch;
	}
}
