/*
 * Returns one fixed client certificate as a PEM string; no file, key store or configuration is
 * read, so every call yields equal text.
 */
package com.emc.brs.auth.common.admin.security.key.impl;

import com.emc.brs.auth.common.admin.security.key.ClientPublicKeyLoader;

public class DefaultClientPublicKeyLoader implements ClientPublicKeyLoader {
    /**
     * Callers get text, not a parsed certificate, so they must parse it themselves, and any parse
     * error appears only at that point.
     */
    @Override
    public String getClientX509CertificatePemFormat() {
        // The literal keeps the PEM layout: a BEGIN line, base64 lines of 76 characters except the
        // shorter last one, and an END line. Each line ends in a newline, including the END line,
        // so parsers that split on line breaks accept it. To change the certificate, replace the
        // whole block rather than editing single lines, because any altered character breaks the
        // encoded structure.
        return "-----BEGIN CERTIFICATE-----\n" +
                "MIID4TCCAkmgAwIBAgIEIJOPNzANBgkqhkiG9w0BAQ0FADAhMQ8wDQYDVQQLEwZjbGllbnQxDjAM\n" +
                "BgNVBAMTBWF1dGhjMB4XDTE0MTEwNjE0Mjc1OFoXDTM5MTAzMTE0Mjc1OFowITEPMA0GA1UECxMG\n" +
                "Y2xpZW50MQ4wDAYDVQQDEwVhdXRoYzCCAaIwDQYJKoZIhvcNAQEBBQADggGPADCCAYoCggGBAKBC\n" +
                "RzJrIRynfVMLCPvJybwBoWkPUbvDDRX9eWveiMArtLF9sfZXiyfFAoIC6vb3Lhcgcjyg1ImYhHAm\n" +
                "mMIZZLTmEnYrCFHQQc/F7PwkbR5K02C7FsIvmL6cWk+ruKJGR+dmNWz4iwk/YvTZ0y+UivcTDUud\n" +
                "PusFH3RNZMQD69waCW5jf1Wedhhjv6aRm6jMDOfhLCREhDuN31JoOc/hxgsEZqZMpQHSA2dAhneV\n" +
                "gARYHe4VaXG+yEf3G+zFuhOLv+K2qJiviNmtdGhIoYVeHJVQvISqxbK4+fDLV7UoFiayDnpeYtFj\n" +
                "pUpV3H6EZtz2o5W18GWsQuQnZxKHldrQ83a6P6vuQH18OtLKVtrZZDDE0enMZ0OIkPgiOC53XLqJ\n" +
                "uMdOmx5KQrOMIvnfTNcffLWVhcLC2ovbpNRL78BKgBC5dQnMbhBChIPeHCmknvFAM6IME0s7cQix\n" +
                "VGSkQZNFFCmQtsEk1UXFFT57mpj1+USVwI9neZEo4dpTLyQctc0KCwIDAQABoyEwHzAdBgNVHQ4E\n" +
                "FgQUKdmbnOOoqrOz+44+P04YFeI3e1cwDQYJKoZIhvcNAQENBQADggGBAHVe8h0mHGkvkVgUKevX\n" +
                "gEGyymoJSdAy8IghKws/wJHjc6jnw4BOTluferejeJxV3TVesngc/JtPqZXg/K3wErzhx8bfOiaY\n" +
                "jcKRpNFVPPTQnINwZUWdlzWhnAWoA3etEt7soPGj2PCIlxGfdNA5wd3Hyuxy7ZzP3u3omm/VPknG\n" +
                "yohHZqkleOmjOj1IxiFOnPcO8f3aixty0Z3ofiAnfHrmxsKlLz1+fuOKU7PmUAvz8OFEWxrULvrb\n" +
                "OfUqSVriikMLgxJiI35PavcJsvjM1colvu6iP5GGVniKRt5A7rItVZZjieIXGyEg4QhUmNwrrsT8\n" +
                "ZIjGdK7UMeNI9OxF52+BFJxq2Qbm9Hh5X9xUM0voq30Wl7m1ovDxJYfQh6IHNsoHdXGW2ErFswaW\n" +
                "L9NvCpdxiqjlhQr3qHGNcS//aAnRrkt/0TRQWUx+0J7FXH37NihJ1JpH79uxQ9bd7eB6lsZRxTJS\n" +
                "uMklz2f/kNXmrzGFU3pE9vevQnjZC/W/lOkY1A==\n" +
                "-----END CERTIFICATE-----\n";
    }
}
