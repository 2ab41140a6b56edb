// Stand-in for the maker's content store and app-info server: a small JDK-only HTTP server on
// 127.0.0.1 serving the files under a data folder. YYOSSSDK and YYHttpSDK in stubs/ talk to it.
//   GET /{name}/        the names of the files in that folder, one a line, sorted
//   GET /{name}/{file}  that file
//   anything else       404
// Run alone: java stubs/server/ContentServer.java [port, default 8765] [dataDir, default stubs/server/data]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(port, dataDir);
        System.out.println("content server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + dataDir.getAbsolutePath());
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free port, see getAddress().getPort()); stop it with stop(0).
     */
    public static HttpServer start(int port, File dataDir) throws IOException {
        final File root = dataDir.getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File target = new File(root, path).getCanonicalFile();
            byte[] body = null;
            if (root.equals(target.getParentFile()) && path.endsWith("/") && target.isDirectory()) {
                String[] names = target.list((dir, name) -> new File(dir, name).isFile());
                Arrays.sort(names);
                body = (names.length == 0 ? "" : String.join("\n", names) + "\n").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            } else if (target.getParentFile() != null && root.equals(target.getParentFile().getParentFile()) && !path.endsWith("/") && target.isFile()) {
                body = Files.readAllBytes(target.toPath());
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
