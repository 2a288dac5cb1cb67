/*
 * Summary of a datastore.
 */
package com.emc.nw.model.vcenter;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Summary {
}
