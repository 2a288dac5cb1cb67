/*
 * Posts messages to the vCenter as events: the message type becomes the event type id (one of the
 * event ids the registered extension declares) and the message parameters its arguments.
 */
package com.emc.nw.business;

import com.emc.nw.common.vi.ViJavaAccess;
import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.vcenter.VcenterPostMessageInput;
import com.emc.nw.model.parameters.vcenter.VcenterPostMessageOutput;
import com.vmware.vim25.EventEx;
import com.vmware.vim25.KeyAnyValue;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NwVcPostMessageBusiness {

	private static final Log log = LogFactory.getLog(NwVcPostMessageBusiness.class);

	@Autowired
	private ViJavaAccess viJavaAccess;

	/**
	 * Posts the event on the root folder of the vCenter that ViJavaAccess is bound to; SUCCESS
	 * once vCenter took it, FAILURE when posting failed.
	 */
	public NwOutput<VcenterPostMessageOutput> vcenterPostMessage(VcenterPostMessageInput vcenterPostMessageInput) {
		NwOutput<VcenterPostMessageOutput> nwOutput = new NwOutput<VcenterPostMessageOutput>();
		try {
			EventEx event = new EventEx();
			event.setEventTypeId(vcenterPostMessageInput.getEventMessageType());
			event.setCreatedTime(Calendar.getInstance());
			event.setUserName("");
			List<KeyAnyValue> arguments = new ArrayList<KeyAnyValue>();
			for (Map.Entry<String, String> parameter : vcenterPostMessageInput.getMessageParameters().entrySet()) {
				KeyAnyValue argument = new KeyAnyValue();
				argument.setKey(parameter.getKey());
				argument.setValue(parameter.getValue());
				arguments.add(argument);
			}
			event.setArguments(arguments.toArray(new KeyAnyValue[arguments.size()]));
			ManagedObjectReference rootFolder = viJavaAccess.getRootFolder().getMOR();
			event.setObjectId(rootFolder.getVal());
			event.setObjectType(rootFolder.getType());
			viJavaAccess.getEventManager().postEvent(event, null);
			nwOutput.setOutput(new VcenterPostMessageOutput());
			nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
		} catch (Exception e) {
			log.error("Failed to post message " + vcenterPostMessageInput.getEventMessageType() + " to vCenter", e);
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
		}
		return nwOutput;
	}
}
