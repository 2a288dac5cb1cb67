/*
 * Gathers error and warning strings plus an arbitrary context object describing an operation's
 * outcome, marshalled by JAXB as a root element.
 */
package com.emc.nw.model.error;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A class to hold details about result of an operation, with error and
 * warning items and their details.
 * 
 */
@XmlRootElement
public class VdrOperationResult {

	private List<String> errorItems;
	private List<String> errorDetails;
	private List<String> warningItems;
	private List<String> warningDetails;
	/**
	 * Untyped, so callers must cast it back to whatever type they stored.
	 */
	private Object context;

	/**
	 * Each list getter creates an empty list on first call when the field is null, so callers can
	 * add to the result directly.
	 */
	public List<String> getErrorItems() {
		if (errorItems == null) {
			errorItems = new ArrayList<String>();
		}

		return errorItems;
	}

	public List<String> getErrorDetails() {
		if (errorDetails == null) {
			errorDetails = new ArrayList<String>();
		}

		return errorDetails;
	}

	public List<String> getWarningItems() {
		if (warningItems == null) {
			warningItems = new ArrayList<String>();
		}

		return warningItems;
	}

	public List<String> getWarningDetails() {
		if (warningDetails == null) {
			warningDetails = new ArrayList<String>();
		}

		return warningDetails;
	}

	public Object getContext() {
		return context;
	}

	/**
	 * Setters keep the given list itself, so later changes by the caller show here; passing null
	 * restores lazy creation.
	 */
	public void setErrorItems(java.util.List<String> items) {
		this.errorItems = items;
	}

	public void setErrorDetails(java.util.List<String> details) {
		this.errorDetails = details;
	}

	public void setWarningItems(java.util.List<String> items) {
		this.warningItems = items;
	}

	public void setWarningDetails(java.util.List<String> details) {
		this.warningDetails = details;
	}

	public void setContext(Object obj) {
		this.context = obj;
	}
}
