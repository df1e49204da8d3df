// Stand-in for the video kit's media server (the VKEnvironment domain that HK01VideoKitHelper asks; the real one can't
// be had here): HTTPS, GET /<videoId>/info.json answers <folder>/<videoId>.json (404 for an unknown id), any other
// GET answers the file at that path under the folder; it keeps the DaolabPass cookie of the last request.
// Start: java stubs/stubserver/MediaServer.java <port> <jsonFolder> <keystore.p12> <storepass>
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MediaServer {
    private final HttpsServer server;
    private final Path folder;
    private volatile String lastCookie;

    private MediaServer(int port, File folder, File keystore, String password) throws Exception {
        this.folder = folder.toPath().toAbsolutePath().normalize();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);

        // Binds only to the loopback address, so unlike the real media server at the VKEnvironment
        // domain, it answers requests from this machine alone.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this::handle);
        server.start();
    }

    public static MediaServer start(int port, File folder, File keystore, String password) throws Exception {
        return new MediaServer(port, folder, keystore, password);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value of the DaolabPass cookie last sent (e.g. "daolab-android-<guid>-<millis>"), or null. */
    public String lastCookie() {
        return lastCookie;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                if (cookie.trim().startsWith("DaolabPass=")) {
                    lastCookie = cookie.trim().substring("DaolabPass=".length());
                }
            }
        }
        String path = exchange.getRequestURI().getPath();
        Path file = null;
        if (exchange.getRequestMethod().equals("GET")) {
            String[] parts = path.split("/");
            file = parts.length == 3 && parts[2].equals("info.json")
                    ? folder.resolve(parts[1] + ".json")
                    : folder.resolve(path.substring(1)).normalize();
        }
        int status = file != null && file.startsWith(folder) && Files.isRegularFile(file) ? 200 : 404;
        byte[] body = status == 200 ? Files.readAllBytes(file) : "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        String type = status != 200 || file.toString().endsWith(".json")
                ? "application/json; charset=utf-8" : Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        System.out.println("MediaServer: " + exchange.getRequestMethod() + " " + path + " -> " + status);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.out.println("usage: java stubs/stubserver/MediaServer.java <port> <jsonFolder> <keystore.p12> <storepass>");
            return;
        }
        MediaServer server = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]), args[3]);
        System.out.println("MediaServer listening on https://localhost:" + server.port() + "/ serving " + server.folder);
    }
}
