package com.emc.nw.common.vi;

import com.vmware.vim25.mo.ServiceInstance;

/**
 * Hands out the VI Java connection to the vCenter that ViJavaAccess works on.
 */
public interface ViJavaServiceInstanceProvider {

    ServiceInstance getViJavaServiceInstance();
}
