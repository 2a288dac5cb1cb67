package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMHostSystem;
import com.emc.nw.model.license.BaseLicenseInfo;
import com.emc.nw.model.license.VdpAdvancedLicenseInfo;

import java.util.List;

/**
 * Interface for managing VDP and VDP advanced licenses
 *
 */
public interface LicenseApiIf {

    /**
     * Gets all the licenses in force for the specified VDR.
     *
     * @param vdr
     * @return Non-null list of licenses in force.
     * @throws VdrFlexException
     */
    List<BaseLicenseInfo> getAllLicenses(VDR vdr) throws VdrFlexException;

    /**
     * Gets the VDP Advanced licenses for the specified VDR.
     *
     * @param vdr
     * @return Non-null list of licenses in force.
     * @throws VdrFlexException
     */
    public List<VdpAdvancedLicenseInfo> getVdpAdvancedLicenses(VDR vdr)
            throws VdrFlexException;

    /**
     * Adds the specified license key to all specified host systems.
     *
     * @param vdr VDR.
     * @param licenseKey License key to add.
     * @param hostSystemList List of hosts to add the key to.
     * @throws VdrFlexException
     */
    public void addVdpAdvancedLicenseKey(VDR vdr, String licenseKey,
            List<VMHostSystem> hostSystemList) throws VdrFlexException;

    /**
     * Removes the specified license key (by-label) from all specified host systems.
     *
     * @param vdr VDR.
     * @param licenseKeyLabel Label of the license key to remove.
     * @param hostSystemList List of hosts to remove the key from.
     * @throws VdrFlexException
     */
    public void removeVdpAdvancedLicenseKey(VDR vdr, String licenseKeyLabel,
            List<VMHostSystem> hostSystemList) throws VdrFlexException;

    /**
     * Decodes the specified license key. The decode function:
     * <ul>
     * <li>Parses the key.</li>
     * <li>Validates the HASH.</li>
     * <li>Returns the appropriate object (BaseLicenseInfo or VdpAdvanced LicenseInfo).</li>
     * </ul>
     *
     * @param vdr VDR..
     * @param licenseKey License key to decode.
     * @return license info object (BaseLicenseInfo or VdpAdvanced LicenseInfo)
     * @throws VdrFlexException
     */
    public BaseLicenseInfo decodeLicenseKey(VDR vdr, String licenseKey)
            throws VdrFlexException;

    /**
     * Upgrades the specified VDP to VDP Advanced.
     *
     * @param vdr VDR.
     * @throws VdrFlexException
     */
    public void upgradeToVdpAdvanced(VDR vdr) throws VdrFlexException;
}
