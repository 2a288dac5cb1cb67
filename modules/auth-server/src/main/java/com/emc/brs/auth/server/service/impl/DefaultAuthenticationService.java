/*
 * Implements the authentication service by delegating token work to SAML and JWT helpers and
 * wrapping each result in a success response. The constructor checks its two collaborators, then
 * init pulls the data builder, server config, key manager and response config from the SAML
 * factory once. Each access-token call builds a fresh SAMLResponse and wires it with those shared
 * pieces. JWT issue and validation go to JwtTokenUtil, with any failure turned into
 * JwtAuthenticationException. The banner is read from banner.txt under a directory named by a
 * system property and capped at a configured character count.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Banner;
import com.emc.brs.auth.common.persistence.model.JwtUser;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.common.util.PropertiesUtil;
import com.emc.brs.auth.server.exception.BannerFileNotFoundException;
import com.emc.brs.auth.server.exception.BannerMaxSizeExceededException;
import com.emc.brs.auth.server.exception.JwtAuthenticationException;
import com.emc.brs.auth.server.exception.UnableToReadBannerFileException;
import com.emc.brs.auth.server.saml.SAMLData;
import com.emc.brs.auth.server.saml.SAMLDataBuilder;
import com.emc.brs.auth.server.saml.SAMLFactory;
import com.emc.brs.auth.server.saml.SAMLResponse;
import com.emc.brs.auth.server.saml.SAMLResponseConfig;
import com.emc.brs.auth.server.saml.SAMLServerConfig;
import com.emc.brs.auth.server.saml.SAMLServerKeyManager;
import com.emc.brs.auth.server.security.JwtTokenUtil;
import com.emc.brs.auth.server.service.AuthenticationService;

import jakarta.annotation.Resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultAuthenticationService implements AuthenticationService {


    @Resource
    private Environment _env;
    /**
     * Kept after init because createAccessToken asks it for a new SAMLResponse on every call.
     */
    private final SAMLFactory _samlFactory;
    /**
     * Built once in init and reused for every token; it turns an Authentication into the SAMLData
     * passed to the response.
     */
    private SAMLDataBuilder _dataBuilder;
    private SAMLServerConfig _serverConfig;
    /**
     * Taken from _serverConfig in init and handed to every new SAMLResponse, so all responses
     * share one key manager and one response config.
     */
    private SAMLServerKeyManager _serverKeyManager;
    private SAMLResponseConfig _responseConfig;
    /**
     * Defaults to DefaultServiceResponseFactory and can be replaced through
     * setServiceResponseFactory; every public method ends by passing its result through it.
     */
    private ServiceResponseFactory _responseBuilder;
    private JwtTokenUtil _jwtTokenUtil;

    @Autowired
    public DefaultAuthenticationService(SAMLFactory samlFactory, JwtTokenUtil jwtTokenUtil)
            throws IllegalArgumentException {
        // Fails fast on a missing collaborator, so a misconfigured bean is rejected at
        // construction rather than on the first request.
        if (samlFactory == null) {
            throw new IllegalArgumentException("samlFactory cannot be null");
        }
        if (jwtTokenUtil == null) {
            throw new IllegalArgumentException("jwtTokenUtil cannot be null");
        }
        _samlFactory = samlFactory;
        _responseBuilder = new DefaultServiceResponseFactory();
        _jwtTokenUtil = jwtTokenUtil;

        // Must run after _samlFactory is assigned, since init reads it.
        init();
    }

    /**
     * Called only from the constructor. The key manager and response config come from the server
     * config, not from the factory directly; a null server config from the factory would throw
     * NullPointerException on the next line, because it is not checked.
     */
    private void init() {
        _dataBuilder = _samlFactory.buildSAMLDataBuilder();
        _serverConfig = _samlFactory.buildSAMLServerConfig();
        _serverKeyManager = _serverConfig.getSAMLServerKeyManager();
        _responseConfig = _serverConfig.getSAMLResponseConfig();

    }

    /**
     * Replaces the wrapper for all later calls; no null check is made here.
     */
    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    @Override
    public AuthServiceResponse<AccessToken> createAccessToken(Authentication authentication) {
        AccessToken accesstoken;
        try {
            // A new SAMLResponse is built on every call, so only the key manager, the response
            // config and the data builder are shared between callers.
            SAMLResponse response = _samlFactory.buildSAMLResponse();
            response.setServerKeyManager(_serverKeyManager);
            response.setResponseConfig(_responseConfig);
            SAMLData data = _dataBuilder.buildObject(authentication);
            // The data built from the caller and a null second argument go to getSuccessResponse,
            // and its output becomes the token value.
            accesstoken = new AccessToken(response.getSuccessResponse(data, null));
        } catch (Exception e) {
            // Any failure, checked or runtime, is replaced by an IllegalStateException that
            // carries neither the cause nor its message.
            throw new IllegalStateException("Failed to create access token");
        }

        return _responseBuilder.buildSuccessResponse(accesstoken);
    }

    /**
     * check whether the jwt token given is valid or not.
     *
     * @throws JwtAuthenticationException
     */
    @Override
    public Authentication isValidToken(JwtUser user, String issuer) throws AuthenticationException {
        Authentication authentication = null;
        try {
            // The JwtUser supplies the token string and is also passed whole, together with the
            // expected issuer. A null user fails with NullPointerException on getToken, which the
            // generic catch below turns into JwtAuthenticationException.
            authentication = _jwtTokenUtil.validateToken(user, user.getToken(), issuer);
        } catch (JwtAuthenticationException e) {
            // Both catches throw a fresh exception with the original message appended, so a cause
            // message "expired" becomes "JWT token is not valid. expired"; the cause object itself
            // is not attached.
            throw new JwtAuthenticationException("JWT token is not valid. " + e.getMessage());
        } catch (Exception e) {
            throw new JwtAuthenticationException("JWT token is not valid. " + e.getMessage());
        }
        // Whatever validateToken returns is passed back unchanged, null included.
        return authentication;

    }

    @Override
    public AuthServiceResponse<AccessToken> generateJWToken(Authentication authentication)
            throws AuthenticationException {
        AccessToken accessToken = null;
        try {
            // Every failure from generateToken, of any type, becomes a JwtAuthenticationException
            // with a fixed message and no cause.
            accessToken = _jwtTokenUtil.generateToken(authentication);
        } catch (JwtAuthenticationException e) {
            throw new JwtAuthenticationException("Failed to create JWT");
        } catch (Exception e) {
            throw new JwtAuthenticationException("Failed to create JWT");
        }

        return _responseBuilder.buildSuccessResponse(accessToken);
    }

    @Override
    public AuthServiceResponse<Banner> getBanner() {

        // System.getProperty returns null when authc.server.banner.location is unset, and string
        // concatenation then gives a path beginning with "null" followed by the separator.
        String bannerPath = System.getProperty("authc.server.banner.location") + File.separator + "banner.txt";
        Banner banner = null;
        File bannerFile = new File(bannerPath);
        BufferedReader reader = null;
        /* Check for banner.txt file exists or not , if no throw error message */
        if (!bannerFile.exists()) {
            // A missing file is reported before any reader is opened, so nothing needs closing on
            // this path.
            throw new BannerFileNotFoundException();
        }

        try {
            reader = new
                    BufferedReader(new InputStreamReader(new FileInputStream(bannerFile), StandardCharsets.UTF_8));
            int noOfChars = 0;
            // The split literal joins to the server property key banner.max.length.
            // Integer.valueOf throws NumberFormatException for a missing or non-numeric value, and
            // that exception is not an IOException, so it leaves the method uncaught once the
            // finally block has closed the reader.
            int bannerMaxLength = Integer.valueOf(PropertiesUtil.getServerProperty("banner" + ".max" + ".length"));
            StringBuilder sb = new StringBuilder();
            int c;
            /* check if the banner string having no of chars exceeding the max limit */
            while ((c = reader.read()) != -1) {
                char character = (char) c;
                ++noOfChars;
                if (noOfChars > bannerMaxLength) {
                    throw new BannerMaxSizeExceededException();
                }
                sb.append(character);

            }
            String bannerContent = sb.toString();

            banner = new Banner(bannerContent);
        } catch (IOException e) {
            // Only read errors are mapped here; BannerMaxSizeExceededException is not an
            // IOException and propagates as thrown.
            throw new UnableToReadBannerFileException();
        } finally {
            // Closes the reader on every path. A close failure throws
            // UnableToReadBannerFileException, which replaces any exception already leaving the
            // try block.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                throw new UnableToReadBannerFileException();

            }

        }

        // The banner is always non-null here, because every failure path above throws.
        return _responseBuilder.buildSuccessResponse(banner);
    }
}
