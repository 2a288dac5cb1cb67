package com.emc.nw.model.error;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VdrError {
	private int errorKey;
	private List<String> errorAttributes;

	/**
	 * Default Constructor
	 */
	public VdrError() {
	}

	/**
	 * Constructor to set error key and error attribute
	 * 
	 * @param errorKey
	 * @param errorAttributes
	 */
	public VdrError(int errorKey, String... errorAttributes) {
		this.errorKey = errorKey;
		this.errorAttributes = Arrays.asList(errorAttributes);
	}

	public int getKey() {
		return this.errorKey;
	}

	public void setKey(int errorKey) {
		this.errorKey = errorKey;
	}

	/**
	 * Gets the value of the errorAttributes property.
	 * 
	 * @return
	 */
	public List<String> getErrorAttributes() {
		if (errorAttributes == null) {
			errorAttributes = new ArrayList<String>();
		}
		return this.errorAttributes;
	}

	public void setErrorAttributes(List<String> errorAttributes) {
		this.errorAttributes = errorAttributes;
	}

}
