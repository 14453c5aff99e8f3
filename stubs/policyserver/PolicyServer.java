// Stand-in for the policy server behind api/getPolicyInfo, on loopback: code 200 and the pageUrl of the
// policy that it holds for the posted umengid, else code 404.
package policyserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

public class PolicyServer {
    /** Starts on a free port; pages maps each umengid to its pageUrl. */
    public static HttpServer start(Map<String, String> pages) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/getPolicyInfo", exchange -> {
            String pageUrl = null;
            for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                if (pair.startsWith("umengid=")) pageUrl = pages.get(pair.substring(8));
            }
            byte[] body = (pageUrl == null ? "{\"code\":404}" : "{\"code\":200,\"obj\":{\"pageUrl\":\"" + pageUrl + "\"}}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
