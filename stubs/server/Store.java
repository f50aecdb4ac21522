// Stand-in for the hszm app's backend, which can't be had: this is its state, held in memory.
// It starts from seed.json, which holds only what the app itself can't create (video categories,
// the latest app version, the third-party login types, the live rooms and their owners), and the
// placeholder files in server/bucket that its bucket addresses name.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Everything the server knows. Callers lock on the Store while they read or change it. */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final long SMS_VALID_MS = 10 * 60 * 1000L;

    static class User {
        int id;
        String mobile = "";
        String user_nickname = "";
        String avatar = "";
        String sign = "";
        String user_pass = "";
        String id_name = "";
        String id_number = "";
        int sex;          // 0 保密, 1 男, 2 女
        int is_liver;     // 0 未认证, 1 已认证, 3 被拒绝
        long created = System.currentTimeMillis();
    }

    static class Work {
        int id, user_id, category_id, status;   // status 2 published, 0 draft
        String title = "", cover = "", video_url = "", duration = "0";
        long created, updated;
        final Set<Integer> viewers = new HashSet<>();
    }

    /** A like or a favourite of one user on one work. */
    static class Mark {
        int id, user_id, work_id;
        long time;
    }

    static class Comment {
        int id, user_id, work_id;
        String content;
        long time;
    }

    static class Follow {
        int user_id, follow_user_id;
        long time;
    }

    /** A private conversation between two users. */
    static class ChatRoom {
        int roomid, user1, user2;
        long created;
        final List<Msg> msgs = new ArrayList<>();

        boolean has(int userId) {
            return user1 == userId || user2 == userId;
        }

        int other(int userId) {
            return user1 == userId ? user2 : user1;
        }
    }

    static class Msg {
        int id, userid, type;
        String roomid, msg, nickname, avatar;
        long time;
    }

    static class Live {
        int id, room_id, user_id, status;     // status 1 live, 2 replay
        String room_numbers = "", title = "", cover = "", video_url = "", live_player_url = "";
    }

    /** A multi-camera room: its owner anchors, other users join as extra cameras. */
    static class CamRoom {
        String room_number;
        int user_id;
        long created;
        final List<Camera> cameras = new ArrayList<>();
    }

    static class Camera {
        int room_id, user_id;
        String live_player_url;
    }

    static class SmsCode {
        String code;
        long time;
        boolean used;
    }

    static class StoredObject {
        byte[] bytes;
        String contentType;
        String etag;
    }

    final SecureRandom random = new SecureRandom();
    /** 直播服务的签名密钥，只在后台 */
    private final String liveKey = randomHex(32);

    // seed
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> thirdTypes = new ArrayList<>();
    JsonObject upgrade = new JsonObject();
    String livePlayBase = "";

    // accounts
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, Integer> thirdBindings = new HashMap<>();   // "type:open_id" -> user id

    // works and what users do with them
    final Map<Integer, Work> works = new LinkedHashMap<>();
    final Map<String, Mark> likes = new LinkedHashMap<>();        // "user:work"
    final Map<String, Mark> favorites = new LinkedHashMap<>();    // "user:work"
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Follow> follows = new LinkedHashMap<>();    // "user>followed"

    // chat, live, rooms, feedback, files
    final Map<Integer, ChatRoom> chats = new LinkedHashMap<>();
    final Map<String, List<Msg>> liveMsgs = new HashMap<>();      // live room number -> history
    final List<Live> lives = new ArrayList<>();
    final Map<String, CamRoom> camRooms = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, StoredObject> objects = new HashMap<>();    // object key -> bytes

    private int nextUser = 1, nextWork = 1, nextMark = 1, nextComment = 1, nextChat = 1, nextMsg = 1, nextCamera = 1;

    // ---------------------------------------------------------------- seed

    /** Reads the seed from the class path resource /server/seed.json, else from stubs/server/seed.json. */
    static Store fromSeed() {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                Path file = Paths.get("stubs", "server", "seed.json");
                text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("找不到种子数据 /server/seed.json 或 stubs/server/seed.json", e);
        }
        Store store = new Store();
        store.load(JsonParser.parseString(text).getAsJsonObject());
        return store;
    }

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("third_types")) {
            thirdTypes.add(e.getAsJsonObject());
        }
        upgrade = seed.getAsJsonObject("upgrade");
        livePlayBase = str(seed, "live_play_base");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.mobile = str(o, "mobile");
            u.user_nickname = str(o, "user_nickname");
            u.avatar = str(o, "avatar");
            u.sign = str(o, "sign");
            u.sex = num(o, "sex");
            u.is_liver = num(o, "is_liver");
            u.id_name = str(o, "id_name");
            u.id_number = str(o, "id_number");
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("lives")) {
            JsonObject o = e.getAsJsonObject();
            Live l = new Live();
            l.id = num(o, "id");
            l.room_id = num(o, "room_id");
            l.user_id = num(o, "user_id");
            l.status = num(o, "status");
            l.room_numbers = str(o, "room_numbers");
            l.title = str(o, "title");
            l.cover = str(o, "cover");
            l.video_url = str(o, "video_url");
            l.live_player_url = str(o, "live_player_url");
            if (!users.containsKey(l.user_id)) {
                throw new IllegalStateException("种子数据错误：直播间 " + l.id + " 的主播 " + l.user_id + " 不存在");
            }
            lives.add(l);
            seedObject(l.cover);
            seedObject(l.video_url);
        }
        seedObject(str(upgrade, "url"));
    }

    /** A seeded address in the bucket ("/red-dream/<key>") is served from the placeholder file /server/bucket/<key>. */
    private void seedObject(String address) {
        String prefix = "/" + StubServer.BUCKET + "/";
        if (!address.startsWith(prefix)) {
            return;
        }
        String key = address.substring(prefix.length());
        try (InputStream in = Store.class.getResourceAsStream("/server/bucket/" + key)) {
            if (in == null) {
                throw new IllegalStateException("种子数据错误：找不到 " + address + " 的文件");
            }
            StoredObject o = new StoredObject();
            o.bytes = in.readAllBytes();
            o.contentType = StubServer.guessType(key);
            o.etag = StubServer.md5(o.bytes);
            objects.put(key, o);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---------------------------------------------------------------- helpers

    static String time(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms));
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", or the date. */
    static String ago(long ms) {
        long s = (System.currentTimeMillis() - ms) / 1000;
        if (s < 60) {
            return "刚刚";
        } else if (s < 3600) {
            return (s / 60) + "分钟前";
        } else if (s < 86400) {
            return (s / 3600) + "小时前";
        } else if (s < 30 * 86400L) {
            return (s / 86400) + "天前";
        }
        return time(ms).substring(0, 10);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** 直播服务的 userSig，用后台的密钥签出 */
    String userSig(int userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(liveKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(String.valueOf(userId).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- accounts

    User userByMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = nextUser++;
        u.mobile = mobile;
        u.user_nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String token = randomHex(16);
        tokens.put(token, u.id);
        return token;
    }

    String newSmsCode(String phone) {
        SmsCode c = new SmsCode();
        c.code = digits(6);
        c.time = System.currentTimeMillis();
        smsCodes.put(phone, c);
        return c.code;
    }

    /** True and used up when the code is the last one sent to the phone and still fresh. */
    boolean takeSmsCode(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || c.used || code == null || !c.code.equals(code) || System.currentTimeMillis() - c.time > SMS_VALID_MS) {
            return false;
        }
        c.used = true;
        return true;
    }

    // ---------------------------------------------------------------- follows

    boolean follows(int userId, int otherId) {
        return follows.containsKey(userId + ">" + otherId);
    }

    /** 0 neither, 1 the other follows me, 2 I follow the other, 3 both; seen by viewer. */
    int followStatus(int viewer, int other) {
        if (viewer == other) {
            return 0;
        }
        return (follows(viewer, other) ? 2 : 0) + (follows(other, viewer) ? 1 : 0);
    }

    static String followText(int status) {
        switch (status) {
            case 1:
                return "回关";
            case 2:
                return "已关注";
            case 3:
                return "互相关注";
            default:
                return "关注";
        }
    }

    /** How many users the user follows (following=true), or how many follow the user. */
    int followCount(int userId, boolean following) {
        return (int) follows.values().stream().filter(f -> (following ? f.user_id : f.follow_user_id) == userId).count();
    }

    // ---------------------------------------------------------------- works

    Work newWork(int userId) {
        Work w = new Work();
        w.id = nextWork++;
        w.user_id = userId;
        w.created = System.currentTimeMillis();
        w.updated = w.created;
        works.put(w.id, w);
        return w;
    }

    boolean categoryExists(int id) {
        return categories.stream().anyMatch(c -> c.get("id").getAsInt() == id);
    }

    Mark mark(Map<String, Mark> marks, int userId, int workId) {
        String key = userId + ":" + workId;
        Mark m = marks.get(key);
        if (m == null) {
            m = new Mark();
            m.id = nextMark++;
            m.user_id = userId;
            m.work_id = workId;
            m.time = System.currentTimeMillis();
            marks.put(key, m);
        }
        return m;
    }

    int countOnWork(Map<String, Mark> marks, int workId) {
        return (int) marks.values().stream().filter(m -> m.work_id == workId).count();
    }

    /** Marks by a user on works that still exist, published or their own. */
    int countByUser(Map<String, Mark> marks, int userId) {
        int n = 0;
        for (Mark m : marks.values()) {
            Work w = works.get(m.work_id);
            if (m.user_id == userId && w != null && (w.status == 2 || w.user_id == userId)) {
                n++;
            }
        }
        return n;
    }

    int commentCount(int workId) {
        return (int) comments.stream().filter(c -> c.work_id == workId).count();
    }

    Comment newComment(int userId, int workId, String content) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.user_id = userId;
        c.work_id = workId;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    // ---------------------------------------------------------------- chat

    ChatRoom chatBetween(int a, int b) {
        for (ChatRoom r : chats.values()) {
            if (r.has(a) && r.has(b)) {
                return r;
            }
        }
        ChatRoom r = new ChatRoom();
        r.roomid = nextChat++;
        r.user1 = a;
        r.user2 = b;
        r.created = System.currentTimeMillis();
        chats.put(r.roomid, r);
        return r;
    }

    Msg newMsg(int userid, String roomid, int type, String text, String nickname, String avatar) {
        Msg m = new Msg();
        m.id = nextMsg++;
        m.userid = userid;
        m.roomid = roomid;
        m.type = type;
        m.msg = text;
        m.nickname = nickname;
        m.avatar = avatar;
        m.time = System.currentTimeMillis();
        return m;
    }

    // ---------------------------------------------------------------- live and multi-camera rooms

    Live liveById(int id) {
        return lives.stream().filter(l -> l.id == id).findFirst().orElse(null);
    }

    /** The live room whose room_id is given (0 never matches: those rooms have no room_id). */
    Live liveByRoomId(int roomId) {
        return lives.stream().filter(l -> l.room_id != 0 && l.room_id == roomId).findFirst().orElse(null);
    }

    CamRoom camRoomOf(int userId) {
        return camRooms.values().stream().filter(r -> r.user_id == userId).findFirst().orElse(null);
    }

    CamRoom newCamRoom(int userId) {
        CamRoom r = new CamRoom();
        do {
            r.room_number = String.valueOf(100000 + random.nextInt(900000));
        } while (camRooms.containsKey(r.room_number) || lives.stream().anyMatch(l -> l.room_numbers.equals(r.room_number)));
        r.user_id = userId;
        r.created = System.currentTimeMillis();
        camRooms.put(r.room_number, r);
        return r;
    }

    Camera addCamera(CamRoom room, int userId) {
        for (Camera c : room.cameras) {
            if (c.user_id == userId) {
                return c;
            }
        }
        Camera c = new Camera();
        c.room_id = nextCamera++;
        c.user_id = userId;
        c.live_player_url = livePlayBase + room.room_number + "_" + userId + ".flv";
        room.cameras.add(c);
        return c;
    }
}
