/*
 * Holds the entries of a Blobs element; field access maps each Blob child, in document order, to
 * one XmlAzBlob in the list.
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "Blobs")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlAzBlobs {

	@XmlElement(name = "Blob")
	private List<XmlAzBlob> blobs;

	public XmlAzBlobs() {
	}

	public List<XmlAzBlob> getBlobs() {
		return blobs;
	}

	public void setBlobs(List<XmlAzBlob> blob) {
		this.blobs = blob;
	}
}
