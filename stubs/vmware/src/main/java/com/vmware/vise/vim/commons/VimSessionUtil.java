// Stand-in for the vendor client SDK type of this name, which no registry serves: only the members callers use.
// The vendor container keeps the signed-in user's SSO token; without it there is none.
package com.vmware.vise.vim.commons;

import com.vmware.vim.sso.client.SamlToken;

public final class VimSessionUtil {
    private VimSessionUtil() {
    }

    public static SamlToken getSsoToken() {
        throw new UnsupportedOperationException("vendor client container not available: no SSO token");
    }
}
