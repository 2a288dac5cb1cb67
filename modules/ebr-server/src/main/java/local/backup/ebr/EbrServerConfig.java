/*
 * The Spring context of /ebr-server: 010's handlers and services and the 014 services they use,
 * the properties of the vSphere extension it registers, the vCenter connection ViJavaAccess
 * works on, and the stand-in of the backup appliance's other paths (local.backup.stub.ebr).
 */
package local.backup.ebr;

import com.emc.nw.common.vi.ViJavaServiceInstanceProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan({ "com.emc.nw.rest", "com.emc.nw.business", "com.emc.nw.server", "com.emc.nw.services",
        "com.emc.nw.common.vi", "com.emc.nw.common.network", "com.emc.nw.common.extension", "local.backup.stub.ebr" })
public class EbrServerConfig {

    /**
     * extension.properties, with sslport the port this server listens on.
     */
    @Bean("ExtensionProperties")
    public Properties extensionProperties() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = EbrServerConfig.class.getResourceAsStream("/extension.properties")) {
            properties.load(in);
        }
        properties.setProperty("sslport", String.valueOf(Integer.getInteger("ebr.port", 9090)));
        return properties;
    }

    @Bean
    public ViJavaServiceInstanceProvider viJavaServiceInstanceProvider() {
        return new ConfiguredServiceInstanceProvider();
    }
}
