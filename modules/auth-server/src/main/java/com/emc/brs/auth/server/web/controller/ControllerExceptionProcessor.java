/*
 * Turns exceptions that escape the auth server's web controllers into HTTP error responses that
 * carry a localized message. Spring calls the handler whose declared exception type is nearest to
 * the thrown exception's class. Every handler but one then repeats the same steps: read the
 * request locale, look up a message key in the injected MessageSource with arguments taken from
 * the exception, record the request URL, and return an AuthServiceErrorResponse that Spring writes
 * as the body under the status set by @ResponseStatus. The media-type handler is the exception: it
 * serializes the body itself and returns a ResponseEntity. The handlers share only the static
 * logger and the MessageSource and keep no per-request fields.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.admin.exception.UserNameReqException;
import com.emc.brs.auth.common.admin.exception.UserPasswordReqException;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.exception.ErrorMessage;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceErrorResponse;
import com.emc.brs.auth.server.exception.GroupAlreadyExistsException;
import com.emc.brs.auth.server.exception.GroupIdNotFoundException;
import com.emc.brs.auth.server.exception.GroupNameNotFoundException;
import com.emc.brs.auth.server.exception.LdapAccessException;
import com.emc.brs.auth.server.exception.LdapGroupNameNotFoundException;
import com.emc.brs.auth.server.exception.LdapProviderConfigAlreadyExistsException;
import com.emc.brs.auth.server.exception.LdapProviderConfigIdNotFoundException;
import com.emc.brs.auth.server.exception.LdapProviderConfigTenantDomainNotFoundException;
import com.emc.brs.auth.server.exception.LdapUserNameNotFoundException;
import com.emc.brs.auth.server.exception.LdapVerifyException;
import com.emc.brs.auth.server.exception.LockServerGroupDeleteException;
import com.emc.brs.auth.server.exception.LockServerGroupModifyException;
import com.emc.brs.auth.server.exception.LockServerPermissionDeleteException;
import com.emc.brs.auth.server.exception.LockServerPermissionModifyException;
import com.emc.brs.auth.server.exception.LockServerUserDeleteException;
import com.emc.brs.auth.server.exception.LockServerUserModifyException;
import com.emc.brs.auth.server.exception.OptionAlreadyExistsException;
import com.emc.brs.auth.server.exception.OptionIdNotFoundException;
import com.emc.brs.auth.server.exception.OptionNameNotFoundException;
import com.emc.brs.auth.server.exception.OptionNameReqException;
import com.emc.brs.auth.server.exception.OptionValueReqException;
import com.emc.brs.auth.server.exception.PasswordHistoryForUserNotFoundException;
import com.emc.brs.auth.server.exception.PasswordHistoryIdNotFoundException;
import com.emc.brs.auth.server.exception.PermissionAlreadyExistsException;
import com.emc.brs.auth.server.exception.PermissionIdNotFoundException;
import com.emc.brs.auth.server.exception.PermissionNameNotFoundException;
import com.emc.brs.auth.server.exception.PermissionNameReqException;
import com.emc.brs.auth.server.exception.PermissionValueReqException;
import com.emc.brs.auth.server.exception.TenantAliasNotFoundException;
import com.emc.brs.auth.server.exception.TenantAliasReqException;
import com.emc.brs.auth.server.exception.TenantAlreadyExistsException;
import com.emc.brs.auth.server.exception.TenantIdNotFoundException;
import com.emc.brs.auth.server.exception.TenantNameNotFoundException;
import com.emc.brs.auth.server.exception.TenantNameReqException;
import com.emc.brs.auth.server.exception.UserAccountOptionForUserAlreadyExistsException;
import com.emc.brs.auth.server.exception.UserAccountOptionForUserNotFoundException;
import com.emc.brs.auth.server.exception.UserAccountOptionForUserNotFoundMultipleResultsException;
import com.emc.brs.auth.server.exception.UserAccountOptionIdNotFoundException;
import com.emc.brs.auth.server.exception.UserAlreadyExistsException;
import com.emc.brs.auth.server.exception.UserIdNotFoundException;
import com.emc.brs.auth.server.exception.UserMustChangePasswordException;
import com.emc.brs.auth.server.exception.UserNameNotFoundException;
import com.emc.brs.auth.server.exception.UserPasswordExpiredException;
import com.emc.brs.auth.server.exception.UserPasswordWasUsedRecentlyException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.sql.SQLException;
import java.util.Locale;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.HttpMediaTypeNotAcceptableException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
public class ControllerExceptionProcessor {
	
    /**
     * Static and shared by all handlers. Only five of them write to it, each calling debug() with
     * the exception as the second argument so that the stack trace goes with the text.
     */
    private static Logger _logger = LoggerFactory.getAppLogger(ControllerExceptionProcessor.class);

    /**
     * Field-injected by Spring and used by every handler to turn a key and its arguments into
     * text. The three-argument getMessage throws NoSuchMessageException when a key has no entry
     * for the locale or a fallback, unless the source is set to use the code as the default
     * message. A missing key therefore makes the handler itself fail instead of producing its
     * error body. Arguments fill the pattern's {0}, {1}, ... placeholders in array order.
     */
    @Autowired
    private MessageSource _messageSource;

    /**
     * Maps Spring Security's AccessDeniedException to 403. The lookup passes no arguments, so the
     * text cannot name what was refused: every denied request gets the same message and differs
     * only in the recorded URL.
     */
    @ExceptionHandler(AccessDeniedException.class)
    @ResponseStatus(value = HttpStatus.FORBIDDEN)
    @ResponseBody
    public AuthServiceErrorResponse userNotFound(HttpServletRequest request,
        AccessDeniedException exception) {
	// Returns the locale Spring has bound to the current thread for this request, normally
	// resolved by the configured LocaleResolver, or the default locale when none is bound. Every
	// handler below begins the same way.
	Locale locale = LocaleContextHolder.getLocale();
	// The same key is passed to ErrorMessage two lines down as the machine-readable code. Both
	// strings must change together, or clients receive a code that no longer matches the text.
	String message = _messageSource.getMessage("error.sec.access.denied", null, locale);
	String errorURL = request.getRequestURL().toString();
	// ErrorMessage pairs the key, used as the code, with the localized text. The URL is added
	// through its setter before the object is wrapped in the response type that Spring writes as
	// the body.
	ErrorMessage errorMessage = new ErrorMessage("error.sec.access.denied", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
	
    /**
     * 404 when UserIdNotFoundException is thrown, with the id as {0}. If the id is a Number and
     * the pattern uses a plain {0}, MessageFormat formats it by locale, so 12345 appears as 12,345
     * under an English locale.
     */
    @ExceptionHandler(UserIdNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse userNotFound(HttpServletRequest request,
        UserIdNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.user.no.id", new Object[]{exception.getId()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.user.no.id", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 401, not 403, for UserMustChangePasswordException, with the user name as {0}. The
     * expired-password handler below uses the same status, so clients tell the two apart only by
     * the error code.
     */
    @ExceptionHandler(UserMustChangePasswordException.class)
    @ResponseStatus(value = HttpStatus.UNAUTHORIZED)
    @ResponseBody
    public AuthServiceErrorResponse userMustChangePassword(HttpServletRequest request,
	UserMustChangePasswordException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.user.must.change.password", new Object[]{exception.getName()}, 
		locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.user.must.change.password", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Overload of userNotFound for lookups by name. It has the same 404 status as the id case but
     * its own key, error.user.no.name, and passes the name as {0}.
     */
    @ExceptionHandler(UserNameNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse userNotFound(HttpServletRequest request,
        UserNameNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.user.no.name", new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.user.no.name", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 409 for UserAlreadyExistsException; the name from the exception fills {0}.
     */
    @ExceptionHandler(UserAlreadyExistsException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse userAlreadyExists(HttpServletRequest request,
        UserAlreadyExistsException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.user.already.exists", new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.user.already.exists", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 400 for UserNameReqException. This exception supplies two arguments.
     */
    @ExceptionHandler(UserNameReqException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse userNameReq(HttpServletRequest request,
        UserNameReqException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	// Order matters: the name is {0} and the details are {1}, so swapping the array entries swaps
	// where each appears in the rendered text.
	String message = _messageSource.getMessage("error.user.name.does.not.meet.req", new Object[]{exception.getName(),
	    exception.getDetails()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.user.name.does.not.meet.req", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 401 with its own key. It mirrors the must-change-password handler, so both password states
     * share a status and differ only in code and text; the name fills {0}.
     */
    @ExceptionHandler(UserPasswordExpiredException.class)
    @ResponseStatus(value = HttpStatus.UNAUTHORIZED)
    @ResponseBody
    public AuthServiceErrorResponse userPasswordExpired(HttpServletRequest request,
        UserPasswordExpiredException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.user.password.expired", new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.user.password.expired", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 400 for a password that fails its requirements, with the same two-argument shape as the
     * user-name check. This exception class comes from the common admin package rather than the
     * server exception package, yet is routed here all the same.
     */
    @ExceptionHandler(UserPasswordReqException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse userPasswordReq(HttpServletRequest request,
        UserPasswordReqException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	// The name is {0} and the details are {1}; the password value itself is not passed to the
	// message.
	String message = _messageSource.getMessage("error.user.password.does.not.meet.req", 
	    new Object[]{exception.getName(), exception.getDetails()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.user.password.does.not.meet.req", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 400, not 409, for UserPasswordWasUsedRecentlyException. Only the user name is passed, so the
     * text cannot mention any count or period.
     */
    @ExceptionHandler(UserPasswordWasUsedRecentlyException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse userPasswordWasUsedRecently(HttpServletRequest request,
        UserPasswordWasUsedRecentlyException exception) {
    	Locale locale = LocaleContextHolder.getLocale();
    	String message = _messageSource.getMessage("error.user.password.was.used.recently", new Object[]{exception.getName()}, 
    	    locale);
    	String errorURL = request.getRequestURL().toString();
    	ErrorMessage errorMessage = new ErrorMessage("error.user.password.was.used.recently", message);
    	errorMessage.setUrl(errorURL);
    	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * First groupNotFound overload, for lookups by id, with the id as {0} and key
     * error.group.no.id.
     */
    @ExceptionHandler(GroupIdNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse groupNotFound(HttpServletRequest request,
        GroupIdNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.group.no.id", new Object[]{exception.getId()}, locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.group.no.id", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * Second groupNotFound overload, for lookups by name, with the name as {0} and key
     * error.group.no.name.
     */
    @ExceptionHandler(GroupNameNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse groupNotFound(HttpServletRequest request,
        GroupNameNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.group.no.name", new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.group.no.name", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 409 for GroupAlreadyExistsException, with the group name as {0}.
     */
    @ExceptionHandler(GroupAlreadyExistsException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse groupAlreadyExists(HttpServletRequest request,
	GroupAlreadyExistsException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.group.already.exists", new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.group.already.exists", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * 404 for LdapUserNameNotFoundException. The array carries the name then the domain, so the
     * pattern must use {0} for the name and {1} for the domain.
     */
    @ExceptionHandler(LdapUserNameNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse ldapUserNotFound(HttpServletRequest request,
        LdapUserNameNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.ldap.user.no.name", new Object[]{exception.getName(),
	    exception.getDomain()}, locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.ldap.user.no.name", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * The same two-argument layout as the LDAP user case, name then domain, under its own key.
     */
    @ExceptionHandler(LdapGroupNameNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse ldapGroupNotFound(HttpServletRequest request,
        LdapGroupNameNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.ldap.group.no.name", new Object[]{exception.getName(),
	    exception.getDomain()}, locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.ldap.group.no.name", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * Returns 400, not a 5xx status, for LdapAccessException, so the client sees this failure as a
     * request error.
     */
    @ExceptionHandler(LdapAccessException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse ldapAccessError(HttpServletRequest request,
        LdapAccessException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	// The first argument is the task from the exception. The second is the message of the
	// exception it carries, read through getException(), so the underlying text reaches the
	// client.
	String message = _messageSource.getMessage("error.ldap.exception.access", new Object[]{exception.getTask(),
	    exception.getException().getMessage()}, locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.ldap.exception.access", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * 400 for LdapVerifyException, passing the name as {0} and the explanation as {1}.
     */
    @ExceptionHandler(LdapVerifyException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse ldapVerifyException(HttpServletRequest request,
	LdapVerifyException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.ldap.exception.verify", new Object[]{exception.getName(),
	    exception.getExplanation()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.ldap.exception.verify", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * 404 keyed by the provider configuration id, passed as {0}.
     */
    @ExceptionHandler(LdapProviderConfigIdNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse ldapProviderConfigNotFound(HttpServletRequest request,
        LdapProviderConfigIdNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.config.ldap.provider.no.id", new Object[]{exception.getId()},
	    locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.config.ldap.provider.no.id", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 409 for LdapProviderConfigAlreadyExistsException.
     */
    @ExceptionHandler(LdapProviderConfigAlreadyExistsException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse ldapProviderConfigAlreadyExists(HttpServletRequest request,
	LdapProviderConfigAlreadyExistsException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	// The argument order is name then tenant id. A duplicate named "corp" in tenant 3 fills {0}
	// with "corp" and {1} with 3.
	String message = _messageSource.getMessage("error.config.ldap.provider.already.exists", 
	    new Object[]{exception.getName(), exception.getTenantId()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.config.ldap.provider.already.exists", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 404 when the exception reports no configuration for a tenant and domain.
     */
    @ExceptionHandler(LdapProviderConfigTenantDomainNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse ldapProviderConfigTenantDomainNotFoundException(HttpServletRequest request,
        LdapProviderConfigTenantDomainNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	// The tenant id is {0} and the domain is {1}. This is the reverse of the name-first order in
	// the LDAP user and group handlers, so patterns cannot be copied between them unchanged.
	String message = _messageSource.getMessage("error.config.ldap.provider.no.tenand.id.domain.name", new Object[]{exception.getTenantId(),
	    exception.getDomain()}, locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.config.ldap.provider.no.tenand.id.domain.name", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 409 for PermissionAlreadyExistsException, with the name as {0}.
     */
    @ExceptionHandler(PermissionAlreadyExistsException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse permissionAlreadyExists(HttpServletRequest request,
	PermissionAlreadyExistsException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.permission.already.exists", new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.permission.already.exists", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 404 for a permission looked up by id, with the id as {0}.
     */
    @ExceptionHandler(PermissionIdNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse permissionIdNotFound(HttpServletRequest request,
        PermissionIdNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.permission.no.id", new Object[]{exception.getId()}, locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.permission.no.id", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 404 for a permission looked up by name, with the name as {0}.
     */
    @ExceptionHandler(PermissionNameNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse permissionNameNotFound(HttpServletRequest request,
        PermissionNameNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.permission.no.name", new Object[]{exception.getName()}, 
	    locale);
	String errorURL = request.getRequestURL().toString();
    ErrorMessage errorMessage = new ErrorMessage("error.permission.no.name", message);
    errorMessage.setUrl(errorURL);
    return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * 400 for PermissionNameReqException. Only the name is passed; there is no details argument
     * like the one in the user checks.
     */
    @ExceptionHandler(PermissionNameReqException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse permissionNameReq(HttpServletRequest request,
        PermissionNameReqException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.permission.name.does.not.meet.req", 
	    new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.permission.name.does.not.meet.req", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 400 for PermissionValueReqException. The sole argument is still getName(), so the rejected
     * value itself is not inserted into the text.
     */
    @ExceptionHandler(PermissionValueReqException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse permissionValueReq(HttpServletRequest request,
        PermissionValueReqException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.permission.value.does.not.meet.req", 
	    new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.permission.value.does.not.meet.req", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }


/**
 * Six tenant handlers follow. Each reads its single argument from getValue(), whatever that
 * exception holds. This one answers 404 for TenantAliasNotFoundException.
 */
@ExceptionHandler(TenantAliasNotFoundException.class)
@ResponseStatus(value = HttpStatus.NOT_FOUND)
@ResponseBody
public AuthServiceErrorResponse tenantAliasNotFoundException(HttpServletRequest request,
TenantAliasNotFoundException exception) {
Locale locale = LocaleContextHolder.getLocale();
String message = _messageSource.getMessage("error.tenant.no.alias", new Object[]{exception.getValue()},
locale);
String errorURL = request.getRequestURL().toString();
ErrorMessage errorMessage = new ErrorMessage("error.tenant.no.alias", message);
errorMessage.setUrl(errorURL);
return new AuthServiceErrorResponse(errorMessage);
}

/**
 * 400 when TenantAliasReqException is thrown, with the exception's value as {0}.
 */
@ExceptionHandler(TenantAliasReqException.class)
@ResponseStatus(value = HttpStatus.BAD_REQUEST)
@ResponseBody
public AuthServiceErrorResponse tenantAliasReqException(HttpServletRequest request,
TenantAliasReqException exception) {
Locale locale = LocaleContextHolder.getLocale();
String message = _messageSource.getMessage("error.tenant.alias.does.not.meet.req",
new Object[]{exception.getValue()}, locale);
String errorURL = request.getRequestURL().toString();
ErrorMessage errorMessage = new ErrorMessage("error.tenant.alias.does.not.meet.req", message);
errorMessage.setUrl(errorURL);
return new AuthServiceErrorResponse(errorMessage);
}

/**
 * 409 for TenantAlreadyExistsException, with getValue() as {0}.
 */
@ExceptionHandler(TenantAlreadyExistsException.class)
@ResponseStatus(value = HttpStatus.CONFLICT)
@ResponseBody
public AuthServiceErrorResponse tenantAlreadyExistsException(HttpServletRequest request,
TenantAlreadyExistsException exception) {
Locale locale = LocaleContextHolder.getLocale();
String message = _messageSource
.getMessage("error.tenant.already.exists", new Object[]{exception.getValue()}, locale);
String errorURL = request.getRequestURL().toString();
ErrorMessage errorMessage = new ErrorMessage("error.tenant.already.exists", message);
errorMessage.setUrl(errorURL);
return new AuthServiceErrorResponse(errorMessage);
}

/**
 * 404 for TenantIdNotFoundException; getValue() supplies {0}.
 */
@ExceptionHandler(TenantIdNotFoundException.class)
@ResponseStatus(value = HttpStatus.NOT_FOUND)
@ResponseBody
public AuthServiceErrorResponse tenantIdNotFoundException(HttpServletRequest request,
TenantIdNotFoundException exception) {
Locale locale = LocaleContextHolder.getLocale();
String message = _messageSource.getMessage("error.tenant.no.id", new Object[]{exception.getValue()}, locale);
String errorURL = request.getRequestURL().toString();
ErrorMessage errorMessage = new ErrorMessage("error.tenant.no.id", message);
errorMessage.setUrl(errorURL);
return new AuthServiceErrorResponse(errorMessage);
}

/**
 * 404 for TenantNameNotFoundException; getValue() supplies {0}.
 */
@ExceptionHandler(TenantNameNotFoundException.class)
@ResponseStatus(value = HttpStatus.NOT_FOUND)
@ResponseBody
public AuthServiceErrorResponse tenantNameNotFoundException(HttpServletRequest request,
TenantNameNotFoundException exception) {
Locale locale = LocaleContextHolder.getLocale();
String message = _messageSource.getMessage("error.tenant.no.name", new Object[]{exception.getValue()},
locale);
String errorURL = request.getRequestURL().toString();
ErrorMessage errorMessage = new ErrorMessage("error.tenant.no.name", message);
errorMessage.setUrl(errorURL);
return new AuthServiceErrorResponse(errorMessage);
}

/**
 * 400 for TenantNameReqException; getValue() supplies {0}.
 */
@ExceptionHandler(TenantNameReqException.class)
@ResponseStatus(value = HttpStatus.BAD_REQUEST)
@ResponseBody
public AuthServiceErrorResponse tenantNameReqException(HttpServletRequest request,
TenantNameReqException exception) {
Locale locale = LocaleContextHolder.getLocale();
String message = _messageSource.getMessage("error.tenant.name.does.not.meet.req",
new Object[]{exception.getValue()}, locale);
String errorURL = request.getRequestURL().toString();
ErrorMessage errorMessage = new ErrorMessage("error.tenant.name.does.not.meet.req", message);
errorMessage.setUrl(errorURL);
return new AuthServiceErrorResponse(errorMessage);
}
    
    /**
     * 409 for OptionAlreadyExistsException, with the option name as {0}.
     */
    @ExceptionHandler(OptionAlreadyExistsException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse optionAlreadyExists(HttpServletRequest request,
	OptionAlreadyExistsException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.option.already.exists", new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.option.already.exists", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 404 for an option looked up by id, with the id as {0}.
     */
    @ExceptionHandler(OptionIdNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse optionIdNotFound(HttpServletRequest request,
	OptionIdNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.option.no.id", new Object[]{exception.getId()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.option.no.id", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 404 for an option looked up by name, with the name as {0}.
     */
    @ExceptionHandler(OptionNameNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse optionNameNotFound(HttpServletRequest request,
	OptionNameNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.option.no.name", new Object[]{exception.getName()}, 
	    locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.option.no.name", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * 400 for OptionNameReqException, passing only the name.
     */
    @ExceptionHandler(OptionNameReqException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse optionNameReq(HttpServletRequest request,
	OptionNameReqException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.option.name.does.not.meet.req", 
	    new Object[]{exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.option.name.does.not.meet.req", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 400 for OptionValueReqException. It passes the widest argument list of any handler here.
     */
    @ExceptionHandler(OptionValueReqException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse optionValueReq(HttpServletRequest request,
	OptionValueReqException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	// The order is value, name, details: value "x" for option "n" with details "d" fills {0}, {1}
	// and {2} in that order. Reordering the array changes which text lands in each placeholder.
	String message = _messageSource.getMessage("error.option.value.does.not.meet.req", 
	    new Object[]{exception.getValue(), exception.getName(), exception.getDetails()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.option.value.does.not.meet.req", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 404 for PasswordHistoryIdNotFoundException, with the id as {0}.
     */
    @ExceptionHandler(PasswordHistoryIdNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse passwordHistoryIdNotFound(HttpServletRequest request,
        PasswordHistoryIdNotFoundException exception) {
        Locale locale = LocaleContextHolder.getLocale();
        String message = _messageSource.getMessage("error.password.history.no.id", new Object[]{exception.getId()}, 
            locale);
        String errorURL = request.getRequestURL().toString();
        ErrorMessage errorMessage = new ErrorMessage("error.password.history.no.id", message);
        errorMessage.setUrl(errorURL);
        return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * 404 for PasswordHistoryForUserNotFoundException. The argument is the user id from
     * getUserId(), not a history id.
     */
    @ExceptionHandler(PasswordHistoryForUserNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse passwordHistoryForUserIdNotFound(HttpServletRequest request,
        PasswordHistoryForUserNotFoundException exception) {
        Locale locale = LocaleContextHolder.getLocale();
        String message = _messageSource.getMessage("error.password.history.not.found.for.user", 
            new Object[]{exception.getUserId()}, locale);
        String errorURL = request.getRequestURL().toString();
        ErrorMessage errorMessage = new ErrorMessage("error.password.history.not.found.for.user", message);
        errorMessage.setUrl(errorURL);
        return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 409 for UserAccountOptionForUserAlreadyExistsException, with the user id as {0}.
     */
    @ExceptionHandler(UserAccountOptionForUserAlreadyExistsException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse uaoForUserAlreadyExists(HttpServletRequest request,
	UserAccountOptionForUserAlreadyExistsException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.uao.for.user.already.exists", 
	    new Object[]{exception.getUserId()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.uao.for.user.already.exists", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * First uaoForUserNotFound overload: 404 with the user id as {0}.
     */
    @ExceptionHandler(UserAccountOptionForUserNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse uaoForUserNotFound(HttpServletRequest request,
	UserAccountOptionForUserNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.uao.for.user.not.found", new Object[]{exception.getUserId()}, 
	    locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.uao.for.user.not.found", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Second uaoForUserNotFound overload, for the multiple-results exception. It keeps the 404
     * status but uses key error.uao.for.user.multiple.results, so clients tell it from the plain
     * not-found case only by the code.
     */
    @ExceptionHandler(UserAccountOptionForUserNotFoundMultipleResultsException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse uaoForUserNotFound(HttpServletRequest request,
	    UserAccountOptionForUserNotFoundMultipleResultsException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.uao.for.user.multiple.results", new Object[] { exception.getUserId() },
		locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.uao.for.user.multiple.results", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 404 for a user account option looked up by id, with the id as {0}.
     */
    @ExceptionHandler(UserAccountOptionIdNotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    @ResponseBody
    public AuthServiceErrorResponse uaoIdNotFound(HttpServletRequest request,
	UserAccountOptionIdNotFoundException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.uao.no.id", new Object[]{exception.getId()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.uao.no.id", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * Catches IllegalArgumentException from any controller as 400. NumberFormatException extends
     * IllegalArgumentException and has no closer handler here, so a failed Integer.parseInt("abc")
     * inside a controller lands here too.
     */
    @ExceptionHandler(IllegalArgumentException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse illegalArgument(HttpServletRequest request,
	IllegalArgumentException exception) {
	// Logged with the stack trace because the response keeps only the exception's message.
	_logger.debug("Exception processor, trace IllegalArgumentException: stack", exception);
	Locale locale = LocaleContextHolder.getLocale();
	// The message becomes {0}. If it is null, MessageFormat renders the text "null".
	String message = _messageSource.getMessage("error.request.illegal.argument", 
	    new Object[]{exception.getMessage()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.request.illegal.argument", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 400 for IllegalStateException, reusing the illegal-argument key rather than having its own.
     */
    @ExceptionHandler(IllegalStateException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse illegalState(HttpServletRequest request,
        IllegalStateException exception) {
	_logger.debug("Exception processor, trace IllegalStateException: stack", exception);
	Locale locale = LocaleContextHolder.getLocale();
	// The prefix is the only thing that sets this case apart in the body. A message "closed"
	// becomes "illegal state: closed", and a null message becomes "illegal state: null" through
	// string concatenation.
	String message = _messageSource.getMessage("error.request.illegal.argument", 
	    new Object[]{"illegal state: " + exception.getMessage()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.request.illegal.argument", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Answers when Spring cannot produce any representation that the request's Accept header
     * allows. Unlike the other handlers it returns a ResponseEntity, and the 406 passed to its
     * constructor sets the status.
     */
    @ExceptionHandler(HttpMediaTypeNotAcceptableException.class)
    @ResponseStatus(value = HttpStatus.NOT_ACCEPTABLE)
    public ResponseEntity<String> httpMediaTypeNotAcceptable(HttpServletRequest request,
	HttpMediaTypeNotAcceptableException exception) {
	// The text is built the same way as elsewhere, with Spring's exception message as {0}.
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.request.mediatype.not.acceptable", new Object[]{exception.getMessage()},
	    locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.request.mediatype.not.acceptable", message);
	errorMessage.setUrl(errorURL);
	AuthServiceErrorResponse result = new AuthServiceErrorResponse(errorMessage);
	// Sets Content-Type explicitly to the project's default media type. The body then goes out in
	// that type instead of one chosen again from the Accept header that just failed.
	HttpHeaders headers = new HttpHeaders();
	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
	// Serializes the response object to a String itself with a new ObjectMapper instead of leaving
	// that to Spring's message converters.
	ObjectMapper mapper = new ObjectMapper();
	String resultString;
	try {
	    resultString = mapper.writeValueAsString(result);
	} catch (Exception e) {
	    // Fallback if serialization throws: the body becomes the localized
	    // error.generic.serialize.fails text with ErrorMessage's class name as {0}, still sent
	    // with the same headers and 406.
	    resultString = _messageSource.getMessage("error.generic.serialize.fails", 
		new Object[]{errorMessage.getClass().getName()}, locale);
	}
	return new ResponseEntity<String>(resultString, headers, HttpStatus.NOT_ACCEPTABLE);
    }
    
    /**
     * DataIntegrityViolationException extends Spring's DataAccessException, and Spring prefers the
     * handler with the closest declared type. Integrity violations therefore reach this method,
     * while every other DataAccessException goes to dataAccess below. Both answer 409 but under
     * different keys, with the exception message as {0}.
     */
    @ExceptionHandler(DataIntegrityViolationException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse dataIntegrityViolation(HttpServletRequest request,
	    DataIntegrityViolationException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.dao.exception.dataintegrityviolation", new Object[]{exception.getMessage()},
		locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.dao.exception.dataintegrityviolation", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * 409 for each DataAccessException subclass that has no closer handler in this class, with the
     * exception message as {0}.
     */
    @ExceptionHandler(DataAccessException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse dataAccess(HttpServletRequest request,
	    DataAccessException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.dao.exception.dataaccess", new Object[]{exception.getMessage()},
		locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.dao.exception.dataaccess", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * SQLException is a checked exception, so it reaches here only when a controller method
     * declares and throws it directly. It is answered as 409.
     */
    @ExceptionHandler(SQLException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse sqlException(HttpServletRequest request,
	    SQLException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	// Three arguments: the SQL state string as {0}, the vendor error code as {1} and the message
	// as {2}. The code is an int boxed to Integer; with a plain {1}, MessageFormat groups digits
	// by locale, so 1062 shows as "1,062" in English.
	String message = _messageSource.getMessage("error.sql.exception", new Object[]{exception.getSQLState(), exception.getErrorCode(), exception.getMessage()},
		locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.sql.exception", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * 400 for BRException. Any BRException subclass without a closer handler in this class lands
     * here, because Spring picks the nearest declared type.
     */
    @ExceptionHandler(BRException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse brException(HttpServletRequest request,
	BRException exception) {
	// Traced because the body carries only the message, not the type or cause.
	_logger.debug("Exception processor, trace BRException: stack", exception);
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.generic.brexception", new Object[]{exception.getMessage()},
		locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.generic.brexception", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * First of six lock-server handlers, all answering 409 and passing the id as {0} and the name
     * as {1}. They differ only in exception type and key: group, permission or user, each with
     * delete or modify.
     */
    @ExceptionHandler(LockServerGroupDeleteException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse handle_LockServerGroupDeleteException(HttpServletRequest request,
	LockServerGroupDeleteException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.lock.server.group.delete", new Object[]{exception.getId(), 
	    exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.lock.server.group.delete", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Same shape as the group-delete handler, with key error.lock.server.group.modify.
     */
    @ExceptionHandler(LockServerGroupModifyException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse handle_LockServerGroupModifyException(HttpServletRequest request,
	LockServerGroupModifyException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.lock.server.group.modify", new Object[]{exception.getId(), 
	    exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.lock.server.group.modify", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Same id-then-name arguments, with key error.lock.server.permission.delete.
     */
    @ExceptionHandler(LockServerPermissionDeleteException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse handle_LockServerPermissionDeleteException(HttpServletRequest request,
	LockServerPermissionDeleteException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.lock.server.permission.delete", new Object[]{exception.getId(), 
	    exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.lock.server.permission.delete", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Same id-then-name arguments, with key error.lock.server.permission.modify.
     */
    @ExceptionHandler(LockServerPermissionModifyException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse handle_LockServerPermissionModifyException(HttpServletRequest request,
	LockServerPermissionModifyException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.lock.server.permission.modify", new Object[]{exception.getId(), 
	    exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.lock.server.permission.modify", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Same id-then-name arguments, with key error.lock.server.user.delete.
     */
    @ExceptionHandler(LockServerUserDeleteException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse handle_LockServerUserDeleteException(HttpServletRequest request,
	LockServerUserDeleteException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.lock.server.user.delete", new Object[]{exception.getId(), 
	    exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.lock.server.user.delete", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Same id-then-name arguments, with key error.lock.server.user.modify.
     */
    @ExceptionHandler(LockServerUserModifyException.class)
    @ResponseStatus(value = HttpStatus.CONFLICT)
    @ResponseBody
    public AuthServiceErrorResponse handle_LockServerUserModifyException(HttpServletRequest request,
	LockServerUserModifyException exception) {
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.lock.server.user.modify", new Object[]{exception.getId(), 
	    exception.getName()}, locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.lock.server.user.modify", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
    
    /**
     * Spring throws MethodArgumentNotValidException when validation of an annotated method
     * argument fails. It is answered as 400 under the generic BRException key, so clients cannot
     * tell it from a BRException by code.
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse handle_MethodArgumentNotValidException(HttpServletRequest request,
	MethodArgumentNotValidException exception) {
	_logger.debug("Exception processor, trace MethodArgumentNotValidException: stack", exception);
	Locale locale = LocaleContextHolder.getLocale();
	// Spring builds this exception's message from its binding errors, so one string can name every
	// rejected field, and that string becomes {0}.
	String message = _messageSource.getMessage("error.generic.brexception", new Object[]{exception.getMessage()},
		locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.generic.brexception", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }

    /**
     * Spring throws HttpMessageNotReadableException when the request body cannot be read or
     * converted, for example malformed JSON. It shares the generic key and 400 with the handlers
     * above.
     */
    @ExceptionHandler(HttpMessageNotReadableException.class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    @ResponseBody
    public AuthServiceErrorResponse handle_HttpMessageNotReadableException(HttpServletRequest request,
	HttpMessageNotReadableException exception) {
	// Traced with the stack so the parser's cause stays visible in the log, while the body gets
	// only the message.
	_logger.debug("Exception processor, trace HttpMessageNotReadableException: stack", exception);
	Locale locale = LocaleContextHolder.getLocale();
	String message = _messageSource.getMessage("error.generic.brexception", new Object[]{exception.getMessage()},
		locale);
	String errorURL = request.getRequestURL().toString();
	ErrorMessage errorMessage = new ErrorMessage("error.generic.brexception", message);
	errorMessage.setUrl(errorURL);
	return new AuthServiceErrorResponse(errorMessage);
    }
}
