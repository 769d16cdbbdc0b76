// Stand-in for a DLNA renderer on the network (a TV, not here): a small working MediaRenderer on
// loopback. Its SSDP side answers an M-SEARCH for a MediaRenderer (or ssdp:all) on a UDP port of
// 127.0.0.1, which the system property upnp.ssdpAddress names to the app's control point
// (manager.UPnPManager searches there instead of the multicast group); its HTTP side (the JDK's
// com.sun.net.httpserver) serves the device description and answers the AVTransport SOAP actions
// (SetAVTransportURI, Play, Pause, Stop, Seek, GetTransportInfo, GetMediaInfo, GetPositionInfo). It
// keeps the URI, its metadata, the transport state and the position, which runs with the clock
// while playing; a media ends at its duration (the catalogue's durationSec of the song named in the
// URI's path, .../<songId>/<file>; 180 s otherwise) and the renderer stops there, back at 0.
// start(0) returns the description URL and sets upnp.ssdpAddress; stop() ends it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DlnaRenderer {

    /** The setting manager.UPnPManager sends its M-SEARCH to ("host:port") instead of the SSDP group. */
    public static final String SSDP_ADDRESS_KEY = "upnp.ssdpAddress";

    public static final String NAME = "SingCast Living Room TV";
    public static final String UUID = "5f9ec1b3-ed3b-4e3a-9b1c-000000000001";
    private static final long DEFAULT_DURATION_MS = 180_000L;

    private static DlnaRenderer running;

    private final HttpServer http;
    private final DatagramSocket ssdp;
    private final String location;
    private final Map<String, Long> durations = new HashMap<>();

    // The transport, guarded by this.
    private String uri = "";
    private String metadata = "";
    private String state = "NO_MEDIA_PRESENT";
    private long durationMs;
    private long positionMs;
    private long since;

    private DlnaRenderer(JsonObject data, int port) throws IOException {
        for (JsonElement e : data.getAsJsonArray("songs")) {
            JsonObject song = e.getAsJsonObject();
            if (song.has("durationSec")) durations.put(song.get("id").getAsString(), song.get("durationSec").getAsLong() * 1000);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/description.xml", this::description);
        http.createContext("/AVTransport/control", this::control);
        http.start();
        location = "http://127.0.0.1:" + http.getAddress().getPort() + "/description.xml";
        ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread thread = new Thread(this::answerSearches, "dlna-renderer-ssdp");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the renderer on 127.0.0.1 (port 0: any free port) and returns its description URL. */
    public static synchronized String start(int port) throws IOException {
        if (running != null) return running.location;
        running = new DlnaRenderer(KcaServer.loadData(), port);
        System.setProperty(SSDP_ADDRESS_KEY, "127.0.0.1:" + running.ssdp.getLocalPort());
        return running.location;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.ssdp.close();
        System.clearProperty(SSDP_ADDRESS_KEY);
        running = null;
    }

    /** The URI the renderer was given last ("" before any). */
    public static synchronized String uri() {
        DlnaRenderer r = running;
        if (r == null) return "";
        synchronized (r) {
            return r.uri;
        }
    }

    /** The transport state: NO_MEDIA_PRESENT, STOPPED, PLAYING or PAUSED_PLAYBACK. */
    public static synchronized String state() {
        DlnaRenderer r = running;
        if (r == null) return "";
        synchronized (r) {
            r.advance();
            return r.state;
        }
    }

    // ---- SSDP ------------------------------------------------------------------------------------

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String st = header(message, "ST");
                if (!message.startsWith("M-SEARCH") || st == null) continue;
                if (!st.contains(":device:MediaRenderer:")) continue;
                // Replies at once by unicast to the asker, with no random MX delay and no NOTIFY
                // announcements, both of which SSDP devices use.
                String type = "urn:schemas-upnp-org:device:MediaRenderer:1";
                String answer = "HTTP/1.1 200 OK\r\n"
                        + "CACHE-CONTROL: max-age=1800\r\n"
                        + "EXT:\r\n"
                        + "LOCATION: " + location + "\r\n"
                        + "SERVER: Linux/5 UPnP/1.0 StandInRenderer/1.0\r\n"
                        + "ST: " + type + "\r\n"
                        + "USN: uuid:" + UUID + "::" + type + "\r\n\r\n";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (SocketException closed) {
                return;
            } catch (IOException ignored) {
                // a broken datagram: wait for the next
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n|\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    // ---- HTTP ------------------------------------------------------------------------------------

    private void description(HttpExchange exchange) throws IOException {
        // Lists AVTransport alone, while a UPnP MediaRenderer:1 also declares ConnectionManager
        // and RenderingControl.
        String xml = "<?xml version=\"1.0\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>" + NAME + "</friendlyName>"
                + "<manufacturer>Stand-in Electronics</manufacturer>"
                + "<modelName>SingCast DLNA Renderer</modelName>"
                + "<UDN>uuid:" + UUID + "</UDN>"
                + "<serviceList>"
                + service("AVTransport")
                + "</serviceList>"
                + "</device></root>";
        reply(exchange, 200, xml);
    }

    /**
     * No context serves the SCPD and event URLs named here, so HttpServer answers them with 404.
     */
    private static String service(String name) {
        return "<service><serviceType>urn:schemas-upnp-org:service:" + name + ":1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:" + name + "</serviceId>"
                + "<SCPDURL>/" + name + "/scpd.xml</SCPDURL>"
                + "<controlURL>/" + name + "/control</controlURL>"
                + "<eventSubURL>/" + name + "/event</eventSubURL></service>";
    }

    private static final Pattern ARGUMENT = Pattern.compile("<(\\w+)>([^<]*)</\\1>");

    private void control(HttpExchange exchange) throws IOException {
        String soapAction = exchange.getRequestHeaders().getFirst("SOAPACTION");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String action = soapAction == null ? "" : soapAction.replace("\"", "").replaceAll(".*#", "");
        Map<String, String> args = new LinkedHashMap<>();
        // Gathers every leaf element by name, so InstanceID, Speed and Unit arrive but no action
        // reads them.
        Matcher m = ARGUMENT.matcher(body);
        while (m.find()) args.put(m.group(1), unescape(m.group(2)));
        Map<String, String> out = new LinkedHashMap<>();
        String fault = null;
        synchronized (this) {
            advance();
            switch (action) {
                case "SetAVTransportURI":
                    uri = args.getOrDefault("CurrentURI", "");
                    metadata = args.getOrDefault("CurrentURIMetaData", "");
                    durationMs = durationOf(uri);
                    positionMs = 0;
                    state = uri.isEmpty() ? "NO_MEDIA_PRESENT" : "STOPPED";
                    log(action + " " + uri + " " + title(metadata));
                    break;
                case "Play":
                    if (uri.isEmpty()) {
                        fault = "701";
                        break;
                    }
                    if (!state.equals("PLAYING")) {
                        state = "PLAYING";
                        since = System.currentTimeMillis();
                    }
                    log(action);
                    break;
                // Pause when not playing answers success and changes nothing; an AVTransport
                // renderer refuses a transition it cannot make with error 701.
                case "Pause":
                    if (state.equals("PLAYING")) state = "PAUSED_PLAYBACK";
                    log(action);
                    break;
                case "Stop":
                    if (!uri.isEmpty()) state = "STOPPED";
                    positionMs = 0;
                    log(action);
                    break;
                // Seek ignores Unit and reads Target as H:MM:SS[.fff]. "0:01:30.5" gives 90,500
                // ms, and "0:05:00" on a 180,000 ms media clamps to 180,000, which the next
                // advance() ends while playing. An unparsable target gives 0.
                case "Seek":
                    positionMs = Math.min(parseTime(args.getOrDefault("Target", "")), durationMs);
                    since = System.currentTimeMillis();
                    log(action + " " + args.getOrDefault("Target", ""));
                    break;
                // Each Get action returns one value here, where AVTransport also defines outputs
                // such as CurrentTransportStatus, CurrentURI and TrackDuration.
                case "GetTransportInfo":
                    out.put("CurrentTransportState", state);
                    break;
                case "GetMediaInfo":
                    out.put("MediaDuration", formatTime(durationMs));
                    break;
                case "GetPositionInfo":
                    out.put("RelTime", formatTime(positionMs));
                    break;
                default:
                    fault = "401";
            }
        }
        if (fault != null) {
            reply(exchange, 500, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                    + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + fault
                    + "</errorCode><errorDescription>" + (fault.equals("401") ? "Invalid Action" : "Transition not available")
                    + "</errorDescription></UPnPError></detail></s:Fault>"));
            return;
        }
        StringBuilder values = new StringBuilder();
        for (Map.Entry<String, String> e : out.entrySet())
            values.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
        reply(exchange, 200, envelope("<u:" + action + "Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">"
                + values + "</u:" + action + "Response>"));
    }

    /** Runs the position on with the clock while playing; at the media's end the renderer stops, back at 0. */
    private void advance() {
        // The position catches up only when a request or state() calls this, not as media plays,
        // so an end is logged at the first call after it. For example, at 178,000 of 180,000 ms,
        // 2,100 ms later reaches 180,100 and stops at 0. A zero duration never ends.
        if (!state.equals("PLAYING")) return;
        long now = System.currentTimeMillis();
        positionMs += now - since;
        since = now;
        if (durationMs > 0 && positionMs >= durationMs) {
            state = "STOPPED";
            positionMs = 0;
            log("ended " + uri);
        }
    }

    private void log(String line) {
        System.out.println("DLNA: " + line);
    }

    // .../<songId>/<file> names the song whose length the media has.
    private long durationOf(String uri) {
        String[] parts = uri.split("/");
        Long known = parts.length >= 2 ? durations.get(parts[parts.length - 2]) : null;
        return known != null ? known : DEFAULT_DURATION_MS;
    }

    private static String title(String metadata) {
        Matcher m = Pattern.compile("<dc:title>([^<]*)</dc:title>").matcher(unescape(metadata));
        return m.find() ? "\"" + unescape(m.group(1)) + "\"" : "";
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String formatTime(long ms) {
        long s = Math.max(ms, 0) / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    // H+:MM:SS[.fff]
    private static long parseTime(String time) {
        String[] parts = time.split(":");
        if (parts.length != 3) return 0;
        try {
            return (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60) * 1000
                    + (long) (Double.parseDouble(parts[2]) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
