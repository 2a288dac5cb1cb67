/*
 * Binds the EnumerationResults root of a blob listing, which has no namespace, to an object whose
 * only content is the Blobs element.
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EnumerationResults")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlAzBlobList {
	@XmlElement(name = "Blobs")
	private XmlAzBlobs blobs;

	public XmlAzBlobList() {
	}

	public XmlAzBlobs getBlobs() {
		return this.blobs;
	}

	public void setBlobs(XmlAzBlobs blobs) {
		this.blobs = blobs;
	}
}
