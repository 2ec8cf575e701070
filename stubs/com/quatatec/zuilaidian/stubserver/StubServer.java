package com.quatatec.zuilaidian.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's server on this machine (127.0.0.1 only): the app's API under
 * {@code api/} (ApiService), the update service under {@code update/} (UpdateApi), the statistics
 * collector at {@code dataprobe}, the web pages under {@code h5/} and the media files under
 * {@code files/}. The catalogue comes from {@code stub-data.json} next to this file (class path
 * resource, else the file under {@code stubs/}, else the path in the system property
 * {@code zuilaidian.stubdata}); likes, plays, users and uploads live in memory.
 * <p>
 * API replies are {code, message, data} with code "200" for success, "400" for a bad request,
 * "401" when the request needs a signed-in user (or, for likes, a device id) and "404" for an
 * unknown number; the update service answers "000000" for success with the text in msg.
 * Paging: pageIndex starts at 0 for the home, small-video, explore and ringtone lists and at 1 for
 * favourites, categories and tags, as the app sends them. The ringtone category list takes
 * pageIndex as the category group (0 home tiles, 4 all topics, 10 rankings) and pageSize as the
 * most to return.
 * <p>
 * Start: {@code java -cp <classes and gson> com.quatatec.zuilaidian.stubserver.StubServer [port]}
 * (default 8765), or {@link #start(int)} from a test.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8765;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** A 1x1 lossless WebP image. */
    private static final byte[] WEBP = Base64.getDecoder().decode("UklGRhoAAABXRUJQVlA4TA0AAAAvAAAAEAcQERGIiP4HAA==");
    private static volatile StubServer current;

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> audios = new ArrayList<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> likes = new HashMap<>();
    private final Map<String, List<String>> phoneRings = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> statistics = new ArrayList<>();
    private final List<JsonObject> fixReports = new ArrayList<>();
    private int statisticsStatus;
    private String dictionaryError;

    private StubServer(int port) throws IOException {
        data = loadData();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject());
        }
        for (JsonElement audio : data.getAsJsonArray("audios")) {
            audios.add(audio.getAsJsonObject());
        }
        statisticsStatus = data.get("statisticsStatus").getAsInt();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts a server (port 0: any free port) and returns its root URL, ending in "/". */
    public static synchronized String start(int port) throws IOException {
        stop();
        current = new StubServer(port);
        return current.baseUrl;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
        }
    }

    /** The statistics bodies posted so far (events and error events), oldest first. */
    public static List<JsonObject> statisticsUploads() {
        StubServer server = current;
        if (server == null) {
            return Collections.emptyList();
        }
        synchronized (server) {
            return new ArrayList<>(server.statistics);
        }
    }

    /** The is_have value of the statistics status reply. */
    public static void setStatisticsStatus(int isHave) {
        StubServer server = current;
        if (server != null) {
            synchronized (server) {
                server.statisticsStatus = isHave;
            }
        }
    }

    /** The code the dictionary replies carry instead of the dictionary; null (the start) for none. */
    public static void setDictionaryError(String code) {
        StubServer server = current;
        if (server != null) {
            synchronized (server) {
                server.dictionaryError = code;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server at " + url);
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("stub-data.json");
        if (in == null) {
            in = new FileInputStream(new File(System.getProperty("zuilaidian.stubdata",
                    "stubs/com/quatatec/zuilaidian/stubserver/stub-data.json")));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // Requests

    /** A reply other than a normal API reply. */
    private static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        String token;
        String deviceId;
        String contentType;
        byte[] body;

        JsonObject json() throws Failure {
            try {
                JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    return parsed.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                // falls through to the reply below
            }
            throw new Failure("400", "请求体不是 JSON 对象");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            request.token = exchange.getRequestHeaders().getFirst("token");
            request.deviceId = exchange.getRequestHeaders().getFirst("deviceId");
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            request.body = readAll(exchange.getRequestBody());
            synchronized (this) {
                route(exchange, request);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, Request request) throws IOException {
        String path = request.path;
        if (path.startsWith("/api/")) {
            JsonObject reply;
            try {
                reply = envelope("200", "成功");
                JsonElement result = api(request, path.substring("/api/".length()));
                if (result != null) {
                    reply.add("data", result);
                }
            } catch (Failure failure) {
                if ("405".equals(failure.code)) {
                    send(exchange, 405, "text/plain", new byte[0]);
                    return;
                }
                reply = envelope(failure.code, failure.getMessage());
            }
            sendJson(exchange, reply);
        } else if (path.equals("/update/version/check")) {
            sendJson(exchange, checkUpdate(request));
        } else if (path.equals("/dataprobe")) {
            sendJson(exchange, statisticsUpload(request));
        } else if (path.startsWith("/files/")) {
            byte[] file = file(path.substring("/files/".length()));
            if (file == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, mediaType(path), file);
            }
        } else if (path.startsWith("/h5/") && data.getAsJsonObject("pages").has(path.substring(4))) {
            JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(path.substring(4));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text(page, "title")
                    + "</title></head><body><h1>" + text(page, "title") + "</h1><p>" + text(page, "body")
                    + "</p></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JsonElement api(Request request, String path) throws Failure {
        switch (path) {
            case "dictionary":
                expect(request, "GET");
                return dictionary();
            case "dictionary/query": {
                expect(request, "POST");
                String dicCode = required(request.json(), "dicCode");
                if (!dicCode.equals(text(data.getAsJsonObject("dictionary"), "dicCode"))) {
                    throw new Failure("404", "没有这个字典: " + dicCode);
                }
                return dictionary();
            }
            case "dictionary/item": {
                expect(request, "POST");
                JsonObject body = request.json();
                String dicCode = required(body, "dicCode");
                String code = required(body, "code");
                JsonObject dictionary = data.getAsJsonObject("dictionary");
                if (!dicCode.equals(text(dictionary, "dicCode")) || !dictionary.has(code)) {
                    throw new Failure("404", "没有这个字典项: " + dicCode + "/" + code);
                }
                JsonObject item = new JsonObject();
                item.addProperty("dicCode", dicCode);
                item.addProperty("code", code);
                item.add("value", dictionary.get(code));
                return item;
            }
            case "video/tag/map": {
                expect(request, "GET");
                JsonObject map = new JsonObject();
                for (JsonElement tag : data.getAsJsonArray("tags")) {
                    map.addProperty(text(tag.getAsJsonObject(), "tagNumber"), text(tag.getAsJsonObject(), "tagName"));
                }
                return map;
            }
            case "video/categories": {
                expect(request, "GET");
                JsonArray result = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    JsonObject row = category.getAsJsonObject().deepCopy();
                    row.addProperty("categoryIcon", baseUrl + "files/icon/" + text(row, "categoryNumber") + ".png");
                    result.add(row);
                }
                return result;
            }
            case "video/tags": {
                expect(request, "GET");
                String liker = liker(request, false);
                JsonArray result = new JsonArray();
                for (JsonElement tag : data.getAsJsonArray("tags")) {
                    JsonObject row = tag.getAsJsonObject().deepCopy();
                    List<JsonObject> tagged = withTag(text(row, "tagNumber"));
                    JsonArray rows = new JsonArray();
                    for (JsonObject video : tagged.subList(0, Math.min(6, tagged.size()))) {
                        rows.add(videoRow(video, liker, false));
                    }
                    row.add("videos", rows);
                    result.add(row);
                }
                return result;
            }
            case "video/latest":
            case "video/popular":
            case "video/small":
            case "video/explore":
                expect(request, "POST");
                return videoList(request, path.substring("video/".length()), request.json());
            case "video/favorites": {
                expect(request, "POST");
                JsonObject body = request.json();
                String liker = liker(request, true);
                List<String> liked = new ArrayList<>(likesOf(liker));
                Collections.reverse(liked);
                List<JsonObject> result = new ArrayList<>();
                for (String videoNumber : liked) {
                    result.add(video(videoNumber));
                }
                return page(result, liker, intOf(body, "pageIndex", 1), intOf(body, "pageSize", 10), 1,
                        boolOf(body, "webp"));
            }
            case "ring/apply": {
                expect(request, "POST");
                String phoneNum = request.query.get("phoneNum");
                if (phoneNum == null || phoneNum.trim().isEmpty()) {
                    throw new Failure("400", "缺少手机号");
                }
                phoneRings.computeIfAbsent(liker(request, true), key -> new ArrayList<>()).add(phoneNum.trim());
                return null;
            }
            case "audio/categories": {
                expect(request, "POST");
                JsonObject body = request.json();
                int group = intOf(body, "pageIndex", 0);
                int limit = intOf(body, "pageSize", 10);
                JsonArray result = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("audioCategories")) {
                    JsonObject category = element.getAsJsonObject();
                    if (result.size() < limit && category.getAsJsonArray("groups").contains(new JsonPrimitive(group))) {
                        result.add(audioCategoryRow(category));
                    }
                }
                return result;
            }
            case "user/login":
                expect(request, "POST");
                return login(request.json());
            case "user/logout":
                expect(request, "POST");
                user(request);
                tokens.remove(request.token);
                return null;
            case "user/info":
                expect(request, "GET");
                return userRow(user(request), null);
            case "user/like-number":
                expect(request, "GET");
                return new JsonPrimitive(likesOf(liker(request, true)).size());
            case "user/update": {
                expect(request, "POST");
                JsonObject user = user(request);
                JsonObject body = request.json();
                if (body.has("nickName")) {
                    String nickName = text(body, "nickName");
                    if (nickName == null || nickName.trim().isEmpty() || nickName.length() > 10) {
                        throw new Failure("400", "昵称须为 1 到 10 个字");
                    }
                    user.addProperty("nickName", nickName);
                }
                for (String field : new String[]{"avatarAddress", "signature"}) {
                    if (body.has(field) && !body.get(field).isJsonNull()) {
                        user.addProperty(field, text(body, field));
                    }
                }
                return null;
            }
            case "file/upload":
                expect(request, "POST");
                return upload(request);
            case "fix/profile":
            case "fix/report": {
                expect(request, "POST");
                JsonObject body = request.json();
                JsonArray profile = fixProfile(required(body, "manufacturer"), required(body, "model"));
                if (path.equals("fix/report")) {
                    fixReports.add(body);
                }
                return profile;
            }
            default:
                return apiWithNumbers(request, path.split("/"));
        }
    }

    /** The routes that carry a video, category, tag or audio number. */
    private JsonElement apiWithNumbers(Request request, String[] parts) throws Failure {
        if (parts.length == 3 && parts[0].equals("video") && parts[1].equals("detail")) {
            expect(request, "GET");
            return videoRow(video(parts[2]), liker(request, false), false);
        }
        if (parts.length == 3 && parts[0].equals("video") && (parts[1].equals("category") || parts[1].equals("tag"))) {
            expect(request, "GET");
            List<JsonObject> selected;
            if (parts[1].equals("category")) {
                findIn("categories", "categoryNumber", parts[2]);
                selected = new ArrayList<>();
                for (JsonObject video : videos) {
                    if (parts[2].equals(text(video, "categoryNumber"))) {
                        selected.add(video);
                    }
                }
            } else {
                findIn("tags", "tagNumber", parts[2]);
                selected = withTag(parts[2]);
            }
            Collections.reverse(selected);
            return page(selected, liker(request, false), queryInt(request, "pageIndex", 1),
                    queryInt(request, "pageSize", 10), 1, "true".equals(request.query.get("webp")));
        }
        if (parts.length == 3 && parts[0].equals("video")) {
            expect(request, "POST");
            JsonObject video = video(parts[1]);
            switch (parts[2]) {
                case "like":
                    if (likesOf(liker(request, true)).add(parts[1])) {
                        count(video, "collectionNumber", 1);
                    }
                    return null;
                case "unlike":
                    if (likesOf(liker(request, true)).remove(parts[1])) {
                        count(video, "collectionNumber", -1);
                    }
                    return null;
                case "share":
                    count(video, "forwardNumber", 1);
                    return null;
                case "play":
                    count(video, "view", 1);
                    return null;
                case "explore-play":
                    count(video, "explorePlayNumber", 1);
                    return null;
                case "wallpaper":
                    count(video, "wallpaperNumber", 1);
                    return null;
                case "ringtone":
                    count(video, "ringtoneNumber", 1);
                    return null;
                case "apply":
                    count(video, "applyNumber", 1);
                    return null;
                default:
                    break;
            }
        }
        if (parts.length == 4 && parts[0].equals("audio") && parts[1].equals("category")
                && (parts[3].equals("rank") || parts[3].equals("recommend"))) {
            expect(request, "POST");
            JsonObject body = request.json();
            List<JsonObject> list = audiosOf(findIn("audioCategories", "categoryNumber", parts[2]));
            if (parts[3].equals("rank")) {
                list.sort(Comparator.comparingInt((JsonObject audio) -> listens(audio)).reversed());
            }
            int pageIndex = intOf(body, "pageIndex", 0);
            int pageSize = intOf(body, "pageSize", 20);
            JsonArray rows = new JsonArray();
            for (int i = pageIndex * pageSize; i < Math.min(list.size(), (pageIndex + 1) * pageSize); i++) {
                rows.add(audioRow(list.get(i)));
            }
            return pageObject(pageIndex, pageSize, list.size(), rows);
        }
        if (parts.length == 3 && parts[0].equals("audio") && parts[2].equals("play")) {
            expect(request, "POST");
            count(findIn("audios", "audioNumber", parts[1]), "realListens", 1);
            return null;
        }
        throw new Failure("404", "没有这个接口: " + String.join("/", parts));
    }

    // Videos

    private JsonElement videoList(Request request, String kind, JsonObject body) throws Failure {
        List<JsonObject> selected = new ArrayList<>();
        int categoryNumber = intOf(body, "categoryNumber", 0);
        if (kind.equals("popular") && categoryNumber == 0) {
            throw new Failure("400", "缺少 categoryNumber");
        }
        for (JsonObject video : videos) {
            int type = video.get("videoType").getAsInt();
            boolean wanted = kind.equals("explore")
                    || (kind.equals("latest") && type != 3)
                    || (kind.equals("small") && type == 3)
                    || (kind.equals("popular") && type == categoryNumber);
            if (wanted) {
                selected.add(video);
            }
        }
        // The data file lists videos in publishing order.
        Collections.reverse(selected);
        if (kind.equals("popular")) {
            selected.sort(Comparator.comparingInt((JsonObject video) -> video.get("view").getAsInt()).reversed());
        }
        return page(selected, liker(request, false), intOf(body, "pageIndex", 0), intOf(body, "pageSize", 10), 0,
                boolOf(body, "webp"));
    }

    private JsonObject page(List<JsonObject> list, String liker, int pageIndex, int pageSize, int firstPage,
                            boolean webp) throws Failure {
        if (pageIndex < firstPage || pageSize <= 0) {
            throw new Failure("400", "页码从 " + firstPage + " 开始，每页至少 1 条");
        }
        int from = (pageIndex - firstPage) * pageSize;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + pageSize); i++) {
            rows.add(videoRow(list.get(i), liker, webp));
        }
        return pageObject(pageIndex, pageSize, list.size(), rows);
    }

    private static JsonObject pageObject(int pageIndex, int pageSize, int total, JsonArray rows) {
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", total);
        page.add("rows", rows);
        return page;
    }

    private JsonObject videoRow(JsonObject video, String liker, boolean webp) {
        JsonObject row = video.deepCopy();
        String number = text(video, "videoNumber");
        row.addProperty("videoAddress", baseUrl + "files/video/" + number + ".mp4");
        row.addProperty("videoCover", baseUrl + "files/cover/" + number + ".png");
        row.addProperty("gifAddress", baseUrl + "files/cover/" + number + (webp ? ".webp" : ".gif"));
        row.addProperty("audioNumber", number);
        row.addProperty("audioAddress", baseUrl + "files/audio/" + number + ".wav");
        row.addProperty("likeState", liker != null && likesOf(liker).contains(number));
        return row;
    }

    private JsonObject video(String videoNumber) throws Failure {
        for (JsonObject video : videos) {
            if (videoNumber.equals(text(video, "videoNumber"))) {
                return video;
            }
        }
        throw new Failure("404", "没有这个视频: " + videoNumber);
    }

    private List<JsonObject> withTag(String tagNumber) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject video : videos) {
            if (video.getAsJsonArray("tags").contains(new JsonPrimitive(tagNumber))) {
                result.add(video);
            }
        }
        return result;
    }

    // Ringtones

    /** A ranking category orders all ringtones by its rule; any other holds its own ringtones. */
    private List<JsonObject> audiosOf(JsonObject category) {
        String rank = text(category, "rank");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject audio : audios) {
            if (rank != null || text(category, "categoryNumber").equals(text(audio, "categoryNumber"))) {
                result.add(audio);
            }
        }
        if ("listen".equals(rank)) {
            result.sort(Comparator.comparingInt((JsonObject audio) -> listens(audio)).reversed());
        } else if ("new".equals(rank)) {
            Collections.reverse(result);
        } else if ("ring".equals(rank)) {
            result.sort(Comparator.comparingInt((JsonObject audio) -> audio.get("setRingToneNumber").getAsInt()).reversed());
        }
        return result;
    }

    private JsonObject audioCategoryRow(JsonObject category) {
        JsonObject row = new JsonObject();
        String number = text(category, "categoryNumber");
        row.addProperty("categoryNumber", number);
        row.addProperty("categoryName", text(category, "categoryName"));
        row.addProperty("categoryIcon", baseUrl + "files/icon/" + number + ".png");
        row.addProperty("backImg", baseUrl + "files/cover/" + number + ".png");
        JsonArray top = new JsonArray();
        List<JsonObject> list = audiosOf(category);
        for (JsonObject audio : list.subList(0, Math.min(3, list.size()))) {
            top.add(audioRow(audio));
        }
        row.add("audioInfo", top);
        return row;
    }

    private JsonObject audioRow(JsonObject audio) {
        JsonObject row = new JsonObject();
        String number = text(audio, "audioNumber");
        for (String field : new String[]{"audioNumber", "title", "singer", "categoryNumber", "audioSource"}) {
            row.addProperty(field, text(audio, field));
        }
        row.addProperty("audioType", audio.get("audioType").getAsInt());
        row.addProperty("audioCover", baseUrl + "files/cover/" + number + ".png");
        row.addProperty("audioAddress", baseUrl + "files/audio/" + number + ".wav");
        int real = intOf(audio, "realListens", 0);
        row.addProperty("realListenNumber", String.valueOf(real));
        row.addProperty("virtualListenNumber", String.valueOf(audio.get("listens").getAsInt()));
        row.addProperty("showListenNumber", listens(audio));
        row.addProperty("setRingToneNumber", audio.get("setRingToneNumber").getAsInt());
        return row;
    }

    private static int listens(JsonObject audio) {
        return audio.get("listens").getAsInt() + intOf(audio, "realListens", 0);
    }

    // Users

    private JsonObject login(JsonObject body) throws Failure {
        String openId = required(body, "openId");
        String accountType = required(body, "accountType");
        if (!accountType.equals("1") && !accountType.equals("2")) {
            throw new Failure("400", "accountType 只能是 1 (QQ) 或 2 (微信)");
        }
        String identity = accountType + ":" + openId;
        JsonObject user = users.get(identity);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("customerId", "U" + (10001 + users.size()));
            user.addProperty("nickName", text(body, "nickName"));
            user.addProperty("avatarAddress", text(body, "avatarAddress"));
            user.addProperty("signature", "");
            users.put(identity, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, identity);
        return userRow(user, token);
    }

    private static JsonObject userRow(JsonObject user, String token) {
        JsonObject row = user.deepCopy();
        if (token != null) {
            row.addProperty("accessToken", token);
        }
        return row;
    }

    private JsonObject user(Request request) throws Failure {
        String identity = request.token == null ? null : tokens.get(request.token);
        if (identity == null) {
            throw new Failure("401", "请先登录");
        }
        return users.get(identity);
    }

    /** Who likes: the signed-in user, else the device; null (or 401 when needed) without both. */
    private String liker(Request request, boolean needed) throws Failure {
        String identity = request.token == null ? null : tokens.get(request.token);
        if (identity != null) {
            return "user:" + identity;
        }
        if (request.deviceId != null && !request.deviceId.isEmpty()) {
            return "device:" + request.deviceId;
        }
        if (needed) {
            throw new Failure("401", "请先登录");
        }
        return null;
    }

    private LinkedHashSet<String> likesOf(String liker) {
        return likes.computeIfAbsent(liker, key -> new LinkedHashSet<>());
    }

    private JsonElement upload(Request request) throws Failure {
        user(request);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(request.contentType));
        if (!boundary.find()) {
            throw new Failure("400", "需要 multipart/form-data");
        }
        String fileName = null;
        byte[] content = null;
        String text = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String section : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(section);
            if (headerEnd > 0 && name.find() && name.group(1).equals("file") && name.group(3) != null) {
                String part = section.substring(headerEnd + 4);
                part = part.endsWith("\r\n") ? part.substring(0, part.length() - 2) : part;
                fileName = name.group(3).replaceAll("[^A-Za-z0-9._-]", "_");
                content = part.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (content == null || content.length == 0) {
            throw new Failure("400", "没有上传文件");
        }
        String stored = UUID.randomUUID().toString().replace("-", "") + "_" + fileName;
        uploads.put(stored, content);
        return new JsonPrimitive(baseUrl + "files/uploads/" + stored);
    }

    // Fix profiles, update, statistics

    /** The profile for the model, else for the maker, else the general one. */
    private JsonArray fixProfile(String manufacturer, String model) throws Failure {
        JsonArray best = null;
        int bestScore = -1;
        for (JsonElement element : data.getAsJsonArray("fixProfiles")) {
            JsonObject profile = element.getAsJsonObject();
            boolean makerMatches = text(profile, "manufacturer").equalsIgnoreCase(manufacturer);
            boolean modelMatches = text(profile, "model").equalsIgnoreCase(model);
            int score = (makerMatches ? 2 : text(profile, "manufacturer").equals("*") ? 0 : -9)
                    + (modelMatches ? 1 : text(profile, "model").equals("*") ? 0 : -9);
            if (score > bestScore) {
                bestScore = score;
                best = profile.getAsJsonArray("data");
            }
        }
        if (best == null) {
            throw new Failure("404", "没有适用的修复方案");
        }
        return best.deepCopy();
    }

    private JsonObject checkUpdate(Request request) {
        JsonObject body;
        try {
            body = request.json();
        } catch (Failure failure) {
            return updateReply("100400", failure.getMessage());
        }
        String appVersion = text(body, "appVersion");
        if (!"android".equals(text(body, "os"))) {
            return updateReply("100401", "只支持 android");
        }
        if (appVersion == null || appVersion.isEmpty()) {
            return updateReply("100402", "缺少 appVersion");
        }
        JsonObject update = data.getAsJsonObject("update");
        String latest = text(update, "latestVersion");
        JsonObject info = new JsonObject();
        info.addProperty("needUpdate", compareVersions(latest, appVersion) > 0);
        info.addProperty("forceUpdate", compareVersions(text(update, "minVersion"), appVersion) > 0);
        info.addProperty("latestVersion", latest);
        info.addProperty("downloadUrl", baseUrl + "files/app/" + latest + ".apk");
        info.addProperty("description", text(update, "description"));
        JsonObject reply = updateReply("000000", "成功");
        reply.add("data", info);
        return reply;
    }

    private static JsonObject updateReply(String code, String msg) {
        JsonObject reply = envelope(code, msg);
        reply.addProperty("msg", msg);
        return reply;
    }

    static int compareVersions(String left, String right) {
        String[] a = left.split("\\.");
        String[] b = right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? leadingNumber(a[i]) : 0;
            int y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        Matcher digits = Pattern.compile("^\\d+").matcher(part);
        return digits.find() ? Integer.parseInt(digits.group()) : 0;
    }

    /** Status reports (message_id "4") get the switch; other bodies are kept. */
    private JsonObject statisticsUpload(Request request) {
        JsonObject body;
        try {
            body = request.json();
        } catch (Failure failure) {
            return envelope(failure.code, failure.getMessage());
        }
        JsonObject reply = envelope("200", "ok");
        if ("4".equals(text(body, "message_id"))) {
            reply.addProperty("is_have", statisticsStatus);
        } else {
            statistics.add(body);
        }
        return reply;
    }

    // Files

    private byte[] file(String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 2 || parts[1].lastIndexOf('.') <= 0) {
            return null;
        }
        String name = parts[1].substring(0, parts[1].lastIndexOf('.'));
        String extension = parts[1].substring(parts[1].lastIndexOf('.') + 1);
        switch (parts[0] + "/" + extension) {
            case "uploads/png":
            case "uploads/jpg":
            case "uploads/jpeg":
                return uploads.get(parts[1]);
            case "icon/png":
                return known("categories", "categoryNumber", name) || known("audioCategories", "categoryNumber", name)
                        ? image(name, "png") : null;
            case "cover/png":
            case "cover/gif":
            case "cover/webp":
                if (!known("videos", "videoNumber", name) && !known("audios", "audioNumber", name)
                        && !known("audioCategories", "categoryNumber", name)) {
                    return null;
                }
                return extension.equals("webp") ? WEBP : image(name, extension);
            case "video/mp4":
                return known("videos", "videoNumber", name) ? mp4() : null;
            case "audio/wav":
                return known("videos", "videoNumber", name) || known("audios", "audioNumber", name) ? wav(name) : null;
            case "app/apk":
                // An empty zip archive.
                return name.equals(text(data.getAsJsonObject("update"), "latestVersion"))
                        ? new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0} : null;
            default:
                return null;
        }
    }

    private static String mediaType(String path) {
        String[][] types = {{".png", "image/png"}, {".gif", "image/gif"}, {".webp", "image/webp"},
                {".mp4", "video/mp4"}, {".wav", "audio/wav"}, {".apk", "application/vnd.android.package-archive"},
                {".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"}};
        for (String[] type : types) {
            if (path.endsWith(type[0])) {
                return type[1];
            }
        }
        return "application/octet-stream";
    }

    /** A 9x16 picture in a colour of its own. */
    private static byte[] image(String name, String format) throws IOException {
        BufferedImage image = new BufferedImage(9, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, y < 8 ? rgb : ~rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** An MP4 made of its file-type box only. */
    private static byte[] mp4() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }

    /** A quarter-second tone, 8 kHz 8-bit mono PCM, its pitch taken from the name. */
    private static byte[] wav(String name) {
        int samples = 2000;
        double frequency = 300 + Math.abs(name.hashCode() % 600);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeInt(out, 1 | (1 << 16));
        writeInt(out, 8000);
        writeInt(out, 8000);
        writeInt(out, 1 | (8 << 16));
        writeAscii(out, "data");
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 100 * Math.sin(2 * Math.PI * frequency * i / 8000)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xFF);
        }
    }

    // Helpers

    private JsonObject dictionary() throws Failure {
        if (dictionaryError != null) {
            throw new Failure(dictionaryError, "字典暂不可用");
        }
        return data.getAsJsonObject("dictionary").deepCopy();
    }

    private JsonObject findIn(String list, String key, String value) throws Failure {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (value.equals(text(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("404", "没有这个编号: " + value);
    }

    private boolean known(String list, String key, String value) {
        try {
            findIn(list, key, value);
            return true;
        } catch (Failure failure) {
            return false;
        }
    }

    private static void count(JsonObject item, String field, int change) {
        item.addProperty(field, Math.max(0, intOf(item, field, 0) + change));
    }

    private static void expect(Request request, String method) throws Failure {
        if (!request.method.equals(method)) {
            throw new Failure("405", request.method);
        }
    }

    private static String required(JsonObject body, String key) throws Failure {
        String value = text(body, key);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure("400", "缺少参数 " + key);
        }
        return value.trim();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        String value = text(object, key);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean boolOf(JsonObject object, String key) {
        return "true".equals(text(object, key));
    }

    private static int queryInt(Request request, String key, int fallback) {
        String value = request.query.get(key);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject envelope(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
