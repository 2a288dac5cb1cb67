/*
 * Lists server messages by reading the single NSR resource, splitting it into ServerMsg entries,
 * converting those with the generic engine and sorting the XML items backwards by item id. The
 * query attributes passed to getItems are never used; only the query parameters shape the output.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ServerMsg;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlServerMsg;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;

public class ServerMsgDataAdapter extends DataAdapter<XmlServerMsg, Object> {

    private static final GenericConvEngine<ServerMsg, XmlServerMsg> conv
            = new GenericConvEngine<>(XmlServerMsg.class);

    private NsrdbWrapper nsrdb;

    public ServerMsgDataAdapter(NsrdbWrapper nsrdb) {
        this.nsrdb = nsrdb;
    }

    @Override
    public List<XmlServerMsg> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        // Runs before any database read, so an unknown field fails the request without a query;
        // qparam must not be null.
        qparam.validate(conv.getFieldNames());

        // Get all server messages.
        List<ServerMsg> list = getServerMsgs();

        List<XmlServerMsg> result = conv.convertToXmlList(list, qparam);
        // Sorting acts on the converted items, after field filtering by qparam.
        AdapterUtils.sortBackwardsByItemId(result);

        return result;
    }

    private List<ServerMsg> getServerMsgs() throws WebApiException {

        // A missing resource becomes a server error, and malformed message data from
        // ServerMsg.convert is wrapped as one too.
        Resource res = nsrdb.querySingle(ServerMsg.getQueryAttrs(), ServerMsg.getShowAttrs());
        if (res == null) {
            throw InternalServerErrorException.create("i18n_webapi_0006",
                    "Unable to read NSR resource.");
        }
        try {
			return ServerMsg.convert(res);
		} catch (IllegalArgumentException | ParseException e) {
			throw new InternalServerErrorException(e);
		}
    }
}
