/*
 * A datastore browse listing.
 */
package com.emc.nw.model.storage;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DatastoreBrowseList {
}
