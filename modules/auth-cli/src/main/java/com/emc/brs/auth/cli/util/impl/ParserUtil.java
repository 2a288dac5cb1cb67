package com.emc.brs.auth.cli.util.impl;

import org.apache.commons.cli.CommandLine;

/**
 * Parser utility, contains some common use function.
 *
 */
public class ParserUtil {
    /**
     * Check duplicated options.
     *
     * @param optsArr
     * @param argsArr
     * @throws IllegalArgumentException
     */
    public static void checkDuplicatedOption(String[] optsArr, String[] argsArr) throws IllegalArgumentException {
        for (String opt : optsArr) {
            if (opt != null && entryDuplicated(opt, argsArr)) {
                throw new IllegalArgumentException("Duplicated command line option '" + opt + "'");
            }
        }
    }

    /**
     * Check whether an entry appears more than once in the array.
     *
     * @param entry
     * @param strArr
     * @return true if the entry is found at least twice
     */
    public static boolean entryDuplicated(String entry, String[] strArr) {
        boolean appearOnce = false;
        if (entry != null) {
            for (String str : strArr) {
                if (entry.equals(str)) {
                    if (appearOnce) {
                        return true;
                    } else {
                        appearOnce = true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Check that the command line holds no argument that is not an option or an option value.
     *
     * @param cl parsed command line
     * @throws IllegalArgumentException
     */
    public static void checkUnrecognizedArgs(CommandLine cl) throws IllegalArgumentException {
        String[] args = cl.getArgs();
        if (args != null && args.length > 0) {
            throw new IllegalArgumentException("Unrecognized command line argument '" + args[0] + "'");
        }
    }
}
