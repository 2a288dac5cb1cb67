/*
 * Builds an OutputUtil that writes to the console.
 */
package com.emc.brs.auth.cli.util;

public interface OutputUtilFactory {
    OutputUtil buildConsoleOutputUtil();
}
