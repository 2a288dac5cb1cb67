/*
 * Collects the outcome of an operation: separate lists of error items, error details, warning
 * items and warning details, plus one object of any type as context. Each list getter creates an
 * empty list on first use, so callers can add to it directly. Nothing here keeps items and details
 * paired or the same length.
 */
package com.emc.nw.model.error;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class VdrOperationResult {

    private List<String> errorItems;

    private List<String> errorDetails;
    
    private List<String> warningItems;
    
    private List<String> warningDetails;
    
    private Object context;

	public List<String> getErrorItems() {
		// Also recreates the list after setErrorItems(null), so this getter never returns null.
		if (errorItems == null) errorItems = new ArrayList<String>();
		return errorItems;
	}

	public List<String> getErrorDetails() {
		if (errorDetails == null) errorDetails = new ArrayList<String>();
		return errorDetails;
	}
	
    public List<String> getWarningItems() {
		if (warningItems == null) warningItems = new ArrayList<String>();
		return warningItems;
	}

	public List<String> getWarningDetails() {
		if (warningDetails == null) warningDetails = new ArrayList<String>();
		return warningDetails;
	}

	/**
	 * Unlike the lists, the context is never created on demand and stays null until it is set.
	 */
	public Object getContext() {
		return context;
	}

	public void setErrorItems(List<String> errorItems) {
		this.errorItems = errorItems;
	}

	public void setErrorDetails(List<String> errorDetails) {
		this.errorDetails = errorDetails;
	}
	
	public void setWarningItems(List<String> warningItems) {
		this.warningItems = warningItems;
	}

	public void setWarningDetails(List<String> warningDetails) {
		this.warningDetails = warningDetails;
	}

	public void setContext(Object context) {
		this.context = context;
	}

}
