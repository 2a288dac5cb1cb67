/*
 * Stand-in for a vCenter (the hosts these machines lack), answering the SOAP calls that the vSphere
 * SDK client (vijava) makes for /ebr-server's jobs at https://address:port/sdk, and only those:
 * RetrieveServiceContent, Login, Logout, the extension manager's FindExtension, RegisterExtension
 * and UpdateExtension, and the event manager's PostEvent. It keeps the sessions, the registered
 * extensions (by key) and the posted events in memory. Users sign in with the user names and
 * passwords it was started with; every call but RetrieveServiceContent and Login needs a signed-in
 * session (the cookie it hands out). An event is taken only when its event type id is one that a
 * registered extension declares. Any other call is answered with a NotSupported fault.
 *
 *   VCENTER_KEYSTORE_PASSWORD=... java local.backup.stub.vcenter.VcenterStandIn address port keystore alias user:password...
 */
package local.backup.stub.vcenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VcenterStandIn {

    private static final String VIM = "urn:vim25";
    private static final Pattern SESSION_COOKIE = Pattern.compile("vmware_soap_session=\"?([^\";]+)");

    private final Map<String, String> passwords = new LinkedHashMap<>();
    /** session id to the user signed in with it, null while nobody is */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /** extension key to the extension as it was registered (a vim25 Extension element) */
    private final Map<String, Element> extensions = new LinkedHashMap<>();
    private final List<Element> events = new ArrayList<>();
    private HttpsServer server;

    public VcenterStandIn(Map<String, String> passwords) {
        this.passwords.putAll(passwords);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> passwords = new LinkedHashMap<>();
        for (int i = 4; i < args.length; i++) {
            String[] userPassword = args[i].split(":", 2);
            passwords.put(userPassword[0], userPassword[1]);
        }
        new VcenterStandIn(passwords).start(args[0], Integer.parseInt(args[1]), args[2], args[3],
                System.getenv("VCENTER_KEYSTORE_PASSWORD"));
        System.out.println("vCenter stand-in on https://" + args[0] + ":" + args[1] + "/sdk");
    }

    public void start(String address, int port, String keystore, String alias, String keystorePassword) throws Exception {
        char[] password = keystorePassword.toCharArray();
        KeyStore all = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            all.load(in, password);
        }
        KeyStore one = KeyStore.getInstance("JKS");
        one.load(null, password);
        one.setEntry(alias, all.getEntry(alias, new KeyStore.PasswordProtection(password)), new KeyStore.PasswordProtection(password));
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(one, password);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/sdk", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The keys and versions of the registered extensions. */
    public synchronized Map<String, String> extensionVersions() {
        Map<String, String> versions = new LinkedHashMap<>();
        extensions.forEach((key, extension) -> versions.put(key, text(extension, "version")));
        return versions;
    }

    /** The event type ids of the posted events, each with its arguments (key=value). */
    public synchronized List<String> postedEvents() {
        List<String> posted = new ArrayList<>();
        for (Element event : events) {
            StringBuilder line = new StringBuilder(text(event, "eventTypeId"));
            for (Element argument : children(event, "arguments")) {
                line.append(' ').append(text(argument, "key")).append('=').append(text(argument, "value"));
            }
            posted.add(line.toString());
        }
        return posted;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        String session = session(exchange.getRequestHeaders().getFirst("Cookie"));
        try {
            Document request;
            try (InputStream in = exchange.getRequestBody()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                request = factory.newDocumentBuilder().parse(in);
            }
            // The call is read from the envelope's first child element, so a request with a SOAP
            // Header ahead of its Body would be read from the header, where vCenter reads the call
            // from the Body.
            Element call = firstChild(firstChild(request.getDocumentElement()));
            if (session == null) {
                session = UUID.randomUUID().toString();
                exchange.getResponseHeaders().add("Set-Cookie", "vmware_soap_session=\"" + session + "\"; Path=/; HttpOnly");
                synchronized (this) {
                    sessions.put(session, null);
                }
            }
            answer = answer(call, session);
        } catch (Fault fault) {
            status = 500;
            answer = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + escape(fault.getMessage())
                    + "</faultstring><detail><" + fault.type + "Fault xmlns=\"" + VIM + "\" xsi:type=\"" + fault.type + "\"/></detail></soapenv:Fault>";
        } catch (Exception e) {
            status = 500;
            answer = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring></soapenv:Fault>";
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
                + answer + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(Element call, String session) throws Exception {
        String name = call.getLocalName();
        switch (name) {
        case "RetrieveServiceContent":
            return response(name, serviceContent());
        case "Login":
            String user = text(call, "userName");
            if (!passwords.containsKey(user) || !passwords.get(user).equals(text(call, "password"))) {
                throw new Fault("InvalidLogin", "Cannot complete login due to an incorrect user name or password.");
            }
            sessions.put(session, user);
            // The full name given back is the user name, and both locales are fixed to en, where
            // vCenter answers with the account's full name and the session's locale.
            return response(name, "<key>" + session + "</key><userName>" + escape(user) + "</userName><fullName>"
                    + escape(user) + "</fullName><loginTime>" + java.time.Instant.now() + "</loginTime><lastActiveTime>"
                    + java.time.Instant.now() + "</lastActiveTime><locale>en</locale><messageLocale>en</messageLocale>");
        default:
            break;
        }
        // Sessions here never expire, while vCenter ends a session left idle past its timeout.
        if (sessions.get(session) == null) {
            throw new Fault("NotAuthenticated", "The session is not authenticated.");
        }
        switch (name) {
        case "Logout":
            sessions.remove(session);
            return response(name, null);
        case "FindExtension":
            Element extension = extensions.get(text(call, "extensionKey"));
            return response(name, extension == null ? null : xml(extension));
        case "RegisterExtension":
            Element registered = children(call, "extension").get(0);
            if (extensions.containsKey(text(registered, "key"))) {
                throw new Fault("InvalidArgument", "Extension " + text(registered, "key") + " is already registered");
            }
            extensions.put(text(registered, "key"), registered);
            System.out.println("registered extension " + text(registered, "key") + " " + text(registered, "version"));
            return response(name, null);
        case "UpdateExtension":
            Element updated = children(call, "extension").get(0);
            if (!extensions.containsKey(text(updated, "key"))) {
                throw new Fault("NotFound", "Extension " + text(updated, "key") + " is not registered");
            }
            extensions.put(text(updated, "key"), updated);
            System.out.println("updated extension " + text(updated, "key") + " " + text(updated, "version"));
            return response(name, null);
        case "PostEvent":
            Element event = children(call, "eventToPost").get(0);
            if (!declaredEventTypeIds().contains(text(event, "eventTypeId"))) {
                throw new Fault("InvalidEvent", "No registered extension declares event type " + text(event, "eventTypeId"));
            }
            events.add(event);
            System.out.println("event " + postedEvents().get(events.size() - 1));
            return response(name, null);
        default:
            throw new Fault("NotSupported", name + " is not supported by this vCenter stand-in");
        }
    }

    private Set<String> declaredEventTypeIds() {
        Set<String> eventTypeIds = new HashSet<>();
        for (Element extension : extensions.values()) {
            for (Element eventType : children(extension, "eventList")) {
                eventTypeIds.add(text(eventType, "eventID"));
            }
        }
        return eventTypeIds;
    }

    /**
     * The service content holds only the root folder, the property collector, the about data and
     * the session, event and extension managers, with a fixed API version of 5.1. A real vCenter's
     * service content also refers to its many other managers.
     */
    private static String serviceContent() {
        return "<rootFolder type=\"Folder\">group-d1</rootFolder>"
                + "<propertyCollector type=\"PropertyCollector\">propertyCollector</propertyCollector>"
                + "<about><name>vCenter stand-in</name><fullName>vCenter stand-in 5.1</fullName><vendor>local</vendor>"
                + "<version>5.1.0</version><build>1</build><osType>linux-x64</osType><productLineId>vpx</productLineId>"
                + "<apiType>VirtualCenter</apiType><apiVersion>5.1</apiVersion></about>"
                + "<sessionManager type=\"SessionManager\">SessionManager</sessionManager>"
                + "<eventManager type=\"EventManager\">EventManager</eventManager>"
                + "<extensionManager type=\"ExtensionManager\">ExtensionManager</extensionManager>";
    }

    private static String response(String call, String returnValue) {
        return "<" + call + "Response xmlns=\"" + VIM + "\">" + (returnValue == null ? "" : "<returnval>" + returnValue + "</returnval>")
                + "</" + call + "Response>";
    }

    /** The content of element (its children) as XML text. */
    private static String xml(Element element) throws Exception {
        StringWriter out = new StringWriter();
        for (Element child : children(element, null)) {
            var transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(child), new StreamResult(out));
        }
        return out.toString();
    }

    private static String session(String cookie) {
        if (cookie == null) {
            return null;
        }
        Matcher matcher = SESSION_COOKIE.matcher(cookie);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static Element firstChild(Element element) {
        return children(element, null).get(0);
    }

    private static List<Element> children(Element element, String localName) {
        List<Element> children = new ArrayList<>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static String text(Element element, String localName) {
        List<Element> children = children(element, localName);
        return children.isEmpty() ? null : children.get(0).getTextContent();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static class Fault extends Exception {
        private static final long serialVersionUID = 1L;
        final String type;

        Fault(String type, String message) {
            super(message);
            this.type = type;
        }
    }
}
