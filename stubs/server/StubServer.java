// Stand-in for the hszm app's backend, which can't be had: a small working replacement that
// serves the addresses ServerUrl builds. HTTP on one port: /api/<name> (answers
// {code, msg, data}), /pages/*.html, and the OSS bucket /red-dream/<key> (PUT stores, GET serves).
// WebSocket chat on the next port: /chat?userid=..&roomid=..&type=..
// Start: mvn -q compile exec:java -Dexec.mainClass=server.StubServer [-Dhszm.port=8090]
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StubServer {

    static final String BUCKET = "red-dream";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int port;
    private final Store store;
    private final Api api;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ChatServer chat;

    private StubServer(int port) throws IOException {
        this.port = port;
        this.store = Store.fromSeed();
        this.api = new Api(store);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.createContext("/", this::handle);
        this.http.setExecutor(pool);
        this.chat = new ChatServer(port + 1);
    }

    /** Starts HTTP on port and the chat WebSocket on port + 1 (loopback only); returns once both listen. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            server.chat.setReuseAddr(true);
            server.chat.start();
            if (!server.chat.started.await(10, TimeUnit.SECONDS) || server.chat.failure != null) {
                server.http.stop(0);
                server.pool.shutdownNow();
                throw new IOException("聊天端口 " + (port + 1) + " 启动失败", server.chat.failure);
            }
            System.out.println("[server] http://127.0.0.1:" + port + "/  ws://127.0.0.1:" + (port + 1) + "/chat");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code "sent" to the phone; the SMS gateway is simulated by the "[sms]" log line. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(System.getProperty("hszm.port", "8090"));
        StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ================================================================ HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (header(ex, "Host").startsWith(BUCKET + ".")) {
                // the OSS SDK on an IP endpoint names the bucket in the Host header (virtual-host
                // style) and sends "//<key>", which URI reads as an authority: the key is the raw target
                String target = ex.getRequestURI().getRawSchemeSpecificPart().replaceFirst("\\?.*", "");
                object(ex, URLDecoder.decode(target.replaceFirst("^/+", ""), StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/pages/")) {
                page(ex, path.substring("/pages/".length()));
            } else if (path.startsWith("/" + BUCKET + "/")) {
                object(ex, path.substring(BUCKET.length() + 2));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "未找到".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                json(ex, 200, envelope(500, "服务器错误", null));
            } catch (IOException ignored) {
                // the connection is gone
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private void api(HttpExchange ex, String name) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            json(ex, 200, envelope(405, "请使用 POST 请求", null));
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = header(ex, "Content-Type").toLowerCase();
        String host = header(ex, "Host");
        String base = "http://" + (host.isEmpty() ? "127.0.0.1:" + port : host) + "/";

        if (name.equals("getfaceid")) {
            JsonObject request;
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                request = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                request = new JsonObject();
            }
            Map<String, Object> answer;
            synchronized (store) {
                answer = api.faceId(request);
            }
            log(name, answer.get("code"), answer.get("msg"));
            json(ex, 200, answer);
            return;
        }

        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        MultipartPart file = null;
        if (contentType.startsWith("multipart/form-data")) {
            for (MultipartPart part : multipart(body, header(ex, "Content-Type"))) {
                if (part.fileName == null) {
                    params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                } else if (part.name.equals("file")) {
                    file = part;
                }
            }
        } else if (!contentType.startsWith("application/json")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }

        Map<String, Object> answer;
        synchronized (store) {
            String token = header(ex, "Authorization");
            if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
                token = token.substring(7).trim();
            }
            Integer userId = store.tokens.get(token);
            Store.User me = userId == null ? null : store.users.get(userId);
            if (me == null && !Api.PUBLIC.contains(name)) {
                answer = envelope(401, "请先登录", null);
            } else {
                Api.Req req = new Api.Req(params, me, base);
                try {
                    Object data;
                    if (name.equals("upload")) {
                        data = api.upload(req, file == null ? null : file.fileName, file == null ? null : file.data,
                                file == null ? null : file.contentType);
                    } else {
                        data = api.call(name, req);
                    }
                    answer = envelope(200, "成功", data);
                } catch (Api.ApiException e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
            }
        }
        log(name, answer.get("code"), answer.get("msg"));
        json(ex, 200, answer);
    }

    private static void log(String name, Object code, Object msg) {
        System.out.println("[api] " + name + " -> " + code + " " + msg);
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- multipart/form-data

    static final class MultipartPart {
        String name = "", fileName, contentType = "application/octet-stream";
        byte[] data;
    }

    private static List<MultipartPart> multipart(byte[] body, String contentType) {
        List<MultipartPart> parts = new ArrayList<>();
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;    // closing boundary
            }
            start += 2;   // CRLF after the boundary
            int headersEnd = indexOf(body, blank, start);
            if (headersEnd < 0) {
                break;
            }
            int end = indexOf(body, next, headersEnd + 4);
            if (end < 0) {
                break;
            }
            MultipartPart part = new MultipartPart();
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
            parts.add(part);
            pos = end + 2;
        }
        return parts;
    }

    /** The value of name="..." in a Content-Disposition line, or null. */
    private static String attribute(String line, String name) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                return piece.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- OSS bucket (path style)

    private void object(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        // An empty key gets a plain-text 400 here, while real OSS treats a request with no object
        // key as an operation on the bucket itself; a GET there lists the bucket's objects as XML.
        if (key.isEmpty()) {
            send(ex, 400, "text/plain; charset=utf-8", "缺少对象名".getBytes(StandardCharsets.UTF_8));
        } else if ("PUT".equals(method)) {
            // The OSS SDK signs its requests in the Authorization header; the signature is not checked.
            Store.StoredObject o = new Store.StoredObject();
            // The body is stored as sent and any Content-MD5 header is ignored, whereas real OSS
            // refuses an upload whose body does not match that digest.
            o.bytes = ex.getRequestBody().readAllBytes();
            String type = header(ex, "Content-Type");
            o.contentType = type.isEmpty() ? guessType(key) : type;
            o.etag = md5(o.bytes);
            synchronized (store) {
                store.objects.put(key, o);
            }
            System.out.println("[oss] PUT " + key + " (" + o.bytes.length + " bytes)");
            ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase());
            ex.sendResponseHeaders(200, -1);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            Store.StoredObject o;
            synchronized (store) {
                o = store.objects.get(key);
            }
            if (o == null) {
                // A missing key gets a plain-text 404 here, whereas real OSS sends its 404 with an
                // XML error body whose code is NoSuchKey.
                send(ex, 404, "text/plain; charset=utf-8", "对象不存在".getBytes(StandardCharsets.UTF_8));
                return;
            }
            serve(ex, o);
        } else {
            // Every other method gets 405 here, DELETE included, whereas real OSS removes the
            // object on DELETE.
            send(ex, 405, "text/plain; charset=utf-8", "不支持的请求".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Serves a stored object, honouring a single "bytes=a-b" range so video players can seek. */
    private static void serve(HttpExchange ex, Store.StoredObject o) throws IOException {
        int from = 0, to = o.bytes.length - 1;
        boolean partial = false;
        String range = header(ex, "Range");
        if (range.startsWith("bytes=") && !range.contains(",") && o.bytes.length > 0) {
            String[] ab = range.substring(6).split("-", -1);
            try {
                if (ab[0].isEmpty()) {
                    from = Math.max(0, o.bytes.length - Integer.parseInt(ab[1]));
                } else {
                    from = Integer.parseInt(ab[0]);
                    if (!ab[1].isEmpty()) {
                        to = Math.min(to, Integer.parseInt(ab[1]));
                    }
                }
                partial = true;
            } catch (NumberFormatException ignored) {
                // not a range we understand: send everything
            }
            if (partial && from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + o.bytes.length);
                send(ex, 416, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
        if (partial) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + o.bytes.length);
        }
        send(ex, partial ? 206 : 200, o.contentType, java.util.Arrays.copyOfRange(o.bytes, from, to + 1));
    }

    static String guessType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".mp4")) {
            return "video/mp4";
        } else if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (k.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- pages

    private static void page(HttpExchange ex, String name) throws IOException {
        String title;
        String text;
        if (name.equals("protocol.html")) {
            title = "用户协议";
            text = "<p>欢迎使用本应用。在使用本应用前，请您仔细阅读本协议。</p>"
                    + "<p>一、您注册账号时应提供真实、有效的手机号码，并妥善保管账号和密码。</p>"
                    + "<p>二、您发布的视频、评论等内容应遵守法律法规，不得侵犯他人的合法权益。</p>"
                    + "<p>三、发布作品和开播前需完成实名认证。</p>"
                    + "<p>四、违反本协议的，我们有权删除相关内容或限制账号的使用。</p>";
        } else if (name.equals("privacy.html")) {
            title = "隐私政策";
            text = "<p>我们重视您的个人信息和隐私保护。</p>"
                    + "<p>一、我们收集的信息：手机号码、昵称、头像、实名认证信息，以及您发布的作品、评论和私信。</p>"
                    + "<p>二、信息的用途：用于登录、内容展示、实名认证和私信功能，不会用于其他用途。</p>"
                    + "<p>三、权限的使用：相机、麦克风和存储权限仅用于拍摄、直播和上传视频。</p>"
                    + "<p>四、您可以随时在“设置”中修改个人资料或退出登录。</p>";
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "页面不存在".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + text + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ================================================================ WebSocket chat

    /** Who a connection is: the user and the room it joined (type 1 private, 0 live). */
    private static final class Seat {
        int userId, type;
        String roomid;

        String key() {
            return type + ":" + roomid;
        }
    }

    /**
     * Each connection joins one room, named by the query of its address. A text message it sends
     * ({userid, roomid, type, msg, nickname, avatar}) is kept in that room's history and passed to
     * every connection of the room, the sender's included (the screens draw their own messages
     * only when they come back: userid == me puts them on the right).
     */
    private final class ChatServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;
        private final Map<String, Set<WebSocket>> rooms = new HashMap<>();

        ChatServer(int port) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String resource = handshake.getResourceDescriptor();
            int q = resource.indexOf('?');
            String path = q < 0 ? resource : resource.substring(0, q);
            Map<String, String> params = new HashMap<>();
            parseForm(q < 0 ? "" : resource.substring(q + 1), params);
            if (!path.equals("/chat")) {
                conn.close(CloseFrame.POLICY_VALIDATION, "地址错误");
                return;
            }
            Seat seat = new Seat();
            try {
                seat.userId = Integer.parseInt(params.getOrDefault("userid", "").trim());
                seat.type = Integer.parseInt(params.getOrDefault("type", "1").trim());
            } catch (NumberFormatException e) {
                conn.close(CloseFrame.POLICY_VALIDATION, "参数错误");
                return;
            }
            seat.roomid = params.getOrDefault("roomid", "").trim();
            synchronized (store) {
                if (!store.users.containsKey(seat.userId) || seat.roomid.isEmpty()) {
                    conn.close(CloseFrame.POLICY_VALIDATION, "用户或房间不存在");
                    return;
                }
                if (seat.type == 1) {
                    Store.ChatRoom room = null;
                    try {
                        room = store.chats.get(Integer.parseInt(seat.roomid));
                    } catch (NumberFormatException ignored) {
                        // not a conversation number
                    }
                    if (room == null || !room.has(seat.userId)) {
                        conn.close(CloseFrame.POLICY_VALIDATION, "会话不存在");
                        return;
                    }
                }
                conn.setAttachment(seat);
                rooms.computeIfAbsent(seat.key(), k -> new LinkedHashSet<>()).add(conn);
            }
            System.out.println("[ws] user " + seat.userId + " joined " + seat.key());
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            Seat seat = conn.getAttachment();
            if (seat == null) {
                return;
            }
            JsonObject in;
            try {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) {
                    return;
                }
                in = e.getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            String body = string(in, "msg");
            if (body.trim().isEmpty()) {
                return;
            }
            List<WebSocket> targets;
            String out;
            synchronized (store) {
                Store.User u = store.users.get(seat.userId);
                String nickname = string(in, "nickname");
                String avatar = string(in, "avatar");
                Store.Msg m = store.newMsg(seat.userId, seat.roomid, seat.type, body,
                        nickname.isEmpty() ? u.user_nickname : nickname, avatar.isEmpty() ? u.avatar : avatar);
                if (seat.type == 1) {
                    store.chats.get(Integer.parseInt(seat.roomid)).msgs.add(m);
                } else {
                    store.liveMsgs.computeIfAbsent(seat.roomid, k -> new ArrayList<>()).add(m);
                }
                out = GSON.toJson(Api.message(m));
                targets = new ArrayList<>(rooms.getOrDefault(seat.key(), new LinkedHashSet<>()));
            }
            for (WebSocket t : targets) {
                if (t.isOpen()) {
                    t.send(out);
                }
            }
        }

        private String string(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Seat seat = conn.getAttachment();
            if (seat == null) {
                return;
            }
            synchronized (store) {
                Set<WebSocket> set = rooms.get(seat.key());
                if (set != null) {
                    set.remove(conn);
                    if (set.isEmpty()) {
                        rooms.remove(seat.key());
                    }
                }
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;    // the server itself failed, e.g. the port is taken
                started.countDown();
            }
            System.out.println("[ws] " + ex);
        }
    }
}
