package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.brs.auth.cli.core.AuthMgmt;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** authc_mgmt against the started server: adds a user, finds it, and the user changes its password. */
@ExtendWith(ToolServer.class)
class AuthMgmtTest {

    @Test
    void addFindUserAndChangePassword() throws Exception {
        ToolServer.Result added = ToolServer.run(List.of(), AuthMgmt.class, "-u", "administrator", "-p", ToolServer.PASSWORD,
                "-e", "add-user", "-D", "user-name=bob", "-D", "user-password=Bob#Pass1234", "-D", "user-enabled=true");
        assertEquals(0, added.rc(), added.out());
        assertTrue(added.out().contains("User 'bob' created successfully."), added.out());

        ToolServer.Result found = ToolServer.run(List.of(), AuthMgmt.class, "-u", "administrator", "-p", ToolServer.PASSWORD,
                "-e", "find-user", "-D", "user-name=bob");
        assertEquals(0, found.rc(), found.out());
        assertTrue(found.out().matches("(?s).*User Name\\s*: bob\\s.*"), found.out());

        ToolServer.Result changed = ToolServer.run(List.of(), AuthMgmt.class, "-u", "bob", "-p", "Bob#Pass1234",
                "-e", "update-password", "-D", "password-new-value=Bob#Pass5678");
        assertEquals(0, changed.rc(), changed.out());
        assertTrue(changed.out().contains("Password of user 'bob' updated successfully."), changed.out());
    }
}
