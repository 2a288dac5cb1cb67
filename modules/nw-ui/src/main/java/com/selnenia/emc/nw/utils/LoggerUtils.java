package com.selnenia.emc.nw.utils;

import org.apache.commons.logging.Log;

/**
 * This class used to log messages by using translated locale message based on log type.
 */

public class LoggerUtils {

    public enum LogType {
        ERROR, WARN, DEBUG, INFO
    }

    /**
     * Logs the error message based on messageKey and messageArgs.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs The arguments to the placeholders in the message.
     * @param log The log to write to.
     */

    public static void logError(String messageKey, Object[] messageArgs, Log log) {
        translateLogs(messageKey, messageArgs, null, null, LogType.ERROR, log);
    }

    /**
     * Logs the error message based on messageKey.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param log The log to write to.
     */

    public static void logError(String messageKey, Log log) {
        translateLogs(messageKey, null, null, null, LogType.ERROR, log);
    }

    /**
     * Logs the error message based on messageKey,messageArgs and api error message.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs The arguments to the placeholders in the message.
     * @param restApiErrorMessage Rest API returned error message.
     * @param log The log to write to.
     */

    public static void logError(String messageKey, Object[] messageArgs, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, messageArgs, restApiErrorMessage, null, LogType.ERROR, log);
    }

    /**
     * Logs the error message based on messageKey and api error message.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param restApiErrorMessage Rest API returned error message.
     * @param log The log to write to.
     */


    public static void logError(String messageKey, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, null, restApiErrorMessage, null, LogType.ERROR, log);
    }

    /**
     * Logs the error message based on messageKey and exception.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param exception exception which was thrown from our flow
     * @param log The log to write to.
     */

    public static void logError(String messageKey, Exception exception, Log log) {
        translateLogs(messageKey, null, null, exception, LogType.ERROR, log);
    }

    /**
     * Logs the error message based on messageKey, messageArgs and exception.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param exception The exception which was thrown from our flow .
     * @param messageArgs The arguments to the placeholders in the message.
     * @param log The log to write to.
     */

    public static void logError(String messageKey, Object[] messageArgs, Exception exception, Log log) {
        translateLogs(messageKey, messageArgs, null, exception, LogType.ERROR, log);
    }

    /**
     * Logs the warning message based on messageKey,messageArgs.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs The arguments to the placeholders in the message.
     * @param log The log to write to.
     */

    public static void logWarning(String messageKey, Object[] messageArgs,Log log) {
        translateLogs(messageKey, messageArgs, null, null, LogType.WARN, log);
    }

    /**
     * Logs the warning message based on messageKey.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param log The log to write to.
     */

    public static void logWarning(String messageKey, Log log){
        translateLogs(messageKey, null, null, null, LogType.WARN, log);
    }

    /**
     * Logs the warning message based on messageKey, messageArgs and api error message.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs The arguments to the placeholders in the message.
     * @param restApiErrorMessage Rest API returned error message.
     * @param log The log to write to.
     */

    public static void logWarning(String messageKey, Object[] messageArgs, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, messageArgs, restApiErrorMessage, null, LogType.WARN, log);
    }

    /**
     * Logs the warning message based on messageKey and api error message.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param restApiErrorMessage Rest API returned error message.
     * @param log The log to write to.
     */

    public static void logWarning(String messageKey, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, null, restApiErrorMessage, null, LogType.WARN, log);
    }

    /**
     * Logs the debug message based on messageKey and messageArgs.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs The arguments to the placeholders in the message.
     * @param log The log to write to.
     */

    public static void logDebug(String messageKey, Object[] messageArgs, Log log) {
        translateLogs(messageKey, messageArgs, null, null, LogType.DEBUG, log);
    }

    /**
     * Logs the debug message based on messageKey.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param log The log to write to.
     */

    public static void logDebug(String messageKey, Log log) {
        translateLogs(messageKey, null, null, null, LogType.DEBUG, log);
    }

    /**
     * Logs the debug message based on messageKey,messageArgs and api error message.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs The arguments to the placeholders in the message.
     * @param restApiErrorMessage Rest API returned error message.
     * @param log The log to write to.
     */

    public static void logDebug(String messageKey, Object[] messageArgs, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, messageArgs, restApiErrorMessage, null, LogType.DEBUG, log);
    }

    /**
     * Logs the debug message based on messageKey and api error message.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param restApiErrorMessage Rest API returned error message.
     * @param log The log to write to.
     */

    public static void logDebug(String messageKey, String restApiErrorMessage, Log log) {
        translateLogs(messageKey, null, restApiErrorMessage, null, LogType.DEBUG, log);
    }

    /**
     * Logs the info message based on messageKey.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param log The log to write to.
     */

    public static void logInfo(String messageKey, Log log) {
        translateLogs(messageKey, null, null, null, LogType.INFO, log);
    }

    /**
     * Logs the info message based on messageKey and messageArg.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArg  The arguments to the placeholders in the message.
     * @param log The log to write to.
     */

    public static void logInfo(String messageKey, Object[] messageArg, Log log) {
        translateLogs(messageKey, messageArg, null, null, LogType.INFO, log);
    }

    /**
     * This function will translate the message key to locale message,which is based on input log parameters.
     *
     * @param messageKey The message key of the message in the message bundle.
     * @param messageArgs The arguments to the placeholders in the message.
     * @param restApiErrorMessage Rest API returned error message.
     * @param exception The exception should be passed if any exception is there.
     * @param logType Type of the log message.
     * @param log The log to write to.
     */


    private static void translateLogs(String messageKey, Object[] messageArgs, String restApiErrorMessage,
                                      Exception exception, LogType logType, Log log) {
        String translatedMessage = ((messageArgs == null) ?
                LocaleTranslator.getDefaultLocale(messageKey, null) :
                LocaleTranslator.getDefaultLocale(messageKey, messageArgs));
        translatedMessage = (restApiErrorMessage!=null && !restApiErrorMessage.isEmpty()) ?
                translatedMessage + " " + restApiErrorMessage :
                translatedMessage;
        logTranslatedMessage(translatedMessage, exception, logType, log);
    }

    /**
     * This function is used to log message based on logger type.
     *
     * @param translatedMessage The already translated message.
     * @param logType Type of the log message.
     * @param exception The exception should be passed if any exception is there.
     * @param log The log to write to.
     */

    private static void logTranslatedMessage(String translatedMessage, Exception exception, LogType logType, Log log) {
        switch (logType) {
            case ERROR:
                if (exception == null)
                    log.error(translatedMessage);
                else
                    log.error(translatedMessage, exception);
                break;
            case WARN:
                if (exception == null)
                    log.warn(translatedMessage);
                else
                    log.warn(translatedMessage, exception);
                break;
            case DEBUG:
                if (exception == null)
                    log.debug(translatedMessage);
                else
                    log.debug(translatedMessage, exception);
                break;
            case INFO:
                if (exception == null)
                    log.info(translatedMessage);
                else
                    log.info(translatedMessage, exception);
                break;
        }
    }
}
