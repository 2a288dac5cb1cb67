/*
 * Helpers for the recover adapter that build and parse recover command-line option strings and
 * resolve client references on an XmlRecover. setSourceClient and setDestinationClient replace
 * resource IDs held on the item with client names fetched through a RapDataAdapterLogic. Each
 * failed lookup there becomes a BadRequestException that names the offending field. The overload
 * taking an NsrdbWrapper instead replaces the destination client with its "client id" attribute.
 * The parsing helpers share one tokenizer, splitBySpaceExceptQuoted, which splits on whitespace
 * but keeps a double-quoted run as one token; geMultiValues and getSingleValue use it to read the
 * value after each occurrence of an option pattern.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.recover.BackupInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application Utility class
 * 
 * 
 */
public class AppsAdapterUtils {
    /**
     * space key
     */
    public static final char SPACE = ' ';
    /**
     * double quote key
     */
    public static final char DOUBLE_QUOTE = '"';
    /**
     * Signle quote
     */
    public static final char SINGLE_QUOTE = '\'';
    /**
     * Back slash
     */
    public static final char BACK_SLASH = '/';
    /**
     * Forward slash
     */
    public static final char FORWARD_SLASH = '\\';
    /**
     * Comma
     */
    public static final char COMMA = ',';
    /**
     * Colon
     */
    public static final char COLON = ':';
    /**
     * Equal to
     */
    public static final char EQUALTO = '=';
    /**
     * TRUE
     */
    public static final String TRUE = "TRUE";

    private static final Logger logger = LoggerFactory
            .getLogger(AppsAdapterUtils.class);

    /**
     * Returns command
     * 
     * @param item
     * @return
     */
    public static StringBuilder getInitialStringBuilder(XmlRecover item) {
        // Each part is followed by a space, so callers can append further options straight onto
        // the returned builder; e.g. server srv and client cl give "-s srv -c cl " before any
        // Exchange option.
        StringBuilder cmd = new StringBuilder();
        // Append Server
        cmd.append("-s").append(SPACE).append(item.getServer()).append(SPACE);
        // Append client
        cmd.append("-c").append(SPACE).append(item.getSourceClient())
                .append(SPACE);
        // Only the Exchange_Normal recover type adds -R, and it reuses the source client as its
        // value, so srv and cl yield "-s srv -c cl -R cl ".
        if (XmlEnumRecoverType.Exchange_Normal.equals(item.getRecoveryType()))
            cmd.append("-R").append(SPACE).append(item.getSourceClient())
                    .append(SPACE);
        return cmd;
    }

    /**
     * Splits the backup ID into backup and instance IDs and sets the
     * destination client ID if the client exists, else a message that the
     * client is unavailable, or null if the lookup fails
     * 
     * @param rec
     *            recover
     * @param nsrdb
     *            {@link NsrdbWrapper}
     * @return instances of {@link XmlRecover}
     * @throws InternalServerErrorException
     */
    public static XmlRecover setDestinationClient(XmlRecover rec,
            NsrdbWrapper nsrdb) throws InternalServerErrorException {
        BackupInstance inst = rec.getBackupInstance();
        // A missing instance or a blank backup ID leaves the instance untouched; otherwise a
        // combined value such as "abc/123" is split on '/' into backupId "abc" and instanceId
        // "123".
        if (!(inst == null || ValidationUtil.isBlank(inst.getBackupId()))) {
            String[] ids = inst.getBackupId().split("/");
            if (ids != null) {
                if (ids.length > 0)
                    inst.setBackupId(ids[0]);
                // With no '/' only the backup ID is rewritten and the instance ID keeps its old
                // value; segments after the second are dropped.
                if (ids.length > 1)
                    inst.setInstanceId(ids[1]);
            }
        }
        // The destination name is replaced in place by the lookup result, so afterwards the field
        // holds a client id, an "is unavailable" message, or null.
        rec.setDestClient(getClientIDByName(rec.getDestClient(), nsrdb));
        return rec;
    }

    /**
     * Gets the client ID if the client exists, else a message that the client
     * is unavailable; returns null if the lookup fails
     */
    private static String getClientIDByName(String clientName,
            NsrdbWrapper nsrdb) {
        try {
            // The query matches resources of type "NSR client" with the given name and asks only
            // for the "client id" attribute.
            Collection<Attr> q = new ArrayList<Attr>(2);
            q.add(new Attr("type", "NSR client"));
            q.add(new Attr("name", clientName));
            Resource clientRes = nsrdb.querySingle(q,
                    Arrays.asList(new Attr("client id")));
            // A missing resource, attribute or value all lead to the formatted "Client '<name>' is
            // unavailable." text rather than an exception.
            if (clientRes != null
                    && clientRes.getAttr("client id") != null
                    && clientRes.getAttr("client id").getValue() != null) {
                return clientRes.getAttr("client id").getValue();
            } else {
                return String.format("Client '%s' is unavailable.", clientName);
            }
        } catch (WebApiException e) {
            logger.error("Error occurred in fetching the client ID '"
                    + clientName + "'.", e);
        }
        return null;
    }

    /**
     * Gets client specific to client resource ID
     * 
     * @param clientResID
     *            the resource ID of the client whose information is to be
     *            returned
     * @param show
     * @param adapter
     * @return
     * @throws WebApiException
     */
    public static Resource getClientByResID(String clientResID,
            Collection<Attr> show, RapDataAdapterLogic<?> adapter)
            throws WebApiException {
        Resource client = null;
        // Failures from getResource are logged and swallowed, so callers see null rather than an
        // exception; validateClinet then turns that null into a BadRequestException.
        try {
            client = adapter.getRap().getResource(clientResID, show);

        } catch (WebApiException e) {
            logger.error("Error occurred in fetching the client resource.", e);
        }
        return client;
    }

    /**
     * Replaces all backslashes with forward slashes
     * 
     * @param path
     * @return <String>
     * 
     */
    public static String replaceForwardSlashWithBackSlash(String path) {
        // Converts every '\' to '/', e.g. C:\dir\f becomes C:/dir/f; null is returned unchanged.
        return path != null ? path.replace(FORWARD_SLASH, BACK_SLASH) : path;
    }

    /**
     * Sets the destination client name, or the source client if no
     * destination client is given
     * 
     * @param item
     * @param adapter
     * @throws WebApiException
     */
    public static void setDestinationClient(XmlRecover item,
            RapDataAdapterLogic<?> adapter) throws WebApiException {
        // Destination client
        String destClinetID = item.getDestClient();

        // On entry the destination field holds a client resource ID; it is looked up for its name
        // and replaced with that name, and an unknown ID raises BadRequestException citing
        // destinationClientResID.
        if (destClinetID != null) {
            Attr attr = validateClinet(
                    getClientByResID(destClinetID,
                            Arrays.asList(new Attr("name")), adapter), false,
                    item).getAttr("name");
            item.setDestClient(attr != null ? attr.getValue() : null);

        } else {
            // Without a destination the recover targets the source client, so setSourceClient has
            // to run first; otherwise the copied value is whatever sourceClient held before it was
            // resolved.
            item.setDestClient(item.getSourceClient());
        }
    }

    /**
     * Sets the source client
     * 
     * @param item
     * @param adapter
     * @throws WebApiException
     */
    public static void setSourceClient(XmlRecover item,
            RapDataAdapterLogic<?> adapter) throws WebApiException {

        // Source client
        String srcClinetID = item.getSourceClientResId();

        // The source name is resolved and overwritten only when a source resource ID is given;
        // otherwise sourceClient keeps its current value. An unknown ID raises BadRequestException
        // citing sourceClientResID.
        if (item.getSourceClientResId() != null) {
            Attr attr = validateClinet(
                    getClientByResID(srcClinetID,
                            Arrays.asList(new Attr("name")), adapter), true,
                    item).getAttr("name");
            item.setSourceClient(attr != null ? attr.getValue() : null);

        }
    }

    /**
     * Validates client
     * 
     * @param client
     * @param isSourceClient
     * @param item
     * @return
     * @throws BadRequestException
     */
    private static Resource validateClinet(Resource client,
            boolean isSourceClient, XmlRecover item) throws BadRequestException {
        // A resource is accepted only when its "name" attribute and that attribute's value are
        // both present, which is why callers can read the attribute right after this returns.
        if (client == null || client.getAttr("name") == null
                || client.getAttr("name").getValue() == null) {
            throw BadRequestException
                    .create("i18n_webapi_0052",
                            "Invalid value for {0}.",
                            isSourceClient ? "sourceClientResID"
                                    : "destinationClientResID");

        }
        return client;
    }

    /**
     * Removes double quote in the beginning and in the end of String only
     * 
     * @param stringIn
     *            input String
     * @return Output String with double quotes omitted
     */
    public static String removeDoubleQuotes(String stringIn) {
        // The anchored pattern strips at most one quote at each end, so "D:/my test" wrapped in
        // quotes becomes D:/my test, while any inner quotes stay.
        return stringIn != null ? stringIn.replaceAll("^\"|\"$", "") : null;
    }

    /**
     * Replaces each pair of backslashes with a single backslash
     * 
     * @param stringIn
     * @return outputString with single backslashes
     */
    public static String replaceAllFourSlashes(String stringIn) {
        if (stringIn != null) {
            // This is a literal replacement, not a regex: each non-overlapping pair of backslashes
            // becomes one, scanning left to right, so two backslashes become one and three become
            // two.
            stringIn = stringIn.replace("\\\\", "\\");
            return stringIn;
        } else {
            return null;
        }
    }

    /**
     * Returns the value of an option which occurs only once in a recoverOptions
     * string
     * <p />
     * For example recoverOptions -R "e:\disk 1 and something;
     * c:\Users\ADMINI~1\AppData\Local\Temp\vmazCTt0.pst"
     * <p />
     * Here cliOption is "-R" and recoverOptions is the recoverOptions string
     * returned.. string should be extracted with white spaces or even double
     * quotes
     * 
     * @param recoverOptions
     *            the space delimited string which could also contain values
     *            encoded in double quotes
     * @param cliOption
     *            the String which contains the start of the option (can be even
     *            regex)
     * @return the value occurring after the cliOption
     */
    public static String getSingleValue(String recoverOptions, String cliOption) {
        // Returns the first value found, or null when the option never occurs; later occurrences
        // are ignored.
        List<String> values = geMultiValues(recoverOptions, cliOption);
        return values != null && !values.isEmpty() ? values.get(0) : null;
    }

    /**
     * Returns multiple values for an option which occurs several times in a
     * recoverOptions string
     * <p />
     * For example recoverOptions string = -s defaultServer11 -c client111
     * -R C:/test/test -R "D:/my test" -R D:/mail_db/inbox/99.pst; -t
     * "11/22/2011 11:20 AM" -N for cliOption is "-R" the function returns
     * C:/test/test, D:/my test and D:/mail_db/inbox/99.pst Here cliOption is
     * "-R" and recoverOptions is the recoverOptions string returned.. string
     * should be extracted with white spaces or even double quotes
     * 
     * @param recoverOptions
     *            the space delimited string which could also contain values
     *            encoded in double quotes
     * @param cliOption
     *            the String which contains the start of the option (can be even
     *            regex)
     * 
     * @return the list of values occurring after each occurance of cliOption
     */
    public static List<String> geMultiValues(String recoverOptions,
            String cliOption) {
        List<String> values = new ArrayList<String>();

        // cliOption is compiled as a regular expression, so metacharacters in it act as pattern
        // syntax. It must match at least one character, because an empty match leaves searchOffset
        // unchanged and find would restart at the same spot.
        Pattern pattern = Pattern.compile(cliOption);
        Matcher matcher = pattern.matcher(recoverOptions);

        int searchOffset = 0;
        while (matcher.find(searchOffset)) {

            // Each search resumes after the previous option match, so every occurrence contributes
            // at most one value, in order of appearance.
            searchOffset = matcher.end();

            String restOfTheString = recoverOptions.substring(searchOffset);

            if (restOfTheString != null) {
                // The token is read from the character right after the match, so cliOption must
                // consume the whitespace before the value. With "-R\\s+" the text -R "D:/my test"
                // -t yields D:/my test; otherwise the separating space becomes the first character
                // of the token.
                List<String> options = splitBySpaceExceptQuoted(restOfTheString);
                if (options != null && !options.isEmpty()) {
                    // Only the first token after each match is kept, with one surrounding pair of
                    // double quotes removed.
                    values.add(removeDoubleQuotes(options.get(0)));
                }
            }
        }
        return values;
    }

    /**
     * Split the input string by Space except the quoted string.
     * 
     * @param input
     *            The Input String.
     * @return The List of Split Strings.
     */
    public static List<String> splitBySpaceExceptQuoted(String input) {

        // A match is either a run that starts with any character but a double quote and goes to
        // the next whitespace, or a shortest run from one double quote to the next; trailing
        // whitespace is consumed and group 1 keeps the token. So a "b c" d gives a, "b c" with its
        // quotes, and d. A leading space becomes the first character of the first token. An
        // opening quote with no partner is dropped, and scanning resumes after it.
        return splitBy(input, "([^\"]\\S*|\".+?\")\\s*");

    }

    /**
     * Split the input string by Regular Expression
     * 
     * @param input
     *            The Input String
     * @param regex
     *            The Regular Expression
     * @return The List of Group Strings.
     */
    public static List<String> splitBy(String input, String regex) {

        List<String> list = new ArrayList<String>();

        // The regex must define capturing group 1. Each successive find contributes that group,
        // and text between matches is skipped.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            list.add(matcher.group(1));
        }

        return list;
    }

    /**
     * Checks if given option is exists or not
     * 
     * @param recoverOptions
     *            the recovery options string
     * @param cliOption
     *            the cliOption to search in the recovery options string
     * @return true is option exists else returns false
     */
    public static Boolean checkIfOptionExist(String recoverOptions,
            String cliOption) {
        // The option is treated as a regex and may match anywhere, including inside a longer token
        // or a quoted value; e.g. "-N" is found in "-s srv -N" and also in "-Nx".
        Pattern pattern = Pattern.compile(cliOption);
        Matcher matcher = pattern.matcher(recoverOptions);

        return matcher.find();
    }

    /**
     * Gets the last element in the recoverOptions string
     * 
     * @param recoverOptions
     *            the recovery options string
     * 
     * 
     * @return the value of last element in the recoverOptions if found else
     *         returns null
     */
    public static String getLastCliOption(String recoverOptions) {
        // The last token keeps its quotes, unlike values from geMultiValues, so -c cl -R "D:/my
        // test" yields the quoted token; an empty string gives no tokens and so null.
        List<String> multiValues = splitBySpaceExceptQuoted(recoverOptions);
        if (multiValues != null && multiValues.size() > 0) {
            return multiValues.get(multiValues.size() - 1);
        } else {
            return null;
        }
    }

}
