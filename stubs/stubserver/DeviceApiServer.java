// Stand-in for the app's device API server (the update_device_api_domain setting; the real one can't be had here):
// POST /authorize checks the signed x-hk-* headers that UtilHelper makes and answers {"accessToken": <new token>};
// POST /devices/<id> with "Authorization: bearer <token>" stores the posted lat and lon for the device id;
// GET /devices/<id> answers what it holds. A small HTTP/1.1 server on a ServerSocket (one request per connection).
// Start: java stubs/stubserver/DeviceApiServer.java [port, default 8091] [secret, default YOUR_HMAC_SECRET_KEY]
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DeviceApiServer {
    private static final Pattern LAT = Pattern.compile("\"lat\"\\s*:\\s*\"?(-?[0-9.eE+-]+)");
    private static final Pattern LON = Pattern.compile("\"lon\"\\s*:\\s*\"?(-?[0-9.eE+-]+)");

    private final ServerSocket serverSocket;
    private final String secret;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, double[]> locations = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "device-api");
        t.setDaemon(true);
        return t;
    });
    private final Thread acceptThread;

    private DeviceApiServer(int port, String secret) throws IOException {
        this.secret = secret;
        // Binds only to the loopback address, so unlike the real server at the device API domain,
        // it accepts connections from this machine alone.
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptThread = new Thread(this::acceptLoop, "device-api-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public static DeviceApiServer start(int port, String secret) throws IOException {
        return new DeviceApiServer(port, secret);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The {lat, lon} stored for the device id, or null. */
    public double[] location(String deviceId) {
        return locations.get(deviceId);
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> handle(socket));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(10000);
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            int length = headers.containsKey("Content-Length") ? Integer.parseInt(headers.get("Content-Length")) : 0;
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);

            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String path = parts.length > 1 ? parts[1] : "/";
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            String[] reply = route(method, path, headers, body);
            System.out.println("DeviceApiServer: " + method + " " + path + " -> " + reply[0]);
            write(s.getOutputStream(), reply[0], reply[1]);
        } catch (Exception e) {
            System.out.println("DeviceApiServer: " + e);
        }
    }

    /** Returns {status line text, JSON body}. */
    private String[] route(String method, String path, Map<String, String> headers, String body) {
        if (path.equals("/authorize")) {
            if (!method.equals("POST")) {
                return new String[]{"405 Method Not Allowed", "{\"error\":\"method not allowed\"}"};
            }
            if (!signatureValid(headers)) {
                return new String[]{"401 Unauthorized", "{\"error\":\"invalid signature\"}"};
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return new String[]{"200 OK", "{\"accessToken\":\"" + token + "\"}"};
        }
        if (path.startsWith("/devices/")) {
            String deviceId = URLDecoder.decode(path.substring("/devices/".length()), StandardCharsets.UTF_8);
            if (method.equals("POST")) {
                String auth = headers.getOrDefault("Authorization", "");
                if (!auth.regionMatches(true, 0, "bearer ", 0, 7) || !tokens.contains(auth.substring(7).trim())) {
                    return new String[]{"401 Unauthorized", "{\"error\":\"invalid token\"}"};
                }
                Matcher lat = LAT.matcher(body);
                Matcher lon = LON.matcher(body);
                if (deviceId.isEmpty() || !lat.find() || !lon.find()) {
                    return new String[]{"400 Bad Request", "{\"error\":\"lat and lon required\"}"};
                }
                locations.put(deviceId, new double[]{Double.parseDouble(lat.group(1)), Double.parseDouble(lon.group(1))});
                return new String[]{"200 OK", toJson(deviceId)};
            }
            if (method.equals("GET")) {
                return locations.containsKey(deviceId)
                        ? new String[]{"200 OK", toJson(deviceId)}
                        : new String[]{"404 Not Found", "{\"error\":\"unknown device\"}"};
            }
            return new String[]{"405 Method Not Allowed", "{\"error\":\"method not allowed\"}"};
        }
        return new String[]{"404 Not Found", "{\"error\":\"not found\"}"};
    }

    private boolean signatureValid(Map<String, String> headers) {
        String[] names = {"x-hk-device-id", "x-hk-app-id", "x-hk-app-version", "x-hk-timestamp", "x-hk-signature"};
        for (String name : names) {
            if (headers.getOrDefault(name, "").isEmpty()) {
                return false;
            }
        }
        String signInfo = headers.get("x-hk-device-id") + "-" + headers.get("x-hk-app-id") + "-"
                + headers.get("x-hk-app-version") + "-" + headers.get("x-hk-timestamp");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(signInfo.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return MessageDigest.isEqual(hex.toString().getBytes(StandardCharsets.UTF_8),
                    headers.get("x-hk-signature").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    private String toJson(String deviceId) {
        double[] location = locations.get(deviceId);
        return "{\"lat\":" + location[0] + ",\"lon\":" + location[1] + "}";
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void write(OutputStream out, String status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        String secret = args.length > 1 ? args[1] : "YOUR_HMAC_SECRET_KEY";
        DeviceApiServer server = start(port, secret);
        System.out.println("DeviceApiServer listening on http://localhost:" + server.port());
        server.acceptThread.join();
    }
}
