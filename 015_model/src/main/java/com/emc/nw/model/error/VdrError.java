/*
 * An integer error code plus text attributes, bound as an XML root element under the property
 * names "key" and "errorAttributes".
 */
package com.emc.nw.model.error;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@XmlRootElement
public class VdrError {

    private int errorKey;

    private List<String> errorAttributes;

    public VdrError() {
    }

    public VdrError(int errorCode, String... errorAttributes) {
        this.errorKey = errorCode;
        // Arrays.asList returns a fixed-size list backed by the varargs array, so adding to or
        // removing from getErrorAttributes throws UnsupportedOperationException.
        this.errorAttributes = Arrays.asList(errorAttributes);
    }

    public int getKey() {
        return errorKey;
    }

    public void setKey(int errorCode) {
        this.errorKey = errorCode;
    }

    public List<String> getErrorAttributes() {
		// Creates the list on first use, so an instance made by the no-arg constructor never
		// returns null here.
		if (errorAttributes == null) errorAttributes = new ArrayList<String>();
		return errorAttributes;
	}

	public void setErrorAttributes(List<String> errorAttributes) {
		this.errorAttributes = errorAttributes;
	}
}
