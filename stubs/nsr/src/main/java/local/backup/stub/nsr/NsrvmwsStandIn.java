// Stand-in for the backup server's VMware web service (nsrvmws): SOAP at http://127.0.0.1:{nsrvmws.port}/soap
// for both port types of part 001 (urn:quariren and urn:rallaro), behind HTTP Digest sign-in of the given user.
package local.backup.stub.nsr;

import com.sun.net.httpserver.Authenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpPrincipal;
import com.sun.net.httpserver.HttpServer;

import jakarta.xml.ws.spi.http.HttpContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.jaxws.EndpointImpl;

/**
 * The service runs in the server's JVM on the native stand-in's stores, started with it when the
 * setting nsrvmws.port names a port; nsrvmws.user and nsrvmws.password are the user that signs in.
 * The JDK's HTTP server carries it: CXF's JAX-WS endpoints of the two port types are published on
 * contexts of the JAX-WS HTTP SPI, and a request goes to the one whose namespace its operation has.
 */
final class NsrvmwsStandIn {

    static final String PATH = "/soap";

    private NsrvmwsStandIn() {
    }

    /** Starts the service when nsrvmws.port is set. */
    static void start(NsrvmwsService service) throws IOException {
        Integer port = Integer.getInteger("nsrvmws.port");
        if (port == null) {
            return;
        }
        SpiContext quariren = new SpiContext();
        SpiContext rallaro = new SpiContext();
        Bus before = BusFactory.getThreadDefaultBus(false);
        Bus bus = BusFactory.newInstance().createBus();
        try {
            new EndpointImpl(bus, service).publish(quariren);
            new EndpointImpl(bus, new Nsrvmws2Service(service)).publish(rallaro);
        } finally {
            BusFactory.setThreadDefaultBus(before);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            SpiContext target = "urn:rallaro".equals(operationNamespace(body)) ? rallaro : quariren;
            target.handler().handle(new SpiExchange(exchange, target, body));
        }).setAuthenticator(new DigestCheck("nsrvmws", System.getProperty("nsrvmws.user"),
                System.getProperty("nsrvmws.password")));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "nsrvmws");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The namespace of the first element in the SOAP body, or null. */
    private static String operationNamespace(byte[] body) {
        try {
            XMLStreamReader reader = XMLInputFactory.newFactory().createXMLStreamReader(new ByteArrayInputStream(body));
            boolean inBody = false;
            while (reader.hasNext()) {
                if (reader.next() == XMLStreamReader.START_ELEMENT) {
                    if (inBody) {
                        return reader.getNamespaceURI();
                    }
                    inBody = reader.getLocalName().equals("Body");
                }
            }
        } catch (XMLStreamException e) {
            // not XML: the endpoint answers it
        }
        return null;
    }

    /** The path of one endpoint; CXF sets the handler that the endpoint's requests go to. */
    private static final class SpiContext extends HttpContext {

        jakarta.xml.ws.spi.http.HttpHandler handler() {
            return handler;
        }

        @Override
        public String getPath() {
            return PATH;
        }

        @Override
        public Object getAttribute(String name) {
            return null;
        }

        @Override
        public Set<String> getAttributeNames() {
            return Set.of();
        }
    }

    /** A JDK HTTP server exchange as the SPI's, with its request body already read. */
    private static final class SpiExchange extends jakarta.xml.ws.spi.http.HttpExchange {

        private final HttpExchange exchange;
        private final SpiContext context;
        private final byte[] body;
        private int status = 200;
        private boolean sent;

        SpiExchange(HttpExchange exchange, SpiContext context, byte[] body) {
            this.exchange = exchange;
            this.context = context;
            this.body = body;
        }

        @Override
        public Map<String, List<String>> getRequestHeaders() {
            return exchange.getRequestHeaders();
        }

        @Override
        public String getRequestHeader(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return exchange.getResponseHeaders();
        }

        @Override
        public void addResponseHeader(String name, String value) {
            exchange.getResponseHeaders().add(name, value);
        }

        @Override
        public String getRequestURI() {
            return exchange.getRequestURI().getRawPath();
        }

        @Override
        public String getContextPath() {
            return "";
        }

        @Override
        public String getRequestMethod() {
            return exchange.getRequestMethod();
        }

        @Override
        public HttpContext getHttpContext() {
            return context;
        }

        @Override
        public void close() throws IOException {
            if (!sent) {
                sent = true;
                exchange.sendResponseHeaders(status, -1);
            }
            exchange.close();
        }

        @Override
        public InputStream getRequestBody() {
            return new ByteArrayInputStream(body);
        }

        @Override
        public OutputStream getResponseBody() throws IOException {
            if (!sent) {
                sent = true;
                exchange.sendResponseHeaders(status, 0);
            }
            return exchange.getResponseBody();
        }

        @Override
        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public InetSocketAddress getRemoteAddress() {
            return exchange.getRemoteAddress();
        }

        @Override
        public InetSocketAddress getLocalAddress() {
            return exchange.getLocalAddress();
        }

        @Override
        public String getProtocol() {
            return exchange.getProtocol();
        }

        @Override
        public String getScheme() {
            return "http";
        }

        @Override
        public String getPathInfo() {
            return null;
        }

        @Override
        public String getQueryString() {
            return exchange.getRequestURI().getRawQuery();
        }

        @Override
        public Object getAttribute(String name) {
            return null;
        }

        @Override
        public Set<String> getAttributeNames() {
            return Set.of();
        }

        @Override
        public Principal getUserPrincipal() {
            return exchange.getPrincipal();
        }

        @Override
        public boolean isUserInRole(String role) {
            return false;
        }
    }

    /**
     * HTTP Digest sign-in (RFC 7616, MD5, qop auth or none) of one user: a request without a
     * valid answer to a nonce this server gave out gets 401 and a new nonce.
     */
    private static final class DigestCheck extends Authenticator {

        private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

        private final String realm;
        private final String user;
        private final String password;
        private final Set<String> nonces = ConcurrentHashMap.newKeySet();
        private final SecureRandom random = new SecureRandom();

        DigestCheck(String realm, String user, String password) {
            this.realm = realm;
            this.user = user;
            this.password = password;
        }

        @Override
        public Result authenticate(HttpExchange exchange) {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            if (header != null && header.regionMatches(true, 0, "Digest ", 0, 7)) {
                Map<String, String> p = new HashMap<>();
                Matcher m = PARAM.matcher(header.substring(7));
                while (m.find()) {
                    p.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
                }
                String ha1 = md5(user + ":" + realm + ":" + password);
                // HA2 is always the hash of method and uri, as RFC 7616 defines it for qop auth or
                // no qop; under RFC 7616, a client that answers with qop auth-int also hashes the
                // request body into HA2, so its response would not match here and the request
                // would get 401 again.
                String ha2 = md5(exchange.getRequestMethod() + ":" + p.get("uri"));
                String expected = p.get("qop") == null ? md5(ha1 + ":" + p.get("nonce") + ":" + ha2)
                        : md5(ha1 + ":" + p.get("nonce") + ":" + p.get("nc") + ":" + p.get("cnonce") + ":" + p.get("qop")
                                + ":" + ha2);
                if (user != null && user.equals(p.get("username")) && realm.equals(p.get("realm"))
                        && nonces.contains(p.get("nonce")) && exchange.getRequestURI().toString().equals(p.get("uri"))
                        && expected.equals(p.get("response"))) {
                    return new Success(new HttpPrincipal(user, realm));
                }
            }
            byte[] nonce = new byte[16];
            random.nextBytes(nonce);
            String issued = HexFormat.of().formatHex(nonce);
            nonces.add(issued);
            exchange.getResponseHeaders().set("WWW-Authenticate",
                    "Digest realm=\"" + realm + "\", qop=\"auth\", algorithm=MD5, nonce=\"" + issued + "\"");
            return new Retry(401);
        }

        private static String md5(String s) {
            try {
                return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
