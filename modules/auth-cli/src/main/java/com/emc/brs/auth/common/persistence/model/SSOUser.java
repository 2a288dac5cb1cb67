/*
 * Extends the base auth user with SSO identity data: issuer, an authorization-code token, SSO
 * name, role and groups. equals and hashCode depend only on the auth code's token and the issuer,
 * so two users without an auth code are always equal, whatever their names or ids.
 * copyAuthUserDetails overlays a base user's fields onto an SSO user.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.util.SSOUserComparator;

import java.util.Comparator;
import java.util.List;

public class SSOUser extends AuthUser{
    private static final long serialVersionUID = 1L;
    protected String _ssoUserName;
    private String _issuer;
    private AccessToken _authCode;
    private AccessToken _jwToken;
    private String _ssoUserRole;
    private List<String> _ssoUserGroups;
    /**
     * Null-safe, case-sensitive string comparison used by equals; two null values compare as
     * equal.
     */
    private Comparator<String> _comparator = new SSOUserComparator();
    
    protected SSOUser(){
    }
    
    public SSOUser(Long id,String name){
        super(id,name);
    }
    /**
     * Used when a login carries an authorization code; id and name are not set here.
     */
    public SSOUser(String issuer,AccessToken authCode){
        this._issuer = issuer;
        this._authCode=authCode;
    }
   
    public String getSsoUserName() {
		return _ssoUserName;
	}
	public void setSsoUserName(String ssoUserName) {
		this._ssoUserName = ssoUserName;
	}
	public AccessToken getAuthCode() {
       return this._authCode;  
    }
    public String getIssuer() {
        return this._issuer;
    }
    public AccessToken getJWToken() {
        return _jwToken;
    }
    public String getSsoUserRole() {
		return _ssoUserRole;
	}
	public void setSsoUserRole(String _ssoUserRole) {
		this._ssoUserRole = _ssoUserRole;
	}
	public List<String> getSsoUserGroups() {
		return _ssoUserGroups;
	}
	public void setSsoUserGroups(List<String> _ssoUserGroups) {
		this._ssoUserGroups = _ssoUserGroups;
	}
	@Override
	public int hashCode(){
        final int prime = 31;
        int result = 1;
        // Lowercasing here while equals compares case-sensitively still gives equal users equal
        // hashes. Example: with no auth code the value is 1; with one, it is 31 plus the issuer's
        // hash (if the issuer is non-null), plus the token's hash.
        if(this.getAuthCode()!=null && this.getIssuer()!= null) result = prime*result + this.getIssuer().toLowerCase().hashCode();
        if(this.getAuthCode()!=null && this.getAuthCode().getToken()!=null)
          result += this.getAuthCode().getToken().toLowerCase().hashCode();
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SSOUser other = (SSOUser)obj;
        if (this.getAuthCode() == null) {
            if (other.getAuthCode() != null)
                return false;
        } else {
            if (other.getAuthCode() == null)
                return false;
            // Null tokens on both sides count as a match; the issuer is compared only when both
            // users carry an auth code.
            if (this._comparator.compare(getAuthCode().getToken(), other.getAuthCode().getToken()) != 0)
                return false;
            if(this._comparator.compare(this.getIssuer(),other.getIssuer())!=0) 
                return false;
        }
        return true;
    }
    @Override
    public String toString() {
        
        final StringBuilder sb = new StringBuilder();
        sb.append("AuthCode: ");
        if(this.getAuthCode() != null)
            sb.append(this.getAuthCode().getToken());
        
        sb.append(" , ");
        sb.append("Issuer:");
        sb.append(this.getIssuer());
        return sb.toString();
    }
	/**
	 * A null source is ignored. SSO-specific fields such as issuer, auth code, role and SSO user
	 * groups are left untouched, while id and name are overwritten.
	 */
	public void copyAuthUserDetails(AuthUser authUser) {
		if (authUser != null) {
			this.setDetails(authUser.getDetails());
			this.setDomain(authUser.getDomain());
			this.setEmail(authUser.getEmail());
			this.setEnabled(authUser.getEnabled());
			this.setFirstName(authUser.getFirstName());
			this.setFullDnName(authUser.getFullDnName());
			this.setGroups(authUser.getGroups());
			this.setId(authUser.getId());
			this.setLastName(authUser.getLastName());
			this.setName(authUser.getName());
			this.setPassword(authUser.getPassword());
		}
	}
}
