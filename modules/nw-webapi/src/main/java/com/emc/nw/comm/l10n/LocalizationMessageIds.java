/*
 * Holds the English default text for each message id, looked up by field name through reflection
 * when no locale bundle has an entry.
 */
package com.emc.nw.comm.l10n;

public class LocalizationMessageIds {
	
	/**
	 * Externalized message ids with their default (en) messages.
	 * These are replaced with the localized message specific to the given locale when available.
	 */
	public static final String com_emc_nw_webapi_adapter_DeviceDataAdapter_0001 = "Pool {0} is not found.";
	/**
	 * Each field name must equal the id Localization builds: the calling class's full name with
	 * dots as underscores, an underscore, then the message number. The values are MessageFormat
	 * patterns whose {0} takes the first argument.
	 */
	public static final String com_emc_nw_webapi_adapter_DeviceDataAdapter_0002 = "Pool {0} is disabled.";
	public static final String com_emc_nw_webapi_adapter_DeviceDataAdapter_0003 = "Pool {0} does not have a label template configured.";
	public static final String com_emc_nw_webapi_adapter_DeviceDataAdapter_0004 = "Label template {0} is not found.";
	public static final String com_emc_nw_webapi_adapter_DeviceDataAdapter_0005 = "Label template {0} does not have next label.";
	public static final String com_emc_nw_webapi_adapter_DeviceDataAdapter_0006 = "Resource {0} is not found.";
	public static final String com_emc_nw_webapi_adapter_DeviceDataAdapter_0007 = "Unable to relabel: Device {0} does not have a labeled volume.";
	public static final String com_emc_nw_webapi_adapter_DeviceDataAdapter_0008 = "Unable to label: Device {0} has a labeled volume {1}.";

	public static final String com_emc_nw_webapi_auth_WebAuth_0001 = "Unsupported locale : {0}.";
	public static final String com_emc_nw_webapi_exception_NotFoundException_0001 = "Resource {0} is not found.";

	public static final String com_emc_nw_webapi_resource_Devices_0001 = "The deviceAccessInfo value is invalid.";
	public static final String com_emc_nw_webapi_resource_Devices_0002 = "Resource associated with deviceAccessInfo is unavailable. Create a Data Domain resource before you create a device.";

	/**
	 * Here {0} and {1} take two arguments in order, such as a property name and a version.
	 */
	public static final String com_emc_nw_webapi_xml_XmlDevice_0001 = "The property {0} is not supported by version {1}";
	/**
	 * This text has no placeholders, so any arguments passed are not shown.
	 */
	public static final String com_emc_nw_webapi_xml_XmlDevice_0002 = "This networker version does not support setting min/max value of retention lock on dataDomain.";
	public static final String com_emc_nw_webapi_xml_XmlDevice_0003 = "Mandatory field {0} is not specified.";
}
