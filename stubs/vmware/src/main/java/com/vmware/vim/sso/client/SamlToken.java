// Stand-in for the vendor SSO client SDK type of this name, which no registry serves: only the members callers use.
package com.vmware.vim.sso.client;

public interface SamlToken {
    String toXml();
}
