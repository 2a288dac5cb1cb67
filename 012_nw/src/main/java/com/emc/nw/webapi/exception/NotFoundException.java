/*
 * Carries a 404 Not Found failure for the web API. The constructors pass a message or cause up to
 * ClientErrorException, and getStatus fixes the status to NOT_FOUND. The no-argument factory
 * builds a plain status-line message. The resource factories look up localized message key 0001
 * for this class, in the default locale or in a given one.
 */
package com.emc.nw.webapi.exception;

import com.emc.nw.comm.l10n.Localization;

import java.util.Locale;

import javax.ws.rs.core.Response;

/**
 * The exception is thrown when an REST API request attempts to retrieve a
 * resource that does not exist.
 * This exception will map to the HTTP Status Code 404 - NOT FOUND.
 */
public class NotFoundException extends ClientErrorException {
    
    /**
     * Fixed serial version for this exception type; it only needs changing if the serialized form
     * changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Create a "404 Not Found" Exception with the given exception message
     * @param msg exception message
     */
	public NotFoundException(String msg) {
		// The message is passed up unchanged; getStatus below, not the constructor, decides the
		// HTTP code.
		super(msg);
	}
    
    /**
     * Create a "404 Not Found" Exception with the given exception
     * @param t the original exception
     */
    public NotFoundException(Throwable t) {
        super(t);
    }

	@Override
	public Response.Status getStatus() {
		// Overrides the parent's status, so every instance maps to 404 however it was built.
		return Response.Status.NOT_FOUND;
	}
	
    // implement Idiomatic Exceptions Creation
	
	/**
	 * Create a "404 Not Found" Exception
	 * @return NotFoundException HTTP 404
	 */
	public static NotFoundException create() {
    	// Builds the text from the status enum, giving "HTTP 404 Not Found", with one space
    	// between the code and the reason phrase.
    	return new NotFoundException("HTTP " + Response.Status.NOT_FOUND.getStatusCode() + ' ' + Response.Status.NOT_FOUND.getReasonPhrase());
    }
    
    /**
     * Create a "404 Not Found" Exception with the given resourceId
     * @param resourceId The id that corresponding to the resource.
     * @return NotFoundException HTTP 404
     */
	public static NotFoundException create(String resourceId) {
        // Uses the shared default locale; use the overloads that take a Locale to localize per
        // request.
        return new NotFoundException(getLocalisedResourceNotFoundMsg(Localization.defaultLocale, resourceId));
    }
    
    /**
     * Create a "404 Not Found" Exception with the given tenantId and resourceId;
     * the message only names the resource.
     * @param tenantId The tenant id that corresponding to the resource.
     * @param resourceId The id that corresponding to the resource.
     * @return NotFoundException HTTP 404
     */
    public static NotFoundException create(String tenantId, String resourceId) {
        return new NotFoundException(getLocalisedResourceNotFoundMsg(Localization.defaultLocale, resourceId));
    }
    
    /**
     * Create a "404 Not Found" Exception with the given resourceId, its message
     * is displayed as in the specified locale.
     * @param resourceId The id that corresponding to the resource.
     * @param locale the locale
     * @return NotFoundException HTTP 404
     */
    public static NotFoundException create(String resourceId, Locale locale) {
        return new NotFoundException(getLocalisedResourceNotFoundMsg(locale, resourceId));
    }
    
    /**
     * Create a "404 Not Found" Exception with the given tenantId and resourceId,
     * its message is in the specified locale and only names the resource.
     * @param tenantId The tenant id that corresponding to the resource.
     * @param resourceId The id that corresponding to the resource.
     * @param locale the locale
     * @return NotFoundException HTTP 404
     */
    public static NotFoundException create(String tenantId, String resourceId, Locale locale) {
        return new NotFoundException(getLocalisedResourceNotFoundMsg(locale, resourceId));
    }
    
    /**
     * All resource overloads funnel here, so the same key and quoting apply everywhere. The id is
     * passed through Localization.encloseSingleQuotes before it is substituted into the message.
     */
    private static String getLocalisedResourceNotFoundMsg(Locale locale, String resourceId) {
        return Localization.getLocalizedMessage(locale, NotFoundException.class, "0001", 
        		Localization.encloseSingleQuotes(resourceId));
    }
}
