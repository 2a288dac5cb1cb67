/*
 * Empty VMFolder subtype that inherits the root-folder flag and vcenterName.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMDataCenterFolder extends VMFolder {
}
