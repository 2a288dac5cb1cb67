// Stand-in for the vendor client SDK type of this name, which no registry serves: only the members callers use.
// It plays the vSphere client's session: the signed-in user is the one named by -Dvise.sso.user, and the
// SSO token is a SAML assertion issued to that user when the session is first asked for it.
package com.vmware.vise.vim.commons;

import com.vmware.vim.sso.client.SamlToken;

import java.time.Instant;
import java.util.UUID;

public final class VimSessionUtil {
    private static String tokenUser;
    private static SamlToken token;

    private VimSessionUtil() {
    }

    public static synchronized SamlToken getSsoToken() {
        String user = System.getProperty("vise.sso.user");
        if (user == null) {
            throw new IllegalStateException("no user signed in to the vSphere client (vise.sso.user): no SSO token");
        }
        if (!user.equals(tokenUser)) {
            String xml = "<saml2:Assertion xmlns:saml2=\"urn:oasis:names:tc:SAML:2.0:assertion\" ID=\"_" + UUID.randomUUID()
                    + "\" IssueInstant=\"" + Instant.now() + "\" Version=\"2.0\"><saml2:Subject><saml2:NameID>" + user
                    + "</saml2:NameID></saml2:Subject></saml2:Assertion>";
            token = () -> xml;
            tokenUser = user;
        }
        return token;
    }
}
