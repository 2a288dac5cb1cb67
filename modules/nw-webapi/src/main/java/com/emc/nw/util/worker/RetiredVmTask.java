/*
 * Finds protected VMware VMs that no longer match any known VM, as an asynchronous task. The VM
 * adapter is built once in the constructor. The protected-VM adapter is built in call() because it
 * needs the vCenter value taken from the XmlRetiredVm input. Both lists are fetched and compared
 * by rev1Uuid, and the protected entries with no match are wrapped in a new
 * XmlVMwareProtectedVmList, with status, timing and expiry recorded on the inherited fields.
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
import com.emc.nw.webapi.xml.XmlRetiredVm;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVm;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVmList;
import com.emc.nw.webapi.xml.XmlVMwareVmList;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetiredVmTask<T> extends AsyncFlow<T,XmlVMwareProtectedVmList> {
	private DataAdapter<XmlVMwareProtectedVm, Object> adapterV3;
	private VMwareVmDataAdapter vmAdapter;
	private String hypervisors;
	private WebAuth auth;
	
	private static final Logger logger = LoggerFactory.getLogger(RetiredVmTask.class);
				
	public RetiredVmTask(T object, WorkerType type, WebAuth auth) throws WebApiException {
		super(object, type);
		this.auth = auth;
		this.vmAdapter= new VMwareVmDataAdapter(WebApiSessions.getNsrdb(this.auth));
	}
	
	public XmlVMwareProtectedVmList getRetiredVms() {
		return null;
	}

	/**
	 * Null until call() has read the input object.
	 */
	public String getHypervisors() {
		return hypervisors;
	}
		
	@Override
	public boolean isIdle() {
		long currentSecs = System.currentTimeMillis();
		//if task is idle move it to blocked state
		if (this.getStatus().equals(WorkerStatus.Pending)) {
			// A task still Pending more than 6000 ms after creation flips to Blocked and is
			// reported idle.
			if ((currentSecs - this.getCreationTime() > 6000)) {
				this.setStatus(WorkerStatus.Blocked);
				return true;
			}
		}
		return this.getStatus().equals(WorkerStatus.Blocked);
	}

	@Override
	public XmlVMwareProtectedVmList call() throws Exception {
		logger.trace(this.getType() + "::Running the task with thread Id::" + Thread.currentThread().getId());
		Object protectedVms = null;
		XmlVMwareVmList vms = null;
		List<XmlVMwareProtectedVm> retiredVms = null;
		this.setStatus(WorkerStatus.Running);
		this.setStartTime(System.currentTimeMillis());
		 
		XmlRetiredVm vm= (XmlRetiredVm) this.getObject();
		
		// Kept in a field so getHypervisors can report which vCenter the search covered.
		this.hypervisors = vm.getVcenter();
		
		adapterV3 = new VMwareProtectedVmDataAdapterV3(WebApiSessions.getNsrdb(auth),
				WebApiSessions.getMmdb(auth), hypervisors);
			
		protectedVms = WebLogic.getItemListNoLink(null, null, auth, adapterV3, new XmlVMwareProtectedVmList());
		vms = WebLogic.getItemListNoLink(null, null, auth, vmAdapter, new XmlVMwareVmList());
		// vms is assigned twice, so it is not effectively final; this copy lets the lambda below
		// capture it.
		XmlVMwareVmList vmsList = vms;
		
		//protected VMs that no longer match any existing VM by UUID are retired
		if (vms != null && protectedVms != null) {	
			XmlVMwareProtectedVmList protectedVmsList = (XmlVMwareProtectedVmList) protectedVms;
			// For each protected VM, count the VMs with an equal rev1Uuid and keep the protected
			// VM only when that count is zero; e.g. protected {a, b, c} against VMs {b} yields {a,
			// c}. The work grows with the product of both list sizes.
			retiredVms = protectedVmsList.getItems().stream().filter(e -> 
		    vmsList.getItems().stream().filter(d -> e.getRev1Uuid().equals(d.getRev1Uuid())).count() < 1).collect(Collectors.toList());
		}

		XmlVMwareProtectedVmList list = new XmlVMwareProtectedVmList();
		// If either fetch returned null, retiredVms is still null when it is handed to
		// setListBase.
		WebUtils.setListBase(list, retiredVms);

		this.setEndTime(System.currentTimeMillis());
		this.setStatus(WorkerStatus.Completed);
		this.setState(WorkerState.Success);
		/* compute the expiry time of the result and save it */
		this.setExpiryTime(System.currentTimeMillis() + (Config.getAsyncWorkerExpiryTime() * 1000));
		logger.trace(this.getType() + "::Completed the task with thread Id::" + Thread.currentThread().getId());

		return list;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" id: ").append(this.getId());
		return sb.toString();
	}
}
