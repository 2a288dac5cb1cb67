// Stand-in for the vendor SSO client SDK type of this name, which no registry serves: only the members callers use.
// The vendor library computes holder-of-key signatures; without it no calculator can be made.
package com.vmware.vim.sso.http;

public final class AuthCalculatorFactory {
    private AuthCalculatorFactory() {
    }

    public static AuthCalculator instance(SignatureAlgorithm algorithm) {
        throw new UnsupportedOperationException("vendor SSO library not available: no " + algorithm + " calculator");
    }
}
