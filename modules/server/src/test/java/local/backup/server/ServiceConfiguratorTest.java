/*
 * Runs the tool through ToolServer.run against the catalina.base of the server ToolServer starts,
 * and checks that -getServerProperty exits with 0 and prints the key store path under that conf
 * directory.
 */
package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.emc.brs.auth.util.ServiceConfigurator;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** ServiceConfigurator against the started server's catalina.base: reads a server property. */
@ExtendWith(ToolServer.class)
class ServiceConfiguratorTest {

    @Test
    void getServerProperty() throws Exception {
        ToolServer.Result property = ToolServer.run(List.of("-Dcatalina.base=" + ToolServer.base), ServiceConfigurator.class,
                "-getServerProperty", "keystore.filepath");
        assertEquals(0, property.rc(), property.out());
        assertEquals(ToolServer.base.resolve("conf/authc.keystore").toString(), property.out());
    }
}
