/*
 * Stand-in for the game's ranking server, which can't be had here. It keeps in memory the
 * entries sent to it and answers every request with the whole list as <Ranking name score/>
 * elements, the form the app's XmlUtil.parseRanking reads. A POST with the form fields name and
 * score adds an entry first.
 *
 * Start: java stubs/RankingServer.java [port]   (the port of R.string.ranking_url: 50080)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RankingServer {
    private final List<String[]> entries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 50080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new RankingServer()::handle);
        server.start();
        System.out.println("ranking stand-in listening on http://127.0.0.1:" + port + "/ranking");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String name = null;
            String score = null;
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("name")) name = value;
                if (kv[0].equals("score")) score = value;
            }
            if (name == null || score == null || !score.matches("-?\\d+")) {
                status = 400;
            } else {
                synchronized (entries) {
                    entries.add(new String[] { name, score });
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<RankingList>\n");
        synchronized (entries) {
            for (String[] e : entries) {
                xml.append("<Ranking name=\"").append(escape(e[0])).append("\" score=\"").append(e[1]).append("\"/>\n");
            }
        }
        byte[] out = xml.append("</RankingList>\n").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
