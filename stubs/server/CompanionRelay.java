// Stand-in for the companion remote's Socket.IO relay (https://socket-relay.example, not here): a small
// working Socket.IO server on loopback (the served netty-socketio) that opens lobbies for hosts and
// passes a remote's commands to them. "lobbyCreate" is answered with "lobbyCreated" {id: a new lobby
// id}; "lobbyReconnect" with "lobbyReconnected" {id} for a known lobby, else with "lobbyError"
// {category: "lobbyReconnectError"}. Every event a host emits is kept per lobby, in order (events()).
// start(port) (0 = any free port) returns its URL and points socket.io-client's default OkHttp
// factories at it (RelayRouting), so the app's requests for socket-relay.example reach it; stop() ends it and its route.
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONObject;

public final class CompanionRelay {

    /** The relay's host as the app's code names it. */
    private static final String RELAY_HOST = "socket-relay.example";

    /** The events a host emits; the relay listens for each (it decodes only the events it listens for). */
    private static final String[] HOST_EVENTS = {
        "lobbyCreate", "lobbyReconnect", "playbackUpdate", "hostConfigUpdated", "hostInfoUpdated", "songQueueUpdated"
    };

    /** One event a host emitted: its name and its data as JSON text. */
    public record Event(String name, String json) {}

    private static CompanionRelay running;

    private final SocketIOServer server;
    private final String url;
    private final ObjectMapper json = new ObjectMapper();
    /** Per lobby id: its host's connection and the events it emitted. */
    private final Map<String, SocketIOClient> hosts = new HashMap<>();
    private final Map<String, List<Event>> events = new HashMap<>();
    /** Per connection: the lobby it hosts. */
    private final Map<UUID, String> lobbies = new HashMap<>();

    /**
     * Starts the relay on 127.0.0.1 (port 0: any free port), points socket.io-client's default OkHttp
     * factories at it and returns its URL, e.g. "http://127.0.0.1:40123". A relay already running is kept.
     */
    public static synchronized String start(int port) throws IOException {
        if (running != null) return running.url;
        port = RelayRouting.freePort(port);
        CompanionRelay relay = new CompanionRelay(port);
        running = relay;
        RelayRouting.route(RELAY_HOST, port);
        return relay.url;
    }

    /** Stops the running relay and its route (the default factories are reset when no relay is left). */
    public static void stop() {
        CompanionRelay relay;
        synchronized (CompanionRelay.class) {
            relay = running;
            running = null;
            if (relay != null) RelayRouting.unroute(RELAY_HOST);
        }
        // Outside the lock: the server's threads take it for the events still in flight.
        if (relay != null) relay.server.stop();
    }

    /** The events the host of this lobby emitted so far, in order (empty for an unknown lobby). */
    public static synchronized List<Event> events(String lobbyId) {
        List<Event> kept = running == null ? null : running.events.get(lobbyId);
        return kept == null ? List.of() : new ArrayList<>(kept);
    }

    /** Delivers a remote's command (event and data) to the host of this lobby. */
    public static synchronized void sendToHost(String lobbyId, String event, JSONObject data) throws IOException {
        SocketIOClient host = running == null ? null : running.hosts.get(lobbyId);
        if (host == null) throw new IllegalStateException("no host in lobby " + lobbyId);
        host.sendEvent(event, running.json.readValue(data.toString(), Map.class));
    }

    private CompanionRelay(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        for (String name : HOST_EVENTS) {
            server.addEventListener(name, Map.class, (client, data, ack) -> received(client, name, data));
        }
        server.addDisconnectListener(this::disconnected);
        server.start();
        url = "http://127.0.0.1:" + port;
    }

    private void received(SocketIOClient client, String name, Map<?, ?> data) throws IOException {
        String text = json.writeValueAsString(data);
        synchronized (CompanionRelay.class) {
            String lobby;
            if (name.equals("lobbyCreate")) {
                lobby = UUID.randomUUID().toString().substring(0, 8);
                events.put(lobby, new ArrayList<>());
            } else if (name.equals("lobbyReconnect")) {
                lobby = String.valueOf(data.get("id"));
                if (!events.containsKey(lobby)) {
                    client.sendEvent("lobbyError", Map.of("category", "lobbyReconnectError"));
                    return;
                }
            } else {
                lobby = lobbies.get(client.getSessionId());
                if (lobby != null) events.get(lobby).add(new Event(name, text));
                return;
            }
            hosts.put(lobby, client);
            lobbies.put(client.getSessionId(), lobby);
            events.get(lobby).add(new Event(name, text));
            client.sendEvent(name.equals("lobbyCreate") ? "lobbyCreated" : "lobbyReconnected", Map.of("id", lobby));
        }
    }

    private void disconnected(SocketIOClient client) {
        synchronized (CompanionRelay.class) {
            String lobby = lobbies.remove(client.getSessionId());
            if (lobby != null && hosts.get(lobby) == client) hosts.remove(lobby);
        }
    }
}
