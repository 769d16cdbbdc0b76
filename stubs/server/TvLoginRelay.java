// Stand-in for the TV login's Socket.IO relay (wss://socket.provider.example, path /socket/, not here):
// a small working Socket.IO server on loopback (the served netty-socketio). "send::code" {clientId,
// product, tvCode, purchasePage} is acknowledged with {tvCode, remainingTime} (milliseconds): the code
// asked for while its time lasts, else the connection's own live code, else a new one. completeFlow(code,
// email) stands for the web page where a user signs in or subscribes with the code: it registers a new
// session id for that user with the API stand-in (KcaServer.completeSession) and sends
// "send::flowFinishSucceeded" {sessionId} to the TV that holds the code. start(port, codeMillis) returns
// its URL and routes socket.provider.example to it (RelayRouting, beside the companion relay); stop() ends it.
package server;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class TvLoginRelay {

    /** The relay's host as the app's code names it. */
    private static final String RELAY_HOST = "socket.provider.example";
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** A code handed out: the connection it was given to and when its time is up. */
    private record Code(SocketIOClient client, long expiresAt) {}

    private static TvLoginRelay running;

    private final SocketIOServer server;
    private final String url;
    private final long codeMillis;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    /** Per connection: the code it was given last. */
    private final Map<UUID, String> codeOf = new HashMap<>();
    private String latest;

    /**
     * Starts the relay on 127.0.0.1 (port 0: any free port), its codes lasting codeMillis, routes
     * socket.provider.example to it and returns its URL. A relay already running is kept.
     */
    public static synchronized String start(int port, long codeMillis) throws IOException {
        if (running != null) return running.url;
        port = RelayRouting.freePort(port);
        running = new TvLoginRelay(port, codeMillis);
        RelayRouting.route(RELAY_HOST, port);
        return running.url;
    }

    /** Stops the running relay and its route. */
    public static void stop() {
        TvLoginRelay relay;
        synchronized (TvLoginRelay.class) {
            relay = running;
            running = null;
            if (relay != null) RelayRouting.unroute(RELAY_HOST);
        }
        if (relay != null) relay.server.stop();
    }

    /** The code handed out last, null before any. */
    public static synchronized String latestCode() {
        return running == null ? null : running.latest;
    }

    /**
     * Completes the web flow for a live code as the user of this e-mail: returns the session id
     * registered with the API stand-in and sent to the TV that holds the code.
     */
    public static synchronized String completeFlow(String code, String email) {
        Code held = running == null ? null : running.codes.get(code);
        if (held == null || held.expiresAt <= System.currentTimeMillis() || !held.client.isChannelOpen())
            throw new IllegalStateException("no live code " + code);
        String sessionId = UUID.randomUUID().toString();
        KcaServer.completeSession(sessionId, email);
        held.client.sendEvent("send::flowFinishSucceeded", Map.of("sessionId", sessionId));
        return sessionId;
    }

    private TvLoginRelay(int port, long codeMillis) {
        this.codeMillis = codeMillis;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext("/socket");
        config.setAckMode(AckMode.MANUAL);
        server = new SocketIOServer(config);
        server.addEventListener("send::code", Map.class, (client, data, ack) -> {
            Map<String, Object> reply = code(client, data.get("tvCode") == null ? "" : String.valueOf(data.get("tvCode")));
            if (ack.isAckRequested()) ack.sendAckData(reply);
        });
        server.addDisconnectListener(client -> {
            synchronized (TvLoginRelay.class) {
                codeOf.remove(client.getSessionId());
            }
        });
        server.start();
        url = "http://127.0.0.1:" + port;
    }

    /** The code for this connection asking with this one: it while it lasts, else its own live one, else a new one. */
    private Map<String, Object> code(SocketIOClient client, String asked) {
        synchronized (TvLoginRelay.class) {
            long now = System.currentTimeMillis();
            codes.values().removeIf(c -> c.expiresAt <= now);
            String code = codes.containsKey(asked) ? asked : codeOf.get(client.getSessionId());
            if (code == null || !codes.containsKey(code)) {
                StringBuilder made = new StringBuilder();
                do {
                    made.setLength(0);
                    for (int i = 0; i < 6; i++) made.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
                } while (codes.containsKey(made.toString()));
                code = made.toString();
                codes.put(code, new Code(client, now + codeMillis));
            } else {
                codes.put(code, new Code(client, codes.get(code).expiresAt));
            }
            codeOf.put(client.getSessionId(), code);
            latest = code;
            return Map.of("tvCode", code, "remainingTime", codes.get(code).expiresAt - now);
        }
    }
}
