/*
 * Maps errors raised by the native Nsrdb layer to the web API's HTTP exception types and tidies
 * their message text. getTranslatedException chooses the status from the Java class name the
 * native side reports, and only its internal-error path trims the message with formatErrorText.
 * formatErrorInfoExceptionMessage rewrites an ErrinfoException message in place.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExceptionTranslatorUtils {

    public static WebApiException getTranslatedException(JniErrorinfoException je) {

        // If the message has placeholders, format it with its arguments
        // before translating
        if (je.getMessage()!=null && je.getMessage().contains("%s")) {
            // The exception's own message is overwritten with the formatted text, so every later
            // use sees the placeholders filled from getArgList.
            je.setMessage(String.format(je.getMessage(), je.getArgList()));
        }

        // Class types arrive in slash-separated form: argument and missing-field errors become
        // 400, a reported NotFoundException becomes 404, and anything else becomes 500.
        if ("java/lang/IllegalArgumentException".equals(je
                .getExceptionClassType())
                || "java/lang/NoSuchFieldException".equals(je
                        .getExceptionClassType())) {
            return BadRequestException.create(je.getMsgId(), je.getMessage(),
                    je.getArgList());
        } else if ("com/emc/nw/webapi/exception/NotFoundException".equals(je
                .getExceptionClassType())) {
            return NotFoundException.create(je.getMsgId(), je.getMessage(),
                    je.getArgList());
        }

        // Only the 500 response cuts the message down to the text after "line N : ".
        return InternalServerErrorException.create(je.getMsgId(), formatErrorText(je.getMessage()),
                je.getArgList());
    }

    /**
     * Formats the ErrInfo Exception message based on the regular expression.
     * 
     * @param e
     *            {@link ErrinfoException}
     */
    public static void formatErrorInfoExceptionMessage(ErrinfoException e) {

        // Group 1 is the text before " ([" and group 2 the last two comma-separated parts after
        // the "Err: <digits>" section; e.g. "Save failed ([x] Err: 5, a, b" becomes "Save failed,
        // a, b". Without a match the message is left unchanged, and with several matches the last
        // one wins.
        final String regex = "(?i)(.+)\\s\\(\\[.*\\s*.*Err:\\s[\\d]+(?:.*),\\s(.+,\\s.+)";
        Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
        Matcher matcher;

        matcher = pattern.matcher(e.getMessage());

        while (matcher.find()) {
            StringBuffer msg = new StringBuffer();
            for (int i = 1; i <= matcher.groupCount(); i++) {
                if (msg.length() > 0) {
                    msg.append(", ");
                }
                msg.append(matcher.group(i));
            }
            e.setMessage(msg.toString());
        }
    }

    /**
     * Format the exception message using regex to get the original exception
     * message.
     * 
     * @param message
     *            the original exception message.
     * @return the formatted exception message.
     */
    public static String formatErrorText(String message) {

        String errorText = message;
        if (message == null) {
            return errorText;
        }

        final String regex = "line (\\d*) : (.*)";
        Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);

        Matcher matcher = pattern.matcher(message);

        while (matcher.find()) {
            errorText = matcher.group(2);
        }

        return errorText;
    }
}
