/*
 * Base SAX handler: each start tag pushes its local name and clears chbuf, characters accumulate
 * the element's text, and subclasses read both in endElement; recoverable errors set errorFound
 * while warnings are ignored.
 */
package com.selnenia.emc.nw.common;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class SaxDefaultHandler extends DefaultHandler {
	public boolean errorFound = false;

	protected StringBuilder chbuf = new StringBuilder(64);
	protected Stack<String> currentElements = new Stack<String>();


	@Override
	public void startElement(String namespaceURI, String localName, String rawName, Attributes attributes) throws SAXException {
        // Nothing here pops this stack, so endElement implementations must pop to keep it matching
        // the open depth.
        currentElements.push(localName);

    	if(chbuf.length() > 0)
    		chbuf.setLength(0);
	}


	@Override
    public void characters(char[] ch, int start, int length) throws SAXException {
		chbuf.append(ch, start, length);
	}


	@Override
	public abstract void endElement(String namespaceURI, String localName, String rawName) throws SAXException;


	@Override
	public void warning(SAXParseException e) {
	}


	@Override
	public void error(SAXParseException e) {
		errorFound |= true;
	}
}
