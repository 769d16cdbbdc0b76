/*
 * Builds the HTTP request for the polling transport from the settings inherited from
 * TransportBase. buildRequest assembles the URL from scheme, host, port, path and query, and
 * copies method, data and client into a new CacheReader. It then attaches listeners that pass the
 * request's requestHeaders and responseHeaders events back to this transport.
 */
package app.net;

import requests.RequestBuilder;

import app.ui.compose.ComposeHelpers;

import api.ApiRepository;

import engine.ReloadFunctionReference;

import ids.UniqueIdGenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PollingTransport extends TransportBase {
    public static final Logger POLLING_LOGGER;
    /**
     * Checked once at class load, so later changes to the log level do not affect it.
     */
    public static final boolean FINE_ENABLED;

    static {
        POLLING_LOGGER = Logger.getLogger(PollingTransport.class.getName());
        FINE_ENABLED = PollingTransport.POLLING_LOGGER.isLoggable(Level.FINE);
    }

    public PollingTransport(final ReloadFunctionReference ReloadFunctionReference) {
        super(ReloadFunctionReference);
    }

    public final CacheReader buildRequest(RequestBuilder options) {
        if (options == null) {
            options = new RequestBuilder(6);
        }
        Map query = this.query;
        // When a query map is already set, the timestamp is written into it directly, so each call
        // replaces the previous value under timestampParam.
        if (query == null) {
            query = new HashMap<>();
        }
        final String scheme = this.secure ? "https" : "http";
        if (this.timestampRequests) {
            query.put(timestampParam, UniqueIdGenerator.generate());
        }
        final String encodeQueryParams = ComposeHelpers.encodeQueryParams(query);
        // The port is added only when it is positive and not the default for the scheme. For
        // example, 8080 over http gives :8080, while 443 over https gives an empty string.
        final String portPart = (this.port > 0 && (("https".equals(scheme) && this.port != 443) || ("http".equals(scheme) && this.port != 80))) ? (':' + Integer.toString(this.port)) : "";
        final String queryPart = encodeQueryParams.length() > 0 ? "?".concat(encodeQueryParams) : encodeQueryParams;
        final String hostname = this.hostname;
        final boolean contains = hostname.contains(":");
        String host;
        if (contains) {
            // IPv6 addresses are wrapped in brackets
            host = "[" + hostname + "]";
        }
        else {
            host = hostname;
        }
        final StringBuilder sb = new StringBuilder();
        options.url = sb.append(scheme).append("://").append(host).append(portPart).append(this.path).append(queryPart).toString();
        options.client = this.callFactory;
        final CacheReader request = new CacheReader(2);
        String method;
        // The method falls back to GET when the options leave it unset.
        if ((method = (String)options.method) == null) {
            method = "GET";
        }
        request.method = method;
        request.uri = (String)options.url;
        request.data = (String)options.data;
        request.client = (ApiRepository)options.client;
        // The listener of kind 1 re-emits requestHeaders on this transport directly, while kind 0
        // schedules the response headers handling on the event loop.
        request.on("requestHeaders", new SocketEventListener(this, 1));
        request.on("responseHeaders", new SocketEventListener(this, 0));
        return request;
    }
}
