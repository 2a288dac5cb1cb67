/*
 * Turns a server resource's parallel message attributes into a list of ServerMsg beans, tidying
 * each message text along the way. convert reads six arrays under the attribute names listed in
 * showAttrs and throws a BadRequestException when CommUtils.hasSameArraySize reports a mismatch.
 * It then builds one bean per index, passing the text through processServerMessage. That method
 * splits off a time prefix and a label with a shared precompiled pattern, then keeps or drops the
 * label according to isValidIpInput, CheckEventMsg and CheckMediaMsg.
 */
package com.emc.nw.comm.msg;

import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerMsg {
    /**
     * Attribute filter for querying the resource; showAttrs lists the attributes that convert
     * later reads by the same names.
     */
    private static final List<Attr> queryAttrs = Arrays.asList(
            new Attr("type", "NSR"));
    private static final List<Attr> showAttrs = Arrays.asList(
            new Attr("server message category"),
            new Attr("message list"),
            new Attr("server message priority"),
            new Attr("sequence number"),
            new Attr("server message source"),
            new Attr("server message time"));
    /**
     * Group 1 runs up to a last digits:digits run plus whitespace, group 2 is an AM/PM marker,
     * group 3 is a lazy run up to the first ':' and any following spaces, and group 4 is the rest.
     * Without DOTALL, '.' stops at a newline, so group 4 holds only the first line.
     */
    private static final String regex = "(?i)(.*\\d+:\\d+\\s+)?([AP]M)?(.*?:\\s*)?(.*)";
    private static final Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
    /**
     * Matches text that starts with a dotted host name, localhost, a dotted four-part number or a
     * run of hex digits and colons (optionally bracketed), followed by ':'.
     */
    private static final String REGEX_VALIDIP = "^(?:([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}|localhost|\\d{1,3}(?:\\.\\d{1,3}){3}|\\[?[a-fA-F0-9:]+\\]?):.*$";
    public static final String MEDIA = "media";
    public static final String NOTICE = "notice";
    public static final String INFO = "info";

    /**
     * Label words that make processServerMessage drop the label; they match case-insensitively as
     * substrings.
     */
    static List<String> notAllowedStr = Arrays.asList(MEDIA, NOTICE, INFO);
    
    private String category;
    private String id;
    private String msg;
    private String priority;
    private Date timestamp;
    private String source;

    public static List<ServerMsg> convert(Resource resource) throws WebApiException, ParseException {
        List<ServerMsg> result = new ArrayList<>();
        String[] cats = resource.getStringArray("server message category");
        String[] msgsFromList = resource.getStringArray("message list");
        String[] prs = resource.getStringArray("server message priority");
        String[] ids = resource.getStringArray("sequence number");
        String[] srcs = resource.getStringArray("server message source");
        Date[] times = resource.getDateArrayInNsr("server message time");
        // length turns a null array into 0, so a missing attribute is reported as size zero. The
        // loop below indexes every array by the category index, which depends on this check.
        if (!CommUtils.hasSameArraySize(cats, msgsFromList, prs, ids, srcs, times)) {
            throw BadRequestException.create("i18n_comm_0013",
                    "Server message items are out of sync: categories {0}, messages {1}, priorities {2}, ids {3}, sources {4}, timestamps {5}.",
                    length(cats), length(msgsFromList), length(prs), length(ids), length(srcs), length(times));
        }

        for (int i = 0; i < length(cats); i ++) {
            ServerMsg serverMsg = new ServerMsg();
            serverMsg.setCategory(cats[i]);
            serverMsg.setMsg(processServerMessage(msgsFromList[i]));
            serverMsg.setPriority(prs[i]);
            serverMsg.setId(ids[i]);
            serverMsg.setSource(srcs[i]);
            serverMsg.setTimestamp(times[i]);
            result.add(serverMsg);
        }
        return result;
    }

    // Splits a message into an optional time prefix, an optional AM/PM marker,
    // an optional label ending in ':' and the message body.
    private static String processServerMessage(String message) {
        // Null or empty text becomes null rather than an empty message.
        if (message == null || message.isEmpty()) {
            return null;
        }
        Matcher matcher = pattern.matcher(message);
        if (!matcher.find() || !(matcher.groupCount() == 4 )) {
            return message;
        }
        String label = matcher.group(3);
        String body = matcher.group(4);

        // does not have server message prefix
        if (matcher.group(3) == null || false == label.contains(":")) {
            return CommUtils.capitalize(body);
        }

        StringBuilder processedMsg = new StringBuilder(CommUtils.capitalize(label)).append(body);
        String combineString = processedMsg.toString().trim();

        // For example, "media notice: volume full" has no time, label "media notice: " and body
        // "volume full"; the label holds "media", so only the capitalized body is returned. A
        // combined text starting with a dotted address and ':', or a label containing " event:",
        // keeps the label.
        boolean noProcessing = isValidIpInput(combineString) || CheckEventMsg(CommUtils.capitalize(label));
        if (!noProcessing && true == CheckMediaMsg(label)) {
            return CommUtils.capitalize(body);
        }

        // Label and body stay together, trimmed, when the label has no media word or when the
        // address or event test matched.
        return CommUtils.capitalize(combineString);
    }

    public static boolean isValidIpInput(String s) {
        Pattern pattern = Pattern.compile(REGEX_VALIDIP);
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    /**
     * Requires a space before "event:", so a label that begins with "event:" does not match.
     */
    public static boolean CheckEventMsg(String s) {
        return s.toLowerCase().contains(" event:");
    }

    /**
     * True when the lowercased text contains media, notice or info anywhere, so a word such as
     * "information" also matches.
     */
    public static boolean CheckMediaMsg(String s) {
        for (String notAllowed : notAllowedStr) {
            if (s.toLowerCase().contains(notAllowed)) {
                return true;
            }
        }
        return false;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public static List<Attr> getQueryAttrs() {
        return queryAttrs;
    }

    public static List<Attr> getShowAttrs() {
        return showAttrs;
    }

    private static <T> int length(T[] items) {
        return items != null ? items.length : 0;
    }
}
