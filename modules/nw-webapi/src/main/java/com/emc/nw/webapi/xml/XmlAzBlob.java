/*
 * One Blob entry of an Azure storage container listing (XmlAzBlobs). No caller reads a member of
 * the entry yet, so it binds none of the Blob's child elements.
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class XmlAzBlob {
}
