package com.selnenia.emc.nw.utils;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Component;

/**
 * This class used to translate the message key to locale message.
 */

@Component
public class LocaleTranslator {

    private static ResourceBundleMessageSource messageSource;

    @Autowired
    LocaleTranslator(ResourceBundleMessageSource messageSource) {
        LocaleTranslator.messageSource = messageSource;
    }


    /**
     * Gets translated locale message based on user locale information.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs The arguments to the placeholders in the message.
     * @param connInfo The connection Info consists of user locale information.
     * @return Translated by NwRestApiInfo locale information.
     */

    public static String getLocale(String messageKey, Object[] messageArgs, NwRestApiInfo connInfo) {
        return messageSource.getMessage(messageKey, messageArgs, connInfo.getLocaleInfo());
    }

    /**
     * Gets translated locale message based on user locale information.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs the arguments to the placeholders in the message.
     * @param userLocale The user locale information.
     * @return Translated by userLocale locale information.
     */

    public static String getLocale(String messageKey, Object[] messageArgs, Locale userLocale) {
        return messageSource.getMessage(messageKey, messageArgs, userLocale);
    }

    /**
     * Gets translated locale message based on default locale.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs the arguments to the placeholders in the message.
     * @return Translated by defaultLocale locale information.
     */

    public static String getDefaultLocale(String messageKey, Object[] messageArgs) {
        return messageSource.getMessage(messageKey, messageArgs, Locale.getDefault());
    }

}
