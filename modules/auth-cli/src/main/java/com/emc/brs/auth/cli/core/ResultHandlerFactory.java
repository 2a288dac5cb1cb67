package com.emc.brs.auth.cli.core;

/**
 * Chooses the ResultHandler for the Result of an operation; null when there is nothing to print.
 */
public interface ResultHandlerFactory {

    ResultHandler getResultHandler(String operation, Result result);
}
