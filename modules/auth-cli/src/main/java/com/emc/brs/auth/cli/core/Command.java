package com.emc.brs.auth.cli.core;

import java.util.Map;

/**
 * A command-line operation: runs with the parsed parameters and returns its Result.
 */
public interface Command {

    Object execute(Map<String, String> parameters) throws RuntimeException;
}
