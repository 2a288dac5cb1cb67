/*
 * Turns a message key into text and writes it to a caller-supplied Commons Logging log. The public
 * logError, logWarning, logDebug and logInfo overloads fill in the arguments they lack with null
 * and pass everything to translateLogs. translateLogs resolves the key through
 * CommonLocaleTranslator in the JVM default locale, not the login user's locale. It then appends
 * any REST API error text and hands the result to logTranslatedMessage. That lookup reads the
 * static message source that Spring injects when it constructs CommonLocaleTranslator, so these
 * methods depend on that bean already existing.
 */
package com.emc.nw.common.util;

import org.apache.commons.logging.Log;

public class CommonLoggerUtils {
    /**
     * The collection of all supported log types
     *
     */
    public static enum LogType {
        /**
         * Each constant picks exactly one branch in logTranslatedMessage, so a new constant logs
         * nothing until a matching case is added there.
         */
        ERROR, WARN, DEBUG, INFO
    }

    /*
     * Log Error
     * langkey,args, apache.commons.logging.Log
     */
    public static void logError(String messageKey, Object[] messageArgs, Log log) {
        // Overloads without arguments, REST text or exception pass null, which translateLogs and
        // logTranslatedMessage treat as absent.
        translateLogs(messageKey, messageArgs, null, null, LogType.ERROR, log);
    }

    public static void logError(String messageKey, Log log) {
        translateLogs(messageKey, null, null, null, LogType.ERROR, log);
    }

    public static void logError(String messageKey, Object[] messageArgs, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, messageArgs, restApiErrorMessage, null, LogType.ERROR, log);
    }

    public static void logError(String messageKey, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, null, restApiErrorMessage, null, LogType.ERROR, log);
    }

    /**
     * Only the error overloads accept an exception; warning and debug messages here are never
     * logged with a stack trace.
     */
    public static void logError(String messageKey, Exception e, Log log) {
        translateLogs(messageKey, null, null, e, LogType.ERROR, log);
    }

    public static void logError(String messageKey, Object[] messageArgs, Exception e, Log log) {
        translateLogs(messageKey, messageArgs, null, e, LogType.ERROR, log);
    }

    /*
     * Log Warning
     * langkey,args, apache.commons.logging.Log
     */
    public static void logWarning(String messageKey, Object[] messageArgs, Log log) {
        translateLogs(messageKey, messageArgs, null, null, LogType.WARN, log);
    }

    public static void logWarning(String messageKey, Log log) {
        translateLogs(messageKey, null, null, null, LogType.WARN, log);
    }

    public static void logWarning(String messageKey, Object[] messageArgs, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, messageArgs, restApiErrorMessage, null, LogType.WARN, log);
    }

    public static void logWarning(String messageKey, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, null, restApiErrorMessage, null, LogType.WARN, log);
    }

    /*
     * Log Debug
     * langkey,args, apache.commons.logging.Log
     */

    public static void logDebug(String messageKey, Object[] messageArgs, Log log) {
        translateLogs(messageKey, messageArgs, null, null, LogType.DEBUG, log);
    }

    public static void logDebug(String messageKey, Log log) {
        translateLogs(messageKey, null, null, null, LogType.DEBUG, log);
    }

    public static void logDebug(String messageKey, Object[] messageArgs, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, messageArgs, restApiErrorMessage, null, LogType.DEBUG, log);
    }

    public static void logDebug(String messageKey, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, null, restApiErrorMessage, null, LogType.DEBUG, log);
    }

    /*
     * Log Info
     * langkey,args, apache.commons.logging.Log
     */
    public static void logInfo(String messageKey, Log log) {
        translateLogs(messageKey, null, null, null, LogType.INFO, log);
    }

    /**
     * Info messages cannot carry REST API error text, because both overloads pass null for it.
     */
    public static void logInfo(String messageKey, Object[] messageArg, Log log) {
        translateLogs(messageKey, messageArg, null, null, LogType.INFO, log);
    }

    private static void translateLogs(String messageKey, Object[] messageArgs, String restApiErrorMessage, Exception e,
            LogType logType, Log log) {
        // A null argument array resolves the key with no placeholder values, using the default
        // locale rather than any login user's locale.
        String translatedMessage = messageArgs == null ? CommonLocaleTranslator.getDefaultLocale(messageKey, null)
                : CommonLocaleTranslator.getDefaultLocale(messageKey, messageArgs);
        // Text is added after a single space only if it is non-empty; for example, "Backup failed"
        // with "404 Not Found" becomes "Backup failed 404 Not Found", while null or "" leaves the
        // message unchanged.
        translatedMessage = (restApiErrorMessage != null && !restApiErrorMessage.isEmpty())
                ? translatedMessage + " " + restApiErrorMessage : translatedMessage;
        logTranslatedMessage(translatedMessage, e, logType, log);
    }

    /**
     * Writes the translated message at the given log level, with the exception if one is given
     */

    private static void logTranslatedMessage(String translatedMessage, Exception e, LogType logType, Log log) {
        // All four LogType values have a case; a null logType would throw a NullPointerException
        // from the switch itself.
        switch (logType) {
            case ERROR:
                // When there is no exception, the message-only method is called, so nothing tries
                // to print a missing stack trace.
                if (e == null)
                    log.error(translatedMessage);
                else
                    log.error(translatedMessage, e);
                break;
            case WARN:
                if (e == null)
                    log.warn(translatedMessage);
                else
                    log.warn(translatedMessage, e);
                break;
            case DEBUG:
                if (e == null)
                    log.debug(translatedMessage);
                else
                    log.debug(translatedMessage, e);
                break;
            case INFO:
                if (e == null)
                    log.info(translatedMessage);
                else
                    log.info(translatedMessage, e);
                break;
        }
    }
}
