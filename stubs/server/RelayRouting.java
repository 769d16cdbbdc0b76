// The relay stand-ins' one routing (for CompanionRelay and TvLoginRelay, which may run at once):
// socket.io-client's default OkHttp factories are set to one client that sends the requests for each
// routed host (ws/wss, http/https) to its relay on loopback, and every other host on as asked.
package server;

import io.socket.client.IO;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

final class RelayRouting {

    /** Per routed host: the loopback port of its relay. */
    private static final Map<String, Integer> ports = new HashMap<>();

    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        HttpUrl requested = chain.request().url();
        Integer port;
        synchronized (RelayRouting.class) {
            port = ports.get(requested.host());
        }
        if (port == null) return chain.proceed(chain.request());
        HttpUrl local = requested.newBuilder().scheme("http").host("127.0.0.1").port(port).build();
        return chain.proceed(chain.request().newBuilder().url(local).build());
    }).build();

    private RelayRouting() {}

    /** The port to start a relay on: this one, or for 0 a free loopback port. */
    static int freePort(int port) throws IOException {
        if (port != 0) return port;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return probe.getLocalPort();
        }
    }

    /** Sends the requests for host to the relay on this loopback port (the factories are set). */
    static synchronized void route(String host, int port) {
        ports.put(host, port);
        IO.setDefaultOkHttpWebSocketFactory(client);
        IO.setDefaultOkHttpCallFactory(client);
    }

    /** Ends the routing of host; with no host routed, the default factories are reset. */
    static synchronized void unroute(String host) {
        ports.remove(host);
        if (!ports.isEmpty()) return;
        IO.setDefaultOkHttpWebSocketFactory(null);
        IO.setDefaultOkHttpCallFactory(null);
    }
}
