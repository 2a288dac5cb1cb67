// Stand-in for the vendor SSO client SDK type of this name, which no registry serves: only the members callers use.
package com.vmware.vim.sso.http;

import java.io.InputStream;

public interface Request {
    enum Method { GET, POST, PUT, DELETE }

    String hostName();

    Method method();

    InputStream payload();

    int port();

    String requestURI();
}
