package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.brs.auth.cli.core.AuthConfig;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** authc_config against the started server: queries the server info. */
@ExtendWith(ToolServer.class)
class AuthConfigTest {

    @Test
    void queryServerInfo() throws Exception {
        ToolServer.Result info = ToolServer.run(List.of(), AuthConfig.class, "-u", "administrator", "-p", ToolServer.PASSWORD,
                "-e", "query-server-info");
        assertEquals(0, info.rc(), info.out());
        assertTrue(info.out().matches("(?s).*Server local database version\\s+3\\.1\\.0\\.0.*"), info.out());
    }
}
