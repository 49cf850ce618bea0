/*
 * Stand-in for the app's backend server (stubs/server). It is not the real server: a small working
 * replacement on this machine (127.0.0.1 only) that speaks the app's protocol and keeps its state in
 * memory for as long as the process runs.
 *
 * Protocol, as the app's network layer expects it: GET with query parameters or POST
 * form-urlencoded; every answer is the envelope {"code":200,"msg":"ok","result":...} (200 = success,
 * 2101 = unknown token, other codes for other errors) as JSON -> gzip -> AES/CBC/PKCS5Padding
 * (key = UTF-8 bytes of RESPONSE_KEY, zero IV) -> Base64. Pictures (GET /images/...), the small
 * web pages of the data file (GET /pages/...) and the update package (GET /download/..., the files of
 * stubs/server/download) are served plain.
 *
 * Start: StubServer.start(port) (0 = a free port) returns the port; StubServer.stop() ends it.
 * From the command line: main(args), args[0] = port (default 8080).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    /** The app decrypts with the UTF-8 bytes of this text (24 bytes, AES-192) and a zero IV. */
    static final String RESPONSE_KEY = "RESPONSE_KEY_PLACEHOLDER";

    private static HttpServer server;
    private static volatile Backend backend;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + port + " (Ctrl+C to stop)");
    }

    /** Starts a fresh server (fresh state) on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        backend = new Backend(Backend.loadData());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            backend = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host")
                    : "127.0.0.1:" + ex.getLocalAddress().getPort());
            Backend b = backend;
            if (b == null) {
                send(ex, 503, "text/plain; charset=utf-8", "stopped".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/images/")) {
                Backend.Picture picture = b.picture(path.substring("/images/".length()));
                if (picture == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, picture.contentType, picture.bytes);
                }
                return;
            }
            if (path.startsWith("/pages/")) {
                String html = b.page(path.substring("/pages/".length()));
                if (html == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/download/")) { // the update package that the version check names
                File file = new File(Backend.folder(), path.substring(1));
                if (path.contains("..") || !file.isFile()) {
                    log(ex, path, 404);
                    send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    log(ex, path, 200);
                    send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            JSONObject envelope = new JSONObject(true);
            synchronized (b) {
                if (!b.knows(path)) {
                    log(ex, path, 404);
                    send(ex, 404, "text/plain; charset=utf-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                try {
                    Object result = b.call(path, new Backend.Req(params, base));
                    envelope.put("code", 200);
                    envelope.put("msg", "ok");
                    envelope.put("result", result);
                } catch (Backend.ApiError e) {
                    envelope.put("code", e.code);
                    envelope.put("msg", e.getMessage());
                    envelope.put("result", new JSONObject());
                }
            }
            log(ex, path, envelope.getIntValue("code"));
            String json = JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect);
            send(ex, 200, "text/plain; charset=utf-8", encode(json).getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The protocol's answer encoding: JSON text -> gzip -> AES/CBC/PKCS5Padding -> Base64. */
    static String encode(String json) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(RESPONSE_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(zipped.toByteArray()));
    }

    /** Adds the pairs of an x-www-form-urlencoded text; the first non-empty value of a name wins. */
    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            String old = into.get(name);
            if (old == null || old.isEmpty()) {
                into.put(name, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void log(HttpExchange ex, String path, int code) {
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + code);
    }
}
