// Stand-in for the vendor client SDK type of this name, which no registry serves: only the members callers use.
package com.vmware.vise.vim.security.sso;

import java.security.PrivateKey;

public interface SsoService {
    PrivateKey getHokPrivateKey();
}
