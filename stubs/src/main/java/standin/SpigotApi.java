// Stand-in for SpigotMC's update API (stubs/), on this machine: GET ?resource=ID answers that resource's latest version.
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpigotApi {
    public final Map<String, String> versions = new ConcurrentHashMap<>();
    final HttpServer http;

    public SpigotApi() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/legacy/update.php", exchange -> {
            String version = versions.get(exchange.getRequestURI().getQuery().replace("resource=", ""));
            byte[] body = (version == null ? "Invalid resource" : version).getBytes();
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
    }

    /**
     * This serves plain HTTP on loopback at a port picked at start, whereas the real update API is
     * a fixed HTTPS host.
     */
    public String getAddress() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/legacy/update.php"; }
    public void stop() { http.stop(0); }
}
