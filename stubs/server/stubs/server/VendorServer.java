// Stand-in for the watch vendor's API server (NetCfg.domainUrl), which can't be had: dial catalogue and
// dial files, firmware and app versions, help centre, weather, privacy/user pages, feedback and log uploads.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the API the app's NetManager calls, from the files in {@code stubs/server/data}, on 127.0.0.1 at a
 * free port. Answers use the envelope {@code {"code","msg","data"}} with {@link #SUCCESS} as the success code.
 * Whoever starts it points {@code NetCfg.domainUrl} at {@link #start()}'s result.
 * <p>Data: dial_types.json, dials.json (each dial's .7z holding its clockFile is built at start, covers/
 * holds the cover PNGs), firmware.json, app_version.json (firmware and APK bytes are made from their
 * size), help.json (types with their answers), weather.json (places with their climate), pages/KEY.html.
 */
public class VendorServer {

    /** Success code of the envelope, the one the ycnet stand-in accepts. */
    public static final int SUCCESS = 200;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private JsonArray dialTypes;
    private JsonArray dials;
    private JsonObject firmware;
    private JsonObject appVersion;
    private JsonArray help;
    private JsonObject weather;
    private volatile String firmwareVersion;
    private volatile int appNumVersion;

    /** Raw files served under /files/: dial archives, covers, firmware, APK. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final List<Upload> feedbacks = new CopyOnWriteArrayList<>();
    private final List<Upload> logUploads = new CopyOnWriteArrayList<>();

    /** A stored feedback or log upload: its form fields, file parts and request headers. */
    public static class Upload {
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** file part name -> bytes */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** file part name -> file name the client gave */
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        /** request headers, names in lower case */
        public final Map<String, String> headers = new LinkedHashMap<>();
    }

    public VendorServer() {
        this(new File("stubs/server/data"));
    }

    public VendorServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Loads the data, builds the dial archives and starts listening; returns the base URL. */
    public String start() throws IOException {
        dialTypes = readJson("dial_types.json").getAsJsonArray();
        dials = readJson("dials.json").getAsJsonArray();
        firmware = readJson("firmware.json").getAsJsonObject();
        appVersion = readJson("app_version.json").getAsJsonObject();
        help = readJson("help.json").getAsJsonArray();
        weather = readJson("weather.json").getAsJsonObject();
        firmwareVersion = firmware.get("firVersion").getAsString();
        appNumVersion = appVersion.get("numVersion").getAsInt();
        for (JsonElement e : dials) {
            JsonObject dial = e.getAsJsonObject();
            String hex = dial.get("code").getAsString().replace("0x", "");
            byte[] clock = bytes(hex, dial.get("clockBytes").getAsInt());
            files.put("dial/" + hex + ".7z", sevenZ(dial.get("clockFile").getAsString(), clock));
            String cover = dial.get("cover").getAsString();
            files.put("cover/" + cover, Files.readAllBytes(new File(dataDir, "covers/" + cover).toPath()));
        }

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "vendor-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The firmware version offered for the watch; null offers none. */
    public void setFirmwareVersion(String firVersion) {
        firmwareVersion = firVersion;
    }

    /** The app version code offered; the app updates when it is above its own. */
    public void setAppNumVersion(int numVersion) {
        appNumVersion = numVersion;
    }

    public List<Upload> feedbacks() {
        return Collections.unmodifiableList(feedbacks);
    }

    public List<Upload> logUploads() {
        return Collections.unmodifiableList(logUploads);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                byte[] body = files.get(path.substring("/files/".length()));
                send(ex, body == null ? 404 : 200, "application/octet-stream", body == null ? new byte[0] : body);
                return;
            }
            switch (path) {
                case "/api/clockDial/types.html":
                    ok(ex, dialTypes);
                    break;
                case "/api/clockDial/page.html":
                    ok(ex, dialPage(q));
                    break;
                case "/api/clockDial/getDownUrl.html":
                    dialUrl(ex, q.get("id"));
                    break;
                case "/api/firmware/getNewVersion.html":
                    ok(ex, newFirmware(header(ex, "firmware-small-version")));
                    break;
                case "/api/appVersion/getByMarking.html":
                    ok(ex, appVersion(q.get("marking")));
                    break;
                case "/api/opinion/submit.html":
                    feedbacks.add(readUpload(ex));
                    ok(ex, null);
                    break;
                case "/upload/upload.html":
                    logUploads.add(readUpload(ex));
                    ok(ex, null);
                    break;
                case "/weather/onecall.html":
                    weather(ex, q);
                    break;
                case "/api/helpCenter/types.html":
                    ok(ex, helpTypes());
                    break;
                case "/api/helpCenter/answers.html":
                    ok(ex, helpAnswers(q.get("id")));
                    break;
                case "/api/fileConfig/getByKey.html":
                    if (page(q.get("key")).exists()) {
                        ok(ex, baseUrl + "/api/fileConfig/getByKey?key=" + q.get("key"));
                    } else {
                        fail(ex, 404, "no such key");
                    }
                    break;
                case "/api/fileConfig/getByKey":
                    File page = page(q.get("key"));
                    if (page.exists()) {
                        send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
                    } else {
                        send(ex, 404, "text/plain", new byte[0]);
                    }
                    break;
                default:
                    send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject dialPage(Map<String, String> q) {
        String typeId = q.getOrDefault("typeId", "");
        int page = Math.max(1, parseInt(q.get("page"), 1));
        int limit = Math.max(1, parseInt(q.get("limit"), 999));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : dials) {
            JsonObject dial = e.getAsJsonObject();
            if (typeId.isEmpty() || typeId.equals(dial.get("typeId").getAsString())) {
                all.add(dialEntity(dial));
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            data.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("total", all.size());
        return result;
    }

    private JsonObject dialEntity(JsonObject dial) {
        String hex = dial.get("code").getAsString().replace("0x", "");
        JsonObject out = new JsonObject();
        out.add("id", dial.get("id"));
        out.add("typeId", dial.get("typeId"));
        out.add("code", dial.get("code"));
        out.add("name", dial.get("name"));
        out.addProperty("cover", baseUrl + "/files/cover/" + dial.get("cover").getAsString());
        out.addProperty("total", files.get("dial/" + hex + ".7z").length);
        out.addProperty("downNum", dial.get("downNum").getAsInt() + downloads.getOrDefault(hex, 0));
        return out;
    }

    private void dialUrl(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : dials) {
            JsonObject dial = e.getAsJsonObject();
            if (dial.get("id").getAsString().equals(id)) {
                String hex = dial.get("code").getAsString().replace("0x", "");
                downloads.merge(hex, 1, Integer::sum);
                ok(ex, baseUrl + "/files/dial/" + hex + ".7z");
                return;
            }
        }
        fail(ex, 404, "no such dial");
    }

    /** The offered firmware, or null when none is offered or the watch already has it. */
    private JsonObject newFirmware(String deviceVersion) {
        String version = firmwareVersion;
        if (version == null || version.equals(deviceVersion)) {
            return null;
        }
        String name = "firmware/DFU_" + version + ".bin";
        files.computeIfAbsent(name, k -> bytes(version, firmware.get("fileBytes").getAsInt()));
        JsonObject out = new JsonObject();
        out.addProperty("firVersion", version);
        out.add("bigVersion", firmware.get("bigVersion"));
        out.addProperty("updatePackageUrl", baseUrl + "/files/" + name);
        out.add("mark", firmware.get("mark"));
        out.add("markEn", firmware.get("markEn"));
        return out;
    }

    private JsonObject appVersion(String marking) {
        if (!appVersion.get("marking").getAsString().equals(marking)) {
            return null;
        }
        String name = "app/GsFit_" + appVersion.get("appVersion").getAsString() + ".apk";
        byte[] apk = files.computeIfAbsent(name, k -> bytes(k, appVersion.get("fileBytes").getAsInt()));
        JsonObject out = new JsonObject();
        out.addProperty("updatePackageUrl", baseUrl + "/files/" + name);
        out.addProperty("updatePackageUrlBack", baseUrl + "/files/" + name);
        out.add("upFlag", appVersion.get("upFlag"));
        out.add("updateMark", appVersion.get("updateMark"));
        out.add("updateMarkEn", appVersion.get("updateMarkEn"));
        out.add("appVersion", appVersion.get("appVersion"));
        out.addProperty("numVersion", appNumVersion);
        out.addProperty("fileSize", apk.length);
        return out;
    }

    private JsonArray helpTypes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : help) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            type.remove("answers");
            out.add(type);
        }
        return out;
    }

    private JsonArray helpAnswers(String typeId) {
        for (JsonElement e : help) {
            if (e.getAsJsonObject().get("id").getAsString().equals(typeId)) {
                return e.getAsJsonObject().getAsJsonArray("answers");
            }
        }
        return new JsonArray();
    }

    /**
     * One-call style forecast for the nearest place in weather.json: temperatures follow the place's
     * yearly mean and season (reversed south of the equator) with a day-to-day swing, conditions cycle
     * through the place's pattern by date.
     */
    private void weather(HttpExchange ex, Map<String, String> q) throws IOException {
        double lat, lon;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lon = Double.parseDouble(q.get("lon"));
        } catch (RuntimeException e) {
            fail(ex, 400, "lat and lon required");
            return;
        }
        JsonObject place = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : weather.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double dLat = p.get("lat").getAsDouble() - lat;
            double dLon = (p.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLon * dLon;
            if (d < best) {
                best = d;
                place = p;
            }
        }
        int days = parseInt(q.get("days"), weather.get("days").getAsInt());
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        JsonArray pattern = place.getAsJsonArray("pattern");
        double mean = place.get("meanTemp").getAsDouble();
        double amp = place.get("seasonAmp").getAsDouble() * (lat < 0 ? -1 : 1);
        double range = place.get("dayRange").getAsDouble();
        int humidity = place.get("humidity").getAsInt();

        JsonArray daily = new JsonArray();
        for (int i = 0; i < days; i++) {
            LocalDate date = today.plusDays(i);
            Random r = new Random(date.toEpochDay() * 31 + place.get("name").getAsString().hashCode());
            // warmest around day 200 of the year in the north
            double dayMean = mean + amp * Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.0)
                    + (r.nextDouble() - 0.5) * 4;
            String main = pattern.get((int) Math.floorMod(date.toEpochDay(), (long) pattern.size())).getAsString();
            JsonObject temp = new JsonObject();
            temp.addProperty("min", round1(dayMean - range / 2));
            temp.addProperty("max", round1(dayMean + range / 2));
            temp.addProperty("day", round1(dayMean + range / 4));
            JsonObject day = new JsonObject();
            day.addProperty("dt", date.atTime(12, 0).atZone(zone).toEpochSecond());
            day.add("temp", temp);
            day.addProperty("humidity", Math.max(10, Math.min(100, humidity + r.nextInt(21) - 10 + (main.equals("Rain") ? 10 : 0))));
            day.add("weather", weatherList(main));
            daily.add(day);
        }
        JsonObject current = new JsonObject();
        current.addProperty("dt", System.currentTimeMillis() / 1000);
        if (daily.size() > 0) {
            JsonObject first = daily.get(0).getAsJsonObject();
            current.addProperty("temp", first.getAsJsonObject("temp").get("day").getAsDouble());
            current.add("humidity", first.get("humidity"));
            current.add("weather", first.get("weather"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("lat", lat);
        out.addProperty("lon", lon);
        out.addProperty("timezone", zone.getId());
        out.add("current", current);
        out.add("daily", daily);
        ok(ex, out);
    }

    private static JsonArray weatherList(String main) {
        JsonObject w = new JsonObject();
        w.addProperty("main", main);
        JsonArray list = new JsonArray();
        list.add(w);
        return list;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private File page(String key) {
        // keys are plain names such as Privacy_CN_GsFit
        if (key == null || !key.matches("[A-Za-z0-9_]+")) {
            return new File(dataDir, "pages/-");
        }
        return new File(dataDir, "pages/" + key + ".html");
    }

    /** Reads a form-urlencoded or multipart body. */
    private Upload readUpload(HttpExchange ex) throws IOException {
        Upload upload = new Upload();
        ex.getRequestHeaders().forEach((k, v) -> upload.headers.put(k.toLowerCase(), v.get(0)));
        byte[] body = readAll(ex.getRequestBody());
        String type = header(ex, "Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), upload);
        } else {
            upload.fields.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        return upload;
    }

    private static void parseMultipart(byte[] body, byte[] delimiter, Upload upload) {
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2); // CRLF before the delimiter
            String name = param(partHeaders, "name");
            String fileName = param(partHeaders, "filename");
            if (fileName != null) {
                upload.files.put(name, content);
                upload.fileNames.put(name, fileName);
            } else if (name != null) {
                upload.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String p : line.split(";")) {
                String[] kv = p.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase(key)) {
                    return kv[1].replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void ok(HttpExchange ex, Object data) throws IOException {
        envelope(ex, SUCCESS, "success", data);
    }

    private void fail(HttpExchange ex, int code, String msg) throws IOException {
        envelope(ex, code, msg, null);
    }

    private void envelope(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        readAll(ex.getRequestBody());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    /** Fixed bytes for a name, so a file is the same on every start. */
    private static byte[] bytes(String seed, int length) {
        byte[] b = new byte[length];
        new Random(seed.hashCode()).nextBytes(b);
        return b;
    }

    private static byte[] sevenZ(String entryName, byte[] content) throws IOException {
        SeekableInMemoryByteChannel channel = new SeekableInMemoryByteChannel();
        SevenZOutputFile out = new SevenZOutputFile(channel);
        SevenZArchiveEntry entry = new SevenZArchiveEntry();
        entry.setName(entryName);
        entry.setSize(content.length);
        out.putArchiveEntry(entry);
        out.write(content);
        out.closeArchiveEntry();
        out.finish();
        byte[] archive = Arrays.copyOf(channel.array(), (int) channel.size());
        out.close();
        return archive;
    }
}
