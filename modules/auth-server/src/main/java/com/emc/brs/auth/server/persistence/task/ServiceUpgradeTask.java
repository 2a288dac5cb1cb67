/*
 * Defines an upgrade step that exposes the target schema it applies and runs against a shared
 * upgrade context.
 */
package com.emc.brs.auth.server.persistence.task;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.model.Schema;
import com.emc.brs.auth.server.persistence.model.ServiceUpgradeContext;

public interface ServiceUpgradeTask {

    Schema getSchema();

    void execute(ServiceUpgradeContext upgradeContext) throws BRException;

}
