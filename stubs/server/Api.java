// Stand-in for the hszm app's backend, which can't be had: the /api endpoints.
// Each one does its work on the Store and returns the "data" part of the answer; a failure is
// an ApiException whose code and Chinese msg go into the answer instead.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Routes each endpoint name through call to a private handler that reads trimmed string parameters
 * from Req.p, checks them, then reads or changes the shared Store in place and builds the answer
 * from LinkedHashMaps, so keys keep their insertion order. An unknown name gives a 404
 * ApiException, and helpers such as need, needInt and phone throw 400 with the message to show.
 * Lists are cut by page and limit (page 1 and 20 items unless sent), and items are built through
 * brief, seenBy and work, so counts and the viewer's follow, like and favourite flags are read
 * from the Store at call time. Most handlers outside PUBLIC read r.me.id, so they expect a
 * logged-in caller. The SMS code is printed to standard output, faceId answers with a random id
 * after format checks, and upload keeps the bytes in Store.objects.
 */
final class Api {

    /** An answer with a code other than 200. */
    static final class ApiException extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        ApiException(String msg) {
            this(400, msg);
        }
    }

    /** One call: its parameters, the caller (null before login) and the address the caller used. */
    static final class Req {
        final Map<String, String> p;
        final Store.User me;
        final String base;

        Req(Map<String, String> p, Store.User me, String base) {
            this.p = p;
            this.me = me;
            this.base = base;
        }
    }

    /** Endpoints that answer without a token. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "sendsms", "login_by_phoneo", "login_by_pass", "third_types", "third_auth", "bind_third_auth",
            "upgrade", "getfaceid"));

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final Store s;

    Api(Store store) {
        this.s = store;
    }

    Object call(String name, Req r) throws ApiException {
        switch (name) {
            // accounts
            case "sendsms": return sendsms(r);
            case "login_by_phoneo": return loginByPhone(r);
            case "login_by_pass": return loginByPass(r);
            case "third_types": return new ArrayList<>(s.thirdTypes);
            case "third_auth": return thirdAuth(r);
            case "bind_third_auth": return bindThirdAuth(r);
            case "info": return userInfo(r.me);
            case "otheruserInfo": return otherUserInfo(r);
            case "set_profile": return setProfile(r);
            case "makeMessage": return makeMessage(r);
            case "upgrade": return upgrade(r);
            // works
            case "categories": return new ArrayList<>(s.categories);
            case "release_video": return releaseVideo(r);
            case "works": return works(r);
            case "sishi_lists": return categoryWorks(r);
            case "recommends": return recommends(r);
            case "work_detail": return workDetail(r);
            case "dolike": return mark(r, s.likes, true);
            case "dofavority": return mark(r, s.favorites, true);
            case "cancelAction": return cancelAction(r);
            case "likeds": return markedWorks(r, s.likes);
            case "favorities": return markedWorks(r, s.favorites);
            case "comments": return comments(r);
            case "docomment": return doComment(r);
            case "msglikeds": return likesOnMyWorks(r);
            case "usercomments": return commentsOnMyWorks(r);
            // follows
            case "follow": return follow(r, true);
            case "cancel_follow": return follow(r, false);
            case "follow_list": return followList(r, true);
            case "fans_list": return followList(r, false);
            // chat
            case "chatstart": return chatStart(r);
            case "chatlists": return chatLists(r);
            case "getMsgList": return msgList(r);
            // live and multi-camera rooms
            case "lists": return liveList(r);
            case "last_flow": return lastFlow(r);
            case "live_detail": return liveDetail(r);
            case "create_room": return createRoom(r);
            case "into_room": return intoRoom(r);
            case "roominfo": return roomInfo(r);
            default:
                throw new ApiException(404, "接口不存在");
        }
    }

    // ================================================================ parameters

    private static String text(Req r, String key) {
        String v = r.p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String need(Req r, String key, String msg) throws ApiException {
        String v = text(r, key);
        if (v.isEmpty()) {
            throw new ApiException(msg);
        }
        return v;
    }

    private static int integer(Req r, String key, int def) throws ApiException {
        String v = text(r, key);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiException("参数 " + key + " 格式错误");
        }
    }

    private static int needInt(Req r, String key) throws ApiException {
        if (text(r, key).isEmpty()) {
            throw new ApiException("缺少参数 " + key);
        }
        return integer(r, key, 0);
    }

    private static String phone(Req r) throws ApiException {
        String phone = text(r, "phone").replace(" ", "");
        if (phone.isEmpty()) {
            throw new ApiException("请输入手机号");
        }
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiException("请输入正确的手机号");
        }
        return phone;
    }

    /** The page of list that page/limit ask for (page from 1, limit 20 unless sent). */
    private static <T> List<T> page(Req r, List<T> list) throws ApiException {
        int page = integer(r, "page", 1);
        int limit = integer(r, "limit", 20);
        int from = (page - 1) * limit;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A seeded address starting with "/" is served here: answer it in full, on the caller's base. */
    private static String abs(Req r, String url) {
        return url.startsWith("/") ? r.base + url.substring(1) : url;
    }

    /** {data: [...], total, page}: the paged list shape that the screens read as getData(). */
    private static Map<String, Object> paged(Req r, List<?> all, List<?> page) throws ApiException {
        return map("data", page, "total", all.size(), "page", integer(r, "page", 1));
    }

    // ================================================================ views

    private Map<String, Object> brief(Store.User u) {
        if (u == null) {
            return null;
        }
        return map("id", u.id, "user_nickname", u.user_nickname, "avatar", u.avatar);
    }

    /** A user as the viewer sees them, with follow_status and follow_text. */
    private Map<String, Object> seenBy(Store.User u, int viewer) {
        Map<String, Object> m = brief(u);
        int status = s.followStatus(viewer, u.id);
        m.put("sign", u.sign);
        m.put("sex", u.sex);
        m.put("follow_status", status);
        m.put("follow_text", u.id == viewer ? "" : Store.followText(status));
        return m;
    }

    private Map<String, Object> counts(Store.User u, Map<String, Object> m) {
        m.put("follow_num", s.followCount(u.id, true));
        m.put("fans_num", s.followCount(u.id, false));
        m.put("liked_num", s.countByUser(s.likes, u.id));
        m.put("favority_num", s.countByUser(s.favorites, u.id));
        return m;
    }

    private Map<String, Object> userInfo(Store.User u) {
        Store.CamRoom room = s.camRoomOf(u.id);
        Map<String, Object> m = map("id", u.id, "user_nickname", u.user_nickname, "avatar", u.avatar,
                "mobile", u.mobile, "sex", u.sex, "sign", u.sign, "is_liver", u.is_liver,
                "id_name", u.id_name, "id_number", u.id_number,
                "room_number", room == null ? "" : room.room_number,
                "has_password", u.user_pass.isEmpty() ? 0 : 1, "created_at", Store.time(u.created),
                "usersig", s.userSig(u.id));
        return counts(u, m);
    }

    /** A work with its counts and, for the viewer, is_liked, is_favorityed and follow_status. */
    private Map<String, Object> work(Store.Work w, int viewer) {
        Store.User author = s.users.get(w.user_id);
        int follow = s.followStatus(viewer, w.user_id);
        Map<String, Object> m = map("id", w.id, "user_id", w.user_id, "category_id", w.category_id,
                "title", w.title, "cover", w.cover, "video_url", w.video_url, "duration", w.duration,
                "status", w.status, "watch_num", w.viewers.size(),
                "liked_num", s.countOnWork(s.likes, w.id),
                "favoritied_num", s.countOnWork(s.favorites, w.id),
                "commentd_num", s.commentCount(w.id),
                "is_liked", s.likes.containsKey(viewer + ":" + w.id) ? 1 : 0,
                "is_favorityed", s.favorites.containsKey(viewer + ":" + w.id) ? 1 : 0,
                "follow_status", follow,
                "created_at", Store.time(w.created), "updated_at", Store.time(w.updated));
        m.put("user", seenBy(author, viewer));
        return m;
    }

    /** A work the viewer may see: published, or their own. */
    private Store.Work visibleWork(Req r, String key) throws ApiException {
        Store.Work w = s.works.get(needInt(r, key));
        if (w == null || (w.status != 2 && w.user_id != r.me.id)) {
            throw new ApiException("作品不存在");
        }
        return w;
    }

    private Store.User otherUser(Req r, String key) throws ApiException {
        Store.User u = s.users.get(needInt(r, key));
        if (u == null) {
            throw new ApiException("用户不存在");
        }
        return u;
    }

    // ================================================================ accounts

    private Object sendsms(Req r) throws ApiException {
        String phone = phone(r);
        if ("password".equals(text(r, "type")) && s.userByMobile(phone) == null) {
            throw new ApiException("该手机号未注册");
        }
        String code = s.newSmsCode(phone);
        System.out.println("[sms] " + phone + " -> " + code);
        return map("phone", phone, "expire", Store.SMS_VALID_MS / 1000);
    }

    private void checkCode(Req r, String phone) throws ApiException {
        String code = need(r, "verify_code", "请输入验证码");
        if (!s.takeSmsCode(phone, code)) {
            throw new ApiException("验证码错误或已过期");
        }
    }

    private Object token(Store.User u) {
        return map("access_token", s.newToken(u));
    }

    private Object loginByPhone(Req r) throws ApiException {
        String phone = phone(r);
        checkCode(r, phone);
        Store.User u = s.userByMobile(phone);
        if (u == null) {
            u = s.newUser(phone);
        }
        return token(u);
    }

    private Object loginByPass(Req r) throws ApiException {
        String phone = phone(r);
        String pass = need(r, "user_pass", "请输入密码");
        Store.User u = s.userByMobile(phone);
        if (u == null) {
            throw new ApiException("该手机号未注册");
        }
        if (u.user_pass.isEmpty()) {
            throw new ApiException("该账号未设置密码，请使用验证码登录");
        }
        if (!u.user_pass.equals(pass)) {
            throw new ApiException("手机号或密码错误");
        }
        return token(u);
    }

    private String thirdKey(Req r) throws ApiException {
        int type = needInt(r, "type");
        if (type < 1 || type > 3) {
            throw new ApiException("不支持的登录方式");
        }
        return type + ":" + need(r, "open_id", "缺少参数 open_id");
    }

    private Object thirdAuth(Req r) throws ApiException {
        Integer userId = s.thirdBindings.get(thirdKey(r));
        if (userId == null) {
            throw new ApiException("请绑定手机号");
        }
        return token(s.users.get(userId));
    }

    private Object bindThirdAuth(Req r) throws ApiException {
        String key = thirdKey(r);
        String phone = phone(r);
        checkCode(r, phone);
        Store.User u = s.userByMobile(phone);
        Integer bound = s.thirdBindings.get(key);
        if (bound != null && (u == null || bound != u.id)) {
            throw new ApiException("该第三方账号已绑定其他手机号");
        }
        if (u != null) {
            String type = key.substring(0, key.indexOf(':') + 1);
            for (Map.Entry<String, Integer> e : s.thirdBindings.entrySet()) {
                if (e.getValue() == u.id && e.getKey().startsWith(type) && !e.getKey().equals(key)) {
                    throw new ApiException("该手机号已绑定其他账号");
                }
            }
        } else {
            u = s.newUser(phone);
            fillFromThirdParty(u, text(r, "attr"));
        }
        s.thirdBindings.put(key, u.id);
        return token(u);
    }

    /** A new user takes the third-party account's name and picture when attr carries them. */
    private static void fillFromThirdParty(Store.User u, String attr) {
        try {
            JsonObject o = JsonParser.parseString(attr).getAsJsonObject();
            for (String k : new String[]{"name", "nickname", "screen_name"}) {
                JsonElement e = o.get(k);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) {
                    u.user_nickname = e.getAsString().trim();
                    break;
                }
            }
            for (String k : new String[]{"avatar", "iconurl", "profile_image_url"}) {
                JsonElement e = o.get(k);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) {
                    u.avatar = e.getAsString().trim();
                    break;
                }
            }
        } catch (RuntimeException ignored) {
            // no usable attr: the user keeps the default name
        }
    }

    private Object otherUserInfo(Req r) throws ApiException {
        Store.User u = otherUser(r, "user_id");
        return counts(u, seenBy(u, r.me.id));
    }

    private Object setProfile(Req r) throws ApiException {
        Store.User me = r.me;
        Map<String, String> p = r.p;
        // check everything first, then change
        if (p.containsKey("user_nickname")) {
            String name = text(r, "user_nickname");
            if (name.isEmpty()) {
                throw new ApiException("昵称不能为空");
            }
        }
        int sex = integer(r, "sex", me.sex);
        if (p.containsKey("avatar") && text(r, "avatar").isEmpty()) {
            throw new ApiException("头像地址不能为空");
        }
        if (p.containsKey("user_pass")) {
            if (text(r, "user_pass").isEmpty()) {
                throw new ApiException("请输入密码");
            }
            if (p.containsKey("verify_code")) {
                checkCode(r, me.mobile);
            } else if (!me.user_pass.isEmpty() && !me.user_pass.equals(text(r, "old_pass"))) {
                throw new ApiException("原始密码错误");
            }
        }
        int liver = integer(r, "is_liver", me.is_liver);
        String idName = p.containsKey("id_name") ? text(r, "id_name") : me.id_name;
        String idNumber = p.containsKey("id_number") ? text(r, "id_number").toUpperCase() : me.id_number;
        if (liver == 1 && (idName.isEmpty() || idNumber.isEmpty())) {
            throw new ApiException("请填写真实姓名和身份证号");
        }
        boolean any = false;
        for (String k : new String[]{"user_nickname", "sex", "sign", "avatar", "user_pass", "id_name", "id_number", "is_liver"}) {
            any |= p.containsKey(k);
        }
        if (!any) {
            throw new ApiException("没有要修改的资料");
        }
        if (p.containsKey("user_nickname")) {
            me.user_nickname = text(r, "user_nickname");
        }
        if (p.containsKey("sign")) {
            me.sign = text(r, "sign");
        }
        if (p.containsKey("avatar")) {
            me.avatar = text(r, "avatar");
        }
        if (p.containsKey("user_pass")) {
            me.user_pass = text(r, "user_pass");
        }
        me.sex = sex;
        me.is_liver = liver;
        me.id_name = idName;
        me.id_number = idNumber;
        return userInfo(me);
    }

    private Object makeMessage(Req r) throws ApiException {
        String content = need(r, "content", "请输入内容");
        Map<String, Object> f = map("id", s.feedback.size() + 1, "user_id", r.me.id, "content", content,
                "created_at", Store.time(System.currentTimeMillis()));
        s.feedback.add(f);
        System.out.println("[feedback] " + r.me.id + ": " + content);
        return f;
    }

    private Object upgrade(Req r) {
        JsonObject u = s.upgrade;
        String url = abs(r, u.get("url").getAsString());
        return map("code", u.get("code").getAsInt(), "version", u.get("version").getAsString(),
                "contents", u.get("contents").getAsString(), "url", url);
    }

    /** getfaceid: the face-verification service's own answer shape, {code:"0", msg, result:{faceId}}. */
    Map<String, Object> faceId(JsonObject body) {
        String name = field(body, "name");
        String idNo = field(body, "idNo");
        String orderNo = field(body, "orderNo");
        int userId = field(body, "userId").matches("\\d{1,9}") ? Integer.parseInt(field(body, "userId")) : 0;
        if (name.isEmpty() || idNo.isEmpty()) {
            return map("code", "400", "msg", "姓名和身份证号不能为空");
        }
        if (!idNo.matches("\\d{17}[\\dXx]")) {
            return map("code", "400", "msg", "身份证号格式不正确");
        }
        if (!s.users.containsKey(userId)) {
            return map("code", "400", "msg", "用户不存在");
        }
        return map("code", "0", "msg", "请求成功",
                "result", map("orderNo", orderNo, "faceId", "face" + s.randomHex(12)));
    }

    private static String field(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    // ================================================================ works

    /** Stores an uploaded file and answers its address. */
    Object upload(Req r, String fileName, byte[] bytes, String contentType) throws ApiException {
        if (bytes == null || bytes.length == 0) {
            throw new ApiException("请选择要上传的文件");
        }
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && fileName.length() - dot <= 6) {
            ext = fileName.substring(dot).toLowerCase();
        }
        String key = "uploads/" + Store.time(System.currentTimeMillis()).substring(0, 10).replace("-", "")
                + "/" + s.randomHex(8) + ext;
        Store.StoredObject o = new Store.StoredObject();
        o.bytes = bytes;
        o.contentType = contentType;
        o.etag = s.randomHex(16).toUpperCase();
        s.objects.put(key, o);
        return map("url", r.base + StubServer.BUCKET + "/" + key, "name", fileName == null ? "" : fileName, "size", bytes.length);
    }

    private Object releaseVideo(Req r) throws ApiException {
        String url = need(r, "video_url", "请上传视频");
        String title = need(r, "title", "请输入作品简介");
        int status = integer(r, "status", 2);
        int category = needInt(r, "category_id");
        if (!s.categoryExists(category)) {
            throw new ApiException("分类不存在");
        }
        String duration = text(r, "duration");
        if (!duration.matches("\\d+")) {
            duration = "0";
        }
        // a draft of the same video is published (or saved again) in place
        Store.Work w = null;
        for (Store.Work x : s.works.values()) {
            if (x.user_id == r.me.id && x.status == 0 && x.video_url.equals(url)) {
                w = x;
            }
        }
        if (w == null) {
            w = s.newWork(r.me.id);
            w.video_url = url;
            // no cover is uploaded: OSS's snapshot of the video's first frame (served here as the video itself)
            w.cover = url + "?x-oss-process=video/snapshot,t_0,f_jpg";
        }
        w.title = title;
        w.category_id = category;
        w.status = status;
        if (!"0".equals(duration) || w.duration.isEmpty()) {
            w.duration = duration;
        }
        w.updated = System.currentTimeMillis();
        return work(w, r.me.id);
    }

    private List<Map<String, Object>> views(List<Store.Work> list, int viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Work w : list) {
            out.add(work(w, viewer));
        }
        return out;
    }

    /** Published works (of a category when category is not null), newest first. */
    private List<Store.Work> published(Integer category) {
        List<Store.Work> list = new ArrayList<>();
        for (Store.Work w : s.works.values()) {
            if (w.status == 2 && (category == null || w.category_id == category)) {
                list.add(0, w);
            }
        }
        return list;
    }

    private Object works(Req r) throws ApiException {
        int userId = needInt(r, "user_id");
        int status = integer(r, "status", 2);
        if (!s.users.containsKey(userId)) {
            throw new ApiException("用户不存在");
        }
        if (status != 2 && userId != r.me.id) {
            throw new ApiException("无权查看他人的草稿");
        }
        List<Store.Work> all = new ArrayList<>();
        for (Store.Work w : s.works.values()) {
            if (w.user_id == userId && w.status == status) {
                all.add(w);
            }
        }
        all.sort(Comparator.comparingLong((Store.Work w) -> w.updated).thenComparingInt(w -> w.id).reversed());
        return paged(r, all, views(page(r, all), r.me.id));
    }

    private Object categoryWorks(Req r) throws ApiException {
        int category = needInt(r, "category_id");
        if (!s.categoryExists(category)) {
            throw new ApiException("分类不存在");
        }
        List<Store.Work> all = published(category);
        return paged(r, all, views(page(r, all), r.me.id));
    }

    private Object recommends(Req r) throws ApiException {
        List<Store.Work> all = published(null);
        return paged(r, all, views(page(r, all), r.me.id));
    }

    private Object workDetail(Req r) throws ApiException {
        Store.Work w = visibleWork(r, "work_id");
        w.viewers.add(r.me.id);
        return work(w, r.me.id);
    }

    private Object mark(Req r, Map<String, Store.Mark> marks, boolean on) throws ApiException {
        Store.Work w = visibleWork(r, "work_id");
        if (on) {
            s.mark(marks, r.me.id, w.id);
        } else {
            marks.remove(r.me.id + ":" + w.id);
        }
        return work(w, r.me.id);
    }

    private Object cancelAction(Req r) throws ApiException {
        int type = needInt(r, "type");
        if (type == 1) {
            return mark(r, s.likes, false);
        } else if (type == 2) {
            return mark(r, s.favorites, false);
        }
        throw new ApiException("类型参数错误");
    }

    /** The works the caller liked or favourited, latest first: a plain list. */
    private Object markedWorks(Req r, Map<String, Store.Mark> marks) throws ApiException {
        List<Store.Work> all = new ArrayList<>();
        for (Store.Mark m : marks.values()) {
            Store.Work w = s.works.get(m.work_id);
            if (m.user_id == r.me.id && w != null && (w.status == 2 || w.user_id == r.me.id)) {
                all.add(0, w);
            }
        }
        return views(page(r, all), r.me.id);
    }

    private Map<String, Object> comment(Store.Comment c) {
        return map("id", c.id, "work_id", c.work_id, "user_id", c.user_id, "content", c.content,
                "created_at", Store.time(c.time), "created_at_text", Store.ago(c.time),
                "user", brief(s.users.get(c.user_id)));
    }

    private Object comments(Req r) throws ApiException {
        Store.Work w = visibleWork(r, "work_id");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Comment c : s.comments) {
            if (c.work_id == w.id) {
                all.add(0, comment(c));
            }
        }
        List<Map<String, Object>> shown = r.p.containsKey("limit") ? page(r, all) : all;
        return paged(r, all, shown);
    }

    private Object doComment(Req r) throws ApiException {
        Store.Work w = visibleWork(r, "work_id");
        String content = need(r, "content", "请输入内容");
        Map<String, Object> m = comment(s.newComment(r.me.id, w.id, content));
        m.put("commentd_num", s.commentCount(w.id));
        return m;
    }

    /** Likes by others on the caller's works, latest first. */
    private Object likesOnMyWorks(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Mark m : s.likes.values()) {
            Store.Work w = s.works.get(m.work_id);
            if (w != null && w.user_id == r.me.id && m.user_id != r.me.id) {
                out.add(0, map("id", m.id, "work_id", w.id, "user_id", m.user_id,
                        "created_at", Store.time(m.time), "updated_at", Store.time(m.time),
                        "work", map("id", w.id, "title", w.title, "cover", w.cover, "video_url", w.video_url),
                        "user", brief(s.users.get(m.user_id))));
            }
        }
        return out;
    }

    /** Comments by others on the caller's works, latest first. */
    private Object commentsOnMyWorks(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Comment c : s.comments) {
            Store.Work w = s.works.get(c.work_id);
            if (w != null && w.user_id == r.me.id && c.user_id != r.me.id) {
                Map<String, Object> m = comment(c);
                m.put("updated_at", Store.time(c.time));
                m.put("title", w.title);
                m.put("cover", w.cover);
                m.put("video_url", w.video_url);
                out.add(0, m);
            }
        }
        return out;
    }

    // ================================================================ follows

    private Object follow(Req r, boolean on) throws ApiException {
        Store.User u = otherUser(r, "follow_user_id");
        if (u.id == r.me.id) {
            throw new ApiException("不能关注自己");
        }
        String key = r.me.id + ">" + u.id;
        if (on && !s.follows.containsKey(key)) {
            Store.Follow f = new Store.Follow();
            f.user_id = r.me.id;
            f.follow_user_id = u.id;
            f.time = System.currentTimeMillis();
            s.follows.put(key, f);
        } else if (!on) {
            s.follows.remove(key);
        }
        int status = s.followStatus(r.me.id, u.id);
        return map("follow_user_id", u.id, "follow_status", status, "follow_text", Store.followText(status));
    }

    /** Whom the caller follows (mine=true) or who follows the caller, latest first. */
    private Object followList(Req r, boolean mine) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Follow f : s.follows.values()) {
            int other = mine ? f.follow_user_id : f.user_id;
            if ((mine ? f.user_id : f.follow_user_id) != r.me.id) {
                continue;
            }
            int status = s.followStatus(r.me.id, other);
            out.add(0, map("user_id", f.user_id, "follow_user_id", f.follow_user_id,
                    "created_at", Store.time(f.time), "updated_at", Store.time(f.time),
                    "follow_status", status, "follow_text", Store.followText(status),
                    "user", seenBy(s.users.get(other), r.me.id)));
        }
        return out;
    }

    // ================================================================ chat

    static Map<String, Object> message(Store.Msg m) {
        Object roomid = m.roomid.matches("\\d{1,9}") ? Integer.valueOf(m.roomid) : m.roomid;
        return map("id", m.id, "userid", m.userid, "roomid", roomid, "type", m.type, "msg", m.msg,
                "nickname", m.nickname, "avatar", m.avatar, "created_at", Store.time(m.time));
    }

    private Object chatStart(Req r) throws ApiException {
        Store.User to = otherUser(r, "to_user_id");
        if (to.id == r.me.id) {
            throw new ApiException("不能和自己聊天");
        }
        Store.ChatRoom room = s.chatBetween(r.me.id, to.id);
        return map("roomid", room.roomid, "user_id", r.me.id, "to_user_id", to.id, "touser", brief(to));
    }

    private Object chatLists(Req r) throws ApiException {
        List<Store.ChatRoom> rooms = new ArrayList<>();
        for (Store.ChatRoom c : s.chats.values()) {
            if (c.has(r.me.id)) {
                rooms.add(c);
            }
        }
        rooms.sort(Comparator.comparingLong((Store.ChatRoom c) ->
                c.msgs.isEmpty() ? c.created : c.msgs.get(c.msgs.size() - 1).time).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.ChatRoom c : rooms) {
            Store.Msg last = c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
            out.add(map("roomid", c.roomid, "touser", brief(s.users.get(c.other(r.me.id))),
                    "msg", last == null ? null : message(last)));
        }
        return paged(r, out, out);
    }

    private Object msgList(Req r) throws ApiException {
        Store.ChatRoom room = s.chats.get(needInt(r, "roomid"));
        if (room == null || !room.has(r.me.id)) {
            throw new ApiException("会话不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Msg m : room.msgs) {
            out.add(message(m));
        }
        if ("desc".equalsIgnoreCase(text(r, "order"))) {
            java.util.Collections.reverse(out);
        }
        return out;
    }

    // ================================================================ live and multi-camera rooms

    private Map<String, Object> live(Req r, Store.Live l) {
        return map("id", l.id, "room_id", l.room_id, "user_id", l.user_id, "room_numbers", l.room_numbers,
                "status", l.status, "title", l.title, "cover", abs(r, l.cover), "video_url", abs(r, l.video_url),
                "live_player_url", abs(r, l.live_player_url), "user", seenBy(s.users.get(l.user_id), r.me.id));
    }

    private Object liveList(Req r) throws ApiException {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Live l : s.lives) {
            all.add(live(r, l));
        }
        return paged(r, all, page(r, all));
    }

    private Object lastFlow(Req r) throws ApiException {
        Store.Live l = s.liveByRoomId(needInt(r, "roomid"));
        if (l == null) {
            throw new ApiException("直播间不存在");
        }
        return map("id", l.id, "room_id", l.room_id, "room_numbers", l.room_numbers, "status", l.status,
                "title", l.title, "live_player_url", abs(r, l.live_player_url));
    }

    private Object liveDetail(Req r) throws ApiException {
        Store.Live l = s.liveById(needInt(r, "live_id"));
        if (l == null) {
            throw new ApiException("直播不存在");
        }
        return live(r, l);
    }

    private Map<String, Object> camRoom(Req r, Store.CamRoom room) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Camera c : room.cameras) {
            list.add(map("room_id", c.room_id, "user_id", c.user_id, "live_player_url", abs(r, c.live_player_url),
                    "user", brief(s.users.get(c.user_id))));
        }
        return map("room_number", room.room_number, "user_id", room.user_id,
                "live_player_url", abs(r, s.livePlayBase + room.room_number + "_" + room.user_id + ".flv"),
                "created_at", Store.time(room.created), "list", list);
    }

    private Object createRoom(Req r) {
        Store.CamRoom room = s.camRoomOf(r.me.id);
        if (room == null) {
            room = s.newCamRoom(r.me.id);
        }
        return camRoom(r, room);
    }

    private Store.CamRoom camRoomByNumber(Req r) throws ApiException {
        Store.CamRoom room = s.camRooms.get(text(r, "room_number"));
        if (room == null) {
            throw new ApiException("房间号不存在");
        }
        return room;
    }

    private Object intoRoom(Req r) throws ApiException {
        need(r, "room_number", "请输入房间号");
        Store.CamRoom room = camRoomByNumber(r);
        if (room.user_id == r.me.id) {
            throw new ApiException("不能加入自己创建的房间");
        }
        boolean inside = false;
        for (Store.Camera c : room.cameras) {
            inside |= c.user_id == r.me.id;
        }
        if (!inside && room.cameras.size() >= 6) {
            throw new ApiException("房间机位已满");
        }
        s.addCamera(room, r.me.id);
        return camRoom(r, room);
    }

    /** Without room_number: the caller's own room, or null. With it: that room and its cameras. */
    private Object roomInfo(Req r) throws ApiException {
        if (text(r, "room_number").isEmpty()) {
            Store.CamRoom own = s.camRoomOf(r.me.id);
            return own == null ? null : camRoom(r, own);
        }
        return camRoom(r, camRoomByNumber(r));
    }
}
