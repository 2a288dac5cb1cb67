/*
 * Adds an input-stream flag, hidden from JSON, to the recover bean and overrides validatePost with
 * a no-op, so none of XmlRecover's POST checks run.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class XmlRecoverApp extends XmlRecover {

    boolean useInputStreamEnabled;

    @JsonIgnore
    public boolean isUseInputStreamEnabled() {
        return this.useInputStreamEnabled;
    }

    public void setUseInputStreamEnabled(boolean useInputStream) {
        this.useInputStreamEnabled = useInputStream;
    }

    @Override
    public void validatePost() {
    }
}
