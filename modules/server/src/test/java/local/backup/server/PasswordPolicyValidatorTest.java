package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.emc.brs.auth.util.PasswordPolicyValidator;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** PasswordPolicyValidator: the password the started server's administrator has passes, a short one fails (exit 2). */
@ExtendWith(ToolServer.class)
class PasswordPolicyValidatorTest {

    @Test
    void validate() throws Exception {
        assertEquals(0, ToolServer.run(List.of(), PasswordPolicyValidator.class, ToolServer.PASSWORD).rc());
        ToolServer.Result weak = ToolServer.run(List.of(), PasswordPolicyValidator.class, "weak");
        assertEquals(2, weak.rc(), weak.out());
    }
}
