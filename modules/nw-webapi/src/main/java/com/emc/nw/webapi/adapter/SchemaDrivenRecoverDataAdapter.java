/*
 * Creates recover resources from schema-driven requests. Before handing the item to the generic
 * recover adapter, it fills in fields the caller does not supply: a generated name, a schedule
 * label, non-persistence, source and destination clients, and the final recover options.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.webapi.adapter.common.AppsAdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRecover;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlRecoverApp;

/**
 * Recovery resource data adapter.
 */
public class SchemaDrivenRecoverDataAdapter extends RecoverDataAdapter<XmlRecoverApp> {
	

	/**
	 * For the offline application mode, which has no server to store recoveries in: createItem
	 * then only builds and returns the recover options.
	 */
	public SchemaDrivenRecoverDataAdapter() {
		super(new RapConvEngine<XmlRecoverApp>(XmlRecoverApp.class), null);
	}

	public SchemaDrivenRecoverDataAdapter(final NsrdbWrapper nsrdb) {
		
		super(new RapConvEngine<XmlRecoverApp>(XmlRecoverApp.class), new NsrdbRecover(nsrdb));
	}

	@Override
	public String createItem(XmlRecoverApp item) throws WebApiException {
		// Routes through the tenant overload with a null tenant, so both paths share the same
		// preparation.
		return createItem(null, item);
	}

	@Override
	public String createItem(String tenant, XmlRecoverApp item) throws WebApiException {
		
		// The name is generated from the upper-cased display value of the recovery type. It must
		// be set before applyCommandOptions, which copies it into the options.
		item.setName(generateRecoverResourceName(item.getRecoveryType().displayValue().toUpperCase()));
		// With no start time the label is "Start now"; with any start time it is "Start later".
		item.setRecoverySchedule(item.getRecoveryStartTime() == null ? "Start now" : "Start later");
		item.setPersistResource(false);
		if ("APP_OFFLINE_MODE".equals(Config.getInstance().getAppMode())) {
			applyCommandOptions(item);
			return item.getRecoverOptions();
		}
		AppsAdapterUtils.setSourceClient(item, this);
		AppsAdapterUtils.setDestinationClient(item, this);
		applyCommandOptions(item);
		
		// A null tenant selects the parent's non-tenant create.
		return tenant == null ? super.createItem(item) : super.createItem(tenant, item);
	}

	/**
	 * Builds the options as the initial builder from AppsAdapterUtils, then the existing options,
	 * a space, and the optional name flag. For example, a CLI option "-x" and the name R1 append
	 * "-x R1"; without a CLI option only the trailing space is added.
	 */
	private void applyCommandOptions(XmlRecoverApp item) {
		
		final StringBuilder nameOption = new StringBuilder();
		if (item.getCliOptionForResName() != null) {
			nameOption.append(item.getCliOptionForResName()).append(' ').append(item.getName());
		}
		item.setRecoverOptions(AppsAdapterUtils.getInitialStringBuilder(item).append(item.getRecoverOptions()).append(' ')
				.append(nameOption.toString()).toString());
	}

	
}
