/*
 * Finds VMs that protection records still list but that are absent from the current VM inventory,
 * run as one background flow. The constructor builds the VM adapter from the caller's session.
 * call builds the protected-VM adapter for the hypervisor string held as the flow's object,
 * fetches both lists, keeps protected entries whose Rev1Uuid matches no inventory VM, and wraps
 * them in a new list. Around that work it sets status, start and end times, state and expiry so
 * the manager and the cleanup task can track it.
 */
package com.emc.nw.util.worker;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.VMwareProtectedVmDataAdapterV3;
import com.emc.nw.webapi.adapter.VMwareVmDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVm;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVmList;
import com.emc.nw.webapi.xml.XmlVMwareVmList;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetiredVmTask extends AsyncFlow<String, XmlVMwareProtectedVmList> {

    private DataAdapter<XmlVMwareProtectedVm, Object> adapterV3;
    private VMwareVmDataAdapter vmAdapter;
    /**
     * Copied from the flow's object at the start of call; it is null until call runs.
     */
    private String hypervisors;
    private WebAuth auth;

    private final static Logger logger = LoggerFactory.getLogger(RetiredVmTask.class);


    public RetiredVmTask(String object, WorkerType type, WebAuth auth) throws WebApiException {
        super(object, type);
        this.auth = auth;
        // The session lookup happens at construction, so a failure here reaches the manager before
        // the flow is submitted.
        this.vmAdapter = new VMwareVmDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    /**
     * Always returns null; the computed list is available only as the value returned by call.
     */
    public XmlVMwareProtectedVmList getRetiredVms() {

        return null;
    }

    public String getHypervisors() {

        return hypervisors;
    }

    /**
     * Side effect: a Pending flow older than 6000 ms is switched to Blocked and reported idle;
     * later calls keep reporting it idle until call starts it.
     */
    public boolean isIdle() {
        if (this.getStatus().equals(WorkerStatus.Pending)
                && System.currentTimeMillis() - this.getCreationTime() > 6000) {
            this.setStatus(WorkerStatus.Blocked);
            return true;
        }
        return this.getStatus().equals(WorkerStatus.Blocked);
    }

    public XmlVMwareProtectedVmList call() throws Exception {

        if (logger.isTraceEnabled()) {
            logger.trace(this.getType() + "::" + "Running the task with thread Id::" + Thread.currentThread().getId()
            );
        }

        Object protectedVms = null;
        XmlVMwareVmList vms = null;
        List<XmlVMwareProtectedVm> retiredVms = null;

        // Status and start time are set first so that the cleanup task measures a running flow
        // from here rather than from creation.
        this.setStatus(WorkerStatus.Running);
        this.setStartTime(System.currentTimeMillis());

        hypervisors = this.getObject();
        // Built here rather than in the constructor because it needs the hypervisor string.
        this.adapterV3 = new VMwareProtectedVmDataAdapterV3(WebApiSessions.getNsrdb(auth),
                WebApiSessions.getMmdb(auth), hypervisors);

        // no path vars
        protectedVms = WebLogic.getItemListNoLink(null, null, auth, adapterV3, new XmlVMwareProtectedVmList());

        vms = WebLogic.getItemListNoLink(
                null, null, auth, vmAdapter, new XmlVMwareVmList());

        // This copy is needed because vms is assigned twice and so cannot be captured by the
        // lambda below.
        XmlVMwareVmList vmsList = vms; //Effectively final list

        // If either fetch returned null, retiredVms stays null and is passed on as null to
        // setListBase.
        if (vms != null && protectedVms != null) {
            // For each protected VM the inner stream scans every inventory VM, so the cost grows
            // with the product of both sizes; for example, protected a, b, c against inventory a,
            // c keeps only b.
            XmlVMwareProtectedVmList protectedVmsList = ((XmlVMwareProtectedVmList) protectedVms);
            // takes nw -- protectedVms, vm -- vms and does protectedVms!vms
            retiredVms =
                    protectedVmsList.getItems().stream()
                            .filter(e -> vmsList.getItems().stream()
                                    .filter(d -> e.getRev1Uuid().equals(d.getRev1Uuid())).count() < 1L)
                            .collect(Collectors.toList());
        }

        XmlVMwareProtectedVmList list = new XmlVMwareProtectedVmList();
        WebUtils.setListBase(list, retiredVms);
        this.setEndTime(System.currentTimeMillis());
        this.setStatus(WorkerStatus.Completed);
        this.setState(WorkerState.Success);
        // Expiry is now plus the configured seconds in milliseconds; for example, 300 gives now +
        // 300000. The manager reuses this result until that time.
        this.setExpiryTime(System.currentTimeMillis() + (Config.getAsyncWorkerExpiryTime() * 1000));

        if (logger.isTraceEnabled())
            logger.trace(this.getType() + "::" +
                    "Completed the task with thread Id::" + Thread.currentThread().getId());

        return list;
    }

    /**
     * Shows only the id.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" id: ").append(this.getId());
        return sb.toString();
    }
}
