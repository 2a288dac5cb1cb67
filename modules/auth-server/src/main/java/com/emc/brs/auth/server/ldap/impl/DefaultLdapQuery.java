/*
 * Answers directory questions for one LDAP configuration: it lists all users or all groups, finds
 * the groups a user belongs to and the members of a group, and runs a capped trial search to check
 * the configuration. The constructor derives everything from an AuthorityConfig: the search scope,
 * a template sharing one SearchControls instance, and a flag saying whether group membership is
 * stored as memberUid names rather than member DNs. Each query builds an LDAP filter string from
 * config attributes and runs it through the template. One of the nested context mappers then turns
 * each result entry into model objects. Spring LDAP failures are logged and rethrown as the
 * project's not-found, access or verify exceptions.
 */
package com.emc.brs.auth.server.ldap.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.LdapGroup;
import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapUser;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;
import com.emc.brs.auth.common.util.LdapAttributeNameComparator;
import com.emc.brs.auth.server.exception.LdapAccessException;
import com.emc.brs.auth.server.exception.LdapGroupNameNotFoundException;
import com.emc.brs.auth.server.exception.LdapUserNameNotFoundException;
import com.emc.brs.auth.server.exception.LdapVerifyException;
import com.emc.brs.auth.server.ldap.LdapQuery;
import com.emc.brs.auth.server.persistence.model.AuthorityConfig;
import com.emc.brs.auth.server.security.ldap.LdapTemplateHelper;
import com.emc.brs.auth.server.util.SpringExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.naming.directory.SearchControls;

import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.ldap.NameNotFoundException;
import org.springframework.ldap.NamingException;
import org.springframework.ldap.SizeLimitExceededException;
import org.springframework.ldap.core.ContextMapper;
import org.springframework.ldap.core.DirContextAdapter;
import org.springframework.ldap.core.DirContextOperations;
import org.springframework.ldap.core.DistinguishedName;
import org.springframework.ldap.core.LdapRdn;
import org.springframework.ldap.filter.AndFilter;
import org.springframework.ldap.filter.EqualsFilter;

/**
 * {@link LdapQuery} implementation.
 */
public class DefaultLdapQuery implements LdapQuery {

	/**
	 * Static and shared by every instance and by the nested static mapper classes, which log
	 * through it directly.
	 */
	private static Logger _logger = LoggerFactory.getAppLogger(DefaultLdapQuery.class);

	/**
	 * LDAP configuration
	 */
	private AuthorityConfig _authorityConfig;

	/**
	 * LDAP access template
	 */
	private LdapTemplateHelper _template;

	/**
	 * LDAP search controls
	 */
	private SearchControls _searchControls;
	
	/**
	 * Posix group with memberUid configuration
	 */
	private boolean _isPosixGroupWithMemberUid = false;

	/**
	 * Number of entries to process to verify LDAP configuration
	 */
	private final int LDAP_VERIFICATION_COUNT_LIMIT = 10;

	/**
	 * Disable default public constructor.
	 */
	protected DefaultLdapQuery() {
	}

	/**
	 * Creates the query for the given LDAP configuration.
	 * 
	 * @param authorityConfig {@link AuthorityConfig} the LDAP configuration
	 */
	public DefaultLdapQuery(AuthorityConfig authorityConfig) {
		// A null configuration is rejected at once, because every getter below dereferences it and
		// the constructor itself reads several of its values.
		if (authorityConfig == null) {
			throw new IllegalArgumentException("authorityConfig cannot be null");
		}
		// Initialize the class
		_authorityConfig = authorityConfig;
		_searchControls = new SearchControls();
		// The config's subtree flag picks the depth: SUBTREE_SCOPE searches the whole tree under
		// each search path, ONELEVEL_SCOPE only the direct children.
		_searchControls.setSearchScope((_authorityConfig.getSearchSubtree()) ? SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE);
		_template = new LdapTemplateHelper(_authorityConfig.getContextSource());
		// With this set, a PartialResultException raised during a search, such as one caused by a
		// referral, is ignored instead of aborting the search.
		_template.setIgnorePartialResultException(true);
		// The template holds the same SearchControls object that the query methods also pass
		// explicitly, so a change made through getSearchControls affects both paths.
		_template.setSearchControls(getSearchControls());
		// Check the AuthorityConfig
		determinePosixGroupWithMemberUid();
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public LdapUserContainer getAllUsers() {
		LdapUserContainer ldapUserContainer = null;
		try {
			// Every entry under the user search path that matches the object-class filter, plus
			// any configured user filter, is mapped to an LdapUser through a fresh
			// LdapUserContextMapper and wrapped in a container.
			ldapUserContainer = new LdapUserContainer(getTemplate().searchForAllObjectsMatchingFilter(getUserSearchPath(), getAllUsersFilter(), getSearchControls(),
					getLdapUserContextMapper()));
		} catch (NamingException exception) {
			_logger.debug("Failed to get all users for LDAP configuration '{}'. Reason: {}", getLdapName(), exception.getMessage());
			SpringExceptionUtil.traceNamingException(exception);
			// The NamingException is logged at debug level and traced, then replaced by an
			// LdapAccessException whose task text names the operation; a size-limit failure gets
			// its own message.
			throw translateAccessSpringLDAPNamingException("get all users", exception);
		}
		return ldapUserContainer;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public LdapGroupContainer getAllGroups() {
		LdapGroupContainer ldapGroupContainer = null;
		try {
			// Group counterpart of getAllUsers: the group path and the all-groups filter, with
			// each entry mapped by the configured group name attribute.
			ldapGroupContainer = new LdapGroupContainer(getTemplate().searchForAllObjectsMatchingFilter(getGroupSearchPath(), getAllGroupsFilter(), getSearchControls(),
					getLdapGroupContextMapper()));
		} catch (NamingException exception) {
			_logger.debug("Failed to get all groups for LDAP configuration '{}'. Reason: {}", getLdapName(), exception.getMessage());
			SpringExceptionUtil.traceNamingException(exception);
			throw translateAccessSpringLDAPNamingException("get all groups", exception);
		}
		return ldapGroupContainer;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public LdapUserDetails getAllGroupsForUser(String username) {
		LdapUserDetails ldapUserDetails = null;
		// Find the LDAP user
		LdapUser ldapUser;
		try {
			// The user is located with a single-entry search on the configured user-id attribute;
			// the result supplies both the short name and the full DN that the second step matches
			// against group membership.
			ldapUser = getLdapUserFinder().findLdapUser(username);
		} catch (NameNotFoundException exception) {
			_logger.debug("Failed to get all groups for user for LDAP configuration '{}', single entry. Reason: {}", getLdapName(), exception.getMessage());
			throw new LdapUserNameNotFoundException(getLdapName(), username);
		} catch (IncorrectResultSizeDataAccessException exception) {
			_logger.debug("Failed to get all groups for user for LDAP configuration '{}', single entry. Reason: {}", getLdapName(), exception.getMessage());
			// The exception reports how many entries the single-entry search actually found: zero
			// is treated like a missing name, while two or more means the username matched several
			// entries and is surfaced as an access failure.
			if (exception.getActualSize() == 0) {
				// No results found
				throw new LdapUserNameNotFoundException(getLdapName(), username);
			} else {
				throw new LdapAccessException("get all groups for user (single entry)", exception);
			}
		} catch (NamingException exception) {
			_logger.debug("Failed to get all groups for user for LDAP configuration '{}', single entry. Reason: {}", getLdapName(), exception.getMessage());
			SpringExceptionUtil.traceNamingException(exception);
			throw translateAccessSpringLDAPNamingException("get all groups for user (single entry)", exception);
		}
		// Find all groups for the LDAP user
		try {
			// Groups are found by requiring the group member attribute to equal this user's DN, or
			// the user's name in memberUid mode, so the answer depends on the flag set in the
			// constructor.
			List<LdapGroup> groups = getTemplate().searchForAllObjectsMatchingFilter(getGroupSearchPath(), getAllGroupsForLdapUserFilter(ldapUser), getSearchControls(),
					getLdapGroupContextMapper());
			// The details object is only built once both searches have succeeded; any failure
			// leaves the method by an exception, never by returning null.
			ldapUserDetails = new LdapUserDetails(ldapUser);
			ldapUserDetails.setGroups(groups);
		} catch (NamingException exception) {
			_logger.debug("Failed to get all groups for user for LDAP configuration '{}'. Reason: {}", getLdapName(), exception.getMessage());
			SpringExceptionUtil.traceNamingException(exception);
			throw translateAccessSpringLDAPNamingException("get all groups for user", exception);
		}
		return ldapUserDetails;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public LdapGroupDetails getAllUsersForGroup(String groupname) {
		LdapGroupDetails ldapGroupDetails = null;
		// Get the LDAP group or translate exceptions
		DirContextOperations groupContext;
		LdapGroup ldapGroup;
		try {
			// The group name fills the {0} placeholder of the group search filter and exactly one
			// matching entry is expected; zero or several matches map to not-found or access
			// errors by the same rules as for users.
			groupContext = getTemplate().searchForSingleEntry(getGroupSearchPath(), getGroupSearchFilter(), new String[] { groupname });
			LdapGroupContextMapper mapper = getLdapGroupContextMapper();
			// The fetched entry is kept in groupContext and reused below, so the member list is
			// read from this entry's attributes without a second group search.
			ldapGroup = mapper.mapFromContext(groupContext);
		} catch (NameNotFoundException exception) {
			_logger.debug("Failed to get all users for group for LDAP configuration '{}', single entry. Reason: {}", getLdapName(), exception.getMessage());
			throw new LdapGroupNameNotFoundException(getLdapName(), groupname);
		} catch (IncorrectResultSizeDataAccessException exception) {
			_logger.debug("Failed to get all users for group for LDAP configuration '{}', single entry. Reason: {}", getLdapName(), exception.getMessage());
			if (exception.getActualSize() == 0) {
				// No results found
				throw new LdapGroupNameNotFoundException(getLdapName(), groupname);
			} else {
				throw new LdapAccessException("get all users for group (single entry)", exception);
			}
		} catch (NamingException exception) {
			_logger.debug("Failed to get all users for group for LDAP configuration '{}', single entry. Reason: {}", getLdapName(), exception.getMessage());
			SpringExceptionUtil.traceNamingException(exception);
			throw translateAccessSpringLDAPNamingException("get all users for group (single entry)", exception);
		}
		// Find all users for the LDAP group
		try {
			// In memberUid mode the mapper looks each listed name up as a user, costing one
			// directory search per member; otherwise it only parses the member DNs already present
			// on the entry.
			LdapUserListContextMapper mapper = getLdapUserListContextMapper();
			List<LdapUser> users = mapper.mapFromContext(groupContext);
			ldapGroupDetails = new LdapGroupDetails(ldapGroup);
			ldapGroupDetails.setUsers(users);
		} catch (NameNotFoundException exception) {
			// A name that is not found while the members are processed is reported against the
			// group name, not the member.
			_logger.debug("Failed to get all users for group for LDAP configuration '{}'. Reason: {}", getLdapName(), exception.getMessage());
			throw new LdapGroupNameNotFoundException(getLdapName(), groupname);
		} catch (NamingException exception) {
			_logger.debug("Failed to get all users for group for LDAP configuration '{}'. Reason: {}", getLdapName(), exception.getMessage());
			SpringExceptionUtil.traceNamingException(exception);
			throw translateAccessSpringLDAPNamingException("get all users for group", exception);
		}
		return ldapGroupDetails;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public void verifyLDAPConfig() {
		// Verify users
		try {
			_logger.debug("Verifying users for LDAP configuration '{}'", getLdapName());
			// The user search is run with LDAP_VERIFICATION_COUNT_LIMIT (10) passed as the limit;
			// the container built from the result is discarded, since only whether an exception is
			// raised matters.
			new LdapUserContainer(getTemplate().verifyLDAPConfig(getUserSearchPath(), getAllUsersFilter(), getSearchControls(), getLdapUserContextMapper(),
					LDAP_VERIFICATION_COUNT_LIMIT));
		} catch (NamingException exception) {
			_logger.debug("Failed to verify users for LDAP configuration '{}'. Reason: {}", getLdapName(), exception.getMessage());
			SpringExceptionUtil.traceNamingException(exception);
			throw translateVerifySpringLDAPNamingException(exception);
		}
		// Verify groups
		try {
			_logger.debug("Verifying groups for LDAP configuration '{}'", getLdapName());
			// Groups are checked only after users pass, so a failing user configuration is
			// reported first and the group search is never attempted.
			new LdapGroupContainer(getTemplate().verifyLDAPConfig(getGroupSearchPath(), getAllGroupsFilter(), getSearchControls(),
					getLdapGroupContextMapper(), LDAP_VERIFICATION_COUNT_LIMIT));
		} catch (NamingException exception) {
			_logger.debug("Failed to verify groups for LDAP configuration '{}'. Reason: {}", getLdapName(), exception.getMessage());
			SpringExceptionUtil.traceNamingException(exception);
			throw translateVerifySpringLDAPNamingException(exception);
		}
		// Reached only when both trial searches completed without a NamingException.
		_logger.debug("Verification succeeded LDAP configuration '{}'", getLdapName());
	}

	/**
	 * Returns rather than throws, so callers can write throw with it and end the branch. A
	 * size-limit failure becomes a message naming the account DN from getUserDn; any other
	 * NamingException keeps the original as cause along with its text reason.
	 */
	private LdapAccessException translateAccessSpringLDAPNamingException(String task, NamingException e) {
		if (e instanceof SizeLimitExceededException) {
			return new LdapAccessException(task, new BRException(
					"The query reached its size limit. Ask LDAP administrator to increase the size limit for your account: " + _authorityConfig.getUserDn()));
		} else {
			return new LdapAccessException(task, new BRException(SpringExceptionUtil.getTextReason(e), e));
		}
	}

	/**
	 * Same split as the access translation, but the result carries the configuration name and only
	 * a text reason, without the original exception as cause.
	 */
	private LdapVerifyException translateVerifySpringLDAPNamingException(NamingException e) {
		if (e instanceof SizeLimitExceededException) {
			return new LdapVerifyException(getLdapName(),
					"The query reached its size limit. Ask LDAP administrator to increase the size limit for your account: " + _authorityConfig.getUserDn());
		} else {
			return new LdapVerifyException(getLdapName(), SpringExceptionUtil.getTextReason(e));
		}
	}

	/**
	 * Get the template
	 * 
	 * @return {@link LdapTemplateHelper}
	 */
	protected LdapTemplateHelper getTemplate() {
		return _template;
	}

	/**
	 * Returns the {@link AuthorityConfig}.
	 * 
	 * @return {@link AuthorityConfig}
	 */
	protected AuthorityConfig getAuthorityConfig() {
		return _authorityConfig;
	}

	/**
	 * Returns the {@link SearchControls}.
	 * 
	 * @return {@link SearchControls}
	 */
	protected SearchControls getSearchControls() {
		return _searchControls;
	}

	/**
	 * Returns the user search path
	 * 
	 * @return String
	 */
	protected String getUserSearchPath() {

		return _authorityConfig.getUserSearchPath();
	}

	/**
	 * Returns the group search path
	 * 
	 * @return String
	 */
	protected String getGroupSearchPath() {

		return _authorityConfig.getGroupSearchPath();
	}

	/**
	 * Returns the {@link LdapUserContextMapper}. The mapper is configured with the attribute id to return as user id
	 * 
	 * @return {@link LdapUserContextMapper}
	 */
	protected LdapUserContextMapper getLdapUserContextMapper() {
		// A new mapper is built on each call from the current config value; mappers hold no state
		// beyond that attribute name.
		return new LdapUserContextMapper(_authorityConfig.getUserIdAttribute());
	}

	/**
	 * Returns the {@link LdapGroupContextMapper}. The mapper is configured with the attribute id to return as group id
	 * 
	 * @return {@link LdapGroupContextMapper}
	 */
	protected LdapGroupContextMapper getLdapGroupContextMapper() {
		return new LdapGroupContextMapper(_authorityConfig.getGroupNameAttribute());
	}
	
	/**
	 * Returns a {@link LdapUserFinder}. The finder is configured with the {@link AuthorityConfig}.
	 * 
	 * @return {@link LdapUserFinder}
	 */
	protected LdapUserFinder getLdapUserFinder() {
		// The finder is assembled from this query's template, user path, user filter with its {0}
		// placeholder and user mapper, so it searches exactly as getAllGroupsForUser does.
		return new LdapUserFinder(getTemplate(), getUserSearchPath(), getUserSearchFilter(), getLdapUserContextMapper());
	}
	
	/**
	 * Returns the {@link LdapUserListContextMapper}. The mapper is configured with the attribute that holds the list of users for the group. Based on the {@link AuthorityConfig}
	 * it may return the {@link PosixGroupMemberUidLdapUserListContextMapper}.
	 * 
	 * @return {@link LdapUserListContextMapper}
	 */
	protected LdapUserListContextMapper getLdapUserListContextMapper() {
		// The choice follows the flag fixed in the constructor; the memberUid mapper also gets a
		// finder for its per-member lookups and the configuration name for its error messages.
		if (isPosixGroupWithMemberUid()) {
	         return new PosixGroupMemberUidLdapUserListContextMapper(_authorityConfig.getGroupMemberAttribute(), getLdapUserFinder(), getLdapName());
		} else {
	         return new LdapUserListContextMapper(_authorityConfig.getGroupMemberAttribute());
		}
	}

	/**
	 * Returns the LDAP configuration name
	 * 
	 * @return String
	 */
	protected String getLdapName() {
		return _authorityConfig.getName();
	}

	/**
	 * Return the user search filter as a String with optional search terms.
	 * 
	 * @return String
	 */
	private String getUserSearchFilter() {
		// Used only for single-entry lookups: it matches one user by id and object class and
		// leaves {0} for the search parameter.
		String result;
		AndFilter filter = new AndFilter();
		// The literal {0} is kept in the encoded filter as a placeholder that the single-entry
		// search fills with the username passed in its String[] argument.
		filter.and(new EqualsFilter(_authorityConfig.getUserIdAttribute(), "{0}"));
		filter.and(new EqualsFilter(_authorityConfig.getObjectClass(), _authorityConfig.getUserObjectClass()));
		String searchFilter = _authorityConfig.getUserSearchFilter();
		// A null or empty extra filter is skipped; otherwise the configured text is appended
		// unchanged inside an outer AND.
		if (searchFilter != null && !searchFilter.isEmpty()) {
			result = String.format("(&%s%s)", filter.encode(), searchFilter);
		} else {
			// For example, with id attribute uid, object-class attribute objectClass and user
			// class person, the result is (&(uid={0})(objectClass=person)).
			result = filter.encode();
		}
		return result;
	}

	/**
	 * Return the group search filter as a String with optional search terms.
	 * 
	 * @return String
	 */
	private String getGroupSearchFilter() {
		// Mirrors the user filter, using the group name attribute and the group object class;
		// getAllUsersForGroup uses it to find one group.
		String result;
		AndFilter filter = new AndFilter();
		filter.and(new EqualsFilter(_authorityConfig.getGroupNameAttribute(), "{0}"));
		filter.and(new EqualsFilter(_authorityConfig.getObjectClass(), _authorityConfig.getGroupObjectClass()));
		String searchFilter = _authorityConfig.getGroupSearchFilter();
		if (searchFilter != null && !searchFilter.isEmpty()) {
			result = String.format("(&%s%s)", filter.encode(), searchFilter);
		} else {
			result = filter.encode();
		}
		return result;
	}

	/**
	 * Return the filter to list all the users as a String with optional search terms.
	 * 
	 * @return String
	 */
	protected String getAllUsersFilter() {
		// Like the user search filter without the id term, so it matches every user entry of the
		// configured class; used for listing and for verification.
		String result;
		AndFilter filter = new AndFilter();
		filter.and(new EqualsFilter(_authorityConfig.getObjectClass(), _authorityConfig.getUserObjectClass()));
		String searchFilter = _authorityConfig.getUserSearchFilter();
		if (searchFilter != null && !searchFilter.isEmpty()) {
			result = String.format("(&%s%s)", filter.encode(), searchFilter);
		} else {
			result = filter.encode();
		}
		return result;
	}

	/**
	 * Return the filter to list all the groups as a String with optional search terms.
	 * 
	 * @return String
	 */
	protected String getAllGroupsFilter() {
		// Group counterpart of getAllUsersFilter, used both for listing all groups and for
		// verification.
		String result;
		AndFilter filter = new AndFilter();
		filter.and(new EqualsFilter(_authorityConfig.getObjectClass(), _authorityConfig.getGroupObjectClass()));
		String searchFilter = _authorityConfig.getGroupSearchFilter();
		if (searchFilter != null && !searchFilter.isEmpty()) {
			result = String.format("(&%s%s)", filter.encode(), searchFilter);
		} else {
			result = filter.encode();
		}
		return result;
	}

	/**
	 * Return the filter to list the groups to which a specific user belongs.
	 * 
	 * @param ldapUser LDAP user
	 * 
	 * @return String
	 */
	protected String getAllGroupsForLdapUserFilter(LdapUser ldapUser) {
		// Combines the group object class with a membership term whose value depends on how groups
		// store their members.
		AndFilter filter = new AndFilter();
		filter.and(new EqualsFilter(_authorityConfig.getObjectClass(), _authorityConfig.getGroupObjectClass()));
		if (isPosixGroupWithMemberUid()) {
			// memberUid groups list bare user names, so the name read from the user-id attribute
			// is matched.
			filter.and(new EqualsFilter(_authorityConfig.getGroupMemberAttribute(), ldapUser.getName()));
		} else {
			// Otherwise members are stored as DNs, so the user's full DN from getNameInNamespace
			// is matched; EqualsFilter escapes filter-special characters in the value.
			filter.and(new EqualsFilter(_authorityConfig.getGroupMemberAttribute(), ldapUser.getFullDnName()));
		}
		return filter.encode();
	}
	
	/**
	 * Checks to see if {@link AuthorityConfig} is configured with posix group having "memberUid" as the group member attribute. If use true otherwise false.
	 */
	protected void determinePosixGroupWithMemberUid() {
	      // Runs once from the constructor; the flag it sets then steers both the membership
	      // filter and the choice of member-list mapper for the life of the object.
	      LdapAttributeNameComparator ldapAttributeNameComparator = new LdapAttributeNameComparator();
	      // The configured member attribute is compared with memberUid through
	      // LdapAttributeNameComparator rather than String.equals; a result of 0 means they are
	      // taken as the same attribute.
	      if (ldapAttributeNameComparator.compare(_authorityConfig.getGroupMemberAttribute(), "memberUid") == 0) {
	          _isPosixGroupWithMemberUid = true;
   		  _logger.debug("LDAP configuration '{}' is configured with posix group memberUid", getLdapName());
	      } else {
	          _isPosixGroupWithMemberUid = false;
   		  _logger.debug("LDAP configuration '{}' is configured with regular user groups", getLdapName());
	      }
	}

	/**
	 * If the group member attribute from the AuthorityConfig is configured as memberUid true otherwise false.
	 * 
	 * @return boolean
	 */
	protected boolean isPosixGroupWithMemberUid() {
	    // Reads the cached flag; the configuration is not rechecked here.
	    return _isPosixGroupWithMemberUid;
	}

	/**
	 * {@link LdapUser} mapper.
	 */
	protected static class LdapUserContextMapper implements ContextMapper {

		// User id attribute
		private String _attributeId;

		/**
		 * Disable default public constructor.
		 */
		protected LdapUserContextMapper() {
		}

		/**
		 * Default public constructor.
		 * 
		 * @param attributeId String the attribute id for the {@link LdapUser}
		 */
		public LdapUserContextMapper(String attributeId) {
			// A null attribute id is refused up front; the no-argument constructor skips this
			// check and leaves the id null.
			if (attributeId == null) {
				throw new IllegalArgumentException("attributeId cannot be null");
			}
			_attributeId = attributeId;
		}

		/**
		 * Returns the attribute id used to generate the {@link LdapUser} user id.
		 * 
		 * @return String
		 */
		public String getAttributeId() {
			return _attributeId;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object mapFromContext(Object ctx) {
			return internalMapFromContext(ctx);
		}

		/**
		 * {@inheritDoc}
		 */
		public LdapUser mapFromContext(DirContextOperations ctx) {
			return internalMapFromContext(ctx);
		}

		/**
		 * Convert from context to LdapUser.
		 * 
		 * @param ctx Object represents the LDAP user result
		 * 
		 * @return {@link LdapUser}
		 */
		protected LdapUser internalMapFromContext(Object ctx) {
			// The cast assumes the template hands over a DirContextAdapter; any other context type
			// raises ClassCastException.
			DirContextAdapter adapter = (DirContextAdapter) ctx;
			// The name is the entry's value of the configured id attribute, null if the entry
			// lacks it, and the full DN comes from getNameInNamespace; for example an entry with
			// uid jdoe gets the name jdoe.
			return new LdapUser(adapter.getStringAttribute(getAttributeId()), adapter.getNameInNamespace());
		}
	}

	/**
	 * {@link LdapGroup} mapper.
	 */
	protected static class LdapGroupContextMapper implements ContextMapper {

		// Group id attribute
		private String _attributeId;

		/**
		 * Disable default public constructor.
		 */
		protected LdapGroupContextMapper() {
		}

		/**
		 * Default public constructor.
		 * 
		 * @param attributeId String the attribute id for the {@link LdapGroup}
		 */
		public LdapGroupContextMapper(String attributeId) {
			if (attributeId == null) {
				throw new IllegalArgumentException("attributeId cannot be null");
			}
			_attributeId = attributeId;
		}

		/**
		 * Returns the attribute id used to generate the {@link LdapGroup} group id.
		 * 
		 * @return String
		 */
		public String getAttributeId() {
			return _attributeId;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object mapFromContext(Object ctx) {
			return internalMapFromContext(ctx);
		}

		/**
		 * {@inheritDoc}
		 */
		public LdapGroup mapFromContext(DirContextOperations ctx) {
			return internalMapFromContext(ctx);
		}

		/**
		 * Convert from context to LdapGroup.
		 * 
		 * @param ctx Object represents the LDAP group result
		 * 
		 * @return {@link LdapGroup}
		 */
		protected LdapGroup internalMapFromContext(Object ctx) {
			DirContextAdapter adapter = (DirContextAdapter) ctx;
			// Same as the user mapper: the group's configured name attribute becomes the name and
			// getNameInNamespace the full DN.
			return new LdapGroup(adapter.getStringAttribute(getAttributeId()), adapter.getNameInNamespace());
		}
	}

	/**
	 * Convert a list of LDAP DN into a list of LdapUser.
	 * <p>
	 * 
	 * For example:
	 * 
	 * <pre>
	 * member: cn=user11,cn=Users,dc=example,dc=com
	 * member: cn=user12,cn=Users,dc=example,dc=com
	 * </pre>
	 * 
	 * Will become:
	 * 
	 * <pre>
	 * &lt;List&lt;LdapUser&gt;&gt;
	 *         [0] {
	 *             Name = user11
	 *             FullDnName = cn=user11,cn=Users,dc=example,dc=com
	 *         }
	 *         [1] {
	 *             Name = user12
	 *             FullDnName = cn=user12,cn=Users,dc=example,dc=com
	 *         }
	 * </pre>
	 */
	protected static class LdapUserListContextMapper implements ContextMapper {

		// Group member attribute
		private String _groupMemberAttribute;

		/**
		 * Disable default public constructor.
		 */
		protected LdapUserListContextMapper() {
		}

		/**
		 * Default public constructor.
		 * 
		 * @param groupMemberAttribute String the group member attribute for a LdapGroup
		 */
		public LdapUserListContextMapper(String groupMemberAttribute) {
			// Null is refused because internalMapFromContext reads this attribute from every group
			// entry it maps.
			if (groupMemberAttribute == null) {
				throw new IllegalArgumentException("groupMemberAttribute cannot be null");
			}
			_groupMemberAttribute = groupMemberAttribute;
		}

		/**
		 * Returns the group member attribute
		 * 
		 * @return String
		 */
		public String getGroupMemberAttribute() {
			return _groupMemberAttribute;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object mapFromContext(Object ctx) {
			return internalMapFromContext(ctx);
		}

		/**
		 * {@inheritDoc}
		 */
		public List<LdapUser> mapFromContext(DirContextOperations ctx) {
			return internalMapFromContext(ctx);
		}

		/**
		 * Convert from context to a list of LdapUser.
		 * 
		 * @param ctx Object represents the LDAP group result
		 * 
		 * @return List&lt;{@link LdapUser}&gt;
		 */
		protected List<LdapUser> internalMapFromContext(Object ctx) {
			DirContextAdapter adapter = (DirContextAdapter) ctx;
			// All values of the member attribute are read; an entry without the attribute yields
			// null, which produces an empty list rather than an error.
			String[] stringAttributes = adapter.getStringAttributes(getGroupMemberAttribute());
			List<LdapUser> users = new ArrayList<LdapUser>();
			_logger.debug("Process user list begin:");
			if (stringAttributes != null) {
				for (int i = 0; i < stringAttributes.length; i++) {
					_logger.debug("   {}", stringAttributes[i]);
					// Each value is parsed as a DN and its leaf RDN taken: for
					// cn=user11,cn=Users,dc=example,dc=com removeLast returns cn=user11, whose
					// value user11 becomes the name. A value that is not a valid DN makes the
					// parse throw.
					LdapRdn rdn = new DistinguishedName(stringAttributes[i]).removeLast();
					// The raw attribute value is kept as the full DN, and the list order follows
					// the order of the attribute's values.
					users.add(new LdapUser(rdn.getValue(), stringAttributes[i]));
				}
			}
			_logger.debug("Process user list end.");
			return users;
		}
	}

	/**
	 * Convert a list of memberUid values into a list of LdapUser by looking up each user.
	 * <p>
	 * 
	 * For example:
	 * 
	 * <pre>
	 * objectclass: posixgroup
	 * memberUid: johndoe
	 * </pre>
	 * 
	 * Will become:
	 * 
	 * <pre>
	 * &lt;List&lt;LdapUser&gt;&gt;
	 *         [0] {
	 *             Name = johndoe
	 *             FullDnName = uid=johndoe,ou=equipes,dc=example,dc=com
	 *         }
	 * </pre>
	 */
	protected static class PosixGroupMemberUidLdapUserListContextMapper extends LdapUserListContextMapper {

		private LdapUserFinder _ldapUserFinder;
		private String _ldapName;

		/**
		 * Disable default public constructor.
		 */
		protected PosixGroupMemberUidLdapUserListContextMapper() {
		}

		/**
		 * Default public constructor.
		 * 
		 * @param groupMemberAttribute String the group member attribute for a {@link LdapGroup}
		 * @param ldapUserFinder {@link LdapUserFinder} to get the DN for the user
		 * @param ldapName String the LDAP configuration name
		 */
		public PosixGroupMemberUidLdapUserListContextMapper(String groupMemberAttribute, LdapUserFinder ldapUserFinder, String ldapName) {
			// The parent constructor checks the member attribute; this one adds the checks on the
			// finder and name that the lookups below rely on.
			super(groupMemberAttribute);
			if (ldapUserFinder == null) {
				throw new IllegalArgumentException("ldapUserFinder cannot be null");
			}
			if (ldapName == null) {
				throw new IllegalArgumentException("ldapName cannot be null");
			}
			_ldapUserFinder = ldapUserFinder;
			_ldapName = ldapName;
		}

		/**
		 * Returns the {@link LdapUserFinder} to get the DN for the user
		 * 
		 * @return {@link LdapUserFinder}
		 */
		public LdapUserFinder getLdapUserFinder() {
			return _ldapUserFinder;
		}
		
		/**
		 * Returns the LDAP config name. Need for error message
		 * 
		 * @return String name
		 */
		public String getLdapName() {
			return _ldapName;
		}

		/**
		 * Convert to a suitable {@link LdapAccessException}. Default to generic 'access' handling. Can be overridden to handle a specific task.
		 * 
		 * @param task which is failing
		 * @param e NamingException
		 * 
		 * @return {@link LdapAccessException}
		 */
		protected LdapAccessException translateAccessSpringLDAPNamingException(String task, NamingException e) {
			return new LdapAccessException(task, new BRException(SpringExceptionUtil.getTextReason(e), e));
		}

		/**
		 * Convert from context to a list of LdapUser.
		 * 
		 * @param ctx Object represents the LDAP group result
		 * 
		 * @return List&lt;{@link LdapUser}&gt;
		 */
		@Override
		protected List<LdapUser> internalMapFromContext(Object ctx) {
			// Reads the member attribute like the parent, but treats each value as a user name to
			// look up rather than a DN to parse.
			DirContextAdapter adapter = (DirContextAdapter) ctx;
			String[] stringAttributes = adapter.getStringAttributes(getGroupMemberAttribute());
			List<LdapUser> users = new ArrayList<LdapUser>();
			_logger.debug("Process user list begin with memberUid:");
			if (stringAttributes != null) {
				for (int i = 0; i < stringAttributes.length; i++) {
					String username = stringAttributes[i];
					_logger.debug("   {}", username);
					LdapUser user;
					try {
						// Each memberUid value costs one single-entry user search; for a group
						// with 50 members that is 50 searches.
						user = getLdapUserFinder().findLdapUser(username);
					} catch (NameNotFoundException exception) {
						_logger.error("Unable to find user using {}='{}' for LDAP configuration '{}', single entry. Reason: {}",
								new Object[] { getGroupMemberAttribute(), username, getLdapName(), exception.getMessage() });
						throw new LdapUserNameNotFoundException(getLdapName(), username);
					} catch (IncorrectResultSizeDataAccessException exception) {
						_logger.error("Unable to find user using {}='{}' for LDAP configuration '{}', single entry. Reason: {}",
								new Object[] { getGroupMemberAttribute(), username, getLdapName(), exception.getMessage() });
						// A single unresolvable or ambiguous member aborts the whole list: zero
						// matches become not-found, several become an access error, and nothing
						// collected so far is returned.
						if (exception.getActualSize() == 0) {
							// No results found
							throw new LdapUserNameNotFoundException(getLdapName(), username);
						} else {
							throw new LdapAccessException("LDAP user find (single entry)", exception);
						}
					} catch (NamingException exception) {
						_logger.error("Failed to get user(s) using {}='{}' for LDAP configuration '{}', single entry. Reason: {}",
								new Object[] { getGroupMemberAttribute(), username, getLdapName(), exception.getMessage() });
						SpringExceptionUtil.traceNamingException(exception);
						// Uses this mapper's overridable translate method, which always wraps the
						// reason and cause and has no separate size-limit message.
						throw translateAccessSpringLDAPNamingException("LDAP user find (single entry)", exception);
					}
					// Users keep the order of the memberUid values, with name and DN taken from
					// the found user entry rather than from the attribute value.
					users.add(user);
				}
			}
			_logger.debug("Process user list with memberUid end.");
			return users;
		}
	}

	/**
	 * Find a specific LDAP user for the specified username.
	 */
	protected static class LdapUserFinder {

		private LdapTemplateHelper _template;
		private String _userSearchPath;
		private String _userSearchFilter;
		private LdapUserContextMapper _ldapUserContextMapper;

		/**
		 * Default public constructor.
		 * 
		 * @param template {@link LdapTemplateHelper} the template to be used for the search
		 * @param userSearchPath String the user search path where users can be found
		 * @param userSearchFilter String the user specific search filter
		 * @param ldapUserContextMapper {@link LdapUserContextMapper} the mapper to get a ldap user from the result context
		 */
		public LdapUserFinder(LdapTemplateHelper template, String userSearchPath, String userSearchFilter, LdapUserContextMapper ldapUserContextMapper) {
			// The arguments are not checked here; a null template or mapper only fails when
			// findLdapUser runs.
			_template = template;
			_userSearchPath = userSearchPath;
			_userSearchFilter = userSearchFilter;
			_ldapUserContextMapper = ldapUserContextMapper;
		}

		/**
		 * Get the template
		 * 
		 * @return {@link LdapTemplateHelper}
		 */
		public LdapTemplateHelper getTemplate() {
			return _template;
		}

		/**
		 * Returns the user search path
		 * 
		 * @return String
		 */
		public String getUserSearchPath() {
			return _userSearchPath;
		}

		/**
		 * Returns the user search filter as a String with optional search terms.
		 * 
		 * @return String
		 */
		public String getUserSearchFilter() {
			return _userSearchFilter;
		}

		/**
		 * Returns the {@link LdapUserContextMapper}. The mapper is configured with the attribute id to return as user id
		 * 
		 * @return {@link LdapUserContextMapper}
		 */
		public LdapUserContextMapper getLdapUserContextMapper() {
			return _ldapUserContextMapper;
		}

		/**
		 * Find a specific LDAP user for the specified username.
		 * 
		 * @param username String the username to find
		 * 
		 * @return {@link LdapUser}
		 */
		public LdapUser findLdapUser(String username) {
			// The username fills the {0} placeholder of the user filter; callers treat
			// IncorrectResultSizeDataAccessException as zero or several matches and
			// NameNotFoundException as a missing name.
			DirContextOperations userContext = getTemplate().searchForSingleEntry(getUserSearchPath(), getUserSearchFilter(), new String[] { username });
			LdapUserContextMapper mapper = getLdapUserContextMapper();
			// The entry becomes an LdapUser with the id attribute value as its name and the entry
			// DN as its full name.
			return mapper.mapFromContext(userContext);
		}
	}
}
