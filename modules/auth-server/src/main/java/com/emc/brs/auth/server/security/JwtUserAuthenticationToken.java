/*
 * Spring Security token holding an AuthUser as principal and a token string as credentials, with a
 * mutable issuer field.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.persistence.model.AuthUser;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public class JwtUserAuthenticationToken extends UsernamePasswordAuthenticationToken {
	
	private static final long serialVersionUID = 1L;
    String issuer;
    	
    /**
     * The base two-argument constructor leaves the token unauthenticated; only this constructor
     * sets issuer.
     */
    public JwtUserAuthenticationToken(AuthUser user, String sToken, String issuer) {
        super(user, sToken);
        this.issuer = issuer;
    }

    /**
     * With authorities, Spring marks the token authenticated; issuer stays null unless setIssuer
     * is called afterwards.
     */
    public JwtUserAuthenticationToken(AuthUser user, String sToken, Collection<? extends GrantedAuthority> authorities){
        super(user, sToken, authorities);
    }
    
    public String getIssuer() {
		return issuer;
	}
    
    public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

}
