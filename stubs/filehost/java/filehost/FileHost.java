// Stand-in for the app's file host, for local runs and tests only.
// Serves GET /download?cid=C&resid=R&authkey=K with the bytes of ROOT/C/R.
package filehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class FileHost {
    private final Path root;
    private final HttpServer server;

    public FileHost(Path root, int port) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/download", this::handle);
    }

    public FileHost start() { server.start(); return this; }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) { send(ex, 405, "text/plain", new byte[0]); return; }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String cid = q.get("cid"), resid = q.get("resid");
            if (!safe(cid) || !safe(resid)) { notFound(ex); return; }
            Path file = root.resolve(cid).resolve(resid).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) { notFound(ex); return; }
            byte[] body = Files.readAllBytes(file);
            send(ex, 200, contentType(body), body);
        }
    }

    private static boolean safe(String s) {
        return s != null && !s.isEmpty() && !s.contains("/") && !s.contains("\\") && !s.contains("..");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String contentType(byte[] b) {
        if (b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        int i = 0;
        if (b.length >= 3 && (b[0] & 0xff) == 0xEF && (b[1] & 0xff) == 0xBB && (b[2] & 0xff) == 0xBF) i = 3; // UTF-8 BOM
        while (i < b.length && Character.isWhitespace(b[i])) i++;
        if (i < b.length && b[i] == '<') return "text/html; charset=utf-8";
        if (i < b.length && (b[i] == '{' || b[i] == '[')) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path root = Path.of(args.length > 1 ? args[1] : "stubs/filehost/data");
        FileHost host = new FileHost(root, port).start();
        System.out.println("file host on http://127.0.0.1:" + host.port() + " serving " + root);
    }
}
