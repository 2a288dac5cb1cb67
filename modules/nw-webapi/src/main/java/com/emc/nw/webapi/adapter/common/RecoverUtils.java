/*
 * Holds the static tables and helpers that turn recover command-line options into recovery API
 * request attributes and check backup references against the media database. Each recovery flavour
 * (file system, save-set or timestamp file-level, BBB image, BBB file-level, BBB stage-only, NDMP)
 * has a read-only map from option to attribute name, and a getter exposes that map. The META maps
 * and attribute lists record optional options and required attributes for validation. Several
 * tables are built by copying an earlier one, so their declaration order matters during static
 * initialization. The query helpers find a save set by backup id, or by client and save time,
 * through an Mmdb connection and report failures as ValidationException. The time helpers convert
 * between epoch seconds and BACKUP_SAVETIME_FORMAT text.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.MmdbRange;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.SaveSetClone;
import com.emc.nw.webapi.adapter.CmdOpt;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.xml.recover.RecoveryAttributes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecoverUtils {

    /**
     * Value of NDMP index verification, specified on the CLI as '-v on'
     */
    public static final String NDMP_INDEX_DB_VERIFICATION_ON = "on";
    /**
     * Value of NDMP index verification, specified on the CLI as '-v off'
     */
    public static final String NDMP_INDEX_DB_VERIFICATION_OFF = "off";

    /**
     * getEpochTimeFromDateTime and getDateFromEpochTime share this pattern, so text made by one
     * parses in the other. XXX takes an offset such as +05:30 or Z. The colons in the time part
     * are what those methods test for to tell this form from plain epoch seconds.
     */
    public static final String BACKUP_SAVETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    /**
     * Extends HashMap<CmdOpt.OPT, String> to cache the HashMap.values() view after its first use.
     */
    private static class CachedMap extends HashMap<CmdOpt.OPT, String> {
        private static final long serialVersionUID = 1L;
        /**
         * Filled lazily by values(). It stays null until the first call, and after that the same
         * view object is returned each time.
         */
        private Collection<String> vals;

        CachedMap() {
            vals = null;
        }

        @Override
        public Collection<String> values() {
            if (vals == null) {
                // The first call stores the backing HashMap's view. Because it is a live view,
                // later puts still show up in it.
                vals = super.values();
            }
            return vals;
        }
    }

    /*
     * Map for recover command options to API request attributes mapping for all types of device based recoveries
     */
    private static final Map<CmdOpt.OPT, String> COMMON_OPTS_TO_REQ_MAP = Collections
            .unmodifiableMap(new HashMap<CmdOpt.OPT, String>() {
                private static final long serialVersionUID = 1L;
                {
                    // Keys are recover CLI options and values are request attribute names. S maps
                    // to the fully qualified backup id attribute rather than a plain name.
                    put(CmdOpt.OPT.S, RecoveryAttributes.FQN_BACKUP_ID);
                    put(CmdOpt.OPT.s, "server");
                    put(CmdOpt.OPT.R, "destinationClientResID");
                    put(CmdOpt.OPT.i, "actionForDuplicateItems");
                    put(CmdOpt.OPT.x, "namespace");
                    put(CmdOpt.OPT.p, "passphrase");
                    put(CmdOpt.OPT.D, "debug");
                    put(CmdOpt.OPT.J, "storageNode");
                }
            });

    /*
     * Map for recover command options to API request attributes mapping for device based File System Recovery
     */
    private static final Map<CmdOpt.OPT, String> FS_OPTS_TO_REQ_MAP = Collections
            .unmodifiableMap(new CachedMap() {
                private static final long serialVersionUID = 1L;
                {
                    // Copies the common entries when the class initializes, so
                    // COMMON_OPTS_TO_REQ_MAP must stay declared above this map. If it were moved
                    // below, it would still be null here, putAll would throw and class loading
                    // would fail.
                    putAll(COMMON_OPTS_TO_REQ_MAP);
                    put(CmdOpt.OPT.c, "sourceClient");
                    put(CmdOpt.OPT.d, "recoveryDestination");
                }
            });

    /*
     * Map for recover command options to API request attributes mapping for device based SaveSet Based File System FLR
     */
    private static final Map<CmdOpt.OPT, String> FS_SAVE_SET_FLR_OPTS_TO_REQ_MAP = Collections
            .unmodifiableMap(new CachedMap() {
                private static final long serialVersionUID = 1L;
                {
                    putAll(COMMON_OPTS_TO_REQ_MAP);
                    put(CmdOpt.OPT.c, "sourceClient");
                    put(CmdOpt.OPT.I, "itemsToRecover");
                    put(CmdOpt.OPT.d, "recoveryDestination");
                }
            });

    /*
     * Map for recover command options to API request attributes mapping for device based TimeStamp based File System
     * FLR
     */
    private static final Map<CmdOpt.OPT, String> FS_TIME_STAMP_FLR_OPTS_TO_REQ_MAP = Collections
            .unmodifiableMap(new CachedMap() {
                private static final long serialVersionUID = 1L;
                {
                    putAll(COMMON_OPTS_TO_REQ_MAP);
                    put(CmdOpt.OPT.c, "sourceClient");
                    put(CmdOpt.OPT.I, "itemsToRecover");
                    put(CmdOpt.OPT.d, "recoveryDestination");
                    // The t option is the only difference between the timestamp map and the
                    // save-set one.
                    put(CmdOpt.OPT.t, RecoveryAttributes.FQN_TIMESTAMP);
                }
            });

    /*
     * Map for recover command options to API request attributes mapping for BBB based Image Recovery
     */
    private static final Map<CmdOpt.OPT, String> BBB_IMG_REC_OPTS_TO_REQ_MAP = Collections
            .unmodifiableMap(new CachedMap() {
                private static final long serialVersionUID = 1L;
                {
                    putAll(COMMON_OPTS_TO_REQ_MAP);
                    // In these tables, r and l appear only in the BBB maps, apart from r also
                    // being in the NDMP map.
                    put(CmdOpt.OPT.r, "targetVolume");
                    put(CmdOpt.OPT.l, "poolForStaging");
                }
            });

    /*
     * Map for recover command options to API request attributes mapping for BBB based SaveSet Based File System FLR
     */
    private static final Map<CmdOpt.OPT, String> BBB_FLR_REC_OPTS_TO_REQ_MAP = Collections
            .unmodifiableMap(new CachedMap() {
                private static final long serialVersionUID = 1L;
                {
                    putAll(COMMON_OPTS_TO_REQ_MAP);
                    put(CmdOpt.OPT.d, "recoveryDestination");
                    put(CmdOpt.OPT.k, "itemsToRecover");
                    put(CmdOpt.OPT.l, "poolForStaging");
                }
            });

    /*
     * Map for recover command options to API request attributes mapping for BBB based SaveSet Based File System FLR -
     * Stage only
     */
    private static final Map<CmdOpt.OPT, String> BBB_FLR_STAGE_ONLY_OPTS_TO_REQ_MAP = Collections
            .unmodifiableMap(new CachedMap() {
                private static final long serialVersionUID = 1L;
                {
                    // Does not copy the common map. Only s is shared, the backup id comes from ZS
                    // instead of S, and b rather than l names the staging pool.
                    put(CmdOpt.OPT.s, "server");
                    put(CmdOpt.OPT.y, "cloneRetentionTimeToStage");
                    put(CmdOpt.OPT.b, "poolForStaging");
                    // HashMap allows one null key, so this entry holds an attribute with no
                    // option. get(null) returns stageOnly, and it appears in values() like the
                    // other entries.
                    put(null, "stageOnly");
                    put(CmdOpt.OPT.ZS, RecoveryAttributes.FQN_BACKUP_ID);
                }
            });

    /*
     * Map for recover command options to API request attributes mapping for NDMP based device recoveries
     */
    private static final Map<CmdOpt.OPT, String> NDMP_OPTS_TO_REQ_MAP = Collections
            .unmodifiableMap(new CachedMap() {
                private static final long serialVersionUID = 1L;
                {
                    // Built without the common map, so i, x, p, D and J are not mapped for NDMP,
                    // and m instead of d gives the recovery destination.
                    put(CmdOpt.OPT.S, RecoveryAttributes.FQN_BACKUP_ID);
                    put(CmdOpt.OPT.s, "server");
                    put(CmdOpt.OPT.c, "sourceClient");
                    put(CmdOpt.OPT.R, "destinationClientResID");
                    put(CmdOpt.OPT.m, "recoveryDestination");
                    put(CmdOpt.OPT.r, "targetVolume");
                    put(CmdOpt.OPT.v, RecoveryAttributes.FQN_NDMP_VERIFY_INDEX_DB);
                    put(CmdOpt.OPT.f, RecoveryAttributes.FQN_NDMP_USE_IPV4);
                }
            });

    // File System recoveries
    public static Map<CmdOpt.OPT, String> getFsOptsToReqMappings() {
        // Each getter returns the shared unmodifiable map itself, so callers can read it but any
        // put throws UnsupportedOperationException.
        return FS_OPTS_TO_REQ_MAP;
    }

    public static Map<CmdOpt.OPT, String> getFsSaveSetFLROptsToReqMappings() {
        return FS_SAVE_SET_FLR_OPTS_TO_REQ_MAP;
    }

    public static Map<CmdOpt.OPT, String> getFsTimeStampFLROptsToReqMappings() {
        return FS_TIME_STAMP_FLR_OPTS_TO_REQ_MAP;
    }

    // BBB based recoveries
    public static Map<CmdOpt.OPT, String> getBbbImgRecOptsToReqMappings() {
        return BBB_IMG_REC_OPTS_TO_REQ_MAP;
    }

    public static Map<CmdOpt.OPT, String> getBbbFlrRecOptsToReqMappings() {
        return BBB_FLR_REC_OPTS_TO_REQ_MAP;
    }

    public static Map<CmdOpt.OPT, String> getBbbFlrStageOnlyOptsToReqMappings() {
        return BBB_FLR_STAGE_ONLY_OPTS_TO_REQ_MAP;
    }

    public static Map<CmdOpt.OPT, String> getNdmpOptsToReqMappings() {
        return NDMP_OPTS_TO_REQ_MAP;
    }

    /*
     * Map to keep track of device recovery optional command options for validation of requests.
     * Keyed against the command option
     */
    public static final Map<CmdOpt.OPT, CmdOpt> COMMON_OPTS_META = Collections.unmodifiableMap(
            new HashMap<CmdOpt.OPT, CmdOpt>() {
                private static final long serialVersionUID = 1L;
                {
                    // Only option a is listed as an optional extra for device recoveries. Every
                    // entry in these META maps passes 0 as the second CmdOpt argument.
                    put(CmdOpt.OPT.a, new CmdOpt(CmdOpt.OPT.a, 0));
                }
            });

    /*
     * Map to keep track of NDMP based recovery optional command options for validation of requests.
     * Keyed against the command option
     */
    public static final Map<CmdOpt.OPT, CmdOpt> NDMP_OPTS_META = Collections.unmodifiableMap(
            new HashMap<CmdOpt.OPT, CmdOpt>() {
                private static final long serialVersionUID = 1L;
                {
                    put(CmdOpt.OPT.f, new CmdOpt(CmdOpt.OPT.f, 0));
                }
            });

    // Map to keep track of all recovery optional command options for validation. Keyed against the command option
    public static final Map<CmdOpt.OPT, CmdOpt> ALL_COMMON_OPTS_META = Collections.unmodifiableMap(
            new HashMap<CmdOpt.OPT, CmdOpt>() {
                private static final long serialVersionUID = 1L;
                {
                    put(CmdOpt.OPT.a, new CmdOpt(CmdOpt.OPT.a, 0));
                    // Holds the union of the COMMON and NDMP META entries, built from new CmdOpt
                    // objects rather than by copying those maps.
                    put(CmdOpt.OPT.f, new CmdOpt(CmdOpt.OPT.f, 0));
                }
            });

    // List to keep track of required common attributes in all recoveries
    public static final List<String> COMMON_ATTRS_IN_ALL_RECOVERIES = Collections
            .unmodifiableList(new ArrayList<String>() {
                private static final long serialVersionUID = 1L;
                {
                    // Attribute names required by every recovery type. The two lists below start
                    // by copying this one, so it must be declared first.
                    add("name");
                    add("server");
                    add("recoveryType");
                    add("schedule");
                    add("persistResource");
                    add("sourceClient");
                    add("recoverCommand");
                    add("recoverOptions");
                    add("namespace");
                }
            });

    // List to keep track of required common attributes in saveset based recoveries
    public static final List<String> COMMON_ATTRS_IN_SAVESET_BASED_RECOVERIES = Collections
            .unmodifiableList(new ArrayList<String>() {
                private static final long serialVersionUID = 1L;
                {
                    addAll(COMMON_ATTRS_IN_ALL_RECOVERIES);
                    // Save-set flavours add the backup instance, backup id, instance id and
                    // correlateBackupInstances attributes to the shared list.
                    add("backupInstance");
                    add(RecoveryAttributes.FQN_BACKUP_ID);
                    add(RecoveryAttributes.FQN_INSTANCE_ID);
                    add("correlateBackupInstances");
                }
            });

    // List to keep track of required common attributes in timestamp based recoveries
    public static final List<String> COMMON_ATTRS_IN_TIME_STAMP_BASED_RECOVERIES = Collections
            .unmodifiableList(new ArrayList<String>() {
                private static final long serialVersionUID = 1L;
                {
                    addAll(COMMON_ATTRS_IN_ALL_RECOVERIES);
                    // Timestamp flavours instead add the source client id and timestamp
                    // attributes.
                    add("timeStampBasedGranularRecover");
                    add(RecoveryAttributes.FQN_SOURCE_CLIENT_ID);
                    add(RecoveryAttributes.FQN_TIMESTAMP);
                }
            });

    /**
     * Fetches the saveset based on backup id
     *
     * @param mmdb
     *            : The Mmdb connection
     * @param backupId
     *            : The backup id
     * @throws ValidationException
     */
    public static SaveSet fetchSaveset(Mmdb mmdb, String backupId) throws ValidationException {
        SaveSet ss = null;
        try {
            // Any exception from this lookup, whatever its cause, is reported as the same invalid
            // backup id error under key i18n_webapi_0055. The original exception is not passed on.
            ss = mmdb.queryBySsid(backupId);
        } catch (Exception e) {
            throw ValidationException.create("i18n_webapi_0055",
                    "Unable to create the recovery resource because the backup ID is invalid.");
        }
        return ss;
    }

    /**
     * Splits the input string by spaces, keeping quoted parts together.
     *
     * @param str
     *            : the recoverOptions string
     * @return - The list of strings that are split from the source string
     */
    public static List<String> splitBySpaceExceptQuoted(String str) {
        // Each match is one token. A token is either a run that starts with a non-quote character,
        // or a quoted section matched lazily up to the next quote, with the quotes kept. For -d
        // "/tmp/a b" -a the result is -d, "/tmp/a b", -a.
        return splitBy(str, "([^\"]\\S*|\".+?\")\\s*"); // Split by space,
                                                        // except in quotes
    }

    /**
     * Splits the input string by the pattern.
     *
     * @param str
     *            : the recoverOptions string
     * @param regex
     *            : the pattern that has to be splitting the string
     * @return - The list of strings that are split from the source string
     */
    public static List<String> splitBy(String str, String regex) {
        final List<String> list = new ArrayList<>();
        // The regex is compiled on every call. Only capture group 1 is collected, so the pattern
        // passed in must define that group, and find() skips any text that no match covers.
        final Matcher m = Pattern.compile(regex).matcher(str);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    /**
     * Merges the string array of values using the delimiter sep (separator)
     *
     * @param vals
     *            : the values to merge with
     * @param sep
     *            : the separator/delimiter to merge with between values
     * @return the merged string
     */
    public static String merge(String[] vals, String sep) {
        // A single value is returned as it is, and an empty array gives an empty string through
        // the loop.
        if (vals.length == 1) {
            return vals[0];
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < vals.length; i++) {
            // The separator follows every element except the last, so {a, b, c} with a comma
            // separator gives a,b,c.
            sb.append(vals[i]).append(((i < vals.length - 1) ? sep : ""));
        }
        return sb.toString();
    }

    /**
     * Verifies whether the cloneinstance exists for the saveset
     *
     * @param instanceId
     * @param saveSet
     * @throws ValidationException
     */
    public static void verifyCloneInstance(String instanceId, SaveSet saveSet) throws ValidationException {
        // A null instance id means no clone was asked for, so nothing is checked.
        if (instanceId != null) {
            boolean cloneExists = false;
            final SaveSetClone[] clones = saveSet.getClones();
            for (final SaveSetClone clone : clones) {
                // Clone ids are longs and are compared as decimal strings, so an id with leading
                // zeros or spaces never matches. The loop keeps going after a match, which does
                // not change the result.
                if (instanceId.equals(Long.toString(clone.getId()))) {
                    cloneExists = true;
                }
            }
            if (!cloneExists) {
                throw ValidationException.create(
                        "i18n_webapi_0056",
                        "Clone could not be found because the clone instance is invalid.");
            }
        }
    }

    /**
     * Locates the saveset of a specific client whose save time matches the given epoch time in seconds
     *
     * @param mmdb
     * @param saveTime
     * @param client
     * @return the first matching saveset, or null if none is found
     * @throws ValidationException
     */
    public static SaveSet findSavesetInstance(Mmdb mmdb, String saveTime, String client) throws ValidationException {
        SaveSet ss = null;
        List<SaveSet> saveSets = null;
        try {
            // The time is in epoch seconds, convert it to milliseconds
            final long saveEpochTime = Long.parseLong(saveTime) * 1000;
            Collection<Attr> attrs = null;

            // Start and end are the same instant, so the range targets save sets saved at exactly
            // that second. The third argument is passed as 0.
            final MmdbRange mmdbRange = new MmdbRange(new Date(saveEpochTime), new Date(saveEpochTime), 0L);
            saveSets = mmdb.getSaveSetRange(client, null, attrs, mmdbRange, null, null, null, true);
            // No match gives null rather than an error. When several save sets match, only the
            // first in the returned order is used.
            if (saveSets.size() <= 0) {
                return null;
            } else {
                ss = saveSets.get(0);
            }
        } catch (ErrinfoException e) {
            // Errinfo failures get a generic message that names the client. JNI failures below
            // keep their own message id, text and arguments.
            throw ValidationException.create("i18n_webapi_0057",
                    "Unable to fetch the save sets for the client {0}.", client);
        } catch (JniErrorinfoException e) {
            throw ValidationException.create(e.getMsgId(), e.getMessage(), e.getArgList());
        }
        return ss;
    }

    /**
     * Utility function to get epoch time in seconds from date time; values already in epoch time are validated and
     * returned as they are
     *
     * @param backupSaveTime
     * @return the epoch time as string
     * @throws ValidationException
     * @throws BadRequestException
     */
    public static String getEpochTimeFromDateTime(String backupSaveTime) throws ValidationException,
            BadRequestException {
        if (backupSaveTime == null) {
            throw BadRequestException.create("i18n_webapi_0058", "Timestamp field is null");
        }
        // A colon marks the date-time form. Anything else must already be epoch seconds.
        if (backupSaveTime.indexOf(':') >= 0) { // date time format with : additional sign
            Date backUpDate = null;
            try {
                backUpDate = new SimpleDateFormat(BACKUP_SAVETIME_FORMAT, Locale.ENGLISH).parse(backupSaveTime);
                // Milliseconds are cut down to whole seconds and replace the parameter, so the
                // method returns the converted value rather than the input.
                backupSaveTime = Long.toString(convertMillisToSeconds(backUpDate.getTime()));
            } catch (Exception e) {
                throw ValidationException.create("i18n_webapi_0059",
                        "Field timestamp {0} is invalid. Use " + BACKUP_SAVETIME_FORMAT + " format", backupSaveTime);
            }
        } else {
            try {
                // The value is parsed only to check it. The original string is returned, so 1500
                // comes back as 1500, and a leading + or leading zeros are kept.
                Long.parseLong(backupSaveTime);
            } catch (Exception e) { // Value is invalid, throw exception
                throw ValidationException.create("i18n_webapi_0059",
                        "Field timestamp {0} is invalid. Use " + BACKUP_SAVETIME_FORMAT + " format", backupSaveTime);
            }
        }
        return backupSaveTime;
    }

    /**
     * Utility function to convert milliseconds to seconds
     *
     * @param milliseconds
     * @return the time in seconds
     */
    public static long convertMillisToSeconds(long milliseconds) {
        // Integer division truncates toward zero, so 1999 gives 1 and -1500 gives -1.
        return (milliseconds / 1000);
    }

    /**
     * Utility function to get date time from epoch time in seconds; values already in date time format are returned
     * as they are
     *
     * @param backupSaveTime
     * @return the date time as string
     */
    public static String getDateFromEpochTime(String backupSaveTime) {
        // Null and colon-bearing values pass through unchanged, matching the colon test in
        // getEpochTimeFromDateTime.
        if (backupSaveTime == null || backupSaveTime.indexOf(':') >= 0) {
            // Already in date time format
            return backupSaveTime;
        }
        Date backUpDate = null;
        // Seconds are scaled to milliseconds. A non-numeric value throws NumberFormatException,
        // since nothing here catches it.
        backUpDate = new Date(Long.parseLong(backupSaveTime) * 1000);
        // A new SimpleDateFormat is built on each call and uses the JVM default time zone, so the
        // offset in the output follows that zone.
        backupSaveTime = new SimpleDateFormat(BACKUP_SAVETIME_FORMAT, Locale.ENGLISH).format(backUpDate);
        return backupSaveTime;
    }
}
