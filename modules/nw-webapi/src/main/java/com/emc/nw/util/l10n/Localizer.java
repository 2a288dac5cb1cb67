/*
 * Translates API messages and titles into the caller's language using UTF-8 properties bundles
 * named nw_api_messages and nw_api_titles, for the locale taken from an Accept-Language style
 * value. Each public lookup first resolves the locale and skips all bundle work for English. It
 * then checks the language against the supported list and loads the bundle through
 * LocalizerControl. The header-based methods fall back to the caller's default text or the
 * unchanged titles, while the Locale-based lookup reports failures as checked exceptions.
 */
package com.emc.nw.util.l10n;

import com.emc.nw.comm.exception.MessageNotFoundException;
import com.emc.nw.comm.exception.UnsupportedLocaleException;
import com.emc.nw.webapi.common.LocalizerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

public class Localizer {

    private static final String MESSAGES_BASE_NAME = "nw_api_messages";
    private static final String TITLES_BASE_NAME = "nw_api_titles";
    /**
     * Supported languages.
     */
    private static final Locale[] NW_SUPPORTED_LOCALES = {
            Locale.JAPANESE, Locale.KOREAN, Locale.ENGLISH
    };

    private static final String FILE_EXTENSION = "properties";
    private static final String UTF_8 = "UTF-8";
    /**
     * Time to live of the cached bundles.
     */
    private static final long TTL_FOR_CACHE = 10;

    public Localizer() {
    }

    /**
     * Returns defaultMessage whenever localization is not possible: blank header or id, English,
     * an unsupported language, a missing bundle or a missing key. For example "ko-KR,en;q=0.5"
     * resolves to ko_KR and the id is looked up in the Korean messages bundle.
     */
    public static String getLocalizedMessage(String acceptLanguageHeader, String messageId, String defaultMessage) {
        if (isBlank(acceptLanguageHeader) || isBlank(messageId)) {
            return defaultMessage;
        }

        Locale locale = resolveLocale(acceptLanguageHeader);
        // English requests return defaultMessage without loading any bundle; startsWith compares
        // language codes such as "en".
        if (locale.getLanguage().startsWith(Locale.ENGLISH.getLanguage())) {
            return defaultMessage;
        }

        try {
            return getLocalizedMessage(locale, messageId);
        } catch (MessageNotFoundException | UnsupportedLocaleException e) {
            return defaultMessage;
        }
    }

    /**
     * Throws MessageNotFoundException for a null locale, a blank id, a missing bundle or an absent
     * key, and UnsupportedLocaleException when the language is not Japanese, Korean or English.
     */
    public static String getLocalizedMessage(Locale locale, String messageId)
            throws MessageNotFoundException, UnsupportedLocaleException {
        if (locale == null || isBlank(messageId)) {
            throw new MessageNotFoundException("Invalid Parameters.");
        }

        ensureSupported(locale);

        ResourceBundle messageResourceBundle = null;
        try {
            messageResourceBundle = ResourceBundle.getBundle(MESSAGES_BASE_NAME, locale, new LocalizerControl());
        } catch (MissingResourceException mre) {
            throw new MessageNotFoundException(mre.getMessage());
        }

        if (messageResourceBundle != null && messageResourceBundle.containsKey(messageId)) {
            return messageResourceBundle.getString(messageId);
        } else {
            throw new MessageNotFoundException(MessageFormat.format("Message id {0} is not found.", messageId));
        }
    }

    /**
     * Replaces, in place, the localized text of each entry whose message id is a key in the titles
     * bundle and returns the same list; other entries keep their text, and any resolution or
     * loading failure returns the list untouched.
     */
    public static List<LocalizerMessage> updateLocalizedTitles(
            String acceptLanguageHeader, List<LocalizerMessage> localizerMessages) {
        if (isBlank(acceptLanguageHeader)) {
            return localizerMessages;
        }

        Locale locale = resolveLocale(acceptLanguageHeader);
        if (locale == null || locale.getLanguage().startsWith(Locale.ENGLISH.getLanguage())) {
            return localizerMessages;
        }

        ResourceBundle titleResourceBundle = null;
        try {
            ensureSupported(locale);
            titleResourceBundle = ResourceBundle.getBundle(TITLES_BASE_NAME, locale, new LocalizerControl());
        } catch (MissingResourceException | UnsupportedLocaleException e) {
            return localizerMessages;
        }

        if (titleResourceBundle == null) {
            return localizerMessages;
        }

        for (LocalizerMessage localizerMessage : localizerMessages) {
            if (titleResourceBundle.containsKey(localizerMessage.getMessageId())) {
                localizerMessage.setLocalizedMessage(titleResourceBundle.getString(localizerMessage.getMessageId()));
            }
        }

        return localizerMessages;
    }

    /**
     * Resolves the locale of the first language in an Accept-Language style
     * value, ignoring further languages and quality parameters.
     *
     * @param requestedLang
     *            the requested language
     * @return the resolved locale, English when nothing is requested
     */
    public static Locale resolveLocale(String requestedLang) {

        if (null == requestedLang || requestedLang.isEmpty()) {
            return Locale.ENGLISH;
        }

        // Only the first language range is kept and its quality parameter dropped, so
        // "ja-JP;q=0.9,en" becomes "ja-JP".
        int index = requestedLang.indexOf(",");
        if (index != -1) {
            requestedLang = requestedLang.substring(0, index);
        }
        index = requestedLang.indexOf(";");
        if (index != -1) {
            requestedLang = requestedLang.substring(0, index);
        }
        // forLanguageTag expects hyphen-separated tags, so "ko_KR" is rewritten to "ko-KR" and
        // resolves to ko_KR.
        requestedLang = requestedLang.replace("_", "-");

        return Locale.forLanguageTag(requestedLang);
    }

    /**
     * Uses only the language of the first locale in the list, so [ja_JP, en] resolves to ja;
     * throws UnsupportedLocaleException when that language is not supported.
     */
    public static Locale resolveLocale(List<Locale> localeList) throws UnsupportedLocaleException {
        // When localeList is empty, English is used
        if (localeList.isEmpty()) {
            return Locale.ENGLISH;
        }

        Locale locale = resolveLocale(localeList.get(0).getLanguage());
        ensureSupported(locale);

        return locale;
    }

    private static void ensureSupported(Locale locale) throws UnsupportedLocaleException {
        // A locale passes when a supported language starts with its language code: "ja" matches
        // Locale.JAPANESE, while "fr" matches none and is rejected.
        if (!Arrays.asList(NW_SUPPORTED_LOCALES).stream().anyMatch(t -> t.getLanguage().startsWith(locale.getLanguage()))) {
            throw new UnsupportedLocaleException(String.format("Locale %s is not supported.", locale.getLanguage()));
        }
    }

    private static class LocalizerControl extends ResourceBundle.Control {

        /**
         * ResourceBundle.Control reads this value in milliseconds, so a cached bundle counts as
         * expired 10 ms after loading; a later reload calls newBundle with reload set.
         */
        @Override
        public long getTimeToLive(String baseName, Locale locale) {
            return TTL_FOR_CACHE;
        }

        /**
         * Loads the bundle as UTF-8 encoded properties instead of the default
         * loading.
         */
        @Override
        public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
                throws IllegalAccessException, InstantiationException, IOException {
            // With base nw_api_messages and locale ja_JP this gives resource
            // nw_api_messages_ja_JP.properties.
            String bundleName = toBundleName(baseName, locale);
            String resourceName = toResourceName(bundleName, FILE_EXTENSION);
            ResourceBundle bundle = null;
            InputStream stream = null;
            // On reload the resource is opened through a URLConnection with caching off, so a
            // changed file is read again rather than a cached copy.
            if (reload) {
                URL url = loader.getResource(resourceName);
                if (url != null) {
                    URLConnection connection = url.openConnection();
                    if (connection != null) {
                        connection.setUseCaches(false);
                        stream = connection.getInputStream();
                    }
                }
            } else {
                stream = loader.getResourceAsStream(resourceName);
            }
            // A null result tells getBundle that this candidate does not exist, so it tries the
            // next candidate locale; the stream is closed even when parsing fails.
            if (stream != null) {
                try {
                    bundle = new PropertyResourceBundle(new InputStreamReader(stream, UTF_8));
                } finally {
                    stream.close();
                }
            }
            return bundle;
        }
    }

    /**
     * Yields "ja", "ko" and "en", in that order.
     */
    public static List<String> getSupportedLocales() {
        return Arrays.asList(NW_SUPPORTED_LOCALES).stream().map(t -> t.toString()).collect(Collectors.toList());
    }

    private static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
