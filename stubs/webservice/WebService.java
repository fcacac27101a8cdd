/*
 * Stand-in for the app's web service: the real server cannot be had, so this small one answers the
 * app's three calls (webservice/update, webservice/notation, webservice/favorites) and serves the
 * pictures of upload/, with the contracts the app's callers read (WSUpdate, SynchroDb, WSNotation,
 * WSFavorites, DownloadFileAsyncTask). Plain JDK only (org.json is not on a plain JVM), one file,
 * run from the project folder:
 *
 *   java stubs/webservice/WebService.java 18080 [stubs/webservice]
 *
 * then run the app with -Dpaysdethau.base_url=http://127.0.0.1:18080/bot/ . Listens on 127.0.0.1,
 * prints one line per request, keeps ratings and favourites in memory, stops when killed.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebService {

    /** utils.Const.ENTITY_NAME without "favoris": the arrays of an update answer. */
    static final String[] ENTITY_NAME = { "images", "videos", "descriptions", "languages", "prestations", "slugs", "screens",
            "categories", "category_images", "category_videos",
            "domains", "domain_images", "domain_videos",
            "jobs", "job_images", "job_videos",
            "labels", "label_images", "label_videos",
            "addresses", "address_jobs", "address_labels", "address_languages", "address_prestations", "address_images", "address_videos",
            "places", "place_images", "place_videos",
            "balads", "balad_images", "balad_videos",
            "place_balads",
            "bo_events", "event_images", "event_videos",
            "offices",
            "notations" };

    static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** JSON null, kept apart from an absent key. */
    static final Object NULL = new Object() {
        @Override
        public String toString() {
            return "null";
        }
    };

    static Path sDataDir;
    /** http://127.0.0.1:port/bot/ : a thumbnail written relative to it in update.json is sent on it. */
    static String sBaseUrl;
    static Map<String, Object> sData;
    /** id -> notation record: the bundled file's, then update.json's, then the ones rated here. */
    static final Map<Long, Map<String, Object>> sNotations = new LinkedHashMap<>();
    /** "item|item_id" -> (identifiant -> note); the file's note counts as one more. */
    static final Map<String, Map<String, Double>> sVotes = new HashMap<>();
    /** identifiant -> ("item|item_id" -> favourite) */
    static final Map<String, Map<String, Map<String, Object>>> sFavorites = new HashMap<>();

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java WebService.java <port> [data folder, default stubs/webservice]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        sBaseUrl = "http://127.0.0.1:" + port + "/bot/";
        sDataDir = Paths.get(args.length > 1 ? args[1] : "stubs/webservice");
        sData = LoadObject(sDataDir.resolve("update.json"));
        Path bundled = sDataDir.resolve("../../src/main/res/raw/file_init_json_v1.json").normalize();
        for (Map<String, Object> source : List.of(LoadObject(bundled), sData)) {
            Object notations = source.get("notations");
            if (notations instanceof List) {
                for (Object o : (List<?>) notations) {
                    if (o instanceof Map) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> n = new LinkedHashMap<>((Map<String, Object>) o);
                        sNotations.put(((Number) n.get("id")).longValue(), n);
                    }
                }
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WebService::Handle);
        server.start();
        System.out.println("web service stand-in on " + sBaseUrl + " data " + sDataDir.toAbsolutePath());
    }

    static Map<String, Object> LoadObject(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            System.out.println("no " + file + ", taken as empty");
            return new LinkedHashMap<>();
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) new Parser(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).ParseAll();
        return map;
    }

    //--------------------------------------------------------------------------
    // REQUESTS
    //--------------------------------------------------------------------------
    static synchronized void Handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status;
        try {
            if (path.startsWith("/bot/upload/")) {
                status = Upload(exchange, method, path.substring("/bot/upload/".length()));
            } else if (path.equals("/bot/webservice/update") || path.equals("/bot/webservice/notation") || path.equals("/bot/webservice/favorites")) {
                if (!method.equals("POST")) {
                    status = SendJson(exchange, 405, Error(405, "POST only"));
                } else {
                    Object body;
                    try {
                        body = new Parser(new String(ReadAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).ParseAll();
                    } catch (IllegalArgumentException e) {
                        body = null;
                    }
                    if (!(body instanceof Map)) {
                        status = SendJson(exchange, 400, Error(400, "body is not a JSON object"));
                    } else {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> request = (Map<String, Object>) body;
                        Map<String, Object> answer;
                        if (path.endsWith("/update")) {
                            answer = Update(request);
                        } else if (path.endsWith("/notation")) {
                            answer = Notation(request);
                        } else {
                            answer = Favorites(request);
                        }
                        int code = ((Number) answer.get("code")).intValue();
                        status = SendJson(exchange, code, answer);
                    }
                }
            } else {
                status = SendJson(exchange, 404, Error(404, "not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = SendJson(exchange, 500, Error(500, String.valueOf(e)));
        }
        System.out.println(LocalDateTime.now().format(DATE_FORMAT) + " " + method + " " + path + " " + status);
    }

    static int Upload(HttpExchange exchange, String method, String name) throws IOException {
        Path file = sDataDir.resolve("upload").resolve(name);
        if (!method.equals("GET") || !name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return 404;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
        return 200;
    }

    /** {"server_time": s} -> every record changed after s (created_at, updated_at or deleted_at). */
    static Map<String, Object> Update(Map<String, Object> request) {
        if (!(request.get("server_time") instanceof Number)) {
            return Error(400, "server_time missing");
        }
        long since = ((Number) request.get("server_time")).longValue();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200L);
        answer.put("server_time", Now());
        for (String name : ENTITY_NAME) {
            List<Object> changed = new ArrayList<>();
            Iterable<?> records = name.equals("notations") ? sNotations.values()
                    : sData.get(name) instanceof List ? (List<?>) sData.get(name) : List.of();
            for (Object o : records) {
                if (o instanceof Map && ChangedAfter((Map<?, ?>) o, since)) {
                    Object thumbnail = ((Map<?, ?>) o).get("thumbnail");
                    if (thumbnail instanceof String && !((String) thumbnail).contains("://")) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) o);
                        copy.put("thumbnail", sBaseUrl + thumbnail);
                        o = copy;
                    }
                    changed.add(o);
                }
            }
            answer.put(name, changed);
        }
        return answer;
    }

    static boolean ChangedAfter(Map<?, ?> record, long since) {
        for (String key : new String[] { "created_at", "updated_at", "deleted_at" }) {
            Object date = record.get(key);
            if (date instanceof String
                    && LocalDateTime.parse((String) date, DATE_FORMAT).atZone(ZoneId.systemDefault()).toEpochSecond() > since) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the caller's note for the item and answers the item's notation with the average note. */
    static Map<String, Object> Notation(Map<String, Object> request) {
        if (!(request.get("item_id") instanceof Number) || !(request.get("item") instanceof String) || !(request.get("note") instanceof Number)) {
            return Error(400, "item_id, item and note needed");
        }
        long itemId = ((Number) request.get("item_id")).longValue();
        String item = (String) request.get("item");
        String user = request.get("identifiant") instanceof String ? (String) request.get("identifiant") : "";
        String key = item + "|" + itemId;

        Map<String, Object> notation = null;
        long maxId = 0;
        for (Map<String, Object> n : sNotations.values()) {
            maxId = Math.max(maxId, ((Number) n.get("id")).longValue());
            if (item.equals(n.get("item")) && n.get("item_id") instanceof Number && ((Number) n.get("item_id")).longValue() == itemId) {
                notation = n;
            }
        }
        String now = LocalDateTime.now().format(DATE_FORMAT);
        if (notation == null) {
            notation = new LinkedHashMap<>();
            notation.put("id", maxId + 1);
            notation.put("item_id", itemId);
            notation.put("item", item);
            notation.put("note", NULL);
            notation.put("deleted_at", NULL);
            notation.put("created_at", now);
            sNotations.put(maxId + 1, notation);
        }
        Map<String, Double> votes = sVotes.get(key);
        if (votes == null) {
            votes = new LinkedHashMap<>();
            // The note already there stands for the earlier votes.
            if (notation.get("note") instanceof Number) {
                votes.put(null, ((Number) notation.get("note")).doubleValue());
            }
            sVotes.put(key, votes);
        }
        votes.put(user, ((Number) request.get("note")).doubleValue());
        double sum = 0;
        for (double v : votes.values()) {
            sum += v;
        }
        notation.put("note", sum / votes.size());
        notation.put("deleted_at", NULL);
        notation.put("updated_at", now);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200L);
        answer.put("notation", notation);
        return answer;
    }

    /**
     * Merges the sent favourites into the user's list and answers the whole list. A favourite sent with an
     * updated_at not older than the kept one is taken, dated with this server's clock.
     */
    static Map<String, Object> Favorites(Map<String, Object> request) {
        Object sent = request.get("favoris");
        if (sent != null && sent != NULL && !(sent instanceof List)) {
            return Error(400, "favoris must be an array or null");
        }
        String user = request.get("identifiant") instanceof String ? (String) request.get("identifiant") : "";
        Map<String, Map<String, Object>> list = sFavorites.computeIfAbsent(user, k -> new LinkedHashMap<>());
        if (sent instanceof List) {
            for (Object o : (List<?>) sent) {
                if (!(o instanceof Map) || !(((Map<?, ?>) o).get("item_id") instanceof Number) || !(((Map<?, ?>) o).get("item") instanceof String)) {
                    return Error(400, "a favourite needs item_id and item");
                }
            }
            String now = LocalDateTime.now().format(DATE_FORMAT);
            for (Object o : (List<?>) sent) {
                Map<?, ?> fav = (Map<?, ?>) o;
                String key = fav.get("item") + "|" + ((Number) fav.get("item_id")).longValue();
                Map<String, Object> kept = list.get(key);
                String sentUpdate = fav.get("updated_at") instanceof String ? (String) fav.get("updated_at") : now;
                if (kept == null || sentUpdate.compareTo((String) kept.get("updated_at")) >= 0) {
                    Map<String, Object> copy = new LinkedHashMap<>();
                    copy.put("item_id", ((Number) fav.get("item_id")).longValue());
                    copy.put("item", fav.get("item"));
                    copy.put("created_at", fav.get("created_at") instanceof String ? fav.get("created_at") : sentUpdate);
                    copy.put("updated_at", now);
                    copy.put("deleted_at", fav.get("deleted_at") instanceof String ? fav.get("deleted_at") : NULL);
                    list.put(key, copy);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200L);
        answer.put("server_time", Now());
        answer.put("favoris", new ArrayList<Object>(list.values()));
        return answer;
    }

    static long Now() {
        return System.currentTimeMillis() / 1000L;
    }

    static Map<String, Object> Error(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", (long) code);
        answer.put("message", message);
        return answer;
    }

    static int SendJson(HttpExchange exchange, int status, Object json) throws IOException {
        StringBuilder sb = new StringBuilder();
        Write(sb, json);
        byte[] bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
        return status;
    }

    static byte[] ReadAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            bos.write(buffer, 0, n);
        }
        return bos.toByteArray();
    }

    //--------------------------------------------------------------------------
    // JSON: Map (object), List (array), String, Long/Double, Boolean, NULL
    //--------------------------------------------------------------------------
    static void Write(StringBuilder sb, Object value) {
        if (value == null || value == NULL) {
            sb.append("null");
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                Write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                Write(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) value) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                Write(sb, o);
            }
            sb.append(']');
        } else if (value instanceof String) {
            sb.append('"');
            for (char c : ((String) value).toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        } else {
            sb.append(value);
        }
    }

    static final class Parser {
        private final String mText;
        private int mPos = 0;

        Parser(String text) {
            mText = text;
        }

        Object ParseAll() {
            Object value = Value();
            Blank();
            if (mPos != mText.length()) {
                throw Fail("trailing text");
            }
            return value;
        }

        private IllegalArgumentException Fail(String what) {
            return new IllegalArgumentException(what + " at " + mPos);
        }

        private void Blank() {
            while (mPos < mText.length() && Character.isWhitespace(mText.charAt(mPos))) {
                mPos++;
            }
        }

        private char Peek() {
            Blank();
            if (mPos >= mText.length()) {
                throw Fail("unexpected end");
            }
            return mText.charAt(mPos);
        }

        private void Expect(char c) {
            if (Peek() != c) {
                throw Fail("'" + c + "' expected");
            }
            mPos++;
        }

        private Object Value() {
            char c = Peek();
            if (c == '{') {
                mPos++;
                Map<String, Object> map = new LinkedHashMap<>();
                if (Peek() == '}') {
                    mPos++;
                    return map;
                }
                while (true) {
                    if (Peek() != '"') {
                        throw Fail("key expected");
                    }
                    String key = Str();
                    Expect(':');
                    map.put(key, Value());
                    if (Peek() == ',') {
                        mPos++;
                    } else {
                        Expect('}');
                        return map;
                    }
                }
            } else if (c == '[') {
                mPos++;
                List<Object> list = new ArrayList<>();
                if (Peek() == ']') {
                    mPos++;
                    return list;
                }
                while (true) {
                    list.add(Value());
                    if (Peek() == ',') {
                        mPos++;
                    } else {
                        Expect(']');
                        return list;
                    }
                }
            } else if (c == '"') {
                return Str();
            } else if (mText.startsWith("true", mPos)) {
                mPos += 4;
                return Boolean.TRUE;
            } else if (mText.startsWith("false", mPos)) {
                mPos += 5;
                return Boolean.FALSE;
            } else if (mText.startsWith("null", mPos)) {
                mPos += 4;
                return NULL;
            } else if (c == '-' || (c >= '0' && c <= '9')) {
                int start = mPos;
                while (mPos < mText.length() && "+-0123456789.eE".indexOf(mText.charAt(mPos)) >= 0) {
                    mPos++;
                }
                String number = mText.substring(start, mPos);
                try {
                    if (number.matches("-?\\d+")) {
                        return Long.parseLong(number);
                    }
                    return Double.parseDouble(number);
                } catch (NumberFormatException e) {
                    throw Fail("bad number");
                }
            }
            throw Fail("value expected");
        }

        private String Str() {
            mPos++;
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (mPos >= mText.length()) {
                    throw Fail("unterminated string");
                }
                char c = mText.charAt(mPos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                if (mPos >= mText.length()) {
                    throw Fail("unterminated string");
                }
                char e = mText.charAt(mPos++);
                switch (e) {
                    case '"': case '\\': case '/': sb.append(e); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        if (mPos + 4 > mText.length()) {
                            throw Fail("bad escape");
                        }
                        try {
                            sb.append((char) Integer.parseInt(mText.substring(mPos, mPos + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw Fail("bad escape");
                        }
                        mPos += 4;
                        break;
                    default:
                        throw Fail("bad escape");
                }
            }
        }
    }
}
