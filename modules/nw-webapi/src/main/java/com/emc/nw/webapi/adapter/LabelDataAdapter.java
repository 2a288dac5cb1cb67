package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLabel;

import java.util.List;

public class LabelDataAdapter extends RapDataAdapterLogic<XmlLabel> {

    private static final RapConvEngine<XmlLabel> conv = new RapConvEngine<XmlLabel>(XmlLabel.class);

    /**
     * Creates an adapter for labels.
     */
    public LabelDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbRdzAware(new NsrdbWrapperLabel(nsrdb), "NSR label", "label"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String parseCreatedItemId(XmlLabel item, Resource res) {
        // No need to parse output resource, simply return id from the item.
        return item.getItemId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sort(List<XmlLabel> list) {
        AdapterUtils.sortByItemId(list);
    }

    private static class NsrdbWrapperLabel extends NsrdbWrapper {
        /**
         * Creates a connection wrapper to NSRDB logic.
         * 
         * @param nsrdb
         *            The wrapper to take the connection from
         */
        public NsrdbWrapperLabel(NsrdbWrapper nsrdb) {
            super(nsrdb);
        }

        /**
         * {@inheritDoc}
         * 
         * Errors of unknown type and severity are reported as bad requests.
         */
        @Override
        protected WebApiException translate(ErrinfoException e) {
            if ((e.getType() == ErrinfoException.Type.UNKNOWN) && (e.getSeverity() == ErrinfoException.Severity.UNKNOWN)) {
                logDebug(e);
                return new BadRequestException(e);
            }

            return super.translate(e);
        }
    }
}
