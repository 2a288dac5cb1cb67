/*
 * Describes one NetWorker CLI option for the command builders: which OPT it is, how many values it
 * takes, whether it may repeat and which separator joins several values. The nested OPT enum holds
 * each option's text as it appears after the "-" indicator. It supports reverse lookup from that
 * text and groups options into sets per recovery kind, whose texts getPredefinedVals returns. The
 * two shorter constructors delegate to the full one with a non-repeatable option and the ","
 * separator.
 */
package com.emc.nw.webapi.adapter;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Holds info about a single NetWorker command line interface command option 
 * identified by {@link CmdOpt.OPT}
 */
public class CmdOpt {
    /**
     * The option takes exactly one value.
     */
    public CmdOpt(OPT name) {
        // Option with single value mandated.
        this(name , false /* Not repeatable */, 1 /* A single value */, 
                DEFAULT_OPTVAL_MERGE_SEP);
    }
    
    /**
     * A count of 0 makes isValueRequired false, which describes a flag-style option.
     */
    public CmdOpt(OPT name, int numAllowedVals) {
        // Option with the given number of values.
        this(name , false /* Not repeatable */, numAllowedVals, 
                DEFAULT_OPTVAL_MERGE_SEP);
    }
    
    /**
     * The separator joins several values of one option; repeatable says whether the option may
     * appear more than once.
     */
    public CmdOpt(OPT name, boolean repeatable, int numAllowedVals, 
            String sep) {
        this.name = name;
        this.repeatable = repeatable;
        this.numAllowedValues = numAllowedVals;
        this.mergeSepForMultOptVals = sep;
    }
    /**
     * The set of command line options used in NetWorker command APIs.
     */
    public enum OPT {
        /**
         * findOpt("?") returns alien.
         */
        alien("?"),
        
        /** 
         * Use to recover ASM disks
         * Use to recover Xen VMs on Linux
         * Use to recover System State disaster recovery backups
         * Use to recover bare metal recovery backups
         * Use to recover and start Xen VMs on Linux
         */
        a("a"),
        /** 
         * Use to specify a stage-only operation
         */
        b("b"),
        /** 
         * Use to recover files or items to a specified host
         * Use to have a non-privileged client in a cluster recover data via a 
         * privileged client through secure mode
         * Use to reset the encryption passphrase
         */
        R("R"),
        /** 
         * Use to recover into a separate directory subtree
         */
        c("c"),
        d("d"),
        /**
         * Use with the -a option to specify advanced NMDA attributes for various 
         * operations 
         * 
         * Generates debug messages in various Save and recover operations
         */
        D("D"),
        /**
         * Use with the -a option to perform item-level recover of a VM saved 
         * with NMM 3.0 or later
         * 
         * Display the nth oldest possible instance of the file(s) or items to 
         * recover
         */
        S("S"),
        
        /**
         * Use to specify how to handle duplicate file or directory items
         * Use to handle duplicate records
         */
        i("i"),
        /**
         * Use to recover a specific save set
         */
        s("s"),
        /**
         * Use to specify the range of TCP ports on which to attempt recovery of
         * backup data
         */
        I("I"),
        /**
         * Use to end recovery of files at a specific time
         */
        e("e"),
        /**
         * Use to list the content of save set
         */
        l("l"),
        /**
         * Use to recover from a different network name
         */
        J("J"),
        /**
         * Use to specify a different namespace for recovery
         */
        x("x"),
        /**
         * use to specify the port on which to start recoveries.
         */
        p("p"), 
        /**
         * Use to recover records using CoBRA format
         */
        r("r"),
        /**
         * Use to specify a file name that contains items to recover
         * The order of files must be same as in a case of native RecoveryAction
         * 
         * Adding space character between individual items in the 
         * file is unreliable
         */
        f("f"), 
        /**
         * To recover data from stdin i.e. the standard input
         */
        k("k"),
        /**
         * Use to specify the number of filesystem files per save set that 
         * should use Instant Access Recovery mechanism
         */
        F("F"),
        
        /**
         * Recover only the files or records that match a search pattern in 
         * the Recovery mode
         * 
         * Use to specify the number of records to be stored in the capacity 
         * profile of a NDMP appliance
         */
        m("m"),
        
        /**
         * Turn the verbose mode on
         * Adds additional detail 
         */
        v("v"), 
        
        /**
         * For advanced users only
         * Use to recover database and application data using 
         * container "backups"
         */
        t("t"),
        
        /**
         * Use to specify the latest or clone save set from which to begin 
         * recovery
         */
        y("y"),
        
        /**
         * Use with the -S file-pathname option to specify the unique identifier 
         * of the save set to recover
         */
        ZS("ZS");

        /**
         * key() never includes this prefix, so ZS.key() is "ZS", not "-ZS".
         */
        public static final String OPT_INDICATOR = "-";
        
        private final String optName;

        OPT(String name) {
            optName = name;
        }

        public String key() {
            return optName;
        }

        @Override
        public String toString() {
            // Returns the bare text, so strName() and string concatenation give "ZS" rather than
            // the constant's name.
            return key();
        }
        
        private static final Map<String, OPT> ENUM_MAP;
        
        static {
            // Built once at class initialization and then made unmodifiable. Keys are
            // case-sensitive, so "s" and "S" map to different options.
            Map<String, OPT> map = new ConcurrentHashMap<String, OPT>();
            for (OPT opt : values()) {
                map.put(opt.optName, opt);
            }
            ENUM_MAP = Collections.unmodifiableMap(map);
        }
        
        public static OPT findOpt(String name) {
            // Returns null for unknown text, including text that carries the indicator, such as
            // "-s".
            return ENUM_MAP.get(name);
        }
        
        /**
         * BBB_OPTS differs from this set by adding k and r and leaving out I.
         */
        public static EnumSet<OPT> FILE_SYSTEM_OPTS =
                EnumSet.of(
                    a, // Recover selected save set.
                    R, // Recover to alternate client.
                    c, // Create subdirectory
                    d,
                    S, // Recover pathmap given save set.
                    i, // Action for duplicate files
                    s, // Save set for recovery.
                    I, // TCP port range to use for inbound connection
                    e, // Stop recovery at <date>.
                    l, // Recover file list type.
                    b, // Stage only, do not recover.
                    J, // Network name of the source host.
                    x, // Namespace (cell).
                    p, // Recover to NDMP host port.
                    f  // File containing items to recover.
                    );
        public static EnumSet<OPT> BBB_OPTS =
                EnumSet.of(
                    a, // Recover selected save set.
                    R, // Recover to alternate client.
                    c, // Create subdirectory
                    d,
                    S, // Recover pathmap given save set.
                    i, // Action for duplicate files
                    s, // Save set for recovery.
                    k, // Recover from stdin
                    e, // Stop recovery at <date>.
                    l, // Recover file list type.
                    b, // Stage only, do not recover.
                    J, // Network name of the source host.
                    x, // Namespace (cell).
                    p, // Recover to NDMP host port.
                    r, // Recovery volume when recover image at the volume.
                    f  // File containing items to recover.
                    );
        
        /**
         * NDMP_FLR_OPTS is the same EnumSet object as FILE_SYSTEM_OPTS, not a copy, so the two
         * always share their contents.
         */
        public static EnumSet<OPT> NDMP_FLR_OPTS = FILE_SYSTEM_OPTS;
        public static EnumSet<OPT> NDMP_SS_OPTS =
                EnumSet.of(
                    a, // Recover selected save set.
                    S, // Recover pathmap given save set.
                    s, // Save set for recovery.
                    c, // Create subdirectory
                    R, // Recover to alternate client. 
                    m, // Recover only the files or records that match a 
                       // search pattern in the Recovery mode.
                    J, // Network name of the source host.
                    v, // Turns the verbose mode on
                    r, // Recovery volume when recover image at the volume.
                    f  // File containing items to recover.
                    );
        /**
         * NMM offers only -a.
         */
        public static EnumSet<OPT> NMM_OPTS = EnumSet.of(a);

        public static final List<String> getPredefinedVals(EnumSet<OPT> enumSet) {
            // An EnumSet iterates in declaration order, not insertion order, so NDMP_SS_OPTS
            // yields a, R, c, S, s, J, r, f, m, v.
            return enumSet.stream().map(o -> o.optName).collect(Collectors.toList());
        }
    }

    /** The name of the option. */
    private OPT name = null;
    /** Number of values that an option can have. */
    private int numAllowedValues = 1;
    /** Ordered hierarchy of followers of an option. */
    private List<OPT> followers = Collections.emptyList();
    /** Checking whether an option can repeat itself. */
    private boolean repeatable = false;
    /** The default separator to merge multiple values of an option. */
    private String mergeSepForMultOptVals = ",";

    public OPT getName() {
        return this.name;
    }

    public String strName() {
        // Gives the bare option text, for example "ZS".
        return this.name.toString();
    }

    public int getNumAllowedValues() {
        return this.numAllowedValues;
    }

    public void setNumAllowedValues(int allowedNumOfVals) {
        this.numAllowedValues = allowedNumOfVals;
    }

    /**
     * Any positive count means a value is needed; zero or less means none.
     */
    public boolean isValueRequired() {
        return this.numAllowedValues > 0;
    }

    public List<OPT> getFollowers() {
        return this.followers;
    }

    public void setRepeatable(boolean rep) {
        this.repeatable = rep;
    }

    public boolean isRepeatable() {
        return this.repeatable;
    }

    /**
     * Overrides the default "," for joining several values of this option.
     */
    public void setMergeSepForMultOptVals(String multiValueSeparator) {
        this.mergeSepForMultOptVals = multiValueSeparator;
    }

    public String getMergeSepForMultOptVals() {
        return this.mergeSepForMultOptVals;
    }
    
    /**
     * As a compile-time constant it is already set when the constructors above refer to it, even
     * though it is declared last.
     */
    public final static String DEFAULT_OPTVAL_MERGE_SEP = ",";
}
