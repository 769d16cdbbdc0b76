// Stand-in for the legal-documents site (https://docs.example, not here), on loopback: GET
// /<language>/<slug>/markdown answers the markdown of stubs/server/docs/<language>/<slug>.md, a
// language or slug it lacks 404. start(0) points java.net.URL's https requests for docs.example
// at it (a URL stream handler factory, set once per JVM; other hosts keep the JDK's handler).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class DocsServer {

    /** The documents site's host, as the legal view models name it. */
    public static final String HOST = "docs.example";

    private static DocsServer running;
    private static URL defaultHttps;

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port), sends https://docs.example/ to it
     * and returns its base URL. A server already running is kept.
     */
    public static synchronized String start(int port) throws IOException {
        if (running != null) return running.baseUrl;
        if (defaultHttps == null) {
            // Made before the factory is set, so it keeps the JDK's https handler, which URLs made
            // against it inherit.
            defaultHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Redirect() : null);
        }
        running = new DocsServer(docsDir(), port);
        return running.baseUrl;
    }

    /** Stops the running server; docs.example goes back to the network. */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running = null;
    }

    /** The https handler: docs.example to the running server (plain HTTP), anything else as the JDK does. */
    private static final class Redirect extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return target(u).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return target(u).openConnection(p);
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }

        private static URL target(URL u) throws IOException {
            DocsServer server = running;
            if (server != null && HOST.equalsIgnoreCase(u.getHost())) return new URL(server.baseUrl + u.getFile().substring(1));
            return new URL(defaultHttps, u.toExternalForm());
        }
    }

    /** stubs/server/docs: under the working directory (the project root) or beside the classes. */
    private static File docsDir() throws IOException {
        List<File> candidates = new ArrayList<>();
        candidates.add(new File(System.getProperty("user.dir"), "stubs/server/docs"));
        try {
            File classes = new File(DocsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            candidates.add(new File(classes.getParentFile().getParentFile(), "stubs/server/docs"));
        } catch (Exception ignored) {
            // no code source: the working directory only
        }
        for (File dir : candidates) if (dir.isDirectory()) return dir;
        throw new IOException("stubs/server/docs not found; looked at " + candidates);
    }

    private final File docs;
    private final HttpServer http;
    private final String baseUrl;

    private DocsServer(File docs, int port) throws IOException {
        this.docs = docs;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** GET /<language>/<slug>/markdown: the document, else 404. */
    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        File file = null;
        if (parts.length == 4 && parts[0].isEmpty() && "markdown".equals(parts[3])
                && parts[1].matches("[a-z]{2,3}") && parts[2].matches("[a-z0-9-]+")) {
            file = new File(new File(docs, parts[1]), parts[2] + ".md");
        }
        byte[] body;
        int status;
        if ("GET".equals(exchange.getRequestMethod()) && file != null && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            status = 200;
        } else {
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/markdown; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
