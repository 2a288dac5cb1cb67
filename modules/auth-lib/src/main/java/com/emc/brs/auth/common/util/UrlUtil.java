/*
 * Percent-encodes and decodes strings as UTF-8. Null or empty input is returned unchanged, and
 * library failures are wrapped in BRException.
 */
package com.emc.brs.auth.common.util;

import com.emc.brs.auth.common.exception.BRException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlUtil {

    public static String encodeUrl(final String urlString) throws BRException {
        String resultString = urlString;

        if (urlString != null && !urlString.isEmpty()) {
            try {
                // URLEncoder writes a space as + and a literal + as %2B, so replacing + afterwards
                // only turns spaces into %20: "a b+c" becomes "a%20b%2Bc".
                resultString = URLEncoder.encode(urlString, "UTF-8").replaceAll("\\+", "%20");
            } catch (IllegalArgumentException e) {
                throw new BRException("Failed to encode string: illegal format", e);
            } catch (UnsupportedEncodingException e) {
                throw new BRException("Failed to encode string: unsupported encoding", e);
            }
        }

        return resultString;
    }

    public static String decodeUrl(final String urlString) throws BRException {
        String resultString = urlString;

        if (urlString != null && !urlString.isEmpty()) {
            try {
                if (urlString.contains("+")) {
                    // Escaping + first keeps it a literal plus instead of letting URLDecoder read
                    // it as a space, so "a+b%20c" decodes to "a+b c". An incomplete escape, such
                    // as a trailing %, raises the illegal format error.
                    resultString = urlString.replace("+", "%2B");
                }

                resultString = URLDecoder.decode(resultString, "UTF-8");
            } catch (IllegalArgumentException e) {
                throw new BRException("Failed to decode string: illegal format", e);
            } catch (UnsupportedEncodingException e) {
                throw new BRException("Failed to decode string: unsupported encoding", e);
            }
        }

        return resultString;
    }
}
