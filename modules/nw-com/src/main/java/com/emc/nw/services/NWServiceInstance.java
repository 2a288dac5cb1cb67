/*
 * Builds two web-service port proxies, one for each bundled WSDL, and points both at the same SOAP
 * endpoint built from a hostname and port. createNwInstance finds the WSDL resources, creates the
 * two service objects and their ports, then passes each port to populatePt, which sets the
 * endpoint address, timeouts and Digest credentials. One lazily created shared instance backs the
 * no-argument stub getters and the static credential getters. The four-argument getters build a
 * fresh instance on every call and keep nothing. The WSDL locations are static and are rewritten
 * each time any instance is built.
 */
package com.emc.nw.services;

import com.emc.nw.client.Nsrvmws;
import com.emc.nw.client.NsrvmwsPortType;
import com.emc.nw.clientV2.Rallaro;

import jakarta.xml.ws.BindingProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.configuration.security.AuthorizationPolicy;
import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transport.http.auth.DigestAuthSupplier;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;

public class NWServiceInstance {
    private static final Log log = LogFactory.getLog(NWServiceInstance.class);
    
    /**
     * Shared by all instances; findWsdlLoc reassigns both on every createNwInstance, and each is
     * null when its resource is not found by the class loader.
     */
    public static URL WSDL_LOCATION;
    public static URL WSDL_LOCATION2;

    /**
     * Key names of the shared instance's settings file, SETTINGS_FILE in the conf folder of
     * catalina.base, which the no-argument constructor reads; readProperties returns the raw
     * Properties and looks none of these up itself.
     */
    public static final String SETTINGS_FILE = "networker-config.properties";
    public static final String NETWORKER_HOSTNAME = "networker-hostname";
    public static final String VCENTER_HOSTNAME = "vcenter-hostname";
    public static final String NETWORKER_USERNAME = "networker-username";
    public static final String NETWORKER_PASSWORD = "networker-password";
    public static final String NETWORKER_PORT = "networker-port";
    public static final String NETWORKER_CONNECTION_TIMEOUT = "networker-connection-timeout";
    public static final String NETWORKER_RECEIVE_TIMEOUT = "networker-receive-timeout";

    private Nsrvmws nwServiceStub;
    private NsrvmwsPortType pt;
    
    private Rallaro nwServiceStub2;
    private com.emc.nw.clientV2.Nsrvmws2PortType pt2;
    
    private String vcHostname = "";
    private String hostname = "";
    private String username = "";
    private String password = "";
    /**
     * populatePt copies both timeouts into each new HTTPClientPolicy, so later changes to these
     * fields do not reach ports that are already built.
     */
    private long connectionTimeoutMillis = 30000;  //30seconds    
    private long receiveTimeoutMillis = 120000;    //2minutes    
    private String port = "";     
    
    /**
     * Assigned only by getInstance; instances made by the four-argument getters are never stored
     * here.
     */
    private static NWServiceInstance instance = null;
    
    private NWServiceInstance() {
    	// Settings the file does not hold keep the field initializers' values, so stubs are built
    	// here only when it names both a hostname and a port.
    	Properties props = readProperties(System.getProperty("catalina.base") + "/conf/" + SETTINGS_FILE);
    	if (props != null) {
    		hostname = props.getProperty(NETWORKER_HOSTNAME, hostname);
    		vcHostname = props.getProperty(VCENTER_HOSTNAME, vcHostname);
    		username = props.getProperty(NETWORKER_USERNAME, username);
    		password = props.getProperty(NETWORKER_PASSWORD, password);
    		port = props.getProperty(NETWORKER_PORT, port);
    		connectionTimeoutMillis = Long.parseLong(props.getProperty(NETWORKER_CONNECTION_TIMEOUT, Long.toString(connectionTimeoutMillis)));
    		receiveTimeoutMillis = Long.parseLong(props.getProperty(NETWORKER_RECEIVE_TIMEOUT, Long.toString(receiveTimeoutMillis)));
    	}
    	if (hostname != null && !hostname.equals("") && port != null && !port.equals("")) {
    		this.createNwInstance();
    	}
    }

    private NWServiceInstance(String hostname, String username, String password, String port) {

    	this.hostname = hostname;

    	this.username = username;
    	this.password = password;
    	this.port = port;

        // Address and credentials must be assigned before this call, because populatePt copies
        // them into the URL and the authorization policies while configuring the ports.
        this.createNwInstance();
    }

    private void createNwInstance() {
        // Must come first: the two service constructors below read the static WSDL locations that
        // it sets.
        findWsdlLoc();

        // Create a stub for Nsrvmws
        nwServiceStub = new Nsrvmws(WSDL_LOCATION);
        pt = nwServiceStub.getNsrvmws();

        
        // Create a stub for Rallaro
        nwServiceStub2 = new Rallaro(WSDL_LOCATION2);
        pt2 = nwServiceStub2.getRallaro();

        
        // Both ports go through the same populatePt step, so the two interfaces share one
        // endpoint, one set of timeouts and one set of credentials.
        BindingProvider bp = (BindingProvider) pt;
        Client myProxy = ClientProxy.getClient(pt);
        
        populatePt(bp ,myProxy );
        
        
        BindingProvider bp2 = (BindingProvider) pt2;
        Client myProxy2 = ClientProxy.getClient(pt2);
        
        populatePt(bp2 ,myProxy2 );

    }
    
	private void populatePt(BindingProvider bp,  Client myProxy) {

		// Replaces whatever address the WSDL declares, so calls go to the URL built from hostname
		// and port.
		bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, getURL().toString());

        HTTPClientPolicy httpCP = new HTTPClientPolicy();
        httpCP.setConnectionTimeout(connectionTimeoutMillis);
        httpCP.setReceiveTimeout(receiveTimeoutMillis);
        // With chunking off, each request body is sent in one piece rather than in chunks, and
        // server redirects are followed automatically.
        httpCP.setAllowChunking(false);
        httpCP.setAutoRedirect(true);

        //Create Digest Authorization Policy for backend authentication
        AuthorizationPolicy ap = new AuthorizationPolicy();
        ap.setUserName(username);
        ap.setPassword(password);
        ap.setAuthorizationType("Digest");

        //Create Digest Proxy Authorization Policy for backend proxy authentication
        ProxyAuthorizationPolicy pap = new ProxyAuthorizationPolicy();
        pap.setUserName(username);
        pap.setPassword(password);
        pap.setAuthorizationType("Digest");
        

        // Glue it all together
        HTTPConduit hc = (HTTPConduit)myProxy.getConduit();
        hc.setClient(httpCP);
        hc.setAuthorization(ap);
        hc.setProxyAuthorization(pap);        
        
        // A single supplier object answers both server and proxy challenges on this conduit.
        DigestAuthSupplier nwAuthSupplier = new DigestAuthSupplier();
        hc.setAuthSupplier(nwAuthSupplier);
        hc.setProxyAuthSupplier(nwAuthSupplier);

	}

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static synchronized NWServiceInstance getInstance() {
        if (instance == null) {
            instance = new NWServiceInstance();
        }

        return instance;
    }

    /**
     * Returns the shared instance's port for the first interface; it is non-null only if the
     * no-argument constructor's guard passed.
     */
    public static NsrvmwsPortType getNwServiceStub() {
        return getInstance().pt;
    }
    
    /**
     * Each call builds a new instance with both ports and returns only the first port. The
     * instance is not cached, so getHostname and the other static getters still report the shared
     * instance's values.
     */
    public static NsrvmwsPortType getNwServiceStub(String hostname, String username, String password, String port) {
        NWServiceInstance currInstance = new NWServiceInstance(hostname, username, password, port);
        return currInstance.pt;
    }

    public static com.emc.nw.clientV2.Nsrvmws2PortType getNwServiceStub2() {
        return getInstance().pt2;
    }
    
    public static com.emc.nw.clientV2.Nsrvmws2PortType getNwServiceStub2(String hostname, String username, String password, String port) {
        NWServiceInstance currInstance = new NWServiceInstance(hostname, username, password, port);
        return currInstance.pt2;
    }

    /**
     * Reads from the shared instance, creating it if needed, and never from instances made by the
     * four-argument getters.
     */
    public static String getHostname() {
        return getInstance().hostname;
    }

    public static String getVCHostname() {
        return getInstance().vcHostname;
    }

    public static String getPort() {
        return getInstance().port;
    }

    public static String getUsername() {
        return getInstance().username;
    }

    public static String getPassword() {
        return getInstance().password;
    }

    private void findWsdlLoc(){
        // Uses the thread's context class loader when one is set and falls back to this class's
        // own loader otherwise.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (null == cl) {
            cl = NWServiceInstance.class.getClassLoader();
        }
        
        WSDL_LOCATION = cl.getResource("nsrvmws.wsdl");
        WSDL_LOCATION2 = cl.getResource("rallaro.wsdl");
    }

    /**
     * Logs the error and returns null when the file cannot be opened or loaded. Otherwise the
     * returned Properties hold every key that the file defines.
     */
    public static Properties readProperties(String filename) {
        InputStream is = null;
        Properties props = null;
        try {
            is = new FileInputStream(filename);
            if (is != null) {
                props = new Properties();
                props.load(is);
            }
            is.close();
        } catch (IOException ie) {
            log.error("Error reading properties from " + filename, ie);
        }
        return props;
    }

    /**
     * Joins the scheme, hostname, a colon, the port and the soap path, so port 8080 gives a URL
     * ending in :8080/soap. If the result is malformed, the stack trace is printed and null is
     * returned.
     */
    private URL getURL() {
        URL nwURL = null;
        try {
        	nwURL = new URL("http://"+hostname+":"+port+"/soap");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    	return nwURL;
    }
}
