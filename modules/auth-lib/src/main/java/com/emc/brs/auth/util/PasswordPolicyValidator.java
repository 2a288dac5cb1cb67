/*
 * Checks one command-line password against the user password policy from the default admin policy
 * factory and reports the result as the exit code: 0 when it passes, 2 with the policy's details
 * when rejected, and 1 for a wrong argument count or any other failure.
 */
package com.emc.brs.auth.util;

import com.emc.brs.auth.common.admin.exception.UserPasswordReqException;
import com.emc.brs.auth.common.admin.security.policy.AdminPolicyFactory;
import com.emc.brs.auth.common.admin.security.policy.UserPasswordPolicy;
import com.emc.brs.auth.common.admin.security.policy.impl.DefaultAdminPolicyFactory;

public class PasswordPolicyValidator {

	public void validate(String passwd) throws UserPasswordReqException {
		AdminPolicyFactory policyFactory = new DefaultAdminPolicyFactory();
		UserPasswordPolicy policy = policyFactory.buildUserPasswordPolicy();
		policy.validate("current", passwd);
	}

	public static void main(String[] args) {
		int rc = 1;

		// Exactly one argument is required, so passing two or more also prints "No password
		// provided."
		if (args.length != 1) {
			System.out.println("No password provided.");
			rc = 1;
		}
		else {
			String passwd = args[0];

			PasswordPolicyValidator validator = new PasswordPolicyValidator();

			try {
				validator.validate(passwd);
				rc = 0;
			}
			catch (UserPasswordReqException upe) {
				rc = 2;
				System.out.println(upe.getDetails());
			}
			catch (Exception e) {
				System.out.println(e.getMessage());
				rc = 1;
			}
		}

		System.exit(rc);
	}

}
