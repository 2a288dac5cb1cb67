/*
 * Adapts a set of plain bean properties to the SSO library's HTTP Request interface, so a request
 * description can be bound by JAXB and then handed to code that expects that interface. The
 * interface methods and the get/set pairs read the same five fields.
 */
package com.emc.nw.model;

import com.vmware.vim.sso.http.Request;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

@XmlRootElement
public class SsoRequest implements Request {
    private String hostname;
    private Method method;
    private String payload;
    private int port;
    private String uri;
    
    @Override
    public String hostName() {
        return hostname;
    }
    @Override
    public Method method() {
        return method;
    }
    @Override
    public InputStream payload() {
        // Builds a new UTF-8 ByteArrayInputStream on every call, so each caller reads the whole
        // payload from the start; a null payload yields null, not an empty stream.
        return payload == null ? null : new ByteArrayInputStream(payload.getBytes(Charset.forName("UTF-8")));
    }
    @Override
    public int port() {
        return port;
    }
    @Override
    public String requestURI() {
        return uri;
    }

    public void setHostName(String aName) {
        hostname = aName;
    }
    
    public void setMethod(Method aMethod) {
        method = aMethod;
    }
    
    public void setPort(int aPort) {
        port = aPort;
    }
    
    public void setUri(String aUri) {
        uri = aUri;
    }
    
    public void setPayload(String aPayload) {
        payload = aPayload;
    }
    
    public String getPayload() {
        return payload;
    }
    
    public String getUri() {
        return uri;
    }
    
    public int getPort() {
        return port;
    }
    
    public Method getMethod() {
        return method;
    }
    
    public String getHostName() {
        return hostname;
    }

}
