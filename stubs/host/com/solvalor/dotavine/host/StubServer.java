// Stand-in for the outside servers the app reads, on 127.0.0.1 port 80 (stubs/hosts points their
// names here): YouTube's upload feed, built from videos.tsv in the data folder, newest first, at
// most max-results entries; and the news feed, thumbnails and wallpapers, as files from that folder
// (a path ending in / serves its index.xml). Anything it can't serve answers 404.
package com.solvalor.dotavine.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    public static final File SAMPLE_DATA = new File("stubs/data");

    public static HttpServer start(final File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                int status = 200;
                byte[] body;
                try {
                    body = path.startsWith("/feeds/api/users/")
                            ? feed(data, exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8)
                            : Files.readAllBytes(new File(data, path.endsWith("/") ? path + "index.xml" : path).toPath());
                } catch (IOException | JSONException e) {
                    status = 404;
                    body = e.toString().getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String feed(File data, String query) throws IOException, JSONException {
        // Only max-results is read from the query, and the user named in the path is ignored,
        // unlike YouTube's feed, which serves that user's uploads and honours paging parameters
        // such as start-index.
        int max = Integer.parseInt(query.replaceAll(".*max-results=(\\d+).*", "$1"));
        List<String[]> videos = new ArrayList<>();
        for (String line : Files.readAllLines(new File(data, "videos.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                videos.add(line.split("\t"));
            }
        }
        videos.sort((a, b) -> b[0].compareTo(a[0]));
        JSONArray entries = new JSONArray();
        for (String[] video : videos.subList(0, Math.min(max, videos.size()))) {
            JSONObject thumbnail = new JSONObject().put("url", "http://i.ytimg.com/vi/" + video[1] + "/default.jpg");
            // Each entry carries only a title, an id and one thumbnail, unlike YouTube's entries,
            // which carry more fields.
            entries.put(new JSONObject()
                    .put("title", new JSONObject().put("$t", video[2]))
                    .put("id", new JSONObject().put("$t", "http://gdata.youtube.com/feeds/api/videos/" + video[1]))
                    .put("media$group", new JSONObject().put("media$thumbnail", new JSONArray().put(thumbnail))));
        }
        return new JSONObject().put("feed", new JSONObject().put("entry", entries)).toString();
    }
}
