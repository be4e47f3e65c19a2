// Stand-in for the app's server (the real one is not available), for tests and manual runs.
// Plain Java 8 + com.sun.net.httpserver + fastjson. API answers come from the catalogue JSON
// (see Catalogue); files/ is served from the "files" folder next to the catalogue (with Range);
// play/<linkId> is an HTML play page; json/ is the geo-IP lookup.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {
    public static final String OK = "1000";

    private final HttpServer server;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Catalogue catalogue;
    private final File filesDir;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile String resultCode = OK;
    private volatile long fileRate;

    private StubServer(HttpServer server, ExecutorService pool, File catalogueFile) {
        this.server = server;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        File dir = catalogueFile.getAbsoluteFile().getParentFile();
        this.filesDir = new File(dir, "files");
        this.catalogue = new Catalogue(catalogueFile, baseUrl);
    }

    /** Starts on 127.0.0.1:port (0 = any free port), answering from the catalogue file. */
    public static StubServer start(int port, File catalogue) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }
            });
            final StubServer stub = new StubServer(http, pool, catalogue);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) {
                    stub.handle(ex);
                }
            });
            http.setExecutor(pool);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** e.g. "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Received requests in order, each "path" or "path?k=v&k2=v2" (path without leading slash,
     *  query then form/JSON-body fields, values decoded). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Code carried by every API answer from now on ("1000" = success; anything else = error, no data). */
    public void setResultCode(String code) {
        this.resultCode = code == null ? OK : code;
    }

    /** Bytes per second files/ are sent at from now on, like a slow network (0 = as fast as possible). */
    public void setFileRate(long bytesPerSecond) {
        this.fileRate = Math.max(0, bytesPerSecond);
    }

    /** args: [port [catalogue]]; runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File cat = new File(args.length > 1 ? args[1] : "stubs/server/catalogue.json");
        StubServer s = start(port, cat);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- request handling ---------------------------------------------------------------------

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (type != null && type.toLowerCase(Locale.ROOT).contains("json")) {
                    JSONObject o = JSON.parseObject(text);
                    if (o != null) for (Map.Entry<String, Object> e : o.entrySet()) params.put(e.getKey(), String.valueOf(e.getValue()));
                } else {
                    parseForm(text, params);
                }
            }
            requests.add(params.isEmpty() ? path : path + "?" + join(params));

            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
            } else if (path.startsWith("play/")) {
                String page = catalogue.playPage(path.substring("play/".length()));
                if (page == null) send(ex, 404, "text/plain", "no such play page");
                else send(ex, 200, "text/html;charset=UTF-8", page);
            } else if (path.equals("json") || path.startsWith("json/")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, "application/json;charset=UTF-8", json(catalogue.geoIp(ip)));
            } else {
                Object data = catalogue.answer(path, params);
                if (data == null) {
                    send(ex, 404, "text/plain", "unknown path " + path);
                    return;
                }
                JSONObject env = new JSONObject(true);
                if (!OK.equals(resultCode)) {
                    env.put("code", resultCode);
                    env.put("msg", "error");
                } else if (data == Catalogue.NOT_FOUND) {
                    env.put("code", catalogue.notFoundCode());
                    env.put("msg", "not found");
                } else {
                    env.put("code", OK);
                    env.put("msg", "success");
                    // the app reads getData() as a String and parses it again: send JSON text
                    env.put("data", data instanceof String ? data : json(data));
                }
                send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(env));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).replace("{base}", baseUrl);
    }

    /** Serves a file under files/, honouring a single "Range: bytes=..." (206 / 416). */
    private void serveFile(HttpExchange ex, String rel) throws IOException {
        File root = filesDir.getCanonicalFile();
        File f = new File(root, rel).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            send(ex, 404, "text/plain", "no such file " + rel);
            return;
        }
        long len = f.length(), start = 0, end = len - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    start = Math.max(0, len - Long.parseLong(spec.substring(1)));
                } else if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) end = Math.min(len - 1, Long.parseLong(spec.substring(dash + 1)));
                }
                if (dash < 0 || start >= len || start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
            } catch (NumberFormatException e) {
                start = 0;
                end = len - 1;
            }
        }
        long count = end - start + 1;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", contentType(f.getName()));
        ex.getResponseHeaders().set("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
                java.time.ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(f.lastModified()), java.time.ZoneOffset.UTC)));
        if (status == 206) ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[16 * 1024];
            long left = count;
            while (left > 0) {
                long rate = fileRate;
                int n = in.read(buf, 0, (int) Math.min(rate > 0 ? Math.min(buf.length, Math.max(1, rate / 10)) : buf.length, left));
                if (n < 0) break;
                out.write(buf, 0, n);
                left -= n;
                if (rate > 0) {   // about a tenth of the rate every 100 ms
                    out.flush();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html;charset=UTF-8";
        if (n.endsWith(".json")) return "application/json;charset=UTF-8";
        if (n.endsWith(".srt") || n.endsWith(".txt")) return "text/plain;charset=UTF-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String join(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
