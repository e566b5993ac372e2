// Local stand-in for the country-code host SignUpActivity reads: serves stubs/country_codes.txt on 127.0.0.1 at an ephemeral port.
package countrycodes;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CountryCodeServer {
    private static final String PATH = "/country_codes.txt";

    private final HttpServer server;

    private CountryCodeServer(HttpServer server) {
        this.server = server;
    }

    public static CountryCodeServer start(Path file) throws IOException {
        byte[] body = Files.readAllBytes(file);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            if (!exchange.getRequestURI().getPath().equals(PATH)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new CountryCodeServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CountryCodeServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/country_codes.txt"));
        System.out.println(server.url());
    }
}
