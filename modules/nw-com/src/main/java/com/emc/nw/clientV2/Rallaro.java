/*
 * Entry point for the rallaro web service: a JAX-WS Service subclass that, given a WSDL location
 * and a service name, returns proxies implementing Nsrvmws2PortType. The constructors that take no
 * location fall back to WSDL_LOCATION, a fixed file URL built once in the static block. Call
 * getRallaro to get a port proxy, optionally configured with WebServiceFeatures.
 */
package com.emc.nw.clientV2;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Service client for the rallaro web service.
 * 
 */
@WebServiceClient(name = "rallaro", targetNamespace = "urn:rallaro", wsdlLocation = "file:/D:/Goldfish_JDK17/NETWORKER_100684_securiy_New/main/nw-adapter/src/main/wsdl/rallaro.wsdl")
public class Rallaro
    extends Service
{

    /**
     * Null when the fixed URL cannot be parsed; the failure is only logged, not rethrown.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("urn:rallaro", "rallaro");
    /**
     * Has the same QName value as SERVICE and is used as the port name in getPort.
     */
    public final static QName Rallaro = new QName("urn:rallaro", "rallaro");
    static {
        URL url = null;
        try {
            url = new URL("file:/D:/Goldfish_JDK17/NETWORKER_100684_securiy_New/main/nw-adapter/src/main/wsdl/rallaro.wsdl");
        } catch (MalformedURLException e) {
            // Here "Rallaro .class" names the class. In getRallaro the bare name Rallaro
            // resolves to the static QName field instead, because a variable wins over a type in
            // an expression.
            Logger.getLogger(Rallaro .class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "file:/D:/Goldfish_JDK17/NETWORKER_100684_securiy_New/main/nw-adapter/src/main/wsdl/rallaro.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public Rallaro(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Rallaro(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on WSDL_LOCATION, which is null if the static block logged a failure.
     */
    public Rallaro() {
        super(WSDL_LOCATION, SERVICE);
    }

    public Rallaro(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Rallaro(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Rallaro(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns Nsrvmws2PortType
     */
    @WebEndpoint(name = "rallaro")
    public Nsrvmws2PortType getRallaro() {
        return super.getPort(Rallaro, Nsrvmws2PortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Nsrvmws2PortType
     */
    @WebEndpoint(name = "rallaro")
    public Nsrvmws2PortType getRallaro(WebServiceFeature... features) {
        return super.getPort(Rallaro, Nsrvmws2PortType.class, features);
    }

}
