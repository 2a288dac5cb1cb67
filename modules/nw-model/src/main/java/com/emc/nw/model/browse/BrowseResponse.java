/*
 * Answer to a browse of a client: the directory browsed, with its children, or why it could not
 * be browsed.
 */
package com.emc.nw.model.browse;

import com.emc.nw.model.BrowseBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BrowseResponse {
    private BrowseBase result;
    private String errorMessage;

    public BrowseBase getResult() {
        return result;
    }

    public void setResult(BrowseBase result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
