/*
 * Registers a vSphere extension with a vCenter's extension manager: a key the vCenter does not know
 * yet is registered, a known one is updated with the given record. The result tells whether the
 * vCenter holds a new extension or a new version of it, the case in which the vCenter's alarms
 * have to be set up again.
 */
package com.emc.nw.common.extension;

import com.emc.nw.common.vi.ViJavaServiceInstanceProvider;
import com.vmware.vim25.Extension;
import com.vmware.vim25.mo.ExtensionManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExtensionRegistrationService {

    private static final Log log = LogFactory.getLog(ExtensionRegistrationService.class);

    @Autowired
    private ViJavaServiceInstanceProvider viJavaServiceInstanceProvider;

    /**
     * Registers the extension in the vCenter that the service instance provider is bound to.
     */
    public boolean registerVcenterExtension(Extension extension) throws Exception {
        return registerVcenterExtension(extension, viJavaServiceInstanceProvider.getViJavaServiceInstance().getExtensionManager());
    }

    /**
     * Registers the extension with extensionManager, or updates it there when its key is known;
     * true when it was not registered before or its version changed.
     */
    public boolean registerVcenterExtension(Extension extension, ExtensionManager extensionManager) throws Exception {
        Extension registered = extensionManager.findExtension(extension.getKey());
        if (registered == null) {
            log.info("Registering extension " + extension.getKey() + " version " + extension.getVersion());
            extensionManager.registerExtension(extension);
            return true;
        }
        log.info("Updating extension " + extension.getKey() + " from version " + registered.getVersion() + " to "
                + extension.getVersion());
        extensionManager.updateExtension(extension);
        return !extension.getVersion().equals(registered.getVersion());
    }
}
