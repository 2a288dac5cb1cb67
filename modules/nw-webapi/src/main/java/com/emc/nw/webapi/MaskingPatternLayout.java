/*
 * Masks secret values in log lines before they are written, but only for TRACE events from the two
 * loggers in INCOMING_INTERCEPTER. doLayout formats the event normally, then
 * getModifiedLogStatement applies a pattern built by setPatternsProperty from a key list plus the
 * fixed value regex, and blanks every captured value.
 */
package com.emc.nw.webapi;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.spi.ILoggingEvent;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaskingPatternLayout extends PatternLayout {

    /**
     * Only events whose logger name equals one of these strings exactly are masked; a child logger
     * or another class passes through unchanged.
     */
    private static final List<String> INCOMING_INTERCEPTER =
            Arrays.asList("com.emc.nw.webapi.WebApiRequest", "com.emc.nw.comm.Nsrdb");

    private static final String MASK_REPRESENTN = "*****";
    private static final String DEFAULT_PATTERN_KEYS = "(password|Passwd|storeKey)";
    /**
     * Appended after the key group, so its groups become 2 to 9; group 8 is the lazy value, ending
     * at a quote, comma or end of input. For `"password": "abc",` group 8 is abc.
     */
    private static final String regex = "((\\\")*)(\\s*):((\\s)*(\\\")*)([^\\{]*?)(\\\"|,|\\Z)";
    private String patternsProperty;

    public String getPatternsProperty() {
        return patternsProperty;
    }

    public void setPatternsProperty(String patternsProperty) {
        // A null or empty property falls back to the default keys. A custom list should add
        // exactly one capturing group, or the value is no longer group 8.
        patternsProperty = (patternsProperty != null && !patternsProperty.isEmpty()) ? patternsProperty
                : DEFAULT_PATTERN_KEYS;
        this.patternsProperty = new StringBuilder(patternsProperty).append(regex).toString();
    }

    @Override
    public String doLayout(ILoggingEvent event) {
        String message = super.doLayout(event);
        if (Level.TRACE.equals(event.getLevel()) && INCOMING_INTERCEPTER.contains(event.getLoggerName())) {
            return getModifiedLogStatement(message);
        }
        return message;
    }

    private String getModifiedLogStatement(String logMessage) {
        Pattern pattern = Pattern.compile(patternsProperty, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(logMessage);
        // Group 8 counts the key group as group 1 plus the eight groups opened by the regex before
        // the value.
        final int passwordGroup = 8;
        while (matcher.find()) {
            String matchedPassword = matcher.group(passwordGroup);

            if (matchedPassword != null && !matchedPassword.isEmpty()) {
                // String.replace changes every literal occurrence of the value anywhere in the
                // line, not only at this match. The matcher keeps scanning the original text, so
                // later matches are still found.
                logMessage = logMessage.replace(matchedPassword, MASK_REPRESENTN);
            }
        }
        return logMessage;
    }
}
