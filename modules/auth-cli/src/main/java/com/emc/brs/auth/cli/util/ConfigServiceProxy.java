/*
 * Contract for obtaining a BRConfigService.
 */
package com.emc.brs.auth.cli.util;

import com.emc.brs.auth.common.service.BRConfigService;

public interface ConfigServiceProxy {
    BRConfigService getConfigService();

}
