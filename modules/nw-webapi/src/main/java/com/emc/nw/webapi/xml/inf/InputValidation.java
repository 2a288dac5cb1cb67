/*
 * Lets a request model check itself before a POST or PUT, reporting failure as a returned message
 * rather than an exception.
 */
package com.emc.nw.webapi.xml.inf;

import jakarta.xml.bind.annotation.XmlTransient;

@XmlTransient
public interface InputValidation {
	/**
	 * to be called before the POST operation, returns null on success, error string on failure
	 * @return
	 */
	public String validatePost();
	/**
	 * to be called before the PUT operation, returns null on success, error string on failure
	 * @return
	 */
	public String validatePut();
}
