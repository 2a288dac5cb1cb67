/*
 * Exposes the "NSR auditlog" resource through the shared RapDataAdapterLogic, using a
 * NsrdbDataZoneSingleton as its source and a static RapConvEngine for XmlAuditLogConfig. Parsing
 * the id of a created item always throws MethodNotAllowedException, and sort keeps the order the
 * list already has.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZoneSingleton;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlAuditLogConfig;

import java.util.List;

public class AuditLogConfigDataAdapter extends RapDataAdapterLogic<XmlAuditLogConfig> {

    private static final RapConvEngine<XmlAuditLogConfig> conv = new RapConvEngine<>(XmlAuditLogConfig.class);

    public AuditLogConfigDataAdapter(NsrdbWrapper nsrdb) {
	super(conv, new NsrdbDataZoneSingleton(nsrdb, "NSR auditlog"));
    }

    @Override
    public String parseCreatedItemId(XmlAuditLogConfig item, Resource res) throws WebApiException {
	throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    @Override
    public void sort(List<XmlAuditLogConfig> list) {
	// Do nothing.
    }

}
