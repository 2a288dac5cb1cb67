package com.emc.nw.webapi.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors found while validating the input of a recovery, in the order they were found.
 */
public class ValidationResult {
    private List<String> errors = new ArrayList<>();

    public void recordError(String error) {
        errors.add(error);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * All errors in one text, separated by spaces.
     */
    public String getErrorsAsString() {
        return String.join(" ", errors);
    }
}
