/*
 * Creates this appliance's alarms in the vCenter it is bound to, once its extension is registered
 * there. No alarm definitions are known to this build, so creating them fails with an exception
 * that says so; the caller logs it.
 */
package com.emc.nw.alarms;

public class VdrAlarmService {

	public void createAlarmsInVCenter() {
		throw new UnsupportedOperationException("No alarm definitions are known to create in vCenter");
	}
}
