/*
 * Declares one call returning the CloudBoostAppliancesList for the given server info, failing with
 * McuiException.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.CloudBoostAppliancesList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

public abstract interface CloudBoostAppliancesApiif 
{
	
	public  CloudBoostAppliancesList getCBAppliances(NwRestApiInfo nwRestApiInfo) throws McuiException;

}
