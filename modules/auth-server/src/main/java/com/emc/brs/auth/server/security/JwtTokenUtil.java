/*
 * Issues and checks HMAC-signed JWT access tokens. generateToken takes the user name, enabled flag
 * and DN from either a local AuthUser principal or a directory-backed
 * UsernamePasswordAuthenticationToken principal, adds scopes, tenant and domain as claims, and
 * signs the result with a random secret held in this object. validateToken reverses that for
 * tokens that carry this instance's issuer, rebuilding a JwtUserAuthenticationToken with
 * authorities and domain details, and passes tokens from any other issuer to SSOService. The
 * secret is created anew with each instance, so a token signed before a restart no longer verifies
 * here.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.JwtUser;
import com.emc.brs.auth.common.util.UserUtil;
import com.emc.brs.auth.server.exception.JwtAuthenticationException;
import com.emc.brs.auth.server.security.impl.DefaultDomainAuthenticationDetails;
import com.emc.brs.auth.server.service.SSOService;
import com.emc.brs.auth.server.util.RequestContextHolder;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ClaimsBuilder;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.JwtParser;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import jakarta.annotation.Resource;
import jakarta.xml.bind.DatatypeConverter;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.RandomStringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.ldap.userdetails.InetOrgPerson;
import org.springframework.security.ldap.userdetails.LdapUserDetailsImpl;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Implementation of utility class to work with JWT.
 */
@Component
public class JwtTokenUtil implements Serializable {
    private static final long serialVersionUID = 1L;
    private static Logger logger = LoggerFactory.getAppLogger(JwtTokenUtil.class);

    @Resource private Environment _env;
    /**
     * HMAC signing secret, generated once in the constructor and used both to sign and to verify,
     * so the two must always see the same value.
     */
    private String _secret;
    private String _issuer;
    /**
     * Token lifetime in seconds, multiplied by 1000 in calculateExpirationDate.
     */
    private Long _expiration;
    private SSOService _ssoService;

    /**
     * Constructor.
     * @param env mandatory environment object
     * @param ssoService mandatory sso service
     */
    @Autowired
    public JwtTokenUtil(Environment env, SSOService ssoService) {
        _env = env;
        // 64 random letters and digits give 64 bytes, which is 512 bits, above the minimum key
        // length that Keys.hmacShaKeyFor accepts for HMAC-SHA.
        _secret = RandomStringUtils.random(64, 0, 0, true, true, null, new SecureRandom());
        // A non-numeric jwt.expiration makes Long.valueOf throw, so construction fails at startup
        // instead of at the first token.
        _expiration = Long.valueOf(_env.getProperty("jwt.expiration", "28800")); //default is 8 hours
        // The jwt.issuer property is taken as Base64 and decoded, so a configured value must be
        // Base64 text; the decoded string is what goes into the iss claim and what validateToken
        // compares against.
        _issuer = new String(DatatypeConverter.parseBase64Binary(_env.getProperty("jwt.issuer", "YXV0aGNpc3N1ZXI=")));
        if( ssoService == null ) {
            throw new IllegalArgumentException("SSO service cannot be null.");
        }
        _ssoService = ssoService;
    }

    /**
     * Generates JWT token for given authentication object.
     * @param authentication given authentication object
     * @return generated JWT token
     * @throws AuthenticationException
     */
    public AccessToken generateToken(Authentication authentication) throws AuthenticationException {
        // Every failure inside, including the ClassCastException from an unexpected details type,
        // is logged and rethrown as a JwtAuthenticationException.
        try {
            String token = null;
            String subject = null;
            Claims claims = null;
            boolean isEnabled = false;
            String fullDnName = null;
            // The details must be a DefaultDomainAuthenticationDetails because tenant and domain
            // decide which principal type is expected below.
            DefaultDomainAuthenticationDetails details = (DefaultDomainAuthenticationDetails) authentication.getDetails();
            String tenant = details.getTenant();
            String domain = details.getDomain();
            boolean isLocalUser = UserUtil.isLocal(tenant, domain);
            Object user = authentication.getPrincipal();
            List<String> scopes = new ArrayList<>();
            //Populate the scopes to issue the user credential token
            for(final GrantedAuthority grantedAuthority : authentication.getAuthorities()){
                // Each authority's toString becomes a scope string, and validateToken turns these
                // back into SimpleGrantedAuthority objects.
                String scope = grantedAuthority.toString();
                scopes.add(scope);
            }
            // Local users arrive with an AuthUser principal; everything else must carry a nested
            // UsernamePasswordAuthenticationToken as principal.
            if (isLocalUser) {
                if(user == null || !AuthUser.class.isAssignableFrom(user.getClass())) {
                    throw new JwtAuthenticationException("Cannot create JWT Token for null or other object");
                }
                AuthUser userDetails = (AuthUser)user;
                subject = userDetails.getName();
                if (StringUtils.isEmpty(subject)) {
                    throw new JwtAuthenticationException("Cannot create JWT Token without username");
                }
                isEnabled = userDetails.getEnabled();
                fullDnName = userDetails.getFullDnName();
            } else {
                // For non-local users, the principal is itself an authentication token whose own
                // principal holds the directory details.
                if(user == null || !UsernamePasswordAuthenticationToken.class.isAssignableFrom(user.getClass())) {
                    throw new JwtAuthenticationException("Cannot create JWT Token for null or other object");
                }
                UsernamePasswordAuthenticationToken userDetails = (UsernamePasswordAuthenticationToken)user;
                subject = userDetails.getName();
                if (StringUtils.isEmpty(subject)) {
                    throw new JwtAuthenticationException("Cannot create JWT Token without username");
                }
                UsernamePasswordAuthenticationToken authToken = (UsernamePasswordAuthenticationToken)authentication.getPrincipal();
                // Only the two LDAP detail types supply enabled and DN; any other nested principal
                // leaves isEnabled false and fullDnName null in the claims.
                if (authToken.getPrincipal() instanceof LdapUserDetailsImpl) {
                    LdapUserDetailsImpl ldapUser = (LdapUserDetailsImpl)authToken.getPrincipal();
                    isEnabled = ldapUser.isEnabled();
                    fullDnName = ldapUser.getDn();
                } else if (authToken.getPrincipal() instanceof InetOrgPerson) {
                    InetOrgPerson inetOrgPerson = (InetOrgPerson) authToken.getPrincipal();
                    isEnabled = inetOrgPerson.isEnabled();
                    fullDnName = inetOrgPerson.getDn();
                }
            }
            // The claims carry the subject, while the audience set below is the same subject.
            claims = this.buildClaims(subject, scopes, tenant, domain, isEnabled, fullDnName);
            Date createdDate = this.now();
            Date expirationDate = this.calculateExpirationDate(createdDate);
            // The key is derived from the secret's bytes, as in parseClaims, so a token verifies
            // only against the same secret string.
            SecretKey secretKey = Keys.hmacShaKeyFor(_secret.getBytes());
            // Expiration is the creation time plus _expiration seconds; with the default 28800
            // that is 28,800,000 ms, so a token issued at 09:00 expires at 17:00.
            token = Jwts.builder().setClaims(claims).setAudience(subject).setIssuer(_issuer).setIssuedAt(createdDate)
                    .setExpiration(expirationDate).signWith(secretKey).compact();
            //put the issuer into RequestContext
            RequestContextHolder.set("issuer", _issuer);
            return new AccessToken(token);
        } catch (Exception exception) {
            // The cause is logged with its stack trace, but the caller only gets its message text.
            logger.error("Error while generating token", exception);
            throw new JwtAuthenticationException("JWT Token generation failed " + exception.getMessage());
        }
    }

    /**
     * Validates given JWT token.
     * If given issuer is different from our own issuer - we will pass JWT token to SSO service for further validation.
     * @param user user details
     * @param token given JWT token
     * @param issuer given issuer
     * @return authentication object
     * @throws AuthenticationException
     */
    public Authentication validateToken(JwtUser user, String token, String issuer) throws AuthenticationException {
        try {
           // An issuer that is missing, blank or equal to ours ignoring case is checked locally;
           // any other value goes to the SSO service.
           if(issuer == null || "".equals(issuer.trim()) || issuer.equalsIgnoreCase(_issuer)){
                //We will validate a token if our own issuer is used or if we cannot determine the issuer
                Jws<Claims> jwsClaims = this.parseClaims(_secret, token);
                // parseClaims has already rejected a bad signature or malformed token by throwing,
                // which reaches the generic catch below.
                Date expiration = jwsClaims.getBody().get("exp", Date.class);
                if( expiration.before(this.now())) {
                    logger.warn("JWT Token is expired");
                    throw new JwtAuthenticationException(token, "JWT Token expired");
                } else {
                    // The earlier test may have matched ignoring case or skipped a blank issuer;
                    // here the iss claim inside the signed token must equal our issuer exactly.
                    issuer = jwsClaims.getBody().get("iss", String.class);
                    if( StringUtils.isEmpty(issuer) || !issuer.equals(_issuer)) {
                        logger.warn("JWT issuer mismatch");
                        throw new JwtAuthenticationException(token, "JWT issuer is different from source issuer");
                    }
                    String subject = jwsClaims.getBody().getSubject();
                    // Scopes come back as a list of strings, matching what generateToken wrote;
                    // each becomes one SimpleGrantedAuthority.
                    List<String> scopes = jwsClaims.getBody().get("scopes", List.class);
                    List<GrantedAuthority> authorities = new ArrayList<>();
                    for (String authority : scopes) {
                        SimpleGrantedAuthority simpleGrantedAuthority = new SimpleGrantedAuthority(authority);
                        authorities.add(simpleGrantedAuthority);
                    }
                    String sTenant = jwsClaims.getBody().get("tenant", String.class);
                    String sDomain = jwsClaims.getBody().get("domain", String.class);
                    String fullDnName = jwsClaims.getBody().get("dn", String.class);
                    user.setName(subject);
                    // The enabled claim was written as a string, so parseBoolean gives true only
                    // for "true" in any case and false for anything else, including a missing
                    // claim.
                    user.setEnabled(Boolean.parseBoolean(jwsClaims.getBody().get("enabled", String.class)));
                    user.setFullDnName(fullDnName);
                    JwtUserAuthenticationToken authToken = new JwtUserAuthenticationToken(user, token, authorities);
                    //build details
                    DefaultDomainAuthenticationDetails details = new DefaultDomainAuthenticationDetails(sTenant, sDomain, subject);
                    // Tenant and domain from the claims go back into the details, so later code
                    // sees the same values that generateToken read from the original details.
                    authToken.setDetails(details);
                    logger.debug("SSO Authentication finished for user ", subject);
                    return authToken;
                }
            } else {
                //Validation to come from SSO Server
                return _ssoService.validateToken(user, token, issuer);
            }
        } catch (JwtAuthenticationException e) {
            // Exceptions already of our own type pass through unchanged, keeping their token and
            // message.
            throw e;
        } catch (Exception exception) {
            logger.error("Error while validating token", exception);
            // Any other failure, such as a signature or parsing error, is reported under this one
            // message.
            throw new JwtAuthenticationException("JWT Token expired " + exception.getMessage());
        }
    }

    private Date calculateExpirationDate(Date createdDate) {
        // _expiration is a Long, so the product is a long and does not overflow int range for
        // large lifetimes.
        return new Date(createdDate.getTime() + _expiration * 1000);
    }

    private Date now() {
        return new Date();
    }

    private Claims buildClaims(String subject, List<String> scopes, String tenant, String domain, boolean isEnabled, String fullDnName) {

        // Claim names set here (scopes, tenant, domain, enabled, dn) must match the keys that
        // validateToken reads.
        final ClaimsBuilder claimsBuilder = Jwts.claims().setSubject(subject);
        claimsBuilder.add("scopes", scopes);
        claimsBuilder.add("tenant", tenant);
        claimsBuilder.add("domain", domain);
        // Stored as the text "true" or "false", which validateToken reads with
        // Boolean.parseBoolean.
        claimsBuilder.add("enabled", String.valueOf(isEnabled));
        claimsBuilder.add("dn", fullDnName);
        return claimsBuilder.build();
    }

    private Jws<Claims> parseClaims(String signingKey, String sToken) {
        SecretKey key = Keys.hmacShaKeyFor(signingKey.getBytes());
        // The parser verifies the signature against the key before the claims are returned.
        final JwtParser parser = Jwts.parser().verifyWith(key).build();
        return parser.parseSignedClaims(sToken);
    }
}
