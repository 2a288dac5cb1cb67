/*
 * An advanced licence of the appliance.
 */
package com.emc.nw.model.license;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VdpAdvancedLicenseInfo {
}
