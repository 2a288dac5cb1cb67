/*
 * Lists the vCenters that the backup server knows, read through its REST API with the
 * connection details of the request.
 */
package com.emc.nw.business;

import com.emc.nw.common.nwrestapi.impl.VcenterApi;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VcenterInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("NwVcenterBusiness")
public class NwVcenterBusiness {

	private static final Log log = LogFactory.getLog(NwVcenterBusiness.class);
	private final VcenterApi vcenterAdapter = new VcenterApi();

	/**
	 * One entry per vCenter of the server, carrying the vCenter's name as name, host and vCenter
	 * name.
	 */
	public List<VMClient> getVcenters(NwRestApiInfo connInfo) throws IOException {
		List<VMClient> vcenters = new ArrayList<VMClient>();
		VCenterList vcenterList = vcenterAdapter.getVCenters(connInfo);
		if (vcenterList != null && vcenterList.getVCenters() != null) {
			for (VcenterInfo vcenterInfo : vcenterList.getVCenters()) {
				VMClient vcenter = new VMClient();
				vcenter.setName(vcenterInfo.getName());
				vcenter.setHost(vcenterInfo.getName());
				vcenter.setVcenterName(vcenterInfo.getName());
				vcenters.add(vcenter);
			}
		}
		log.debug("vCenters found: " + vcenters.size());
		return vcenters;
	}
}
