/*
 * Reads, decodes, adds and removes licenses and performs the advanced upgrade on a VDR appliance
 * through REST calls on port 9090. Every method gets a request builder from buildWebResource and
 * sends or reads XML. Each logs any UniformInterfaceException and rethrows it through
 * convertToFlexException. For major version 6 and above, the two list queries return an empty list
 * without contacting the appliance. The key operations put the license key straight into the
 * request path.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.LicenseApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMHostSystem;
import com.emc.nw.model.license.BaseLicenseInfo;
import com.emc.nw.model.license.VdpAdvancedLicenseInfo;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.vmware.vim.sso.http.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * VDR implementation of the {@link com.emc.nw.api.LicenseApiIf}   interface.
 * 
 */
public class LicenseApi extends BaseApi
    implements LicenseApiIf
{

	private static final Log log = LogFactory.getLog(LicenseApi.class);

    /*
     * (non-Javadoc)
     * 
     * @see com.emc.nw.api.LicenseApiIf#getAllLicenses(com.emc.nw.model.VDR)
     */
    @Override
    public List<BaseLicenseInfo> getAllLicenses(final VDR appliance) throws VdrFlexException {
    	try {
			log.info("Getting All Licenses");
			// Only the first dot-separated token of the major version counts: 5.5 gives 5 and
			// sends the request, while 6.0 or 6.2 gives 6 and returns an empty list. An empty
			// version makes nextToken throw NoSuchElementException, and a non-numeric one makes
			// parseInt throw NumberFormatException. Neither is caught here.
			StringTokenizer tokenizer = new StringTokenizer(appliance.getMajorVersion(), ".");
			int part1 = Integer.parseInt(tokenizer.nextToken());
			// The int is widened to double for this comparison, so it behaves as part1 < 6.
			if (part1 < 6.0) {
				final WebResource.Builder service = this.buildWebResource(appliance, 9090,
						"/license/getAll", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.GET);
	
				// The anonymous GenericType keeps the element type, so the XML list is read as
				// BaseLicenseInfo objects.
				List<BaseLicenseInfo> vmLicensedsObjects = service.get(new GenericType<List<BaseLicenseInfo>>() {
				});
				log.info("Successfully Retrieved All Licenses");
	
				return vmLicensedsObjects;
			} else {
				// license info is not queried for major version 6 and later
				return new ArrayList<BaseLicenseInfo>();
			}
		} catch (UniformInterfaceException e) {
			log.error("Failed To Get All Licenses", e);
			throw convertToFlexException(e);
		}
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.emc.nw.api.LicenseApiIf#getVdpAdvancedLicenses(com.emc.nw.model.VDR)
     */
    @Override
    public List<VdpAdvancedLicenseInfo> getVdpAdvancedLicenses(final VDR appliance) throws VdrFlexException {
        try {
			StringTokenizer tokenizer = new StringTokenizer(appliance.getMajorVersion(), ".");
			// Same version gate as getAllLicenses: a major version below 6 queries the appliance,
			// and anything else gets an empty list.
			int part1 = Integer.parseInt(tokenizer.nextToken());
			if(part1 < 6.0) {
				log.info("Getting VDP Advanced Licenses");
				final WebResource.Builder service = this.buildWebResource(appliance, 9090,
						"/license/getVdpAdvanced", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.GET);

				final List<VdpAdvancedLicenseInfo> vmLicensedsObjects = service.get(new GenericType<List<VdpAdvancedLicenseInfo>>() {
				});
				log.info("Successfully Retrieved VDP Advanced Licenses");

				return vmLicensedsObjects;
			} else {
				// advanced license info is not queried for major version 6 and later
				return new ArrayList<VdpAdvancedLicenseInfo>();
			}
		} catch (UniformInterfaceException e) {
			log.error("Failed To Get VDP Advanced Licenses", e);
			throw convertToFlexException(e);
		}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.emc.nw.api.LicenseApiIf#addVdpAdvancedLicenseKey(com.emc.nw.model
     * .VDR, java.lang.String, java.util.List)
     */
    @Override
    public void addVdpAdvancedLicenseKey(final VDR appliance, final String licenseKey, final List<VMHostSystem> vmHostSystems)
        throws VdrFlexException {
    	 try {
    			log.info("Adding VDP Advanced License Key To Hosts");
                // The key is joined to the path without encoding, so it must form a single valid
                // path segment.
                final WebResource.Builder service = this.buildWebResource(appliance, 9090,
                    "/license/addVdpAdvanced/" + licenseKey, MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                    Request.Method.POST);
                // The host list is the POST body, and the anonymous GenericEntity keeps its
                // element type for serialisation.
                GenericEntity<List<VMHostSystem>> vmHostSystemsGenericEntity = new GenericEntity<List<VMHostSystem>>(vmHostSystems) {
                };
                service.post(vmHostSystemsGenericEntity);
                log.info("Successfully Added VDP Advanced License Key To Hosts");
            
       	} catch (UniformInterfaceException e) {
    		log.error("Failed To Add VDP Advanced License Key To Hosts", e);
    		throw convertToFlexException(e);
    	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.emc.nw.api.LicenseApiIf#removeVdpAdvancedLicenseKey(com.emc.nw.
     * model.VDR, java.lang.String, java.util.List)
     */
    @Override
    public void removeVdpAdvancedLicenseKey(VDR appliance, String licenseKey, List<VMHostSystem> vmHostSystems)
            throws VdrFlexException {
        try {
            log.info("Removing VDP Advanced License Key From Hosts");
            final WebResource.Builder service = buildWebResource(appliance, 9090, "/license/removeVdpAdvanced/"
                    + licenseKey, MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);
            // A null host list is replaced by an empty one, so a body is still posted.
            if (vmHostSystems == null)
                vmHostSystems = new ArrayList<VMHostSystem>();

            GenericEntity<List<VMHostSystem>> vmHostSystemsGenericEntity = new GenericEntity<List<VMHostSystem>>(vmHostSystems) {
            };
            service.post(vmHostSystemsGenericEntity);
            log.info("Successfully Removed VDP Advanced License Key From Hosts");
        } catch (UniformInterfaceException e) {
            log.error("Failed To Remove VDP Advanced License Key From Hosts", e);
            throw convertToFlexException(e);
        }
    }

    @Override
    public BaseLicenseInfo decodeLicenseKey(final VDR appliance, final String licenseKey) throws VdrFlexException {
    	try {
			log.info("Decoding License Key");
			final WebResource.Builder service = buildWebResource(appliance, 9090, "/license/decode/" + licenseKey,
					MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.GET);
			
			// Decoding happens on the appliance, and the reply is read as a single
			// BaseLicenseInfo.
			BaseLicenseInfo baseLicenseInfo = service.get(BaseLicenseInfo.class);
			log.info("Successfully Decoded License Key");
			
			return baseLicenseInfo;
		} catch (UniformInterfaceException e) {
			log.error("Failed To Decode License Key", e);
			throw convertToFlexException(e);
		}
    }
    
    @Override
    public void upgradeToVdpAdvanced(final VDR appliance) throws VdrFlexException {
    	try {
			log.info("Upgrading To VDP Advanced");
			final WebResource.Builder service = buildWebResource(appliance, 9090, "/license/upgradeToVdpAdvanced",
					MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);
			// POST with no body: the path alone selects the action, and no reply body is read.
			service.post();
			log.info("Successfully Upgraded To VDP Advanced");
		} catch (UniformInterfaceException e) {
			log.info("Failed To Upgrade To VDP Advanced", e);
			throw convertToFlexException(e);
		}
    }
   

}
