package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop's servers, which can't be had here (README, "Libraries and stand-ins").
 * One HTTPS server on 127.0.0.1 answers every host of stubs/hosts by path: the main shop's REST
 * API, the eserv, mobai and shelf hosts and the other services the app calls. Each operation is
 * registered by an area class ({@link StartOps}, ...) and computes its answer from the request,
 * the data file and the state kept here in memory.
 * Usage: java server.ShopServer DATA_JSON KEYSTORE_P12 PASSWORD [ADDRESS [PORT]]
 */
public final class ShopServer {
    private static final Logger logger = Logger.getLogger(ShopServer.class.getName());

    /** Reads flags as the app writes them (1/0, "1", true/false); writes true/false. */
    static final TypeAdapter<Boolean> FLAG = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken next = in.peek();
            if (next == JsonToken.NULL) {
                in.nextNull();
                return false;
            }
            if (next == JsonToken.BOOLEAN) {
                return in.nextBoolean();
            }
            String value = in.nextString();
            return "1".equals(value) || "true".equals(value);
        }
    };

    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Boolean.class, FLAG)
            .registerTypeAdapter(boolean.class, FLAG)
            .create();

    /** An operation's answer to one call. */
    public interface Operation {
        Object answer(Call call) throws Exception;
    }

    /** Thrown by an operation: the call gets its response type with this status code. */
    public static final class Fail extends RuntimeException {
        final String statusCode;
        final int httpStatus;

        public Fail(String statusCode) {
            super(statusCode);
            this.statusCode = statusCode;
            this.httpStatus = 200;
        }

        public Fail(int httpStatus) {
            super("HTTP " + httpStatus);
            this.statusCode = null;
            this.httpStatus = httpStatus;
        }
    }

    /** A shop session: anonymous until a login binds a customer to it. */
    public static final class Session {
        public final String id;
        public volatile JsonObject customer;

        Session(String id) {
            this.id = id;
        }
    }

    private static final class Route {
        final Class<?> responseType;
        final Operation operation;

        Route(Class<?> responseType, Operation operation) {
            this.responseType = responseType;
            this.operation = operation;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** State that outlives a session, per customer id and name (carts, orders, favorites ...). */
    private final Map<String, Object> state = new ConcurrentHashMap<>();
    final JsonObject data;

    public ShopServer(JsonObject data) {
        this.data = data;
        StartOps.register(this);
        CartOps.register(this);
        BranchOps.register(this);
        StoreOps.register(this);
        CheckoutOps.register(this);
        TemplateOps.register(this);
        BuyBoxOps.register(this);
        CatalogOps.register(this);
        ChatOps.register(this);
        OrderOps.register(this);
        AccountOps.register(this);
        DocumentOps.register(this);
    }

    /**
     * Registers an operation. The key is the host's first label and the operation's path part
     * ("main:authenticateUser", "eserv:customerAppConfig", "shelf:GetToken"), or the whole host name
     * for the other hosts ("api.branches.example"). A {@link Fail} gives the response type with its
     * status code.
     */
    public void on(String key, Class<?> responseType, Operation operation) {
        routes.put(key, new Route(responseType, operation));
    }

    /** The state object of one customer under a name, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T state(String customerId, String name, java.util.function.Supplier<T> create) {
        return (T) state.computeIfAbsent(customerId + "/" + name, key -> create.get());
    }

    /** The customers of the data file, as they log in. */
    public JsonObject customerByUserName(String userName) {
        for (var element : data.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.get("userName").getAsString().equalsIgnoreCase(userName == null ? "" : userName)) {
                return customer;
            }
        }
        return null;
    }

    /** The customer of the data file with these customer and user ids, or null. */
    public JsonObject customerByIds(String customerId, String userId) {
        for (var element : data.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.get("customerID").getAsString().equalsIgnoreCase(String.valueOf(customerId))
                    && customer.get("userID").getAsString().equals(userId)) {
                return customer;
            }
        }
        return null;
    }

    /** A string member of a JSON object, or null. */
    public static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    Session newSession() {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(session.id, session);
        return session;
    }

    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    void end(Session session) {
        sessions.remove(session.id);
    }

    /** One request: host, operation, the path after it, query, body and the session it names. */
    public final class Call {
        public final String method;
        public final String host;
        public final String path;
        /** The path parts after the operation's, e.g. company and locale. */
        public final List<String> args;
        public final Map<String, String> query;
        public final byte[] body;
        public final String contentType;
        final String sid;
        private Session session;

        Call(String method, String host, String path, List<String> args, Map<String, String> query, byte[] body,
                String contentType, String sid) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.args = args;
            this.query = query;
            this.body = body;
            this.contentType = contentType;
            this.sid = sid;
        }

        public ShopServer server() {
            return ShopServer.this;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as the request model; an empty body gives an empty model. */
        public <T> T body(Class<T> type) {
            String text = text();
            try {
                return text.isBlank() ? type.getDeclaredConstructor().newInstance() : GSON.fromJson(text, type);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        public JsonObject json() {
            String text = text();
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        /** The session the URL's sid names; an unknown or empty sid opens a new anonymous one. */
        public Session session() {
            if (session == null) {
                session = ShopServer.this.session(sid);
                if (session == null) {
                    session = newSession();
                }
            }
            return session;
        }

        /**
         * The logged-in customer of the session. A session without one takes the customer whose ids
         * and password the body carries (the app sends them with authenticated requests); with
         * neither, the call fails as the app's error checkers look for.
         */
        public JsonObject customer() {
            Session current = ShopServer.this.session(sid);
            if (current == null || current.customer == null) {
                JsonObject credentials = text().trim().startsWith("{") ? json() : new JsonObject();
                JsonObject customer = customerByIds(string(credentials, "customerID"), string(credentials, "userID"));
                if (customer == null || !customer.get("password").getAsString().equals(string(credentials, "password"))) {
                    throw new Fail("ERROR_AUTHENTICATION");
                }
                current = session();
                current.customer = customer;
            }
            session = current;
            return current.customer;
        }

        public String customerId() {
            return customer().get("customerID").getAsString();
        }

        boolean sessionUsed() {
            return session != null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String rawPath = exchange.getRequestURI().getRawPath();
        if ("/stand-in/reset".equals(rawPath)) {
            // The tests' own call: each test starts on the data file's state, with no sessions.
            state.clear();
            sessions.clear();
            exchange.sendResponseHeaders(204, -1);
            return;
        }
        String sid = null;
        int semicolon = rawPath.indexOf(";sid=");
        if (semicolon >= 0) {
            sid = rawPath.substring(semicolon + 5);
            rawPath = rawPath.substring(0, semicolon);
        }
        List<String> parts = new ArrayList<>();
        for (String part : rawPath.split("/")) {
            if (!part.isEmpty()) {
                parts.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
            }
        }
        String label = host.contains(".") ? host.substring(0, host.indexOf('.')).replace("-test", "") : host;
        String key;
        List<String> args;
        int at;
        switch (label) {
            case "main":   // /EXT-REST-API/{company}/{operation}/{locale}/{version}
                at = 2;
                break;
            case "eserv":  // /mobile/service/index.php/{operation}/... or /mobile/{file}
                at = parts.size() > 2 && "service".equals(parts.get(1)) ? 3 : 1;
                break;
            case "mobai":  // /api/{operation}
            case "shelf":  // /selfServiceBranch/{operation}/...
                at = 1;
                break;
            default:
                at = -1;
        }
        if (at >= 0 && parts.size() > at) {
            key = label + ":" + parts.get(at);
            args = new ArrayList<>(parts.subList(at + 1, parts.size()));
            if ("main".equals(label)) {
                args.add(0, parts.get(1));
            }
        } else {
            key = host;
            args = parts;
        }
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Call call = new Call(exchange.getRequestMethod(), host, rawPath, args, query, body,
                exchange.getRequestHeaders().getFirst("Content-Type"), sid);
        Route route = routes.get(key);
        int status = 200;
        Object answer;
        if (route == null) {
            logger.warning("no operation for " + key + " (" + exchange.getRequestURI() + ")");
            status = 404;
            answer = "no operation " + key;
        } else {
            try {
                answer = route.operation.answer(call);
            } catch (Fail fail) {
                if (fail.statusCode == null) {
                    status = fail.httpStatus;
                    answer = fail.getMessage();
                } else {
                    answer = failed(route.responseType, fail.statusCode);
                }
            } catch (Exception e) {
                logger.log(java.util.logging.Level.WARNING, key, e);
                status = 500;
                answer = String.valueOf(e);
            }
        }
        if ("main".equals(label) && answer != null && !(answer instanceof String || answer instanceof byte[])) {
            setField(answer, "sID", call.session().id);
        }
        byte[] out;
        String type;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            type = "application/octet-stream";
        } else if (answer instanceof String) {
            out = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        logger.info(exchange.getRequestMethod() + " " + key + " -> " + status + " " + out.length + " bytes");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    /** The response type with the given status code, as the app's error checkers read it. */
    static Object failed(Class<?> type, String statusCode) {
        try {
            Object response = type.getDeclaredConstructor().newInstance();
            setField(response, "statusCode", statusCode);
            return response;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field declared by the object's class or a superclass, where there is one. */
    static void setField(Object target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(args[0]))).getAsJsonObject();
        char[] password = args[2].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        String address = args.length > 3 ? args[3] : "127.0.0.1";
        int port = args.length > 4 ? Integer.parseInt(args[4]) : 443;
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        ShopServer server = new ShopServer(data);
        https.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();
        MqttBroker.start(tls, address, 8883);
        logger.info("shop stand-in on " + address + ":" + port + " with " + Arrays.toString(args));
    }
}
