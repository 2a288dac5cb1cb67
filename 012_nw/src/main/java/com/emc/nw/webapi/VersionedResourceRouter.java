/*
 * Maps the API version in a request URL to the resource objects and hyperlinks that version
 * exposes. Each getter compares auth.getUrlVersion() with the API_VERSION constant of V1, V2 or
 * V3. It then either throws a not-found error or builds the resource from the same WebAuth, so an
 * older client sees a newer resource as absent. The two link methods use version tests of the same
 * kind to decide which discovery links to append to a caller's list.
 */
package com.emc.nw.webapi;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.resource.CloudBoostAppliances;
import com.emc.nw.webapi.resource.DataDomainSystems;
import com.emc.nw.webapi.resource.Licenses;
import com.emc.nw.webapi.resource.NASDevices;
import com.emc.nw.webapi.resource.RecoverApps;
import com.emc.nw.webapi.resource.Recovers;
import com.emc.nw.webapi.resource.Rules;
import com.emc.nw.webapi.resource.Schedules;
import com.emc.nw.webapi.resource.Tenants;
import com.emc.nw.webapi.resource.UserGroups;
import com.emc.nw.webapi.resource.V1;
import com.emc.nw.webapi.resource.V2;
import com.emc.nw.webapi.resource.V3;
import com.emc.nw.webapi.resource.VCenterPlugins;
import com.emc.nw.webapi.resource.Vmware;
import com.emc.nw.webapi.xml.XmlLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** This class helps determine which resource corresponds to the selected API version */
public class VersionedResourceRouter {

	/** Gets the datadomainsystems resource 
	 * @throws WebApiException */
	public static DataDomainSystems getDatadDomainSystems(WebAuth auth) throws WebApiException {
		// Any version at or below V2.API_VERSION gets a not-found error and the constructor is
		// never reached, so this resource exists only for later versions.
		if ( auth.getUrlVersion() <= V2.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new DataDomainSystems(auth);
	}

	/** Gets the vmware resource 
	 * @throws WebApiException */
	public static Vmware getVmware(WebAuth auth) throws WebApiException {
		// Only the exact V1.API_VERSION is rejected; every other version value, lower or higher,
		// gets the resource.
		if ( auth.getUrlVersion() == V1.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new Vmware(auth);
	}

	/**
	 * Gets the global tenants resource (Restricted Datazone Protection)
	 *
	 * @throws WebApiException
	 */
	public static Tenants getGlobalTenants(WebAuth auth) throws WebApiException {
		// Same gate as the data domain systems getter: any version up to and including
		// V2.API_VERSION is reported as not found.
		if ( auth.getUrlVersion() <= V2.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new Tenants(auth);
	}

	/** Gets the user groups resource 
	 * @throws WebApiException */
	public static UserGroups getUserGroups(WebAuth auth) throws WebApiException {
		if ( auth.getUrlVersion() <= V2.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new UserGroups(auth);
	}

	/** Gets the VCenterPlugins resource
	 * @param encId
	 * @throws WebApiException */
	public static VCenterPlugins getVCenterPlugins(WebAuth auth, String encId) throws WebApiException {
		// Rejects versions strictly below V3.API_VERSION; encId reaches the resource only after
		// the version check passes.
		if ( auth.getUrlVersion() < V3.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new VCenterPlugins(auth, encId);
	}

	/** Gets the CloudBoostAppliances resource 
	 * @throws WebApiException */
	public static CloudBoostAppliances getCloudBoostAppliances(WebAuth auth) throws WebApiException {
		// This gate is written as below V3 instead of at-or-below V2, so the resource is served
		// for V3.API_VERSION and anything higher.
		if ( auth.getUrlVersion() < V3.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new CloudBoostAppliances(auth);
	}

	/** Gets the Licenses resource 
	 * @throws WebApiException */
	public static Licenses getLicenses(WebAuth auth) throws WebApiException {
		if ( auth.getUrlVersion() < V3.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new Licenses(auth);
	}

	/** Gets the Rules resource 
	 * @throws WebApiException */
	public static Rules getRules(WebAuth auth) throws WebApiException {
		if ( auth.getUrlVersion() < V3.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new Rules(auth);
	}

    /** Gets the Recovers resource 
	 * @throws WebApiException */
	public static Recovers getRecovers(WebAuth auth) throws WebApiException {
		// Recovers, schedules and recover apps share the at-or-below-V2 rejection used for data
		// domain systems and tenants.
		if ( auth.getUrlVersion() <= V2.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new Recovers(auth);
	}

    /** Gets the Schedules resource 
	 * @throws WebApiException */
	public static Schedules getSchedules(WebAuth auth) throws WebApiException {
		if ( auth.getUrlVersion() <= V2.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new Schedules(auth);
	}

    /** Gets the Recover Apps resource 
	 * @throws WebApiException */
	public static RecoverApps getRecoverApps(WebAuth auth) throws WebApiException {
		if ( auth.getUrlVersion() <= V2.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new RecoverApps(auth);
	}

	/** Gets the NAS Devices resource 
	 * @throws WebApiException */
	public static NASDevices getNasDevices(WebAuth auth) throws WebApiException {
		// NAS devices use the below-V3 form of the gate, like licenses, rules and CloudBoost
		// appliances.
		if ( auth.getUrlVersion() < V3.API_VERSION ) {
			throw NotFoundException.create();
		}
		return new NASDevices(auth);
	}

	/** Returns a list of global resources depending on the API version requested */
	public static XmlLink[] updateGlobalLinks(WebAuth auth, String url, XmlLink[] linksArray) {
		// Arrays.asList is a fixed-size view backed by the caller's array, so it is copied into an
		// ArrayList before anything is added; the caller's array is left unchanged and a new array
		// is returned.
		List<XmlLink> links = new ArrayList<XmlLink>(Arrays.asList(linksArray));

		// Each href is the given url plus a fixed path segment; with url "base", the licenses link
		// becomes "base/licenses".
		if ( auth.getUrlVersion() >= V3.API_VERSION ) {
			links.add(new XmlLink(url + "/cloudboostappliances", "List of cloudboost appliances"));
			links.add(new XmlLink(url + "/datadomainsystems"   , "List of data domain systems"  ));
			links.add(new XmlLink(url + "/licenses"            , "List of license templates"    ));
			links.add(new XmlLink(url + "/nasdevices"          , "List of NAS devices"          ));
			links.add(new XmlLink(url + "/recovers"            , "List of recover resources"    ));
			links.add(new XmlLink(url + "/schedules"           , "List of schedules"            ));
			links.add(new XmlLink(url + "/rules"               , "List of rules"                ));
			links.add(new XmlLink(url + "/tenants"             , "Restricted data zone protection"        ));
		}
		// This test is separate from the one above, so the vmware link is appended after the V3
		// links. A version that passes both gets nine new links after the caller's originals, with
		// vmware last.
		if ( auth.getUrlVersion() >= V2.API_VERSION ) {
			links.add(new XmlLink(url + "/vmware"              , "View of VMware objects"       ));
		}

		// Passing an empty XmlLink array makes toArray return a new XmlLink[] sized to the list,
		// not an Object[].
		return links.toArray(new XmlLink[0]);
	}

	/** Returns a list of datazone-scoped resources depending on the API version requested */
	public static XmlLink[] updateDatazoneLinks(WebAuth auth, String url, XmlLink[] linksArray) {
		List<XmlLink> links = new ArrayList<XmlLink>(Arrays.asList(linksArray));

		// Datazone listings gain only the vmware link, for any version except exactly
		// V1.API_VERSION, which is the same test getVmware uses.
		if ( auth.getUrlVersion() != V1.API_VERSION ) {
			links.add(new XmlLink(url + "/vmware", "View of VMware objects"));
		}

		return links.toArray(new XmlLink[0]);
	}
}
