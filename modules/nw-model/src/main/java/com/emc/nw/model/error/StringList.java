/*
 * Wraps a string list as a JAXB root element; the constructor and setList keep the caller's list
 * itself, starting null.
 */
package com.emc.nw.model.error;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class StringList {

	private List<String> _strLst = null;

	public StringList() {
	}

	public StringList(List<String> strLst) {
		this.setList(strLst);
	}

	public void setList(List<String> strLst) {
		this._strLst = strLst;
	}

	public List<String> getList() {
		return this._strLst;
	}
}
