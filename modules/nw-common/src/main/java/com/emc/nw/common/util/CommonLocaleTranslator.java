package com.emc.nw.common.util;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Component;

@Component
public class CommonLocaleTranslator {

    private static ResourceBundleMessageSource messageSource;

    @Autowired
    CommonLocaleTranslator(ResourceBundleMessageSource messageSource) {
        CommonLocaleTranslator.messageSource = messageSource;
    }

    /**
     * This method will get the locale string by locale of login user
     */
    public static String getLocale(String messageKey, Object[] messageArgs, NwRestApiInfo connInfo) {
        return messageSource.getMessage(messageKey, messageArgs,
                connInfo.getLocaleInfo());
    }

    /**
     * This method will get the locale string by locale of login user
     */
    public static String getLocale(String messageKey, Object[] messageArgs, Locale userLocale) {
        return messageSource.getMessage(messageKey, messageArgs,
                userLocale);
    }

    /**
     * This method will get the default locale string
     */
    public static String getDefaultLocale(String messageKey, Object[] messageArgs) {
        return messageSource.getMessage(messageKey, messageArgs,
                Locale.getDefault());
    }
}
