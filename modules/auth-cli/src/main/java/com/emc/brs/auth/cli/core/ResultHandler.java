package com.emc.brs.auth.cli.core;

/**
 * Prints the entity of a Result.
 */
public interface ResultHandler {

    void printResult();
}
