/*
 * Splits a query filter string into tokens for QueryFilterParser, one per next call, tracked by
 * startIdx and endIdx over the trimmed input. Each single-char delimiter forms its own token.
 * Quoted text and backslash-escaped characters stay whole, together with their quote and escape
 * marks. Whitespace splits tokens only in some inputs. peek runs next and then rewinds both
 * indices, so callers can look ahead without consuming.
 */
package com.emc.nw.webapi.query;

import com.emc.nw.webapi.exception.BadRequestException;

import java.util.NoSuchElementException;
import java.util.regex.Pattern;

public class FilterTokenizer {
    private static final String[] RESERVED_TOKENS = { "to", "and" };

    private static char[] singleCharDelimiters = { ':', ',', '[', ']', '(', ')' };

    private String input;
    private int startIdx;
    private int endIdx;
    private int len;

    public FilterTokenizer(String input) {
        this.input = QueryUtils.trim(input);
        this.len = this.input.length();
        this.endIdx = 0;
        this.startIdx = 0;
    }

    public boolean hasNext() {
        return endIdx < len;
    }

    public String peek() throws BadRequestException, NoSuchElementException {
        int tempStart = startIdx;
        int tempEnd = endIdx;
        String result = next();

        startIdx = tempStart;
        endIdx = tempEnd;
        return result;
    }

    public String next() throws BadRequestException, NoSuchElementException {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        boolean quote = false;
        char quotemark = '\0';

        // Find start of next token.
        //
        startIdx = endIdx;

        for (int i = startIdx; i < len; i++) {
            char c = input.charAt(i);

            // The escaped character is only skipped over, so the backslash stays in the token
            // text.
            if (c == '\\') {
                // Escape next character. Consume it without any pattern matching.
                //
                if (++i >= len) {
                    throw BadRequestException.create("i18n_webapi_0116",
                            "Query filter error: '\\' escape character is used incorrectly.");
                }
                continue;
            }

            if (quote) {
                // Consume all characters until the next closing quote is found.
                //
                if (c == quotemark) {
                    quote = false;
                }
                continue;
            }

            if (c == '\'' || c == '"') {
                // Opening quote is found. Prepare to consume everything up to a closing quote.
                //
                quote = true;
                quotemark = c;
                continue;
            }

            if (isSingleCharDelimiter(c)) {
                // Found a single-char delimiter. Both regular and nested filters can have it.
                //
                if (i == startIdx) {
                    // The delimiter is the next token.
                    //
                    endIdx = consumeWhitespace(i + 1);
                    // A delimiter read at the token start is the token itself, and any blanks
                    // after it are skipped.
                    return input.substring(startIdx, i + 1);
                }

                // The delimiter is not the next token. Return what we accumulated so far.
                //
                endIdx = i;
                // endIdx stays on the delimiter, so the next call returns the delimiter alone.
                return input.substring(startIdx, i);
            }

            // Whitespace ends a token only if the whole input, lower-cased, contains "to" or "and"
            // as a whole word. For example, "name:foo bar" yields "name", ":", "foo bar", while "name:foo
            // and x:1" splits at every blank.
            for (String keyword : RESERVED_TOKENS) {
                if (Pattern.compile("\\b" + keyword + "\\b").matcher(input.toLowerCase()).find()) {
                    if (QueryUtils.isWhitespace(c)) {
                        // Whitespace is delimiting our token.
                        //
                        endIdx = consumeWhitespace(i + 1);
                        return input.substring(startIdx, i);
                    }
                }
            }

            // Consume the character.
            //
        }

        // The loop ran out while inside quotes, so the opening mark had no partner.
        if (quote) {
            throw BadRequestException.create("i18n_webapi_0117",
                    "Query filter error: {0} quotation mark is used incorrectly.",
                    quotemark);
        }

        // No delimiter ended the token, so the rest of the input is the last token.
        endIdx = len;
        return input.substring(startIdx);
    }

    private static boolean isSingleCharDelimiter(char c) {
        for (int i = 0; i < singleCharDelimiters.length; i++) {
            if (c == singleCharDelimiters[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index at or after idx that is not whitespace, or len when only whitespace
     * remains.
     */
    private int consumeWhitespace(int idx) {
        for (; idx < len; idx++) {
            if (!QueryUtils.isWhitespace(input.charAt(idx))) {
                break;
            }
        }
        return idx;
    }
}
