/*
 * Lists the CloudBoost appliances known to the server as resource objects that hold only name,
 * host and username. The adapter's result is copied item by item into a new list, keeping its
 * order. A null result or a null appliance list gives an empty list and an info log rather than
 * null. An McuiException from the adapter is logged and rethrown as a RestException with the same
 * message and exception code.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.CloudBoostAppliancesApi;
import com.emc.nw.model.CloudBoostApplianceResource;
import com.emc.nw.model.nwrestapi.CBApplianceInfo;
import com.emc.nw.model.nwrestapi.CloudBoostAppliancesList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("NwCloudBoostBusiness")
public class NwCloudBoostBusiness {
	
	private static final Log log = LogFactory.getLog(NwCloudBoostBusiness.class);
	private final CloudBoostAppliancesApi cloudboostAdapter = new CloudBoostAppliancesApi();

	public List<CloudBoostApplianceResource> getCloudBoostAppliances(NwRestApiInfo connInfo) throws RestException {
		List<CloudBoostApplianceResource> cbAppliancesList = new ArrayList<CloudBoostApplianceResource>();
        try{
			CloudBoostAppliancesList cbaList = cloudboostAdapter.getCBAppliances(connInfo);
			if ((cbaList != null && cbaList.getCBAppliances() != null)){
				for (CBApplianceInfo currCBA : cbaList.getCBAppliances()) {
					CloudBoostApplianceResource cba = new CloudBoostApplianceResource();
					cba.setName(currCBA.getName());
					cba.setHost(currCBA.getHost());
					cba.setUsername(currCBA.getUsername());
					// ignore password
					cbAppliancesList.add(cba);				
				}
			} else{
				LoggerUtils.logInfo("business.cloud.boost.get.zero.error.log", log);
			}
		} catch (McuiException e) {
			LoggerUtils.logError("business.cloud.boost.get.error.log", e.getMessage(), log);
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		// Empty, not null, when the server returns no appliances.
		return cbAppliancesList;
	}

}
