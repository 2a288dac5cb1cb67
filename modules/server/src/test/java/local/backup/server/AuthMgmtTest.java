package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.brs.auth.cli.core.AuthMgmt;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** authc_mgmt against the started server: adds a user and finds it. */
@ExtendWith(ToolServer.class)
class AuthMgmtTest {

    @Test
    void addAndFindUser() throws Exception {
        ToolServer.Result added = ToolServer.run(List.of(), AuthMgmt.class, "-u", "administrator", "-p", ToolServer.PASSWORD,
                "-e", "add-user", "-D", "user-name=bob", "-D", "user-password=Bob#Pass1234");
        assertEquals(0, added.rc(), added.out());
        assertTrue(added.out().contains("User 'bob' created successfully."), added.out());

        ToolServer.Result found = ToolServer.run(List.of(), AuthMgmt.class, "-u", "administrator", "-p", ToolServer.PASSWORD,
                "-e", "find-user", "-D", "user-name=bob");
        assertEquals(0, found.rc(), found.out());
        assertTrue(found.out().matches("(?s).*User Name\\s*: bob\\s.*"), found.out());
    }
}
