/*
 * Acts as the JAX-WS client-side service: a constructor binds a WSDL URL and a service QName, then
 * getNsrvmws asks the runtime for a proxy that implements NsrvmwsPortType, and every remote call
 * goes through that proxy. Constructors without a URL use WSDL_LOCATION, which the static block
 * builds once when the class loads.
 */
package com.emc.nw.client;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

@WebServiceClient(name = "nsrvmws", 
                  wsdlLocation = "file:/D:/Goldfish_JDK17/NETWORKER_100684_securiy_New/main/nw-adapter/src/main/wsdl/nsrvmws.wsdl",
                  targetNamespace = "urn:quariren") 
public class Nsrvmws extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("urn:quariren", "nsrvmws");
    /**
     * Port QName; it has the same namespace and local part as SERVICE, so the service and its only
     * port share one name.
     */
    public final static QName Nsrvmws = new QName("urn:quariren", "nsrvmws");
    static {
        URL url = null;
        try {
            url = new URL("file:/D:/Goldfish_JDK17/NETWORKER_100684_securiy_New/main/nw-adapter/src/main/wsdl/nsrvmws.wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(Nsrvmws.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/D:/Goldfish_JDK17/NETWORKER_100684_securiy_New/main/nw-adapter/src/main/wsdl/nsrvmws.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public Nsrvmws(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Nsrvmws(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Nsrvmws() {
        super(WSDL_LOCATION, SERVICE);
    }
    public Nsrvmws(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Nsrvmws(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Nsrvmws(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    @WebEndpoint(name = "nsrvmws") 
    public NsrvmwsPortType getNsrvmws() {
        // The overload below applies its features to the proxy it creates.
        return super.getPort(Nsrvmws, NsrvmwsPortType.class);
    }
    @WebEndpoint(name = "nsrvmws")
    public NsrvmwsPortType getNsrvmws(WebServiceFeature ... features) {
        return super.getPort(Nsrvmws, NsrvmwsPortType.class, features);
    }

}
