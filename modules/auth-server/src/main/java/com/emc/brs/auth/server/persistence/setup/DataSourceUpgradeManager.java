/*
 * Declares the single upgrade step, applied to a ServiceUpgradeContext, which can fail with
 * BRException.
 */
package com.emc.brs.auth.server.persistence.setup;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.server.persistence.model.ServiceUpgradeContext;

public interface DataSourceUpgradeManager {

	public void upgrade(ServiceUpgradeContext context) throws BRException;
}
