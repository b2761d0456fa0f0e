// Stand-in for the ring API server (https://api.ringtone.example/ent/ is not reachable here): a
// small HTTP server on this machine with its own catalogue (catalogue.json beside this class),
// serving getlist.php, updatering.php, gettypeimagelist.php and the files the catalogue lists.
package app.host;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RingApiServer {

    public static final String ROOT = "/ent/";

    /** The catalogue: rings with their counts, and songs by type. */
    public static final class Catalogue {
        public List<Ring> rings;
        public List<Song> songs;
    }

    public static final class Ring {
        public String id, name, file, image, duration;
        public int downcount, favcount;
    }

    public static final class Song {
        public String type, name, duration, file;
        public List<String> images;
    }

    public final Gson gson = new Gson();
    public final Catalogue catalogue;
    public final HttpServer server;

    public RingApiServer(int port) throws IOException {
        try (InputStream in = RingApiServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT + "getlist.php", this::getList);
        server.createContext(ROOT + "updatering.php", this::updateRing);
        server.createContext(ROOT + "gettypeimagelist.php", this::getTypeImageList);
        server.createContext(ROOT + "files/", this::file);
        server.start();
    }

    /** The base URL the app is to be pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /** JSON {appname, actname, typevalue}: the rings with their current counts. */
    public void getList(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> data = new ArrayList<>();
        synchronized (catalogue) {
            for (Ring ring : catalogue.rings) {
                Map<String, Object> datum = new LinkedHashMap<>();
                datum.put("id", ring.id);
                datum.put("name", ring.name);
                datum.put("ringurl", fileUrl(exchange, ring.file));
                datum.put("imageurl", fileUrl(exchange, ring.image));
                datum.put("duration", ring.duration);
                datum.put("downcount", ring.downcount);
                datum.put("favcount", ring.favcount);
                data.add(datum);
            }
        }
        answer(exchange, data);
    }

    /** Body of updatering.php. */
    public static final class Update {
        public int id, onoff;
        public String type;
    }

    /** JSON {appname, actname, id, type, onoff}: "like" moves favcount by onoff, "download" adds a download. */
    public void updateRing(HttpExchange exchange) throws IOException {
        Update update = gson.fromJson(new String(body(exchange), StandardCharsets.UTF_8), Update.class);
        boolean done = false;
        synchronized (catalogue) {
            for (Ring ring : catalogue.rings) {
                if (ring.id.equals(String.valueOf(update.id))) {
                    if ("like".equals(update.type)) {
                        ring.favcount += update.onoff == 1 ? 1 : -1;
                        done = true;
                    } else if ("download".equals(update.type)) {
                        ring.downcount++;
                        done = true;
                    }
                }
            }
        }
        json(exchange, Collections.singletonMap("error", !done));
    }

    /** Form {appname, actname, type} with the User header: the songs of that type. */
    public void getTypeImageList(HttpExchange exchange) throws IOException {
        String user = exchange.getRequestHeaders().getFirst("User");
        if (user == null || user.isEmpty()) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body(exchange), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Song song : catalogue.songs) {
            if (song.type.equals(form.get("type"))) {
                List<String> images = new ArrayList<>();
                for (String image : song.images) {
                    images.add(fileUrl(exchange, image));
                }
                Map<String, Object> datum = new LinkedHashMap<>();
                datum.put("name", song.name);
                datum.put("duration", song.duration);
                datum.put("ringurl", fileUrl(exchange, song.file));
                datum.put("images", images);
                data.add(datum);
            }
        }
        answer(exchange, data);
    }

    public void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring((ROOT + "files/").length());
        InputStream in = name.contains("/") ? null : RingApiServer.class.getResourceAsStream("files/" + name);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = readAll(in);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "audio/wav");
        send(exchange, 200, bytes);
    }

    /** URLs are built from the request's own host and port. */
    public static String fileUrl(HttpExchange exchange, String name) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + ROOT + "files/" + name;
    }

    /** {error:false, data}. */
    public void answer(HttpExchange exchange, List<?> data) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", false);
        answer.put("data", data);
        json(exchange, answer);
    }

    public void json(HttpExchange exchange, Map<String, ?> answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        return readAll(exchange.getRequestBody());
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
