/*
 * Describes a recovery request for an Azure backup. It names the source by subscription, resource
 * group and storage account, plus a disk and VM or a blob and container. It also carries the save
 * set's ssid and save time, a target VM with its vnet and subnet, a recover mode and an optional
 * debug level. Accessors only store and return values, and no combination of fields is checked
 * here.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * Unknown JSON keys are skipped during deserialization instead of causing a failure, so extra keys
 * from the sender do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AzureBackupOpRecover
{
	@JsonProperty("subscriptionName")
	private String subscriptionName;

	@JsonProperty("resourceGroupName")
	private String resourceGroupName;

	@JsonProperty("storageAccountName")
	private String storageAccountName;

	/**
	 * The JSON key is "recoverMode" while the field and accessors use "mode". The required flag
	 * only affects JAXB, and Jackson does not enforce it, so a request without the key still
	 * deserializes with mode left null.
	 */
	@XmlElement(required = true)
	@JsonProperty("recoverMode")
	private RecoverMode mode;

	@JsonProperty("diskName")
	private String diskName;

	@JsonProperty("vmName")
	private String vmName;

	/**
	 * A primitive, so a missing "osDisk" key reads as false.
	 */
	@JsonProperty("osDisk")
	private boolean osDisk;

	@JsonProperty("name")
	private String name;

	@JsonProperty("ssid")
	private String ssid;

	@JsonProperty("targetVm")
	private String targetVm;
	
	@JsonProperty("id")
	private String id;
	
	/**
	 * A boxed Integer, so it stays null when no level is sent, unlike the primitive osDisk flag.
	 */
	@JsonProperty("debugLevel")
	private Integer debugLevel;
	
	@JsonProperty("blobName")
	private String blobName;
	
	@JsonProperty("containerName")
	private String containerName;
	
	/**
	 * Kept as the string received; nothing here parses it or checks it against the ssid.
	 */
	@JsonProperty("saveTime")
	private String saveTime;
	
	@JsonProperty("vnet")
	private String vnet;
	
	@JsonProperty("subnet")
	private String subnet;

	public String getSubscriptionName()
	{
		return subscriptionName;
	}

	public void setSubscriptionName(String subscriptionName)
	{
		this.subscriptionName = subscriptionName;
	}

	public String getResourceGroupName()
	{
		return resourceGroupName;
	}

	public void setResourceGroupName(String resourceGroupName)
	{
		this.resourceGroupName = resourceGroupName;
	}

	public String getStorageAccountName()
	{
		return storageAccountName;
	}

	public void setStorageAccountName(String storageAccountName)
	{
		this.storageAccountName = storageAccountName;
	}

	public RecoverMode getMode()
	{
		return mode;
	}

	public void setMode(RecoverMode mode)
	{
		this.mode = mode;
	}

	public String getDiskName()
	{
		return diskName;
	}

	public void setDiskName(String diskName)
	{
		this.diskName = diskName;
	}

	public String getVmName()
	{
		return vmName;
	}

	public void setVmName(String vmName)
	{
		this.vmName = vmName;
	}

	public boolean isOsDisk()
	{
		return osDisk;
	}

	public void setOsDisk(boolean osDisk)
	{
		this.osDisk = osDisk;
	}

	public String getTargetVm() {
		return targetVm;
	}

	public void setTargetVm(String targetVm) {
		this.targetVm = targetVm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(Integer debugLevel) {
		this.debugLevel = debugLevel;
	}

	public String getBlobName() {
		return blobName;
	}

	public void setBlobName(String blobName) {
		this.blobName = blobName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getContainerName() {
		return containerName;
	}

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	public String getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(String saveTime) {
		this.saveTime = saveTime;
	}

	public String getVnet() {
		return vnet;
	}

	public void setVnet(String vnet) {
		this.vnet = vnet;
	}

	public String getSubnet() {
		return subnet;
	}

	public void setSubnet(String subnet) {
		this.subnet = subnet;
	}
	
}
