// Stand-in for the app's REST API server (not here): a small working server on loopback (the JDK's
// com.sun.net.httpserver, JSON by the served Gson) that answers the calls of api.subscription.* and
// app.related.SongsApi from the catalogue (with each song's audio record and lyrics file), users,
// offers, machine models and FAQ in catalog.json beside it. Logins issue tokens (sent back as
// "Authorization: Bearer <token>"); favourites, history, trial, song preferences and registrations
// are kept in memory per account. Nothing is ever sold: every account answers "no subscription"
// and a store purchase is refused.
// KcaServer.start(port) (0 = any free port) returns the base URL and points the API classes at it
// through the system property org.openapitools.client.baseUrl; stop() ends it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class KcaServer {

    /** The property infrastructure.ApiClient reads its base URL from. */
    private static final String BASE_URL_KEY = "org.openapitools.client.baseUrl";

    private static KcaServer running;

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port), points the API classes at it and
     * returns its base URL, e.g. "http://127.0.0.1:40123/". A server already running is kept.
     */
    public static synchronized String start(int port) throws IOException {
        if (running != null) return running.baseUrl;
        KcaServer server = new KcaServer(loadData(), port);
        running = server;
        System.setProperty(BASE_URL_KEY, server.baseUrl);
        return server.baseUrl;
    }

    /** Stops the running server; the base URL setting goes with it when it still names it. */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.executor.shutdownNow();
        if (running.baseUrl.equals(System.getProperty(BASE_URL_KEY))) System.clearProperty(BASE_URL_KEY);
        running = null;
    }

    /** catalog.json: found under the working directory (the project root) or beside the classes. */
    static JsonObject loadData() throws IOException {
        List<File> candidates = new ArrayList<>();
        candidates.add(new File(System.getProperty("user.dir"), "stubs/server/catalog.json"));
        try {
            File classes = new File(KcaServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // target/classes -> the project root
            candidates.add(new File(classes.getParentFile().getParentFile(), "stubs/server/catalog.json"));
        } catch (Exception ignored) {
            // no code source (a class loader that gives none): the working directory only
        }
        for (File file : candidates) {
            if (file.isFile()) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
        }
        throw new IOException("catalog.json not found; looked at " + candidates);
    }

    // ---- the data file -------------------------------------------------------------------------

    private final JsonObject data;
    private final Map<String, JsonObject> songs = new LinkedHashMap<>();
    private final Map<String, JsonObject> artists = new LinkedHashMap<>();
    private final Map<String, JsonObject> filters = new HashMap<>();
    private final Map<String, JsonObject> rows = new LinkedHashMap<>();

    // ---- state kept in memory --------------------------------------------------------------------

    /** One account: a registered user ("user:<suid>") or a guest ("anon:<anonymousId>"). */
    private static final class Profile {
        final String key;
        final JsonObject user; // null for a guest
        final LinkedHashSet<String> favoriteSongs = new LinkedHashSet<>();
        final LinkedHashSet<String> favoriteArtists = new LinkedHashSet<>();
        final List<String> history = new ArrayList<>(); // most recent first, each song once
        final List<String> trialItems = new ArrayList<>();
        Instant trialStart = Instant.now();
        final Map<String, Boolean> preferences = new HashMap<>();
        Boolean newsletterOptIn;

        Profile(String key, JsonObject user) {
            this.key = key;
            this.user = user;
        }
    }

    private static final class Session {
        final String token;
        final String refreshToken;
        final Profile profile;
        final long expiresAt;

        Session(String token, String refreshToken, Profile profile, long expiresAt) {
            this.token = token;
            this.refreshToken = refreshToken;
            this.profile = profile;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, Session> sessionsByToken = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    /** The login service's access tokens (accountInfo.userToken) this server issued, to the user's suid. */
    private final Map<String, String> userTokens = new HashMap<>();
    /** TV login session ids completed on the web (by the relay stand-in), to the user's e-mail. */
    private final Map<String, String> completedSessions = new java.util.concurrent.ConcurrentHashMap<>();
    /** Registered machine serials, to the key of the profile that registered them. */
    private final Map<String, String> registeredSerials = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    private KcaServer(JsonObject data, int port) throws IOException {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("artists")) artists.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("songs")) songs.put(str(e, "id"), e.getAsJsonObject());
        for (String kind : new String[] {"genres", "eras", "languages"})
            for (JsonElement e : data.getAsJsonArray(kind)) filters.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonObject("page").getAsJsonArray("rows")) rows.put(str(e, "id"), e.getAsJsonObject());

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- dispatch --------------------------------------------------------------------------------

    /** An answer: a status and a JSON body (null: none), or a text body of its own type. */
    private static final class Reply {
        final int status;
        final JsonElement body;
        final String text;
        final String contentType;

        Reply(int status, JsonElement body) {
            this(status, body, null, null);
        }

        Reply(int status, JsonElement body, String text, String contentType) {
            this.status = status;
            this.body = body;
            this.text = text;
            this.contentType = contentType;
        }
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply noContent() {
        return new Reply(204, null);
    }

    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    private static final class Call {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final String body;
        final String authorization;
        final String remoteAddress;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            path = exchange.getRequestURI().getPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The form body's fields (application/x-www-form-urlencoded). */
        Map<String, String> form() {
            Map<String, String> fields = new HashMap<>();
            parseForm(body).forEach((k, v) -> fields.put(k, v.get(0)));
            return fields;
        }
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            synchronized (this) {
                reply = route(call);
            }
        } catch (BadRequest e) {
            reply = error(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        try {
            if (reply.body == null && reply.text == null) {
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                byte[] bytes = (reply.text != null ? reply.text : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type",
                        (reply.contentType != null ? reply.contentType : "application/json") + "; charset=utf-8");
                exchange.sendResponseHeaders(reply.status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static final Pattern SONG_VIDEO = Pattern.compile("^/api/song/([^/]+)/video$");
    private static final Pattern SONG_AUDIO = Pattern.compile("^/api/song/([^/]+)/audio$");
    private static final Pattern SONG_KML = Pattern.compile("^/media/([^/]+)/lyrics\\.kml$");
    private static final Pattern RELATED_SONGS = Pattern.compile("^/api/song/([^/]+)/related-songs$");
    private static final Pattern FAVORITE_SONG = Pattern.compile("^/api/profile/favorites/song/([^/]+)$");
    private static final Pattern PARTY_MIX_PLAYLIST = Pattern.compile("^/api/partyMix/([^/]+)/playlist$");
    private static final Pattern COLLECTION = Pattern.compile("^/api/(artist|column|artist-genre|era|language)/([^/]+)(/items)?$");

    private Reply route(Call c) {
        String p = c.path;
        // The login service's calls are printed, so a run shows which ones the app made.
        if (p.startsWith("/api/login")) System.out.println("API: " + c.method + " " + p);
        java.util.regex.Matcher m;
        switch (p) {
            case "/api/page-structure": return c.method.equals("GET") ? pageStructure(c) : notAllowed();
            case "/api/child-items": return c.method.equals("GET") ? childItems(c) : notAllowed();
            case "/api/search": return c.method.equals("GET") ? search(c) : notAllowed();
            case "/api/songs": return c.method.equals("POST") ? postSongs(c) : notAllowed();
            case "/api/faq": return c.method.equals("GET") ? faq(c) : notAllowed();
            case "/api/login/anonymous": return c.method.equals("POST") ? loginAnonymous(c) : notAllowed();
            case "/api/login/password": return c.method.equals("POST") ? loginPassword(c) : notAllowed();
            case "/api/login/session": return c.method.equals("POST") ? loginSession(c) : notAllowed();
            case "/api/login/refresh": return c.method.equals("POST") ? loginRefresh(c) : notAllowed();
            case "/api/login/link/access-token": return c.method.equals("POST") ? linkAccessToken(c, false) : notAllowed();
            case "/api/login/anonymous/link/access-token": return c.method.equals("POST") ? linkAccessToken(c, true) : notAllowed();
            case "/api/login/anonymous/link/password": return c.method.equals("POST") ? linkPassword(c) : notAllowed();
            case "/api/login/password-reset": return c.method.equals("POST") ? passwordReset(c) : notAllowed();
            case "/api/profile/favorites":
                if (c.method.equals("POST")) return addFavorite(c);
                if (c.method.equals("DELETE")) return deleteFavorites(c);
                return notAllowed();
            case "/api/profile/history": return c.method.equals("DELETE") ? deleteHistory(c) : notAllowed();
            case "/api/trial": return c.method.equals("GET") ? trial(c) : notAllowed();
            case "/api/trial/reset": return c.method.equals("POST") ? resetTrial(c) : notAllowed();
            case "/api/subscription/offers": return c.method.equals("GET") ? offers() : notAllowed();
            case "/api/subscription/store": return c.method.equals("POST") ? subscriptionStore(c) : notAllowed();
            case "/api/song/preferences": return c.method.equals("POST") ? songPreferences(c) : notAllowed();
            case "/api/play-log": return c.method.equals("POST") ? playLog(c) : notAllowed();
            case "/api/registration/machine-info": return c.method.equals("GET") ? machineInfo(c) : notAllowed();
            case "/api/registration/register": return c.method.equals("GET") ? register(c) : notAllowed();
            default:
                if ((m = SONG_VIDEO.matcher(p)).matches())
                    return c.method.equals("GET") ? songVideos(c, m.group(1)) : notAllowed();
                if ((m = SONG_AUDIO.matcher(p)).matches())
                    return c.method.equals("GET") ? songAudio(c, m.group(1)) : notAllowed();
                if ((m = SONG_KML.matcher(p)).matches())
                    return c.method.equals("GET") ? songKml(m.group(1)) : notAllowed();
                if ((m = RELATED_SONGS.matcher(p)).matches())
                    return c.method.equals("GET") ? relatedSongs(c, m.group(1)) : notAllowed();
                if ((m = FAVORITE_SONG.matcher(p)).matches())
                    return c.method.equals("GET") ? favoriteSong(c, m.group(1)) : notAllowed();
                if ((m = PARTY_MIX_PLAYLIST.matcher(p)).matches())
                    return c.method.equals("GET") ? partyMixPlaylist(c, m.group(1)) : notAllowed();
                if ((m = COLLECTION.matcher(p)).matches())
                    return c.method.equals("GET") ? collection(c, m.group(1), m.group(2), m.group(3) != null) : notAllowed();
                return error(404, "no such endpoint: " + p);
        }
    }

    private static Reply notAllowed() {
        return error(405, "method not allowed");
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) throw new BadRequest("missing " + name);
        return value;
    }

    private static int intParam(Call c, String name) {
        String value = required(c.param(name), name);
        try {
            int n = Integer.parseInt(value);
            if (n < 0) throw new BadRequest(name + " must not be negative");
            return n;
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + value);
        }
    }

    /** allowExplicit: explicit songs only when it is "true". */
    private static boolean allowExplicit(Call c) {
        return "true".equalsIgnoreCase(c.param("allowExplicit"));
    }

    private static <T> List<T> page(List<T> items, int limit, int offset) {
        if (offset >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(offset, Math.min(items.size(), offset + limit)));
    }

    // ---- catalogue -------------------------------------------------------------------------------

    private static String str(JsonElement o, String name) {
        JsonElement e = o.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int integer(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private String artistName(JsonObject song) {
        JsonObject artist = artists.get(str(song, "artistId"));
        return artist == null ? null : str(artist, "name");
    }

    private List<JsonObject> visibleSongs(boolean allowExplicit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject song : songs.values())
            if (allowExplicit || !bool(song, "explicit")) list.add(song);
        return list;
    }

    private List<JsonObject> songsOfArtist(String artistId, boolean allowExplicit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject song : visibleSongs(allowExplicit))
            if (artistId.equals(str(song, "artistId"))) list.add(song);
        list.sort(Comparator.comparing(s -> str(s, "title")));
        return list;
    }

    private List<JsonObject> songsByIds(Iterable<String> ids, boolean allowExplicit) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject song = songs.get(id);
            if (song != null && (allowExplicit || !bool(song, "explicit"))) list.add(song);
        }
        return list;
    }

    /** A song as a catalogue item (KaraokeItem, type PLAY). */
    private JsonObject songItem(JsonObject song) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(song, "id"));
        item.addProperty("name", str(song, "title"));
        String artist = artistName(song);
        if (artist != null) item.addProperty("subtitle", artist);
        item.addProperty("type", "PLAY");
        item.addProperty("childType", "NONE");
        item.addProperty("isExplicit", bool(song, "explicit"));
        item.addProperty("isAvailable", true);
        item.addProperty("hasPitchInfo", bool(song, "hasPitchInfo"));
        return item;
    }

    /** An artist as a catalogue item (KaraokeItem, type GROUP of songs). */
    private JsonObject artistItem(JsonObject artist, boolean allowExplicit) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(artist, "id"));
        item.addProperty("name", str(artist, "name"));
        int count = songsOfArtist(str(artist, "id"), allowExplicit).size();
        item.addProperty("subtitle", count == 1 ? "1 song" : count + " songs");
        item.addProperty("type", "GROUP");
        item.addProperty("childType", "SONG");
        item.addProperty("showChildren", true);
        item.addProperty("showPlayAll", true);
        return item;
    }

    /** A song as the song resource (KaraokeSongResponseV2). */
    private JsonObject songResponse(JsonObject song) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(song, "id"));
        out.addProperty("title", str(song, "title"));
        String artist = artistName(song);
        if (artist != null) out.addProperty("artistName", artist);
        out.addProperty("artistId", str(song, "artistId"));
        JsonObject genre = filters.get(str(song, "genre"));
        if (genre != null) out.add("genre", genre.deepCopy());
        JsonObject era = filters.get(str(song, "era"));
        if (era != null) out.add("era", era.deepCopy());
        out.addProperty("singerCount", integer(song, "singerCount", 1));
        out.addProperty("durationSec", integer(song, "durationSec", 0));
        if (song.has("releaseYear")) out.addProperty("releaseYear", integer(song, "releaseYear", 0));
        out.addProperty("explicit", bool(song, "explicit"));
        JsonArray languages = new JsonArray();
        if (song.has("languages"))
            for (JsonElement id : song.getAsJsonArray("languages")) {
                JsonObject language = filters.get(id.getAsString());
                if (language != null) languages.add(language.deepCopy());
            }
        out.add("languages", languages);
        out.addProperty("available", true);
        out.addProperty("hasPitchInfo", bool(song, "hasPitchInfo"));
        if (song.has("key")) out.add("musicalKey", song.get("key").deepCopy());
        if (song.has("tempo")) out.addProperty("tempo", song.get("tempo").getAsFloat());
        return out;
    }

    private static boolean featureOn(JsonObject o, List<String> features) {
        String feature = str(o, "feature");
        return feature == null || features.contains(feature);
    }

    /** GET /api/page-structure: the home page, its rows (those of the supported features) without their children. */
    private Reply pageStructure(Call c) {
        List<String> features = c.query.getOrDefault("supportedFeatures", new ArrayList<>());
        JsonObject page = data.getAsJsonObject("page");
        JsonObject root = new JsonObject();
        root.addProperty("id", str(page, "id"));
        root.addProperty("name", str(page, "name"));
        root.addProperty("type", "TAB");
        root.addProperty("childType", "GROUP");
        JsonArray children = new JsonArray();
        for (JsonObject row : rows.values()) {
            if (!featureOn(row, features)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(row, "id"));
            item.addProperty("name", str(row, "name"));
            item.addProperty("type", "GROUP");
            boolean ofArtists = "artists".equals(str(row, "source"));
            item.addProperty("childType", ofArtists ? "ARTIST" : "SONG");
            item.addProperty("showChildren", true);
            item.addProperty("showPlayAll", !ofArtists);
            item.addProperty("visibleChildItemsCount", integer(row, "visibleChildItemsCount", 6));
            item.addProperty("alwaysLoadChildren", true);
            item.addProperty("alwaysHasMore", false);
            item.addProperty("fillWithEmpty", false);
            children.add(item);
        }
        root.add("childItems", children);
        return ok(root);
    }

    /** The children of a row (its source), an artist, a genre, an era, a language or party mixes (their songs); null for an unknown id. */
    private List<JsonObject> childrenOf(String id, Call c) {
        boolean explicit = allowExplicit(c);
        JsonObject row = rows.get(id);
        if (row != null) {
            Session session = session(c);
            List<JsonObject> items = new ArrayList<>();
            switch (String.valueOf(str(row, "source"))) {
                case "popular": {
                    List<JsonObject> list = visibleSongs(explicit);
                    list.sort(Comparator.comparingInt((JsonObject s) -> integer(s, "popularity", 0)).reversed());
                    for (JsonObject s : list) items.add(songItem(s));
                    break;
                }
                case "artists": {
                    List<JsonObject> list = new ArrayList<>(artists.values());
                    list.sort(Comparator.comparing(a -> str(a, "name")));
                    for (JsonObject a : list) items.add(artistItem(a, explicit));
                    break;
                }
                case "genre":
                case "era": {
                    String key = str(row, "source");
                    for (JsonObject s : visibleSongs(explicit))
                        if (String.valueOf(str(row, key)).equals(str(s, key))) items.add(songItem(s));
                    break;
                }
                case "favorites": {
                    // A guest's or a user's own row: nothing without a session.
                    if (session == null) break;
                    List<String> ids = new ArrayList<>(session.profile.favoriteSongs);
                    java.util.Collections.reverse(ids); // the latest first
                    for (JsonObject s : songsByIds(ids, explicit)) items.add(songItem(s));
                    break;
                }
                case "history": {
                    if (session == null) break;
                    for (JsonObject s : songsByIds(session.profile.history, explicit)) items.add(songItem(s));
                    break;
                }
                default:
                    break;
            }
            return items;
        }
        if (artists.containsKey(id)) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : songsOfArtist(id, explicit)) items.add(songItem(s));
            return items;
        }
        // The collections the app's links open on the songs page (DeepLinkHandler): a genre's, an
        // era's or a language's songs, and the songs of party mixes (ids joined with commas).
        List<JsonObject> songs = null;
        if (entry("genres", id) != null) songs = songsWith("genre", id, explicit);
        else if (entry("eras", id) != null) songs = songsWith("era", id, explicit);
        else if (entry("languages", id) != null) songs = songsWith("languages", id, explicit);
        else if (entry("partyMixes", id.split(",")[0].trim()) != null) songs = partyMixSongs(id, explicit);
        if (songs == null) return null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : songs) items.add(songItem(s));
        return items;
    }

    /** GET /api/child-items?id&limit&offset&allowExplicit: one page of an item's children. */
    private Reply childItems(Call c) {
        String id = required(c.param("id"), "id");
        int limit = intParam(c, "limit");
        int offset = intParam(c, "offset");
        List<JsonObject> children = childrenOf(id, c);
        if (children == null) return error(404, "no item " + id);
        JsonArray out = new JsonArray();
        for (JsonObject item : page(children, limit, offset)) out.add(item);
        return ok(out);
    }

    /** Lower case, accents dropped, so "Medianoche" matches "medianoche" and "Luz" matches "luz". */
    private static String fold(String text) {
        if (text == null) return "";
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * GET /api/search?query&limit&offset&allowExplicit: the artists with songs matching the text
     * (every word of it in the song's title or its artist's name), each with those songs as its
     * child items; limit and offset page the artists.
     */
    private Reply search(Call c) {
        String query = fold(c.param("query")).trim();
        int limit = intParam(c, "limit");
        int offset = intParam(c, "offset");
        boolean explicit = allowExplicit(c);
        List<JsonObject> results = new ArrayList<>();
        if (!query.isEmpty()) {
            String[] words = query.split("\\s+");
            for (JsonObject artist : artists.values()) {
                JsonArray matching = new JsonArray();
                for (JsonObject song : songsOfArtist(str(artist, "id"), explicit)) {
                    String text = fold(str(song, "title")) + " " + fold(str(artist, "name"));
                    boolean all = true;
                    for (String w : words) all &= text.contains(w);
                    if (all) matching.add(songItem(song));
                }
                if (matching.size() == 0) continue;
                JsonObject item = artistItem(artist, explicit);
                item.add("childItems", matching);
                results.add(item);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject item : page(results, limit, offset)) out.add(item);
        return ok(out);
    }

    /**
     * GET /api/song/{songId}/related-songs?limit&offset&allowExplicit: the song's artist's other
     * songs, then the other songs of its genre, as catalogue items; an unknown song is a 404.
     */
    private Reply relatedSongs(Call c, String songId) {
        JsonObject song = songs.get(songId);
        if (song == null) return error(404, "no song " + songId);
        boolean explicit = allowExplicit(c);
        LinkedHashSet<JsonObject> related = new LinkedHashSet<>(songsOfArtist(str(song, "artistId"), explicit));
        related.addAll(songsWith("genre", str(song, "genre"), explicit));
        related.remove(song);
        return ok(songItems(page(new ArrayList<>(related), intParam(c, "limit"), intParam(c, "offset"))));
    }

    /** POST /api/songs?allowExplicit, body: a JSON array of song ids: those songs, in that order; unknown ids left out. */
    private Reply postSongs(Call c) {
        JsonElement body;
        try {
            body = JsonParser.parseString(c.body);
        } catch (RuntimeException e) {
            throw new BadRequest("body is not JSON");
        }
        if (!body.isJsonArray()) throw new BadRequest("body must be an array of song ids");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) if (e.isJsonPrimitive()) ids.add(e.getAsString());
        JsonArray out = new JsonArray();
        for (JsonObject song : songsByIds(ids, allowExplicit(c))) out.add(songResponse(song));
        return ok(out);
    }

    /** GET /api/faq?supportedFeatures: the FAQ entries of the supported features as one markdown text. */
    private Reply faq(Call c) {
        List<String> features = c.query.getOrDefault("supportedFeatures", new ArrayList<>());
        StringBuilder markdown = new StringBuilder();
        for (JsonElement e : data.getAsJsonArray("faq")) {
            JsonObject entry = e.getAsJsonObject();
            if (!featureOn(entry, features)) continue;
            markdown.append("## ").append(str(entry, "title")).append("\n\n").append(str(entry, "body")).append("\n\n");
        }
        JsonObject out = new JsonObject();
        out.addProperty("markdown", markdown.toString().trim());
        return ok(out);
    }

    /** The entry of a catalogue list (genres, eras, languages, partyMixes) with the id, or null. */
    private JsonObject entry(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list))
            if (id.equals(str(e, "id"))) return e.getAsJsonObject();
        return null;
    }

    /** The visible songs whose genre or era (field) is the id, or whose languages hold it (field "languages"). */
    private List<JsonObject> songsWith(String field, String id, boolean allowExplicit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject song : visibleSongs(allowExplicit)) {
            boolean match = false;
            if (field.equals("languages")) {
                if (song.has("languages"))
                    for (JsonElement language : song.getAsJsonArray("languages")) match |= id.equals(language.getAsString());
            } else {
                match = id.equals(str(song, field));
            }
            if (match) list.add(song);
        }
        return list;
    }

    private JsonArray songItems(List<JsonObject> songs) {
        JsonArray out = new JsonArray();
        for (JsonObject song : songs) out.add(songItem(song));
        return out;
    }

    /**
     * The catalogue's collections (KcaApi), each by id, with allowExplicit:
     * GET /api/artist/{id}: the artist (ArtistResponseV2: id, name, songCount);
     * GET /api/column/{id} and /api/artist-genre/{id}: a genre ({id, genreName});
     * GET /api/column/{id}/items: the genre's songs; GET /api/artist-genre/{id}/items: the artists
     * with songs in the genre, by name; GET /api/era/{id}: an era ({id, name}); GET
     * /api/era/{id}/items: its songs; GET /api/language/{id}/items: the songs in the language.
     * An unknown id is a 404.
     */
    private Reply collection(Call c, String kind, String id, boolean items) {
        boolean explicit = allowExplicit(c);
        switch (kind) {
            case "artist": {
                if (items) break;
                JsonObject artist = artists.get(id);
                if (artist == null) return error(404, "no artist " + id);
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("name", str(artist, "name"));
                out.addProperty("songCount", songsOfArtist(id, explicit).size());
                return ok(out);
            }
            case "column":
            case "artist-genre": {
                JsonObject genre = entry("genres", id);
                if (genre == null) return error(404, "no genre " + id);
                if (!items) {
                    JsonObject out = new JsonObject();
                    out.addProperty("id", id);
                    out.addProperty("genreName", str(genre, "label"));
                    return ok(out);
                }
                if (kind.equals("column")) return ok(songItems(songsWith("genre", id, explicit)));
                List<JsonObject> list = new ArrayList<>(artists.values());
                list.sort(Comparator.comparing(a -> str(a, "name")));
                JsonArray out = new JsonArray();
                for (JsonObject artist : list) {
                    boolean inGenre = false;
                    for (JsonObject song : songsOfArtist(str(artist, "id"), explicit)) inGenre |= id.equals(str(song, "genre"));
                    if (inGenre) out.add(artistItem(artist, explicit));
                }
                return ok(out);
            }
            case "era": {
                JsonObject era = entry("eras", id);
                if (era == null) return error(404, "no era " + id);
                if (items) return ok(songItems(songsWith("era", id, explicit)));
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("name", str(era, "label"));
                return ok(out);
            }
            case "language": {
                if (!items) break;
                if (entry("languages", id) == null) return error(404, "no language " + id);
                return ok(songItems(songsWith("languages", id, explicit)));
            }
            default:
                break;
        }
        return error(404, "no such endpoint: " + c.path);
    }

    /**
     * GET /api/partyMix/{partyMixIds}/playlist?allowExplicit: the songs of the party mixes (ids
     * joined with commas), mix after mix, each song once; unknown ids are left out.
     */
    private Reply partyMixPlaylist(Call c, String ids) {
        return ok(songItems(partyMixSongs(ids, allowExplicit(c))));
    }

    /** The songs of the party mixes (ids joined with commas), each once, in order; unknown ids left out. */
    private List<JsonObject> partyMixSongs(String ids, boolean allowExplicit) {
        LinkedHashSet<String> songIds = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            JsonObject mix = entry("partyMixes", id.trim());
            if (mix == null) continue;
            for (JsonElement song : mix.getAsJsonArray("songs")) songIds.add(song.getAsString());
        }
        return songsByIds(songIds, allowExplicit);
    }

    /**
     * GET /api/song/{songId}/video?videoCodec&sample&resolution: the song's video links, with and
     * without the lead vocals, for the codec and resolution asked (all when not). Without a
     * subscription (there is none here) a song plays only within the free trial: one already in
     * the trial list, or a new one while the trial runs and has room (it is added to the list).
     */
    private Reply songVideos(Call c, String songId) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        JsonObject song = songs.get(songId);
        if (song == null) return error(404, "no song " + songId);
        Profile profile = session.profile;
        if (!profile.trialItems.contains(songId)) {
            int max = data.getAsJsonObject("trial").get("maxItemCount").getAsInt();
            if (!Instant.now().isBefore(trialEnd(profile)) || profile.trialItems.size() >= max)
                return error(403, "no subscription and the free trial is used up");
            profile.trialItems.add(songId);
        }
        String codecParam = c.param("videoCodec");
        String resolutionParam = c.param("resolution");
        boolean sample = "true".equalsIgnoreCase(c.param("sample"));
        String[] codecs = codecParam != null ? new String[] {codecParam} : new String[] {"H264", "H265"};
        String[] resolutions = resolutionParam != null ? new String[] {resolutionParam} : new String[] {"_1920X1080", "_1280X720"};
        int lifetime = data.get("videoLinkLifetimeMs").getAsInt();
        String base = data.get("mediaBase").getAsString();
        JsonArray out = new JsonArray();
        for (String codec : codecs)
            for (String resolution : resolutions)
                for (boolean leadVocals : new boolean[] {true, false}) {
                    JsonObject video = new JsonObject();
                    String name = codec.toLowerCase(Locale.ROOT) + "-" + resolution.replace("_", "").toLowerCase(Locale.ROOT)
                            + (leadVocals ? "-vocals" : "") + (sample ? "-sample" : "") + ".mp4";
                    video.addProperty("uri", base + "/" + songId + "/" + name);
                    // The link's lifetime in milliseconds (the field is a 32-bit int).
                    video.addProperty("expirationMilliSec", lifetime);
                    video.addProperty("durationSec", integer(song, "durationSec", 0));
                    video.addProperty("format", "mp4");
                    video.addProperty("hasLeadVocals", leadVocals);
                    if (song.has("background")) video.addProperty("background", str(song, "background"));
                    video.addProperty("videoCodec", codec);
                    video.addProperty("isSample", sample);
                    video.addProperty("resolution", resolution);
                    out.add(video);
                }
        return ok(out);
    }

    /**
     * GET /api/song/{songId}/audio: the song's audio record: its audio files with and without the
     * lead vocals, its lyrics file (kml.uri, served below) and its video background's colours, for
     * a song the account may play (as its videos: one in its trial list).
     */
    private Reply songAudio(Call c, String songId) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        JsonObject song = songs.get(songId);
        if (song == null) return error(404, "no song " + songId);
        if (!session.profile.trialItems.contains(songId)) return error(403, "no subscription and not in the free trial");
        long expires = Instant.now().plusMillis(data.get("videoLinkLifetimeMs").getAsLong()).getEpochSecond();
        JsonObject audio = new JsonObject();
        JsonArray files = new JsonArray();
        for (boolean leadVocals : new boolean[] {true, false}) {
            JsonObject file = new JsonObject();
            file.addProperty("uri", data.get("mediaBase").getAsString() + "/" + songId + "/audio" + (leadVocals ? "-vocals" : "") + ".m4a");
            file.addProperty("expirationEpoch", expires);
            file.addProperty("durationSec", integer(song, "durationSec", 0));
            file.addProperty("format", "m4a");
            file.addProperty("hasLeadVocals", leadVocals);
            file.addProperty("audioCodec", "AAC");
            file.addProperty("sample", false);
            files.add(file);
        }
        audio.add("audioFiles", files);
        JsonObject kml = new JsonObject();
        kml.addProperty("uri", baseUrl + "media/" + songId + "/lyrics.kml");
        kml.addProperty("expirationEpoch", expires);
        kml.addProperty("format", "kml");
        audio.add("kml", kml);
        JsonObject background = data.getAsJsonObject("videoBackground").deepCopy();
        background.addProperty("id", "bg-" + songId);
        background.add("videoBackgroundFiles", new JsonArray());
        audio.add("videoBackground", background);
        return ok(audio);
    }

    /**
     * GET /media/{songId}/lyrics.kml: the song's lyrics file, as kml.LyricsTrack reads it: a kml
     * element with the track's offsets, one line element a lyric line with its start and duration
     * in milliseconds, from the song's lines in catalog.json's "lyrics".
     */
    private Reply songKml(String songId) {
        JsonElement lines = data.getAsJsonObject("lyrics").get(songId);
        if (lines == null) return error(404, "no lyrics for " + songId);
        StringBuilder kml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml startOffset=\"0\" vocalOffset=\"0\">\n");
        for (JsonElement line : lines.getAsJsonArray()) {
            JsonArray l = line.getAsJsonArray();
            String text = l.get(2).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            kml.append("  <line start=\"").append(l.get(0).getAsInt()).append("\" duration=\"").append(l.get(1).getAsInt())
                    .append("\">").append(text).append("</line>\n");
        }
        kml.append("</kml>\n");
        return new Reply(200, null, kml.toString(), "application/vnd.kml+xml");
    }

    // ---- login -----------------------------------------------------------------------------------

    /** The session of the call's bearer token, null when there is none or it expired. */
    private Session session(Call c) {
        String header = c.authorization;
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Session session = sessionsByToken.get(header.substring(7).trim());
        if (session == null) return null;
        if (Instant.now().toEpochMilli() >= session.expiresAt) {
            sessionsByToken.remove(session.token);
            return null;
        }
        return session;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private JsonObject findUser(String email) {
        if (email == null) return null;
        for (JsonElement e : data.getAsJsonArray("users"))
            if (email.trim().equalsIgnoreCase(str(e, "email"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject checkPassword(Map<String, String> form) {
        String email = required(form.get("email"), "email");
        String password = required(form.get("password"), "password");
        JsonObject user = findUser(email);
        return user != null && password.equals(str(user, "password")) ? user : null;
    }

    private Profile guestProfile(String anonymousId) {
        return profiles.computeIfAbsent("anon:" + anonymousId, k -> new Profile(k, null));
    }

    private Profile userProfile(JsonObject user) {
        return profiles.computeIfAbsent("user:" + str(user, "suid"), k -> new Profile(k, user));
    }

    /** A guest's favourites and history go to the account it is linked to; the guest profile ends. */
    private void merge(String anonymousId, Profile into) {
        Profile guest = profiles.remove("anon:" + anonymousId);
        if (guest == null || guest == into) return;
        into.favoriteSongs.addAll(guest.favoriteSongs);
        into.favoriteArtists.addAll(guest.favoriteArtists);
        for (int i = guest.history.size() - 1; i >= 0; i--) addToHistory(into, guest.history.get(i));
        sessionsByToken.values().removeIf(s -> s.profile == guest);
        sessionsByRefresh.values().removeIf(s -> s.profile == guest);
    }

    /** Issues a session for the profile and answers it as LoginInfo. */
    private Reply login(Profile profile, Call c) {
        long duration = data.get("tokenDurationMs").getAsLong();
        Session session = new Session(newToken(), newToken(), profile, Instant.now().toEpochMilli() + duration);
        sessionsByToken.put(session.token, session);
        sessionsByRefresh.put(session.refreshToken, session);
        JsonObject out = new JsonObject();
        out.addProperty("token", session.token);
        out.addProperty("durationMs", duration);
        out.addProperty("ipAddress", c.remoteAddress);
        out.addProperty("refreshToken", session.refreshToken);
        JsonObject account = new JsonObject();
        if (profile.user != null) {
            String suid = str(profile.user, "suid");
            String userToken = newToken();
            userTokens.put(userToken, suid);
            account.addProperty("suid", suid);
            account.addProperty("loginId", str(profile.user, "email"));
            account.addProperty("emailAddress", str(profile.user, "email"));
            account.addProperty("userToken", userToken);
        }
        // Nothing is sold here, so no account has a subscription.
        JsonObject subscription = new JsonObject();
        subscription.addProperty("remainingMinutes", 0);
        subscription.addProperty("subscriptionType", "NONE");
        subscription.addProperty("subscriptionPlan", "NONE");
        account.add("subscriptionInfo", subscription);
        out.add("accountInfo", account);
        return ok(out);
    }

    /** POST /api/login/anonymous (form: anonymousId, deviceId, language, serialNumber): a guest session. */
    private Reply loginAnonymous(Call c) {
        Map<String, String> form = c.form();
        String anonymousId = required(form.get("anonymousId"), "anonymousId");
        return login(guestProfile(anonymousId), c);
    }

    /** POST /api/login/password (form: email, password, deviceId): a user's session, 401 on a wrong password. */
    private Reply loginPassword(Call c) {
        JsonObject user = checkPassword(c.form());
        if (user == null) return error(401, "wrong email or password");
        return login(userProfile(user), c);
    }

    /**
     * POST /api/login/session (form: deviceId, sessionId, deviceType): the session of the user a
     * TV login flow was completed for (completeSession, by the relay stand-in), once; else 401.
     */
    private Reply loginSession(Call c) {
        String email = completedSessions.remove(required(c.form().get("sessionId"), "sessionId"));
        JsonObject user = findUser(email);
        if (user == null) return error(401, "login session not completed");
        return login(userProfile(user), c);
    }

    /** Registers a TV login session id as completed on the web for the user of this e-mail. */
    public static synchronized void completeSession(String sessionId, String email) {
        if (running == null) throw new IllegalStateException("the API stand-in is not running");
        if (running.findUser(email) == null) throw new IllegalArgumentException("no user " + email);
        running.completedSessions.put(sessionId, email);
    }

    /** Ends every account's free trial now, as its time running out would (a test's own call). */
    public static synchronized void endTrials() {
        if (running == null) throw new IllegalStateException("the API stand-in is not running");
        synchronized (running) {
            long hours = running.data.getAsJsonObject("trial").get("durationHours").getAsLong();
            for (Session session : running.sessionsByToken.values())
                session.profile.trialStart = Instant.now().minus(hours, ChronoUnit.HOURS).minusSeconds(1);
        }
    }

    /** POST /api/login/refresh (form: refreshToken, deviceId, serialNumber): a new session for the same account. */
    private Reply loginRefresh(Call c) {
        String refreshToken = required(c.form().get("refreshToken"), "refreshToken");
        Session old = sessionsByRefresh.remove(refreshToken);
        if (old == null) return error(401, "unknown refresh token");
        sessionsByToken.remove(old.token);
        return login(old.profile, c);
    }

    /**
     * POST /api/login/link/access-token (form: accessToken, redirect, deviceId) and
     * /api/login/anonymous/link/access-token (also anonymousId): the session of the user whose
     * login-service token (accountInfo.userToken, issued at a login) it is; the guest's favourites
     * and history go with it.
     */
    private Reply linkAccessToken(Call c, boolean withGuest) {
        Map<String, String> form = c.form();
        String anonymousId = withGuest ? required(form.get("anonymousId"), "anonymousId") : null;
        String suid = userTokens.get(required(form.get("accessToken"), "accessToken"));
        if (suid == null) return error(401, "unknown access token");
        JsonObject user = null;
        for (JsonElement e : data.getAsJsonArray("users"))
            if (suid.equals(str(e, "suid"))) user = e.getAsJsonObject();
        if (user == null) return error(401, "unknown access token");
        Profile profile = userProfile(user);
        if (withGuest) merge(anonymousId, profile);
        return login(profile, c);
    }

    /**
     * POST /api/login/anonymous/link/password (form: anonymousId, email, password, deviceId): a sign-up.
     * An e-mail with no account becomes a user with that password (kept in memory for the run), made
     * from the guest: its favourites, history and trial stay its own; the reply signs it in. An e-mail
     * that has an account is refused.
     */
    private Reply linkPassword(Call c) {
        Map<String, String> form = c.form();
        String anonymousId = required(form.get("anonymousId"), "anonymousId");
        String email = required(form.get("email"), "email").trim();
        String password = required(form.get("password"), "password");
        if (findUser(email) != null) return error(409, "an account with this email already exists");
        JsonArray users = data.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("suid", "u-" + (1001 + users.size()));
        user.addProperty("email", email);
        user.addProperty("password", password);
        users.add(user);
        Profile profile = userProfile(user);
        Profile guest = guestProfile(anonymousId);
        profile.trialItems.addAll(guest.trialItems);
        profile.trialStart = guest.trialStart;
        profile.preferences.putAll(guest.preferences);
        profile.newsletterOptIn = guest.newsletterOptIn;
        merge(anonymousId, profile);
        System.out.println("API: signed up " + email + " (" + str(user, "suid") + ")");
        return login(profile, c);
    }

    /** POST /api/login/password-reset (form: email, redirect): whether the email has an account (no mail is sent here). */
    private Reply passwordReset(Call c) {
        String email = required(c.form().get("email"), "email");
        JsonObject out = new JsonObject();
        out.addProperty("emailExists", findUser(email) != null);
        out.addProperty("captchaRequired", false);
        return ok(out);
    }

    // ---- profile ---------------------------------------------------------------------------------

    /** GET /api/profile/favorites/song/{songId}: 204 when the song is a favourite, 404 when not. */
    private Reply favoriteSong(Call c, String songId) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        return session.profile.favoriteSongs.contains(songId) ? noContent() : error(404, "not a favorite");
    }

    private static String assetType(Call c) {
        String type = required(c.param("assetType"), "assetType");
        if (!type.equals("SONG") && !type.equals("ARTIST")) throw new BadRequest("unknown assetType " + type);
        return type;
    }

    /** POST /api/profile/favorites?assetType&assetId: adds a song or artist; 422 at the limit. */
    private Reply addFavorite(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        String type = assetType(c);
        String id = required(c.param("assetId"), "assetId");
        boolean song = type.equals("SONG");
        if (song ? !songs.containsKey(id) : !artists.containsKey(id)) return error(404, "no " + type + " " + id);
        Set<String> favorites = song ? session.profile.favoriteSongs : session.profile.favoriteArtists;
        if (favorites.contains(id)) return noContent();
        int limit = data.get("favoritesLimit").getAsInt();
        if (session.profile.favoriteSongs.size() + session.profile.favoriteArtists.size() >= limit)
            return error(422, "favorites limit reached");
        favorites.add(id);
        return noContent();
    }

    /** DELETE /api/profile/favorites?assetType[&assetId]: removes one, or all of the type; answers the count. */
    private Reply deleteFavorites(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        String type = assetType(c);
        String id = c.param("assetId");
        Set<String> favorites = type.equals("SONG") ? session.profile.favoriteSongs : session.profile.favoriteArtists;
        int count;
        if (id == null) {
            count = favorites.size();
            favorites.clear();
        } else {
            count = favorites.remove(id) ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("deleteCount", count);
        return ok(out);
    }

    /** DELETE /api/profile/history: empties it; answers the count. */
    private Reply deleteHistory(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        int count = session.profile.history.size();
        session.profile.history.clear();
        JsonObject out = new JsonObject();
        out.addProperty("deleteCount", count);
        return ok(out);
    }

    private static void addToHistory(Profile profile, String songId) {
        profile.history.remove(songId);
        profile.history.add(0, songId);
    }

    /** POST /api/play-log?songId&durationInSec&isSample: a song sung (not a sample) goes to the top of the history. */
    private Reply playLog(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        String songId = required(c.param("songId"), "songId");
        intParam(c, "durationInSec");
        if (!songs.containsKey(songId)) return error(404, "no song " + songId);
        if (!"true".equalsIgnoreCase(c.param("isSample"))) addToHistory(session.profile, songId);
        return noContent();
    }

    /** POST /api/song/preferences?username&vocalAssistance&keyAssistance: kept with the account. */
    private Reply songPreferences(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        for (String name : new String[] {"username", "vocalAssistance", "keyAssistance"})
            session.profile.preferences.put(name, Boolean.parseBoolean(required(c.param(name), name)));
        return noContent();
    }

    // ---- trial and subscription ------------------------------------------------------------------

    private Instant trialEnd(Profile profile) {
        return profile.trialStart.plus(data.getAsJsonObject("trial").get("durationHours").getAsLong(), ChronoUnit.HOURS);
    }

    private Instant trialReset(Profile profile) {
        return profile.trialStart.plus(data.getAsJsonObject("trial").get("resetHours").getAsLong(), ChronoUnit.HOURS);
    }

    private JsonObject trialResponse(Profile profile) {
        DateTimeFormatter iso = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        JsonObject out = new JsonObject();
        out.addProperty("endTime", iso.format(OffsetDateTime.ofInstant(trialEnd(profile), ZoneOffset.UTC)));
        out.addProperty("maxItemCount", data.getAsJsonObject("trial").get("maxItemCount").getAsInt());
        out.addProperty("resetTime", iso.format(OffsetDateTime.ofInstant(trialReset(profile), ZoneOffset.UTC)));
        JsonArray items = new JsonArray();
        for (String id : profile.trialItems) items.add(new JsonPrimitive(id));
        out.add("trialItemList", items);
        return out;
    }

    /** GET /api/trial: the account's free trial (it starts with the account). */
    private Reply trial(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        return ok(trialResponse(session.profile));
    }

    /** POST /api/trial/reset: once the reset time has passed, a new trial with an empty list; before, the trial as it is. */
    private Reply resetTrial(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        Profile profile = session.profile;
        if (!Instant.now().isBefore(trialReset(profile))) {
            profile.trialStart = Instant.now();
            profile.trialItems.clear();
        }
        return ok(trialResponse(profile));
    }

    /** GET /api/subscription/offers: the offers on sale and their store product ids. */
    private Reply offers() {
        JsonObject out = new JsonObject();
        out.add("subscriptionStoreOffers", data.getAsJsonArray("offers").deepCopy());
        return ok(out);
    }

    /**
     * POST /api/subscription/store (SubscriptionStoreInfo): there is no store here to verify a
     * purchase with, so none is ever accepted (400) and no subscription is created.
     */
    private Reply subscriptionStore(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        JsonElement body;
        try {
            body = JsonParser.parseString(c.body);
        } catch (RuntimeException e) {
            throw new BadRequest("body is not JSON");
        }
        if (!body.isJsonObject() || str(body, "purchaseData") == null) throw new BadRequest("missing purchaseData");
        return error(400, "the purchase could not be verified with the store");
    }

    // ---- machine registration --------------------------------------------------------------------

    private JsonObject machineFor(String serial) {
        for (JsonElement e : data.getAsJsonArray("machines"))
            if (Pattern.matches(str(e, "modelPattern"), serial)) return e.getAsJsonObject();
        return null;
    }

    /** GET /api/registration/machine-info?serial: the model the serial belongs to, and whether it is registered. */
    private Reply machineInfo(Call c) {
        String serial = required(c.param("serial"), "serial");
        JsonObject machine = machineFor(serial);
        if (machine == null) return error(404, "unknown serial " + serial);
        JsonObject out = new JsonObject();
        for (String name : new String[] {"name", "modelPattern", "description", "retailerId", "image"})
            if (str(machine, name) != null) out.addProperty(name, str(machine, name));
        out.addProperty("isAlreadyRegistered", registeredSerials.containsKey(serial));
        out.addProperty("acceptNewRegistration", bool(machine, "acceptNewRegistration"));
        return ok(out);
    }

    /**
     * GET /api/registration/register?serial&newsletterOptIn: registers the machine to the account
     * (404 unknown serial, 403 model closed to new registrations, 409 registered to another) and
     * keeps the newsletter choice.
     */
    private Reply register(Call c) {
        Session session = session(c);
        if (session == null) return error(401, "not logged in");
        String serial = c.param("serial");
        boolean optIn = Boolean.parseBoolean(required(c.param("newsletterOptIn"), "newsletterOptIn"));
        if (serial != null) {
            JsonObject machine = machineFor(serial);
            if (machine == null) return error(404, "unknown serial " + serial);
            String owner = registeredSerials.get(serial);
            if (owner != null && !owner.equals(session.profile.key)) return error(409, "registered to another account");
            if (owner == null && !bool(machine, "acceptNewRegistration")) return error(403, "model takes no new registrations");
            registeredSerials.put(serial, session.profile.key);
            System.out.println("API: registered " + serial + " to " + session.profile.key + ", newsletter " + optIn);
        }
        session.profile.newsletterOptIn = optIn;
        return noContent();
    }
}
