/*
 * Adapts user group resources for the web API and resolves the privileges granted to external
 * roles. The instance methods plug into the shared adapter logic, while the static lookup queries
 * the database directly through a passed wrapper and needs no instance.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumPrivilege;
import com.emc.nw.webapi.xml.XmlUserGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserGroupDataAdapter extends RapDataAdapterLogic<XmlUserGroup> {

    private static final Logger logger = LoggerFactory.getLogger(UserGroupDataAdapter.class);

    private static final RapConvEngine<XmlUserGroup> conv = new RapConvEngine<>(XmlUserGroup.class);

    public UserGroupDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZone(nsrdb, "NSR usergroup"));
    }

    @Override
    public String parseCreatedItemId(XmlUserGroup item, Resource res) {
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlUserGroup> list) {
        AdapterUtils.sortByItemId(list);
    }

    /**
     * Collects the privileges of every user group the query returns for the given roles; the set
     * is empty when no group is returned.
     */
    public static Set<XmlEnumPrivilege> getUserPrivileges(NsrdbWrapper nsrdb, Collection<String> roles)
            throws WebApiException {
        logger.debug("Retrieve user privileges of roles '{}'.", roles);

        // The query filters on resource type and roles, and the select list asks only for the
        // privileges attribute.
        ArrayList<Attr> q = new ArrayList<>(2);
        q.add(new Attr("type", "NSR usergroup"));
        q.add(new Attr("external roles", roles));

        ArrayList<Attr> s = new ArrayList<>(1);
        s.add(new Attr("privileges"));

        List<Resource> rlist = nsrdb.query(q, s, -1);

        // The TreeSet drops privileges granted by several groups and keeps the result in natural
        // order.
        Set<XmlEnumPrivilege> result = new TreeSet<>();
        for (Resource r : rlist) {
            String[] vals = r.getStringArray("privileges");
            // A group without a privileges attribute contributes nothing.
            if (vals != null) {
                for (String v : vals) {
                    XmlEnumPrivilege e = XmlEnumPrivilege.dict.getByAttr(v);
                    // Values the dictionary cannot map are logged and skipped rather than failing
                    // the call.
                    if (e == null) {
                        logger.warn("Ignored unknown user privilege '{}'", v);
                        continue;
                    }
                    result.add(e);
                }
            }
        }

        return result;
    }
}
