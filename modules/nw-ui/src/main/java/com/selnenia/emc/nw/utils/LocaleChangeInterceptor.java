/*
 * Runs before each handled request to pick the user's locale. It builds the supported locales from
 * the comma-separated codes that ServerPropertyManager provides. It matches them against the
 * Accept-Language header, or against "en" when that header is absent or empty. The result is
 * stored as the request attribute userLocale, which RestService and Utility read when they build
 * localized error messages.
 */
package com.selnenia.emc.nw.utils;

import com.selnenia.emc.nw.common.McuiConstants;
import com.emc.nw.common.util.ServerPropertyManager;
import com.emc.nw.common.util.SpringBeanProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Locale Change Interceptor purpose is to intercept any client incoming requests 
 * and set the matching supported locale value to be used
 * further by UI code 
 * 
 */
public class LocaleChangeInterceptor  extends HandlerInterceptorAdapter{

	// default as en
	String defaultLocaleCode = "en";

	List<Locale> defaultSupportedLocale = McuiConstants.SUPPORTED_LOCALE_CODES;

	public boolean preHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler) 
					throws ServletException, IOException {

		ServerPropertyManager serverPropertyManager = 
				(ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");

		String supportedLocalesCode = null;

		//Create new list
		List<Locale> supportedLocales = new ArrayList<Locale>();

		//Update the supported locales
		if (serverPropertyManager != null) {
			// If the bean or the property is missing, the list stays empty and Locale.lookup below
			// can only return null.
			supportedLocalesCode = serverPropertyManager.getSupportedLocalesCode();

			if (supportedLocalesCode != null) {
				// Each piece becomes a language-only Locale, so "en,fr" gives [en, fr]; pieces are
				// not trimmed before conversion.
				String[] supportedLocalesCodeList = supportedLocalesCode.split(",");

				//Collect for each split values, convert to Locale and add it to our list
				for (String supportedLocale : supportedLocalesCodeList) {
					Locale locale = new Locale(supportedLocale);
					supportedLocales.add(locale);
				}
			}
		}

		//Get the browserPreferred Header value
		String headerLang = request.getHeader("Accept-Language");

		headerLang = 
				headerLang != null && !headerLang.isEmpty() ? headerLang : defaultLocaleCode;

		//Lookup for the best supported match; null when none matches
		List<Locale.LanguageRange> languageRanges;
		try {
			languageRanges = Locale.LanguageRange.parse(headerLang);
		} catch (IllegalArgumentException e) {
			languageRanges = Locale.LanguageRange.parse(defaultLocaleCode);
		}
		Locale userLocale = Locale.lookup(languageRanges,
				supportedLocales);

		//Save locale in the request
		request.setAttribute("userLocale", userLocale);

		// Always returns true, so the request goes on even when no locale matched and userLocale
		// is null.
		return true;
	}
}
