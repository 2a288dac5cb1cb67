/*
 * Picks, by tag, a strategy that renders a typed value into command-line option text and parses
 * such text back. getInstance maps each tag constant to a new Transformer, falling back to
 * DefaultTransformer for a null or unknown tag. Most transformers use commandOption as a
 * String.format pattern in toValue and as a marker to strip from the text in fromValue. The date
 * transformers convert through epoch seconds with RecoverUtils. No state is shared between
 * transformer instances.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.adapter.common.RecoverUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.exception.WebApiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * Factory class for returning a command transformer, identified by the tag passed in.
 */
public class CommandTransformerFactory {

    /***
     *
     * Private constructor to prevent instance creation
     */
    private CommandTransformerFactory() {
    }

    /**
     * toValue turns a typed value into option text, and fromValue recovers the typed value from
     * option text; both receive the same commandOption.
     */
    public static interface Transformer<T> {
        String toValue(String commandOption, T value) throws WebApiException;

        T fromValue(String commandOption, String value) throws ValidationException;
    }

    /**
     * Tag values are matched exactly and case-sensitively by the switch in getInstance.
     */
    public static final String DATETIME_IN_EPOC = "toEPOC";

    public static final String ENCASE_IN_QUOTES = "encaseInQuotes";
    public static final String FLATTENED_LIST = "flattenList";
    public static final String DATETIME_FOR_AGENT = "dateTimeAgent";
    private static final String NOARG_IN_OPTION = "noArgInOption";
    private static final String SET_DEFAULT_OPTION = "setdefaultoption";
    private static final String APPEND_DATA_LOG_FILE_PATH = "appendDataAndLogFilePath";
    private static final String TO_DOUBLE_QUOTES = "toDoubleQuotes";

    private static class DefaultTransformer implements Transformer<String> {

        /**
         * Example: commandOption "-s %s" with value "abc" gives "-s abc".
         */
        public String toValue(String commandOption, String value) throws ValidationException {
            return String.format(commandOption, value);
        }

        public String fromValue(final String commandOption, final String value) {
            // Returns the trimmed text after the first occurrence of commandOption; "-s  abc "
            // with option "-s" gives "abc".
            return value.substring(value.indexOf(commandOption) + commandOption.length()).trim();
        }

    }

    private static class NoArgumentTransformer implements Transformer<Boolean> {

        public String toValue(final String commandOption, final Boolean value) throws ValidationException {

            // A null or false value emits nothing, so the flag is left out of the command
            // entirely.
            return ((value != null) && value) ? commandOption : "";
        }

        public Boolean fromValue(final String commandOption, final String value) {

            // The result depends only on whether commandOption is empty; the value text is not
            // inspected.
            return commandOption.isEmpty() ? false : true;
        }

    }

    private static class EpocAndDataTimeTransformer implements Transformer<String> {
        @Override
        public String toValue(String commandOption, String value) throws ValidationException, BadRequestException {
            // String.valueOf turns a null value into the text "null" before it reaches the epoch
            // conversion.
            return String.format(commandOption, RecoverUtils.getEpochTimeFromDateTime(String.valueOf(value)));
        }

        @Override
        public String fromValue(String commandOption, String value) {
            // Strips the option marker, then converts the remaining epoch text back to a date
            // string.
            return RecoverUtils.getDateFromEpochTime(
                    value.substring(value.indexOf(commandOption) + commandOption.length()).trim());
        }
    }

    private static class FlattenedListTransformer implements Transformer<List<String>> {

        public String toValue(String commandOption, List<String> values) throws ValidationException {
            final StringBuilder builder = new StringBuilder();
            // Each value gets its own formatted option plus a trailing space, so ["a","b"] with
            // "-x %s" gives "-x a -x b ".
            values.stream().forEach(v -> {
                builder.append(String.format(commandOption, v));
                builder.append(' ');
            });
            return builder.toString();
        }

        public List<String> fromValue(String commandOption, String values) {
            // String.split treats the space-plus-commandOption text as a regular expression.
            return Arrays.asList(values.split(' ' + commandOption)).stream().collect(Collectors.toList());
        }
    }

    public static class UserAgentDateTransformer implements Transformer<String> {
        public String toValue(String commandOption, String value) throws WebApiException {
            String epochDateTime = null;
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat AGENT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            try {
                epochDateTime = RecoverUtils.getEpochTimeFromDateTime(value);
            } catch (ValidationException e) {
                // Rewraps the conversion failure so the message says that the date could not be
                // processed.
                throw ValidationException.create("RESTAPI_DEF_MSG_ID", "Unable to process the date. {0}", e.getMessage());
            }
            AGENT_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The epoch value is in seconds, so it is multiplied by 1000 to get the milliseconds
            // that Date expects.
            return AGENT_FORMAT.format(new Date(Long.parseLong(epochDateTime) * 1000L));
        }

        public String fromValue(String commandOption, String value) throws ValidationException {
            SimpleDateFormat AGENT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            AGENT_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
            long epocDateTime;
            try {
                // Dividing getTime by 1000 gives epoch seconds, the unit that getDateFromEpochTime
                // takes here.
                epocDateTime = (AGENT_FORMAT.parse(value).getTime()) / 1000L;
            } catch (ParseException e) {
                throw new ValidationException("Unable to process the date.", e);
            }
            return RecoverUtils.getDateFromEpochTime(String.valueOf(epocDateTime));

        }
    }

    public static class ExchangeSaveSetTransformer implements Transformer<String> {

        public String toValue(String commandOption, String value) throws WebApiException {

            // commandOption is ignored; each backslash in value is doubled, and the result is
            // wrapped in single and double quotes with trailing backslashes, so value "C:\db"
            // gives '"C:\\db\\\\"'.
            return String.format("'\"%s\\\\\\\\\"'", value.replace("\\", "\\\\"));

        }

        public String fromValue(String commandOption, String value) throws ValidationException {
            // The value comes back unchanged, without undoing the quoting or escaping.
            return value;
        }

    }

    public static class AppendDataAndLogFile implements Transformer<List<String>> {

        public String toValue(String commandOption, List<String> values) throws WebApiException {

            final StringBuilder builder = new StringBuilder();
            values.stream().forEach(v -> {
                // For each base path v, writes two quoted lines, "v\DatabaseFiles\" and
                // "v\LogFiles\", each ending in a newline.
                builder.append('"').append(v).append('\\').append("DatabaseFiles").append('\\')
                        .append('"').append("\n").append('"').append(v).append('\\')
                        .append("LogFiles").append('\\').append('"').append("\n");
            });
            return builder.toString();

        }

        public List<String> fromValue(String commandOption, String values) throws ValidationException {
            return Arrays.asList(values.split(' ' + commandOption)).stream().collect(Collectors.toList());
        }

    }

    public static class ExchangeSetDefaultOption implements Transformer<String> {

        public String toValue(String commandOption, String value) throws WebApiException {
            // "pointInTime" maps to "on" and "rollForward" maps to "off"; any other value is
            // formatted as given.
            if (value.equals("pointInTime")) {
                return String.format(commandOption, "on");
            } else if (value.equals("rollForward")) {
                return String.format(commandOption, "off");
            } else {
                return String.format(commandOption, value);
            }
        }

        public String fromValue(String commandOption, String value) throws ValidationException {

            // Replaces every occurrence of "on" or "off" in the whole text before the option
            // marker is stripped, and checks "on" first.
            if (value.contains("on")) {
                value = value.replace("on", "pointInTime");
            } else if (value.contains("off")) {
                value = value.replace("off", "rollForward");
            }
            return value.substring(value.indexOf(commandOption) + commandOption.length()).trim();

        }

    }

    private static class DoubleQuoteTransformer implements Transformer<String> {

        public String toValue(String commandOption, String value) throws ValidationException {
            String formattedVal = String.format(commandOption, value);
            StringBuilder builder = new StringBuilder().append(formattedVal);
            // Inserts an opening quote just after the first space in commandOption and appends a
            // closing one, so "-t %s" with "abc" gives -t "abc"; if the pattern has no space,
            // indexOf returns -1 and the quote goes at position 0.
            builder.insert(commandOption.indexOf(" ") + 1, '"').append('"');
            return builder.toString();
        }

        public String fromValue(final String commandOption, final String value) {
            return value.substring(value.indexOf(commandOption) + commandOption.length()).trim();
        }

    }

    /**
     * Returns the transformer for the given tag; a null or unknown tag yields the default transformer.
     */
    public static Transformer<?> getInstance(String transformerTag) {
        // A switch on a null String throws NullPointerException, so null is handled before the
        // switch.
        if (transformerTag == null) {
            return new DefaultTransformer();
        }
        // Each call returns a new instance; none are cached.
        switch (transformerTag) {
            case DATETIME_IN_EPOC:
                return new EpocAndDataTimeTransformer();
            case FLATTENED_LIST:
                return new FlattenedListTransformer();
            case DATETIME_FOR_AGENT:
                return new UserAgentDateTransformer();
            case NOARG_IN_OPTION:
                return new NoArgumentTransformer();
            case ENCASE_IN_QUOTES:
                return new ExchangeSaveSetTransformer();
            case SET_DEFAULT_OPTION:
                return new ExchangeSetDefaultOption();
            case TO_DOUBLE_QUOTES:
                return new DoubleQuoteTransformer();
            case APPEND_DATA_LOG_FILE_PATH:
                return new AppendDataAndLogFile();
            default:
                return new DefaultTransformer();
        }

    }

}
