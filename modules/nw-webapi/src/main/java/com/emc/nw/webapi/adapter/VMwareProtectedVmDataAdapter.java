/*
 * Serves protected VMware virtual machines as XML items by reading the latest save set for each VM
 * from the media database and parsing its JSON vm info attribute. The mode is fixed at
 * construction: aggregated over every hypervisor known to nsrdb, where only listing is allowed, or
 * bound to one hypervisor, where single-item lookups also work. Listing walks each hypervisor's
 * latest save sets and turns each into a VMwareVm, skipping partial or unparsable ones with a
 * warning, then converts and sorts the XML list. A single lookup builds a save-set name from the
 * id and hypervisor, and turns a missing or unparsable result into a not-found or internal error.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.VMwareVm;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VMwareProtectedVmDataAdapter extends DataAdapter<XmlVMwareVm, Object> {
    private static final Logger logger = LoggerFactory.getLogger(VMwareProtectedVmDataAdapter.class);
    /**
     * Shared by all instances; its field names are what incoming query parameters are validated
     * against.
     */
    private static final GenericConvEngine<VMwareVm, XmlVMwareVm> conv = new GenericConvEngine<VMwareVm, XmlVMwareVm>(XmlVMwareVm.class);
    private Mmdb mmdb;
    /**
     * True only from the nsrdb constructor; every single-item method throws IllegalStateException
     * while it is set.
     */
    private boolean aggregated;
    private List<String> hypervisors;

    /**
     * Used only by convert(SaveSet) to parse the vm info JSON.
     */
    ObjectMapper mapper;

    public VMwareProtectedVmDataAdapter(NsrdbWrapper nsrdb, Mmdb mmdb) throws WebApiException {
        this.mmdb = mmdb;
        this.aggregated = true;
        // Every hypervisor in this list is queried by getVms, in list order.
        this.hypervisors = AdapterUtils.getHypervisors(nsrdb);
        this.mapper = new ObjectMapper();
    }

    public VMwareProtectedVmDataAdapter(Mmdb mmdb, String hypervisor) throws WebApiException {
        this.mmdb = mmdb;
        this.aggregated = false;
        // Always a one-element list, which is what the hypervisors.get(0) calls in the single-item
        // methods rely on.
        this.hypervisors = Arrays.asList(hypervisor);
        this.mapper = new ObjectMapper();
    }

    @Override
    public void checkItemExist(String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }

        // The id is formatted into the save-set name as in getVm, and a missing save set is
        // reported as not found.
        String name = String.format("vm:%s:%s", id, hypervisors.get(0));
        if (getLatestSaveSetHelper(mmdb, hypervisors.get(0), name) == null) {
            throw NotFoundException.create(id);
        }
    }

    @Override
    public void checkItemExist(String tenant, String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }

        // Any non-null tenant is unsupported; a null tenant behaves exactly like the
        // single-argument overload.
        if (tenant != null) {
            throw new NotImplementedException();
        }
        checkItemExist(id);
    }

    @Override
    public XmlVMwareVm getItem(String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }
        return conv.convertToXml(getVm(id));
    }

    @Override
    public XmlVMwareVm getItem(String tenant, String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }

        if (tenant != null) {
            throw new NotImplementedException();
        }
        return conv.convertToXml(getVm(id));
    }

    @Override
    public List<XmlVMwareVm> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        // Validation runs before any media database query, so a bad query parameter fails without
        // touching the database.
        qparam.validate(conv.getFieldNames());
        return convert(getVms(), qparam);
    }

    @Override
    public List<XmlVMwareVm> getItems(String tenant, Collection<Attr> query, QueryParam qparam) throws WebApiException {
        if (tenant != null) {
            throw new NotImplementedException();
        }
        qparam.validate(conv.getFieldNames());
        return convert(getVms(), qparam);
    }

    private static List<XmlVMwareVm> convert(List<VMwareVm> vms, QueryParam qparam) throws WebApiException {
        // The converter applies the query parameters, and the sort runs afterwards on the
        // resulting XML items.
        List<XmlVMwareVm> result = conv.convertToXmlList(vms, qparam);
        AdapterUtils.sortVmItemList(result);
        return result;
    }

    private static String getSingleValue(ObjectNode node, String key) {
        // findValue searches nested objects too, so a key found at any depth matches and the first
        // match wins; a missing key yields null.
        JsonNode v = node.findValue(key);
        return v != null ? v.asText() : null;
    }

    private VMwareVm convert(SaveSet s) throws ConversionException {
        Attr[] attrs = s.getAttrs();

        // A VM is built only when both attributes are present on the save set.
        String json = AttrUtils.getAttrValue(attrs, "*vm_info");
        String uuid = AttrUtils.getAttrValue(attrs, "*vm_uuid");

        // Returning null marks partial data, which callers keep apart from a JSON parse failure:
        // getVm reports not found, and getVms logs a warning.
        if (json == null || uuid == null) {
            // got partial data, just skip
            return null;
        }

        VMwareVm vm = new VMwareVm();
        ObjectNode node = null;
        try {
            node = mapper.readValue(json, ObjectNode.class);
        } catch (IOException e) {
            // Malformed JSON becomes a ConversionException; getVm turns it into an internal server
            // error, while getVms logs it and moves on.
            throw new ConversionException(e);
        }
        // Keys that are absent from the JSON leave the matching field null instead of failing.
        vm.setHostname(getSingleValue(node, "host-name"));
        vm.setIpAddress(getSingleValue(node, "ip-address"));
        vm.setMorefId(getSingleValue(node, "moref-id"));
        vm.setName(getSingleValue(node, "name"));
        vm.setOsId(getSingleValue(node, "os-identifier"));
        vm.setOsName(getSingleValue(node, "os-name"));
        // The uuid comes from the save-set attribute, not from the JSON.
        vm.setUuid(uuid);
        vm.setVCenterHostname(getSingleValue(node, "vcenter-name"));
        vm.setVersion(getSingleValue(node, "version"));

        return vm;
    }

    /**
     * Media database errors become an internal server error, while JNI errors are translated into
     * their mapped web exception.
     */
    private static SaveSet getLatestSaveSetHelper(Mmdb mmdb, String hypervisor, String name) throws WebApiException {
        try {
            return mmdb.getLatestSaveSet(hypervisor, name);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    private static List<SaveSet> getLatestSaveSetsHelper(Mmdb mmdb, String hypervisor) throws WebApiException {
        try {
            return mmdb.getLatestSaveSets(hypervisor);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    private VMwareVm getVm(String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }

        String hypervisor = hypervisors.get(0);
        // For example, id "abc" on hypervisor "vc1" gives the save-set name "vm:abc:vc1".
        String name = String.format("vm:%s:%s", id, hypervisor);
        SaveSet s = getLatestSaveSetHelper(mmdb, hypervisor, name);
        if (s != null) {
            try {
                VMwareVm vm = convert(s);
                if (vm != null) {
                    return vm;
                }
            } catch (ConversionException e) {
                throw new InternalServerErrorException(e);
            }
        }
        // Reached both when no save set exists and when the save set lacks one of the two required
        // attributes.
        throw NotFoundException.create(id);
    }

    private List<VMwareVm> getVms() throws WebApiException {
        ArrayList<VMwareVm> result = new ArrayList<VMwareVm> ();
        for (String hypervisor : hypervisors) {
            // A lookup failure for any hypervisor aborts the whole listing, because only
            // conversion errors are caught inside the loop.
            List<SaveSet> list = getLatestSaveSetsHelper(mmdb, hypervisor);
            for (SaveSet s : list) {
                try {
                    VMwareVm vm = convert(s);
                    if (vm != null) {
                        result.add(vm);
                    } else {
                        logger.warn("Unable to parse vm info of save set '{}': missing attributes.", s.getName());
                    }
                } catch (ConversionException e) {
                    logger.warn("Unable to parse vm info of save set '{}': {}", s.getName(), e.getMessage());
                }
            }
        }
        return result;
    }
}
