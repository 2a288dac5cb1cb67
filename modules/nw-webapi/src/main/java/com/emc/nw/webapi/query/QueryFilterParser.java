/*
 * Turns a query filter string into a list of QueryFilter objects, one per field, joined by AND.
 * valueOf drives parse, which reads FilterTokenizer tokens. For each <field>:<value>, the first
 * value token selects a range in brackets, a quoted nested group list, or comma-separated values.
 * The top level and each nested group share the same parse loop, which an end token stops. Parse
 * failures are kept in error rather than thrown, so an instance holds either filters or an error.
 */
package com.emc.nw.webapi.query;

import com.emc.nw.webapi.common.EnumTimeUnit;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryNestedFilterList;
import com.emc.nw.webapi.conv.common.QueryRangeFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.cxf.common.util.UrlUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryFilterParser {
    private final static Logger logger = LoggerFactory.getLogger(QueryFilterParser.class);

    private List<QueryFilter> filters;
    /**
     * Set only by the error constructor, which leaves filters null. Callers therefore check
     * hasParseError before getFilters, getFilterByName or toString.
     */
    private WebApiException error;

    public QueryFilterParser(List<QueryFilter> filters) {
        this.filters = filters;
    }

    public QueryFilterParser(WebApiException error) {
        this.error = error;
    }

    public boolean hasParseError() {
        return error != null;
    }

    public WebApiException getParseError() {
        return error;
    }

    public List<QueryFilter> getFilters() {
        return filters;
    }

    /**
     * Catches the WebApiException from parsing and wraps it, so a bad filter yields an instance
     * instead of a thrown checked exception. A static valueOf(String) is one of the forms JAX-RS
     * uses to convert a request parameter.
     */
    public static QueryFilterParser valueOf(String s) {
        logger.debug("Query filter '{}'.", s);

        try {
            return new QueryFilterParser(parse(s));
        } catch (WebApiException e) {
            return new QueryFilterParser(e);
        }
    }

    public QueryFilter getFilterByName(String name) {
        logger.debug("Query filter by name: '{}'.", name);

        // Returns the first filter whose hasName accepts name, or null if none does.
        for (QueryFilter f : filters) {
            if (f.hasName(name)) {
                return f;
            }
        }
        return null;
    }

    private static List<QueryFilter> parse(String s) throws BadRequestException {
        FilterTokenizer t = new FilterTokenizer(s);
        // A string with no tokens gives an empty list rather than an error.
        return parse(t, null);
    }

    /**
     * Reads a filter, then either stops at endToken, leaving it unread for the caller, or requires
     * AND before the next filter. With a null endToken it runs to the end of the input. Example:
     * "status:a,b and level:3" gives status with [a, b] and then, after AND, level with [3].
     */
    private static List<QueryFilter> parse(FilterTokenizer t, String endToken) throws BadRequestException {
        ArrayList<QueryFilter> result = new ArrayList<>();

        while (t.hasNext()) {
            QueryFilter f = parseSingleFilter(t);
            // Repeats are checked only within one list, so the same field may appear again in a
            // different nested group.
            if (exists(result, f.getName())) {
                throw BadRequestException.create("i18n_webapi_0118",
                        "Query filter error: The field '{0}' cannot be repeated.",
                        f.getName());
            }
            result.add(f);

            if (t.hasNext()) {
                // Uses peek rather than next, so the closing bracket stays for parseNestedFilters
                // to check.
                if (endToken != null && endToken.equals(t.peek())) {
                    // We are done parsing nested filter. The next token is the terminal closing bracket.
                    //
                    break;
                }
                consumeLogicalOperator(t);
            }
        }

        logger.debug("Parsed query filter: '{}'.", result);

        return result;
    }

    private static QueryFilter parseSingleFilter(FilterTokenizer t) throws BadRequestException {
        // Filter is in the form of <field>:<value,...>
        //
        String field = t.next();

        // The second token must be exactly ":". For example, "name=x" has no delimiter, becomes
        // one token and fails here.
        if (!t.hasNext() || !t.next().equals(":")) {
            throw BadRequestException.create("i18n_webapi_0119",
                    "Query filter error: A field ':' delimiter is missing. A query should be in form of <field>:<value,...>.");
        }

        if (!t.hasNext()) {
            throw BadRequestException.create("i18n_webapi_0120",
                    "Query filter error: A query value is missing. A query should be in form of <field>:<value,...>.");
        }

        QueryFilter result = null;

        // peek leaves the value token in place, since the range and multi-value parsers read it
        // themselves.
        String val = t.peek();
        if (val.equals("[")) {
            // We have a range value
            //
            result = parseRangeValues(field, t);
        } else if (isNestedFilter(val)) {
            // We have nested filters. Use FilterTokenizer(string) constructor.
            //
            result = parseNestedFilters(field, stripValue(val));
            // The nested group list arrived as one quoted token, because the tokenizer does not
            // split inside quotes. It was unquoted and parsed with its own tokenizer above, and
            // this call drops it from the outer stream.
            t.next();
        } else {
            // We have a single or multiple values
            //
            result = parseMultipleValues(field, t);
        }

        return result;
    }

    private static QueryFilter parseMultipleValues(String field, FilterTokenizer t) throws BadRequestException {
        ArrayList<String> vals = new ArrayList<>();

        while (t.hasNext()) {
            // Extract single value.
            //
            String val = t.next();

            // Stray commas are skipped, so "a,,b" gives [a, b] and a trailing comma adds nothing.
            // Each kept value is URL-decoded before quote stripping, so an encoded backslash or
            // quote still acts as an escape or quote mark.
            if (val.equals(",")) {
                // We got a comma but there is no value before that.
                //
                continue;
            }

            // Remember the value.
            //
            vals.add(stripValue(UrlUtils.urlDecode(val)));

            // Is there another value coming our way?
            //
            if (!t.hasNext() || !t.peek().equals(",")) {
                // Any token other than a comma ends the list and stays unread for the caller,
                // usually AND or a closing bracket.
                break;
            }
            t.next();
        }
        return new QueryFilter(field, vals);
    }

    private static QueryNestedFilterList parseNestedFilters(String field, String val) throws BadRequestException {
        logger.debug("Nested filter '{}'.", val);

        // Uses a separate tokenizer over the unquoted text. For example, "(a:1) and (b:2)" yields
        // the groups [[a:1], [b:2]].
        FilterTokenizer t = new FilterTokenizer(val);
        ArrayList<List<QueryFilter>> result = new ArrayList<>();

        // Each pass reads "(", then the group's filters through parse with ")" as the end token,
        // then the ")" itself, then AND if more follows.
        while (t.hasNext()) {
            // Our current token is the opening group delimiter.
            //
            if (!t.next().equals("(")) {
                throw BadRequestException.create("i18n_webapi_0121",
                        "Query filter error: '(' group delimiter is missing.");
            }

            // Parse nested multiple filters. Stop at the closing group delimiter.
            //
            result.add(parse(t, ")"));

            // Current token should be the closing group delimiter.
            //
            if (!t.hasNext() || !t.next().equals(")")) {
                throw BadRequestException.create("i18n_webapi_0122",
                        "Query filter error: ')' group delimiter is missing.");
            }

            // After the last group no token remains, so this returns without error; otherwise
            // groups must be joined by AND.
            consumeLogicalOperator(t);
        }
        return new QueryNestedFilterList(field, result);
    }

    private static QueryRangeFilter parseRangeValues(String field, FilterTokenizer t) throws BadRequestException {
        String bracket1, start, end, sep, bracket2 = null;
        try {
            bracket1 = t.next();
            start = t.next();
            sep = t.next();
            end = null;
            // Any token other than TO after the first value selects the relative form [N unit]. In
            // an input with neither keyword, "[24 hours]" tokenizes as "[", "24 hours", "]", so
            // the closing bracket lands in sep.
            if (!"to".equalsIgnoreCase(sep)) {
                // Double quotes are dropped first, so a quoted "24 hours" also works when blanks
                // would otherwise split it. The text must then split on one space into exactly two
                // parts.
                String[] timeValue = start.replaceAll("\"", "").trim().split(" ");
                if (timeValue.length != 2) {
                    throw BadRequestException.create("i18n_webapi_0123",
                            "Query filter error: The range value should be either in form of" +
                            " [start of time range TO end of time range] " +
                            "or in form of [N hours] or [N days].");
                }
                // The range ends at the current time with nanoseconds cleared. The start is that
                // time shifted by N of the unit through EnumTimeUnit.
                LocalDateTime currentDateTime = LocalDateTime.now().withNano(0);
                end = currentDateTime.toString();
                // Upper-cases the unit, so "hours" looks up the constant named HOURS. An unknown
                // name throws IllegalArgumentException, which is reported below with the allowed
                // units.
                EnumTimeUnit timeUnit = EnumTimeUnit.valueOf(timeValue[1].toUpperCase());
                start = EnumTimeUnit.modifyDateTimeByOffset(currentDateTime, Integer.valueOf(timeValue[0]), timeUnit);
                return new QueryRangeFilter(field, stripValue(start), stripValue(end));
            } else {
                end = t.next();
                bracket2 = t.next();
                // The absolute form needs exactly "[", start, TO in any case, end, "]". For
                // example, "[a TO b]" gives start a and end b after quote stripping.
                if (bracket1.equals("[") &&
                    sep.equalsIgnoreCase("to") &&
                    bracket2.equals("]")){
                    return new QueryRangeFilter(field, stripValue(start), stripValue(end));
                }
                throw BadRequestException.create("i18n_webapi_0123",
                        "Query filter error: The range value should be either in form of" +
                        " [start of time range TO end of time range] " +
                        "or in form of [N hours] or [N days].");
            }
        } catch (NoSuchElementException|NumberFormatException e) {
            // Running out of tokens or a non-numeric N lands here. NumberFormatException extends
            // IllegalArgumentException, so the earlier multi-catch keeps it away from the unit
            // message below.
            throw BadRequestException.create("i18n_webapi_0123",
                    "Query filter error: The range value should be either in form of" +
                    " [start of time range TO end of time range] " +
                    "or in form of [N hours] or [N days].");
        } catch (IllegalArgumentException e){
            throw BadRequestException.create("i18n_webapi_0124",
                    "Allowed time unit values are : {0}",
                    Arrays.asList(EnumTimeUnit.values()));
        }
    }

    private static String consumeLogicalOperator(FilterTokenizer t) throws BadRequestException {
        String op = null;
        if (t.hasNext()) {
            // Our current token is the logical AND operator.
            //
            op = t.next().toUpperCase();
            // Only AND is accepted, in any letter case; anything else, such as OR, fails here.
            if (!op.equals("AND")) {
                throw BadRequestException.create("i18n_webapi_0125",
                        "Query filter error: A logical '{0}' operator is not valid or supported.",
                        op);
            }

            // An AND at the end of the input has no filter after it.
            if (!t.hasNext()) {
                throw BadRequestException.create("i18n_webapi_0126",
                        "Query filter error: A logical '{0}' operator is missing its operand.",
                        op);
            }
        }
        return op;
    }

    /**
     * True for a quoted value whose first non-blank character after the opening quote is "(", e.g.
     * '(a:1)'. Unquoted values and one-character strings are never nested.
     */
    private static boolean isNestedFilter(String v) {
        int len = v.length();

        if (len <= 1) {
            return false;
        }

        char q = v.charAt(0);
        if ((q != '\'' && q != '"') || q != v.charAt(len - 1)) {
            // Not quoted
            //
            return false;
        }

        for (int i = 1; i < len; i++) {
            char c = v.charAt(i);

            if (!QueryUtils.isWhitespace(c)) {
                // Opening parentheses after optional whitespace characters.
                //
                return c == '(';
            }
        }
        return false;
    }

    /**
     * Removes quote marks and backslashes while keeping what they protect, so 'a\'b' becomes a'b.
     * An unclosed quote is not reported; the rest of the text is kept as quoted content.
     */
    private static String stripValue(String val) throws BadRequestException {
        StringBuffer result = new StringBuffer();
        int len = val.length();

        boolean quote = false;
        char quotemark = '\0';

        for (int i = 0; i < len; i++) {
            char c = val.charAt(i);

            if (c == '\\') {
                // Escape next character. Consume it without any pattern matching.
                //
                if (++i >= len) {
                    throw BadRequestException.create("i18n_webapi_0116",
                            "Query filter error: '\\' escape character is used incorrectly.");
                }
                result.append(val.charAt(i));
                continue;
            }

            if (quote) {
                // Consume all characters until the next closing quote is found.
                //
                if (c == quotemark) {
                    quote = false;
                } else {
                    result.append(c);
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

            result.append(c);
        }

        return result.toString();
    }

    private static boolean exists(List<QueryFilter> filters, String name) {
        for (QueryFilter f : filters) {
            if (f.hasName(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins each filter's own toString with " AND ".
     */
    @Override
    public String toString() {
        boolean first = true;
        StringBuffer result = new StringBuffer();

        for (QueryFilter q : filters) {
            if (!first) {
                result.append(" AND ");
            }
            result.append(q.toString());
            first = false;
        }
        return result.toString();
    }
}
