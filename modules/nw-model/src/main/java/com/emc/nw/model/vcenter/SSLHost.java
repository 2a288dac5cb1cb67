/*
 * Describes one host and port whose SSL certificate is handled, with public Jackson-bound fields
 * for the certificate text, trust and install outcome, and error details. Ports set through the
 * constructor or setPort are normalized by processPort. getIntPort turns the stored string into a
 * number, with 443 as the fallback.
 */
package com.emc.nw.model.vcenter;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.StringUtils;

public class SSLHost {

    @JsonProperty
    public String hostName;

    @JsonProperty
    public String port;

    @JsonProperty
    public boolean certificateAlreadyTrusted;

    @JsonProperty
    public String certificateString;

    @JsonProperty
    public String errorMessage;

    @JsonProperty
    public String errorCode;

    @JsonProperty
    public boolean certificateInstallSuccess;

    public static final String DEFAULT_SSL_PORT = "443";

    public SSLHost() {
    }

    public SSLHost(String host, String port) {
        this.hostName = host;
        this.port = processPort(port);
    }

    /**
     * Null or empty input gives 443; anything else is trimmed. So 8443 followed by spaces becomes
     * 8443, while a port made only of spaces trims to an empty string. Assigning the public port
     * field directly skips this step.
     */
    private static final String processPort(String port) {
        return (StringUtils.isEmpty(port)) ? DEFAULT_SSL_PORT : port.trim();
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String host) {
        this.hostName = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = processPort(port);
    }

    /**
     * Any parse failure falls back to 443: a null port left by the no-argument constructor, an
     * empty string, or abc all give 443.
     */
    public int getIntPort() {
        try {
            return Integer.parseInt(this.port);
        } catch (Exception e) {
            return Integer.parseInt(DEFAULT_SSL_PORT);
        }
    }

    public boolean isCertificateAlreadyTrusted() {
        return certificateAlreadyTrusted;
    }

    public void setCertificateAlreadyTrusted(boolean certificateAlreadyTrusted) {
        this.certificateAlreadyTrusted = certificateAlreadyTrusted;
    }

    public String getCertificateString() {
        return certificateString;
    }

    public void setCertificateString(String certificateString) {
        this.certificateString = certificateString;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isCertificateInstallSuccess() {
        return certificateInstallSuccess;
    }

    public void setCertificateInstallSuccess(boolean certificateInstallSuccess) {
        this.certificateInstallSuccess = certificateInstallSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
