/*
 * The vCenter this server is bound to, named in its vCenter configuration
 * (${catalina.base}/conf/vcenter-config.properties, written through /networker/vcenter/updateConfig):
 * keys vcenterHost, vcenterHttpsPort (443 when not set), vcenterUser and vcenterPassword. One signed-in
 * connection is kept while the configuration stays the same; a changed configuration signs in anew.
 */
package local.backup.ebr;

import com.emc.nw.common.vi.ViJavaServiceInstanceProvider;
import com.emc.nw.utility.NwVcenterConfigPropertiesHelper;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.URL;

public class ConfiguredServiceInstanceProvider implements ViJavaServiceInstanceProvider {

    private ServiceInstance serviceInstance;
    private String signedInWith;

    @Override
    public synchronized ServiceInstance getViJavaServiceInstance() {
        try {
            NwVcenterConfigPropertiesHelper config = NwVcenterConfigPropertiesHelper.getInstance();
            String host = config.getVcenterConfigProperty("vcenterHost");
            String httpsPort = config.getVcenterConfigProperty("vcenterHttpsPort");
            String user = config.getVcenterConfigProperty("vcenterUser");
            String password = config.getVcenterConfigProperty("vcenterPassword");
            if (host == null) {
                throw new IllegalStateException("No vCenter configured (vcenterHost)");
            }
            String configuration = host + ":" + httpsPort + ":" + user + ":" + password;
            if (!configuration.equals(signedInWith)) {
                if (serviceInstance != null) {
                    serviceInstance.getServerConnection().logout();
                }
                serviceInstance = null;
                signedInWith = null;
                URL url = new URL("https", host, httpsPort == null ? 443 : Integer.parseInt(httpsPort), "/sdk");
                serviceInstance = new ServiceInstance(url, user, password, true);
                signedInWith = configuration;
            }
            return serviceInstance;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot sign in to the configured vCenter: " + e.getMessage(), e);
        }
    }
}
