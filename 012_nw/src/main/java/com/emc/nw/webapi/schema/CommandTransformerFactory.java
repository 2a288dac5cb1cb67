/*
 * Maps a transformer tag to a strategy that converts a value to and from its command-line text.
 * toValue fills a format string with the value or a converted form of it, and fromValue strips the
 * format text from a command to recover the value. getInstance returns a new instance on each call
 * and falls back to the pass-through transformer for null or unknown tags.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.adapter.common.RecoverUtils;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.exception.WebApiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

public class CommandTransformerFactory {
  private CommandTransformerFactory() {

  }

  /**
   * The default implementation.The format will be used when transforming the data between XML and
   * the command.
   **/

  private static class DefaultTransformer implements Transformer<String> {
    @Override
    public String toValue(String commandFormat, String value) throws ValidationException {
      return String.format(commandFormat, value);
    }

    @Override
    public String fromValue(String commandFormat, String value) {
      // Keeps everything after the first occurrence of commandFormat, trimmed; for example, format
      // -t and value "-t 42" yield 42.
      return value.substring(value.indexOf(commandFormat) + commandFormat.length()).trim();
    }
  }

  /**
   * The case is DATE_TIME is transformed to EPOC and vice versa.
   **/

  private static class EpocAndDataTimeTransformer implements Transformer<String> {
    @Override
    public String toValue(String commandFormat, String value) throws ValidationException {
      // The date-time text is converted to epoch form by RecoverUtils before formatting; fromValue
      // reverses this on the text after commandFormat.
      return String.format(commandFormat, RecoverUtils.getEpochTimeFromDateTime(String.valueOf(value)));
    }

    @Override
    public String fromValue(String commandFormat, String value) {
      return RecoverUtils
          .getDateFromEpochTime(value.substring(value.indexOf(commandFormat) + commandFormat.length()).trim());
    }

  }

  /**
   * The case is LIST is transformed to single value and vice versa.
   **/

  private static class FlattenedListTransformer implements Transformer<List<String>> {
    @Override
    public String toValue(String commandFormat, List<String> value) throws ValidationException {
      StringBuilder stringBuilder = new StringBuilder();
      // Each element is formatted and followed by a space, so [a, b] with format "-x %s" gives "-x
      // a -x b " with a trailing space.
      value.stream().forEach(x -> {
        stringBuilder.append(String.format(commandFormat, x));
        stringBuilder.append(' ');
      });
      return stringBuilder.toString();
    }

    @Override
    public List<String> fromValue(String commandFormat, String value) {
      // Splits on a space followed by commandFormat, which is read as a regular expression; for
      // example, "-x a -x b" split on " -x" gives "-x a" and " b", which become "a" and "b" once the
      // leading option text and surrounding spaces are removed.
      return Arrays.asList(value.trim().split(' ' + commandFormat)).stream()
          .map(x -> x.trim().startsWith(commandFormat)
              ? x.trim().substring(commandFormat.length()).trim() : x.trim())
          .collect(Collectors.<String> toList());
    }
  }

  /**
   * Date format supported by the client agent. Note: This formater is not thread safe as
   * simpleDateFormat is not threadsafe implementation
   **/
  public static class UserAgentDateTransformer implements Transformer<String> {

    /**
     * The time part of the pattern is separated by hyphens rather than colons.
     */
    private static final SimpleDateFormat AGENT_FORMAT = new SimpleDateFormat(
        "yyyy-MM-dd HH-mm-ss");

    static {
      AGENT_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public String toValue(String commandFormat, String value) throws WebApiException {
      String epocDateTime = null;
      try {
        epocDateTime = RecoverUtils.getEpochTimeFromDateTime(value);
      } catch (ValidationException e) {
        throw new ValidationException("Unable to process the date. " + e.getMessage(), e);
      }
      // The shared formatter is set to UTC before formatting, and the same formatter parses in
      // fromValue.
      synchronized (AGENT_FORMAT) {
        AGENT_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The epoch value is in seconds, so it is multiplied by 1000 for Date; for example, 60
        // becomes 60000 milliseconds.
        return AGENT_FORMAT.format(new Date(Long.parseLong(epocDateTime) * 1000));
      }
    }

    @Override
    public String fromValue(String commandFormat, String command) throws ValidationException {
      long date;
      try {
        // Milliseconds are divided by 1000 to give whole epoch seconds, which RecoverUtils turns
        // back into date-time text.
        synchronized (AGENT_FORMAT) {
          date = AGENT_FORMAT.parse(command).getTime() / 1000;
        }
      } catch (ParseException e) {
        throw new ValidationException("Unable to process the date.", e);
      }
      return RecoverUtils.getDateFromEpochTime(String.valueOf(date));
    }
  }

  /**
   * All the transformer should follow this interface.
   **/

  public interface Transformer<T> {
    /**
     * T is the value type: a String for most transformers, a list for the flattening one.
     */
    String toValue(String commonPrifix, T subOptions) throws WebApiException;

    T fromValue(String commonPrifix, String options) throws ValidationException;
  }

  public static Transformer<?> getInstance(String transformer) {
    // A null tag means the option named no transformer, so values only pass through the format
    // string.
    if (transformer == null) {
      return new DefaultTransformer();
    }

    switch (transformer) {
    case ApplicationConstants.DATETIME_IN_EPOC:
      return new EpocAndDataTimeTransformer();
    case ApplicationConstants.FLATTENED_LIST:
      return new FlattenedListTransformer();
    case ApplicationConstants.DATETIME_FOR_AGENT:
      return new UserAgentDateTransformer();
    default:
      return new DefaultTransformer();
    }
  }
}
