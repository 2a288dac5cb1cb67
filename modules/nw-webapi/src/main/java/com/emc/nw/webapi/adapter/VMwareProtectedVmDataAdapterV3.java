/*
 * Lists and looks up protected VMware VMs as XML items, using VMwareProtectedVm records from the
 * media database and filling their descriptive fields in place from their JSON vm info. Like the
 * earlier adapter, it is either aggregated over all nsrdb hypervisors (listing only) or bound to
 * one hypervisor. A vbaQuery switch, set after construction, redirects lookups to every VBA server
 * that nsrdb lists for the hypervisor. In that mode the record with the latest completion time is
 * kept per name or uuid, and JSON enrichment is skipped. Listing also turns a
 * hasAppConsistencyBackup filter into a media database attribute query, so that filter is applied
 * before conversion.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.VMwareProtectedVm;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVm;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VMwareProtectedVmDataAdapterV3 extends DataAdapter<XmlVMwareProtectedVm, Object> {
    private static final Logger logger = LoggerFactory.getLogger(VMwareProtectedVmDataAdapterV3.class);
    private static final GenericConvEngine<VMwareProtectedVm, XmlVMwareProtectedVm> conv =
            new GenericConvEngine<VMwareProtectedVm, XmlVMwareProtectedVm>(XmlVMwareProtectedVm.class);
    private Mmdb mmdb;
    /**
     * Kept so the VBA path can look up the VBA servers registered for a hypervisor.
     */
    private NsrdbWrapper nsrdb;
    /**
     * Defaults to false; setVbaQuery must be called before getItem or getItems for the VBA routing
     * to take effect.
     */
    private boolean vbaQuery = false;
    private boolean aggregated;
    private List<String> hypervisors;

    ObjectMapper mapper;

    public VMwareProtectedVmDataAdapterV3(NsrdbWrapper nsrdb, Mmdb mmdb) throws WebApiException {
        this.mmdb = mmdb;
        this.nsrdb = nsrdb;
        this.aggregated = true;
        this.hypervisors = AdapterUtils.getHypervisors(nsrdb);
        this.mapper = new ObjectMapper();
    }

    public VMwareProtectedVmDataAdapterV3(NsrdbWrapper nsrdb, Mmdb mmdb, String hypervisor) throws WebApiException {
        this.mmdb = mmdb;
        this.nsrdb = nsrdb;
        this.aggregated = false;
        this.hypervisors = Arrays.asList(hypervisor);
        this.mapper = new ObjectMapper();
    }

    @Override
    public void checkItemExist(String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }

        // Only exceptions from the lookup signal a problem; the returned VM is discarded and the
        // id is used as the name unchanged.
        getLatestProtectedVmHelper(mmdb, hypervisors.get(0), id);
    }

    @Override
    public void checkItemExist(String tenant, String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }

        // Non-null tenants are unsupported; null behaves like the single-argument overload.
        if (tenant != null) {
            throw new NotImplementedException();
        }
        getLatestProtectedVmHelper(mmdb, hypervisors.get(0), id);
    }

    @Override
    public XmlVMwareProtectedVm getItem(String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }
        return conv.convertToXml(getVm(id));
    }

    @Override
    public XmlVMwareProtectedVm getItem(String tenant, String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }

        if (tenant != null) {
            throw new NotImplementedException();
        }
        return conv.convertToXml(getVm(id));
    }

    @Override
    public List<XmlVMwareProtectedVm> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        // Validation runs while the hasAppConsistencyBackup filter is still in qparam; getVms may
        // then remove that filter so the converter does not apply it a second time.
        qparam.validate(conv.getFieldNames());
        return convert(getVms(qparam), qparam);
    }

    @Override
    public List<XmlVMwareProtectedVm> getItems(String tenant, Collection<Attr> query, QueryParam qparam) throws WebApiException {
        if (tenant != null) {
            throw new NotImplementedException();
        }
        qparam.validate(conv.getFieldNames());
        return convert(getVms(qparam), qparam);
    }

    private static List<XmlVMwareProtectedVm> convert(List<VMwareProtectedVm> vms, QueryParam qparam) throws WebApiException {
        List<XmlVMwareProtectedVm> result = conv.convertToXmlList(vms, qparam);
        // Sorting happens after the converter has filtered and projected the items.
        AdapterUtils.sortProtectedVmItemList(result);
        return result;
    }

    /**
     * An ErrinfoException becomes an internal server error, and a JNI error is translated into its
     * mapped web exception.
     */
    private static VMwareProtectedVm getLatestProtectedVmHelper(Mmdb mmdb, String hypervisor, String name) throws WebApiException {
        try {
            return mmdb.getLatestProtectedVm(hypervisor, name);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * attrs is null when takeAttrs found nothing to push down.
     */
    private static List<VMwareProtectedVm> getLatestProtectedVmsHelper(Mmdb mmdb, String hypervisor, Collection<Attr> attrs) throws WebApiException {
        try {
            return mmdb.getLatestProtectedVms(hypervisor, attrs);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    private VMwareProtectedVm getVm(String id) throws WebApiException {
        if (this.aggregated) {
            throw new IllegalStateException();
        }

        String hypervisor = hypervisors.get(0);
        // For example, id "abc" with hypervisor "vc1" is looked up as "vm:abc:vc1".
        String name = String.format("vm:%s:%s", id, hypervisor);
        VMwareProtectedVm vm = null;

        // In the normal path the record is enriched from JSON before it is returned; the VBA path
        // returns the stored record as it is.
        if (!this.vbaQuery) {
            vm = getLatestProtectedVmHelper(mmdb, hypervisor, name);
            if (vm != null) {
                try {
                    // convert changes the record in place, and a record with no JSON is still
                    // returned with its stored fields.
                    convert(vm);
                    return vm;
                } catch (ConversionException e) {
                    throw new InternalServerErrorException(e);
                }
            }
        } else {
            vm = getLatestVbaProtectedVm(hypervisor, name);
            if (vm != null) {
                return vm;
            }
        }
        // Reached when neither path found a record; on the VBA path this includes the case where
        // the hypervisor has no VBA servers.
        throw NotFoundException.create(id);
    }

    /**
     * Pushes the hasAppConsistencyBackup filter down as a *vm_app_consistent attribute. For
     * example, values ["true","false"] give ["yes"], the filter is removed, and one attribute is
     * returned. If every value is non-true, such as ["false"], nothing is pushed down, the filter
     * stays in qparam for the converter, and null is returned.
     */
    private static Collection<Attr> takeAttrs(QueryParam qparam) throws BadRequestException {
        ArrayList<Attr> result = new ArrayList<Attr>();

        QueryFilter qf = qparam.getFilter("hasAppConsistencyBackup");
        if (qf != null) {
            Attr attr = new Attr("*vm_app_consistent");
            List<String> vals = new ArrayList<String>();
            for (String val : qf.getValues()) {
                // Boolean.parseBoolean accepts only "true", ignoring case, so any other value adds
                // nothing.
                if (Boolean.parseBoolean(val)) {
                    vals.add("yes");
                }
            }
            if (!vals.isEmpty()) {
                // The filter is removed only when it was turned into an attribute, so the
                // converter does not filter on it again.
                qparam.removeFilter("hasAppConsistencyBackup");
                attr.setValues(vals.toArray(new String[vals.size()]));
                result.add(attr);
            }
        }
        return result.isEmpty() ? null : result;
    }

    private List<VMwareProtectedVm> getVms(QueryParam param) throws WebApiException {
        List<VMwareProtectedVm> result = new ArrayList<VMwareProtectedVm>();
        // Computed once and shared by every hypervisor in the loop; it has to run before convert,
        // which receives the possibly reduced qparam.
        Collection<Attr> attrs = takeAttrs(param);
        for (String hypervisor : hypervisors) {
            if (!this.vbaQuery) {
                List<VMwareProtectedVm> list = getLatestProtectedVmsHelper(mmdb, hypervisor, attrs);
                for (VMwareProtectedVm vm : list) {
                    try {
                        // Only a JSON parse failure drops a VM; records with no JSON at all are
                        // still added.
                        convert(vm);
                        result.add(vm);
                    } catch (ConversionException e) {
                        logger.warn("Unable to parse vm info of vm {}", e.getMessage());
                    }
                }
            } else {
                // VBA results are added without JSON enrichment.
                result.addAll(getLatestVbaProtectedVms(hypervisor, attrs));
            }
        }
        return result;
    }

    private static String getSingleValue(ObjectNode node, String key) {
        // findValue searches nested objects, so the first key found at any depth wins; a missing
        // key gives null.
        JsonNode v = node.findValue(key);
        return v != null ? v.asText() : null;
    }

    private void convert(VMwareProtectedVm protectedVm) throws ConversionException {
        String json = protectedVm.getVmInfoJson();

        // A null JSON leaves the record untouched, and callers still treat it as valid.
        if (json == null) {
            // got partial data, just skip
            return;
        }

        ObjectNode node = null;
        try {
            // Malformed JSON surfaces as a ConversionException, which getVm reports as an internal
            // error and getVms logs and skips.
            node = mapper.readValue(json, ObjectNode.class);
        } catch (IOException e) {
            throw new ConversionException(e);
        }

        protectedVm.setHostname(getSingleValue(node, "host-name"));
        protectedVm.setIpAddress(getSingleValue(node, "ip-address"));
        protectedVm.setMorefId(getSingleValue(node, "moref-id"));
        protectedVm.setName(getSingleValue(node, "name"));
        protectedVm.setOsId(getSingleValue(node, "os-identifier"));
        protectedVm.setOsName(getSingleValue(node, "os-name"));
        protectedVm.setVCenterHostname(getSingleValue(node, "vcenter-name"));
        protectedVm.setVersion(getSingleValue(node, "version"));
    }

    private VMwareProtectedVm getLatestVbaProtectedVm(String hypervisor, String name) throws WebApiException {
        VMwareProtectedVm latestVbaVm = null;
        // Each server's result competes with the best result so far; the current server's record
        // is passed first, so on ties it wins.
        for (String vbaServer : AdapterUtils.getVbaServers(this.nsrdb, hypervisor)) {
            latestVbaVm = compareAndGetLatestVbaVm(getLatestProtectedVmHelper(mmdb, vbaServer, name), latestVbaVm);
        }
        return latestVbaVm;
    }

    private List<VMwareProtectedVm> getLatestVbaProtectedVms(String hypervisor, Collection<Attr> attrs) throws WebApiException {
        // Keyed by uuid, so the same VM protected through several VBA servers appears only once,
        // as its latest record.
        Map<String, VMwareProtectedVm> latestVbaVmMap = new HashMap<String, VMwareProtectedVm>();
        for (String vbaServer : AdapterUtils.getVbaServers(this.nsrdb, hypervisor)) {
            for (VMwareProtectedVm vbaVm: getLatestProtectedVmsHelper(mmdb, vbaServer, attrs)) {
                if (vbaVm == null) {
                    continue;
                }
                String uuid = vbaVm.getUuid();
                if (uuid != null) {
                    // For example, if server A returns uuid u1 completed at 10:00 and server B
                    // returns u1 completed at 11:00, the map ends with B's record.
                    latestVbaVmMap.put(uuid, compareAndGetLatestVbaVm(vbaVm, latestVbaVmMap.get(uuid)));
                } else {
                    logger.warn("Protected VM is ignored since its uuid is null");
                }
            }
        }
        // Map order carries no meaning; convert sorts the XML list afterwards.
        return new ArrayList<VMwareProtectedVm>(latestVbaVmMap.values());
    }

    private VMwareProtectedVm compareAndGetLatestVbaVm(VMwareProtectedVm vm1, VMwareProtectedVm vm2) {
        // vm2 wins only when both records and both completion times exist and vm1 is strictly
        // earlier. Equal times, or a missing time on either side, keep vm1, and a null on one side
        // yields the other record.
        if (vm1 != null && vm2 != null && vm1.getCompletionTime() != null && vm2.getCompletionTime() != null &&
                vm1.getCompletionTime().before(vm2.getCompletionTime())) {
            return vm2;
        }
        return vm1 != null ? vm1 : vm2;
    }

    public boolean isVbaQuery() {
        return vbaQuery;
    }

    public void setVbaQuery(boolean vbaQuery) {
        this.vbaQuery = vbaQuery;
    }
}
