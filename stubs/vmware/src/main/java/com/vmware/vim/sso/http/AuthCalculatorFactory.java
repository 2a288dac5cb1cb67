// Stand-in for the vendor SSO client SDK type of this name, which no registry serves: only the members callers use.
// The holder-of-key header it computes: the token, a nonce and the request (method, URI, host, port, payload digest)
// signed with the holder's private key.
package com.vmware.vim.sso.http;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;
import java.util.UUID;

public final class AuthCalculatorFactory {
    private AuthCalculatorFactory() {
    }

    public static AuthCalculator instance(SignatureAlgorithm algorithm) {
        return (request, privateKey, token) -> {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                try (InputStream payload = request.payload()) {
                    if (payload != null) {
                        digest.update(payload.readAllBytes());
                    }
                }
                String nonce = UUID.randomUUID().toString();
                String signed = String.join("\n", request.method().name(), request.requestURI(), request.hostName(),
                        String.valueOf(request.port()), nonce, Base64.getEncoder().encodeToString(digest.digest()));
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(privateKey);
                signature.update(signed.getBytes(StandardCharsets.UTF_8));
                Base64.Encoder base64 = Base64.getEncoder();
                return new String[] {"SIGN token=\"" + base64.encodeToString(token.getBytes(StandardCharsets.UTF_8))
                        + "\", nonce=\"" + nonce + "\", signature_alg=\"RSA-SHA256\", signature=\""
                        + base64.encodeToString(signature.sign()) + "\""};
            } catch (Exception e) {
                throw new IllegalStateException("cannot compute the " + algorithm + " holder-of-key header", e);
            }
        };
    }
}
