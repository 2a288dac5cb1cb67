// Stand-in for the vendor SSO client SDK type of this name, which no registry serves: only the members callers use.
package com.vmware.vim.sso.http;

import java.security.PrivateKey;

public interface AuthCalculator {
    String[] computeToken(Request request, PrivateKey privateKey, String token);
}
