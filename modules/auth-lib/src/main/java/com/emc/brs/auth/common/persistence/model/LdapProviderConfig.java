package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.util.LdapProviderConfigDomainComparator;
import com.emc.brs.auth.common.util.LdapProviderConfigNameComparator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

public class LdapProviderConfig implements Serializable {
	
	/**
     * The unique identifier for this object, for a particular tenant
     */
    private Long _id;

    /**
     * The tenant id for this object
     */
    private Long _tenantId;

    /**
     * The name of this object
     */
    private String _name;
    
    /**
     * The domain of this ldap provider config
     */
    private String _domain;
    
    /**
     * ldap server address
     */
    private String _serverAddress;
    
    /**
     * the dn of user with authority to log into ldap server
     */
    private String _userDn;
    
    /**
     * the password of user with authority to log into ldap server
     */
    private String _userDnPassword;
    
    /**
     * the ldap user group attribute
     */
    private String _userGroupAttribute;
    
    /**
     * the ldap user id attribute
     */
    private String _userIdAttribute;
    
    /**
     * the ldap user class attribute
     */
    private String _userObjectClass;
    
    /**
     * the ldap user search filter attribute
     */
    private String _userSearchFilter;
    
    /**
     * the ldap user search path (place to start search tree)
     */
    private String _userSearchPath;
    
    /**
     * the ldap group membrer attribute
     */
    private String _groupMemberAttribute;
    
    /**
     * the ldap group name attribute, gives short format for ldap groups (e.g. a plain group name vs. its fully qualified form)
     */
    private String _groupNameAttribute;
    
    /**
     * the ldap group class attribute
     */
    private String _groupObjectClass;
    
    /**
     * the ldap group search filter attribute
     */
    private String _groupSearchFilter;
    
    /**
     * the ldap group search path (place to start search tree)
     */
    private String _groupSearchPath;
    
    /**
     * the ldap object class attribute (used during general search)
     */
    private String _objectClass;
    
    /**
     * indicates whether this is an Active Directory provider config
     */
    private boolean _activeDirectory;
    
    /**
     * indicates whether to search the sub tree
     */
    private boolean _searchSubtree;
    
    /**
     * Name comparator
     */
    private Comparator<String> _nameComparator;
    
    /**
     * Domain comparator
     */
    private Comparator<String> _domainComparator;

	/**
   	 * Constant for serial version UID
   	 */
    private static final long serialVersionUID = 1L;

	protected LdapProviderConfig() {
		_id = Constants.Authc.AUTHC_LDAP_PROVIDER_INVALID_ID;
		_tenantId = Constants.Authc.AUTHC_TENANT_INVALID_ID;
		_name = "";
		_domain = "";
		_serverAddress = "";
		_userDn = "";
		_userDnPassword = "";
		_userGroupAttribute = "";
		_userIdAttribute = "uid";
		_userObjectClass = "inetOrgPerson";
		_userSearchFilter = "";
		_userSearchPath = "";
		_groupMemberAttribute = "uniqueMember";
		_groupNameAttribute = "cn";
		_groupObjectClass = "groupOfUniqueNames";
		_groupSearchFilter = "";
		_groupSearchPath = "";
		_objectClass = "objectclass";
		_activeDirectory = false;
		_searchSubtree = true;
    	_nameComparator = new LdapProviderConfigNameComparator();
    	_domainComparator = new LdapProviderConfigDomainComparator();
	}

	public LdapProviderConfig(Long id) {
		this();
		setId(id);
	}
	
	/**
	 * Copy constructor
	 *
	 * @param other the ldap provider config object to create a copy of
	 */
	public LdapProviderConfig(LdapProviderConfig other) {
		this();
		if ( other != null) {
			setId(other.getId());
			setTenantId(other.getTenantId());
			setName(other.getName());
			setDomain(other.getDomain());
			setServerAddress(other.getServerAddress());
			setUserDn(other.getUserDn());
			setUserDnPassword(other.getUserDnPassword());
			setUserGroupAttribute(other.getUserGroupAttribute());
			setUserIdAttribute(other.getUserIdAttribute());
			setUserObjectClass(other.getUserObjectClass());
			setUserSearchFilter(other.getUserSearchFilter());
			setUserSearchPath(other.getUserSearchPath());
			setGroupMemberAttribute(other.getGroupMemberAttribute());
			setGroupNameAttribute(other.getGroupNameAttribute());
			setGroupObjectClass(other.getGroupObjectClass());
			setGroupSearchFilter(other.getGroupSearchFilter());
			setGroupSearchPath(other.getGroupSearchPath());
			setObjectClass(other.getObjectClass());
			setActiveDirectory(other.getActiveDirectory());
			setSearchSubtree(other.getSearchSubtree());
		}
	}

    public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}
	
	public Long getTenantId() {
		return _tenantId;
	}

	public void setTenantId(Long tenantId) {
		_tenantId = tenantId;
	}
	
	@JsonProperty("ldap_provider_config_name")
    public String getName() {
		return _name;
	}
    
	@JsonProperty("ldap_provider_config_name")
    public void setName(String name) {
    	_name = name;
    }
	
	public String getDomain() {
		return _domain;
	}
    
    public void setDomain(String domain) {
    	_domain = domain;
    }
    
    public String getServerAddress() {
		return _serverAddress;
	}
    
    public void setServerAddress(String serverAddress) {
    	_serverAddress = serverAddress;
    }

	public String getUserDn() {
		return _userDn;
	}

	public void setUserDn(String userDn) {
		_userDn = userDn;
	}

	@JsonProperty("user_dn_password")
	public String getUserDnPassword() {
		return _userDnPassword;
	}

	@JsonProperty("user_dn_password")
	public void setUserDnPassword(String userDnPassword) {
		_userDnPassword = userDnPassword;
	}
	
	public String getUserGroupAttribute() {
		return _userGroupAttribute;
	}

	public void setUserGroupAttribute(String userGroupAttribute) {
		_userGroupAttribute = userGroupAttribute;
	}

	public String getUserIdAttribute() {
		return _userIdAttribute;
	}

	public void setUserIdAttribute(String userIdAttribute) {
		_userIdAttribute = userIdAttribute;
	}

	public String getUserObjectClass() {
		return _userObjectClass;
	}

	public void setUserObjectClass(String userObjectClass) {
		_userObjectClass = userObjectClass;
	}

	public String getUserSearchFilter() {
		return _userSearchFilter;
	}

	public void setUserSearchFilter(String userSearchFilter) {
		_userSearchFilter = userSearchFilter;
	}
	
	public String getUserSearchPath() {
		return _userSearchPath;
	}

	public void setUserSearchPath(String userSearchPath) {
		_userSearchPath = userSearchPath;
	}

	public String getGroupMemberAttribute() {
		return _groupMemberAttribute;
	}

	public void setGroupMemberAttribute(String groupMemberAttribute) {
		_groupMemberAttribute = groupMemberAttribute;
	}

	public String getGroupNameAttribute() {
		return _groupNameAttribute;
	}

	public void setGroupNameAttribute(String groupNameAttribute) {
		_groupNameAttribute = groupNameAttribute;
	}

	public String getGroupObjectClass() {
		return _groupObjectClass;
	}

	public void setGroupObjectClass(String groupObjectClass) {
		_groupObjectClass = groupObjectClass;
	}

	public String getGroupSearchFilter() {
		return _groupSearchFilter;
	}

	public void setGroupSearchFilter(String groupSearchFilter) {
		_groupSearchFilter = groupSearchFilter;
	}

	public String getGroupSearchPath() {
		return _groupSearchPath;
	}

	public void setGroupSearchPath(String groupSearchPath) {
		_groupSearchPath = groupSearchPath;
	}

	public String getObjectClass() {
		return _objectClass;
	}
	
	public void setObjectClass(String objectClass) {
		_objectClass = objectClass;
	}
	
	public boolean getActiveDirectory() {
		return _activeDirectory;
	}

	public void setActiveDirectory(boolean activeDirectory) {
		_activeDirectory = activeDirectory;
	}
	
	public boolean getSearchSubtree() {
		return _searchSubtree;
	}

	public void setSearchSubtree(boolean searchSubtree) {
		_searchSubtree = searchSubtree;
	}

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + getId().hashCode() + (getName() == null ? 0 : getName().toLowerCase().hashCode()) + (getDomain() == null ? 0 : getDomain().toLowerCase().hashCode());
		return result;
	}

    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if ( !(obj instanceof LdapProviderConfig) )
			return false;
		LdapProviderConfig other = (LdapProviderConfig) obj;
		if (!getId().equals(other.getId()))
			return false;
		if (!getTenantId().equals(other.getTenantId()))
			return false;
		if ( _nameComparator.compare(getName(), other.getName()) != 0 )
			return false;
		if ( _domainComparator.compare(getDomain(), other.getDomain()) != 0 )
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return this.getName();
	}
    
}
