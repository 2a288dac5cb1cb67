/*
 * Declares the Azure subscription operations that callers run against the REST server described by
 * NwRestApiInfo. Each operation addresses a subscription by its name. AzSubscriptionApi implements
 * it over the internal azure endpoints.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.AzResourceInfoList;
import com.emc.nw.model.nwrestapi.AzSubscriptionEnvironment;
import com.emc.nw.model.nwrestapi.AzSubscriptionInfo;
import com.emc.nw.model.nwrestapi.AzSubscriptionList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface AzSubscriptionif {

	AzSubscriptionList getAzSubscriptions(NwRestApiInfo nwRestApiInfo) throws UnsupportedEncodingException;

	/**
	 * The optional group, type, name and sub-type arguments narrow the listing, and the
	 * implementation honours them only in that nesting order.
	 */
	AzResourceInfoList getAzResources(NwRestApiInfo nwRestApiInfo, String subscriptionName, String resourceGroupName,  String resourceName,String resourceType,String subResourceType) throws McuiException;
	AzResourceInfoList getSAContainerBlobs(NwRestApiInfo nwRestApiInfo, String subscriptionName, String resourceGroupName, String storageAccountName, String containerName) throws McuiException;

	/**
	 * In the implementation this call can block while it polls until the environment data is
	 * present.
	 */
	AzSubscriptionEnvironment getAzSubscriptionTree(NwRestApiInfo nwRestApiInfo, String subscriptionName) throws McuiException;
	
	/**
	 * Returns true or throws; the implementation never returns false.
	 */
	boolean refreshAzSubscriptionOnNetWorker(NwRestApiInfo nwRestApiInfo, String subscriptionName) throws UnsupportedEncodingException, McuiException;

	void createAzureSubscription(NwRestApiInfo nwRestApiInfo, Map<String, Object> subscriptionInfo) throws UnsupportedEncodingException, McuiException;

	AzSubscriptionInfo fetchAzureSubscriptionInfo(NwRestApiInfo nwRestApiInfo, String subscriptionName) throws UnsupportedEncodingException, McuiException;

	/**
	 * Here subscriptionInfo is an already serialized body string, unlike the Map that
	 * createAzureSubscription takes.
	 */
	void editAzureSubscriptionInfo(NwRestApiInfo nwRestApiInfo, String subscriptionName, String subscriptionInfo) throws UnsupportedEncodingException, McuiException;

	void deleteAzureSubscription(NwRestApiInfo nwRestApiInfo, String subscriptionName) throws UnsupportedEncodingException, McuiException;
}
