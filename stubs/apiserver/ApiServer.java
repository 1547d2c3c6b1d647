// Stand-in for the app's API server: serves a JSON file, read at each request (500 if it can't
// be), on 127.0.0.1 as getNewspapers' path, and points the app's "api.url" setting at itself.
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ApiServer {
    public static void start(String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/newspapers", exchange -> {
            try {
                byte[] body = Files.readAllBytes(Paths.get(dataFile));
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (IOException e) {
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
