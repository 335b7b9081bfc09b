// Stand-in for the maker's mediation server, which can't be had here: a plain server on the JDK's
// own HTTP server. Start: java stubs/mediation/MediationServer.java PORT FOLDER
// GET <base>/getMedInfo.html?ci=X&... answers the JSON kept in FOLDER/X.json; an unknown client gets 404.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class MediationServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path folder = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String ci = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("ci=")) {
                    ci = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
                }
            }
            Path file = folder.resolve(ci + ".json").normalize();
            boolean known = exchange.getRequestURI().getPath().endsWith("/getMedInfo.html") && !ci.isEmpty()
                    && folder.equals(file.getParent()) && Files.isRegularFile(file);
            byte[] body = known ? Files.readAllBytes(file) : "unknown client".getBytes(StandardCharsets.UTF_8);
            System.out.println("mediation: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (known ? 200 : 404));
            exchange.getResponseHeaders().set("Content-Type", known ? "application/json; charset=utf-8" : "text/plain");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("mediation: serving " + folder + " on http://127.0.0.1:" + port + "/ads/mediation/");
    }
}
