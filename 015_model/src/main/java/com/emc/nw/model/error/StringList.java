/*
 * Wraps a list of strings so it can be bound as an XML root element; getList returns null until a
 * list is set.
 */
package com.emc.nw.model.error;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class StringList {
	
	private List<String> _strLst = null;
    
    public StringList(){
    }
    
    public StringList(List<String> strLst){
    	setList(strLst);
    }

    public void setList(List<String> strLst){
    	this._strLst = strLst;
    }
    
    public List<String> getList(){
    	return this._strLst;
    }
    
}
