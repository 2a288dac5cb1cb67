/*
 * Answer to a browse of a client.
 */
package com.emc.nw.model.browse;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BrowseResponse {
}
