/*
 * Rejects TRACE requests, and HEAD requests unless they are enabled, with status 405. For every
 * other request it sets security response headers and then passes the request on down the chain.
 * init reads the three init parameters once, and doFilter uses the stored values on each request.
 */
package com.emc.nw.comm;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebApiSecurityFilter implements Filter {

	private static final Logger logger = LoggerFactory.getLogger(WebApiSecurityFilter.class);
	private static final String ENBALE_HEAD_OVERRIDE = "allowHead";
	private static final String MAX_AGE = "maxAge";
	private static final String SECURITY_POLICY = "contentSecurityPolicy";
	private static final String HEAD_METHOD = "head";
	private static final String TRACE_METHOD = "trace";

	/**
	 * Stays false unless the allowHead init parameter is present. Boolean.parseBoolean gives true
	 * only for "true" in any letter case, so any other value keeps HEAD rejected.
	 */
	private Boolean allowHeadMethod = false;
	private String maximumAge;
	private String contentSecurityPolicy;

	@Override
	public void destroy() {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {

		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;
		String method = httpRequest.getMethod();

		// Methods are compared without regard to case. TRACE is rejected whatever the
		// configuration says.
		if (TRACE_METHOD.equalsIgnoreCase(method) || (!allowHeadMethod && HEAD_METHOD.equalsIgnoreCase(method))) {

			logger.debug("Request method '{}', URL '{}", httpRequest.getMethod(), httpRequest.getRequestURI());
			// Error out.
			((HttpServletResponse) response).setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
			// Returning without calling chain.doFilter ends processing here, so a rejected request
			// gets no security headers and reaches nothing downstream.
			return;
		}

		// Only an allowed HEAD request gets this far, so a warning is logged once for each such
		// request, as well as once at init.
		if (HEAD_METHOD.equalsIgnoreCase(method)) {

			warnIfHeadMethodEnabled();
		}

		// Set right attributes
		setResponseParams(httpResponse);
		chain.doFilter(request, response);
	}

	private void setResponseParams(HttpServletResponse httpresponse) {

		// setHeader replaces any value already set under the same header name.
		httpresponse.setHeader("Content-Security-Policy", contentSecurityPolicy);
		// The maxAge parameter is inserted as given, so "31536000" yields "max-age=31536000;
		// includeSubDomains".
		httpresponse.setHeader("Strict-Transport-Security", "max-age=" + maximumAge + "; includeSubDomains");
		httpresponse.setHeader("X-XSS-Protection", "1; mode=block");
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {

		String value = filterConfig.getInitParameter(ENBALE_HEAD_OVERRIDE);
		if (value != null) {
			allowHeadMethod = Boolean.parseBoolean(value);
		}

		warnIfHeadMethodEnabled();

		maximumAge = filterConfig.getInitParameter(MAX_AGE);
		contentSecurityPolicy = filterConfig.getInitParameter(SECURITY_POLICY);
	}

	private void warnIfHeadMethodEnabled() {

		if (allowHeadMethod == true) {
			logger.warn("HEAD method is enabled in the NW REST API service.");
		}
	}
}
