/*
 * Turns Spring Security authentication failures into a localized JSON error body. commence maps
 * the exception type to a message key and formats it through the message source. The status is
 * 401, or 500 for an authentication service failure, and unmatched types fall back to a generic
 * key. It then adds the request URL, serializes the result with Jackson and writes it as UTF-8.
 * The message source is either injected or built lazily from the i18n/messages bundle.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.exception.ErrorMessage;
import com.emc.brs.auth.common.persistence.model.AuthServiceErrorResponse;
import com.emc.brs.auth.server.exception.AvailableLoginAttemptsException;
import com.emc.brs.auth.server.exception.JwtAuthenticationException;
import com.emc.brs.auth.server.exception.MaxLoginAttemptsReachedException;
import com.emc.brs.auth.server.exception.UserMustChangePasswordException;
import com.emc.brs.auth.server.exception.UserPasswordExpiredException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.www.BasicAuthenticationEntryPoint;
import org.springframework.stereotype.Component;

@Component
public final class AuthServerAuthenticationEntryPoint extends BasicAuthenticationEntryPoint {
    /**
     * Optional; when never set, getMessageSource builds a bundle-based source on first use and
     * keeps it.
     */
    private MessageSource _messageSource;

    @Override
    public void commence(final HttpServletRequest request, final HttpServletResponse response, final AuthenticationException authException) throws IOException {
        String errorURL = request.getRequestURL().toString();

        Locale locale = LocaleContextHolder.getLocale();
        ErrorMessage errorMessage = null;
        // Stays 401 for every case except AuthenticationServiceException, which switches it to
        // 500.
        int statusCode = HttpServletResponse.SC_UNAUTHORIZED;

        if (authException != null) {
            // Type checks run in order and the first match decides the key; a null exception or
            // any other type falls through to the generic key below.
            if (authException instanceof UserMustChangePasswordException) {
                UserMustChangePasswordException mustChangePasswordException = (UserMustChangePasswordException) authException;
                // The exception's getName value is passed as the only message argument, filling
                // placeholder {0} of the key's text.
                String message = getMessageSource().getMessage("error.request.unauthorized.access.user.must.change.password",
                        new Object[]{mustChangePasswordException.getName()}, locale);

                errorMessage = new ErrorMessage("error.request.unauthorized.access.user.must.change.password", message);
            } else if (authException instanceof UserPasswordExpiredException) {
                UserPasswordExpiredException passwordExpiredException = (UserPasswordExpiredException) authException;

                String message = getMessageSource().getMessage("error.user.password.expired",
                        new Object[]{passwordExpiredException.getName()}, locale);

                errorMessage = new ErrorMessage("error.user.password.expired", message);
            } else if (authException instanceof AuthenticationServiceException) {
                // Treated as a server-side failure rather than bad credentials, hence no arguments
                // and status 500.
                String message = getMessageSource().getMessage("error.authentication.service.unavailable", null, locale);
                errorMessage = new ErrorMessage("error.authentication.service.unavailable", message);
                statusCode = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
            } else if (authException instanceof JwtAuthenticationException) {
                String message = getMessageSource().getMessage("error.request.unauthorized.token", null, locale);
                errorMessage = new ErrorMessage("error.request.unauthorized.token", message);
            } else if (authException instanceof MaxLoginAttemptsReachedException) {
                MaxLoginAttemptsReachedException maxLoginAttemptsReachedException = (MaxLoginAttemptsReachedException) authException;
                String message = getMessageSource().getMessage("error.max.login.attempts.reached", new Object[]{maxLoginAttemptsReachedException.getName()}, locale);
                errorMessage = new ErrorMessage("error.max.login.attempts.reached", message);
            } else if (authException instanceof AvailableLoginAttemptsException) {
                AvailableLoginAttemptsException availableLoginAttemptsException = (AvailableLoginAttemptsException) authException;
                // The value from getAttepmts is the sole message argument.
                String message = getMessageSource().getMessage("error.remaining.attempts.request.unauthorized.access", new Object[]{availableLoginAttemptsException.getAttepmts()}, locale);
                errorMessage = new ErrorMessage("error.remaining.attempts.request.unauthorized.access", message);
            }
        }

        // Fallback for every case the chain above did not recognize.
        if (errorMessage == null) {
            String message = getMessageSource().getMessage("error.request.unauthorized.access", null, locale);
            errorMessage = new ErrorMessage("error.request.unauthorized.access", message);
        }
        // Attaching the failed request's URL tells the client which call was rejected.
        errorMessage.setUrl(errorURL);

        AuthServiceErrorResponse result = new AuthServiceErrorResponse(errorMessage);
        ObjectMapper mapper = new ObjectMapper();
        String resultString;

        try {
            resultString = mapper.writeValueAsString(result);
        } catch (Exception e) {
            // If serialization fails, the body becomes the bare key text rather than JSON, while
            // the content type below stays unchanged.
            resultString = "error.request.unauthorized.access";
        }

        response.setContentType(Constants.DEFAULT_MEDIATYPE.toString());
        response.setStatus(statusCode);
        // length in bytes of the UTF-8 encoded body, not in characters
        response.setContentLength(resultString.getBytes(StandardCharsets.UTF_8).length);

        // The body is printed without a line terminator and flushed through to the servlet output
        // stream; the writer is not closed here.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(response.getOutputStream(), "UTF-8"), true);
        writer.print(resultString);
        writer.flush();
    }

    @Override
    public void afterPropertiesSet() {
        // The realm name must be set before super.afterPropertiesSet, which rejects an empty realm
        // name.
        setRealmName("BRS authc");
        super.afterPropertiesSet();
    }

    public void setMessageSource(MessageSource messageSource) {
        _messageSource = messageSource;
    }

    protected MessageSource getMessageSource() {
        if (_messageSource == null) {
            _messageSource = createMessageSource();
        }

        return (_messageSource);
    }

    /**
     * With useCodeAsDefaultMessage, a key missing from the bundle resolves to the key itself
     * instead of throwing NoSuchMessageException.
     */
    private MessageSource createMessageSource() {
        ResourceBundleMessageSource source = new ResourceBundleMessageSource();

        source.setBasename("i18n/messages");
        source.setUseCodeAsDefaultMessage(true);

        return (source);
    }
}
