/*
 * Holds a user's name, password, granted authorities and the IP and port recorded with the
 * authentication, all fixed at creation. Construction goes only through create, which rejects a
 * blank username.
 */
package com.emc.nw.model;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.GrantedAuthority;

public class UserContext 
{
     private final String username;
     private final String password;
     private final List<GrantedAuthority> authorities;
     private final String authcIp;
     private final Long authcPort;

     private UserContext(final String username, final String password, final List<GrantedAuthority> authorities,
                         final String authcIp, final Long authcPort) 
     {
         this.username = username;
         this.password = password;
         // Keeps the caller's list reference, so the field is final but the list contents can
         // still change through that reference.
         this.authorities = authorities;
         this.authcIp = authcIp;
         this.authcPort = authcPort;
     }

     /**
      * StringUtils.isBlank treats null, empty and whitespace-only names as blank, so create(" ",
      * ...) throws IllegalArgumentException. The other four arguments are accepted as given,
      * including null.
      */
     public static UserContext create(final String username, final String password, final List<GrantedAuthority> authorities,
                                      final String authcIp, final Long authcPort) 
     {
         if (StringUtils.isBlank(username)) {
             throw new IllegalArgumentException("Username is blank: " + username);
         }
         return new UserContext(username, password, authorities, authcIp, authcPort);
     }

     public String getUsername() {
         return username;
     }

     public List<GrantedAuthority> getAuthorities() {
         return authorities;
     }

     public String getAuthcIp() {
         return authcIp;
     }

     public Long getAuthcPort() {
         return authcPort;
     }

     public String getPassword() {
         return password;
     }

}
