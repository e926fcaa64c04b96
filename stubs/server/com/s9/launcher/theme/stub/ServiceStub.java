// A local stand-in server, not the real services: weather, wallpaper album and media files for tests and the README example.
package com.s9.launcher.theme.stub;

import android.content.Context;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Listens on 127.0.0.1 on a free port and answers:
 * <ul>
 * <li>GET /data/2.5/weather?lat=&amp;lon=&amp;units=metric: OpenWeatherMap current-weather JSON
 * (coord, weather[0].main/icon, main.temp in °C, name, cod) of the place in
 * stubs/server/places.csv (read from the working directory) nearest to lat/lon;</li>
 * <li>GET /wallpaper_app/api/albumimageurl.php?package_name=..&amp;album_id=..: the album JSON
 * listing the files in ROOT/wallpaper_app/images/ (status "false" and an empty list when there are
 * none);</li>
 * <li>any other GET path: the file under ROOT, or 404.</li>
 * </ul>
 */
public class ServiceStub {

    static final String PLACES = "stubs/server/places.csv";
    /** The folder whose files are served. */
    public static final File ROOT = new File(System.getProperty("buildDir", "target"), "stub-root");

    private static HttpServer server;

    /** Points the app's weatherHost, wallpaperHost and mediaHost at the server, started on first use. */
    public static synchronized void pointAppAt(Context context) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", ServiceStub::handle);
                server.start();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("weatherHost", base)
                .putString("wallpaperHost", base).putString("mediaHost", base).commit();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String type = "application/json";
        byte[] body;
        if (path.equals("/data/2.5/weather")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            body = weather(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
        } else if (path.equals("/wallpaper_app/api/albumimageurl.php")) {
            body = album();
        } else {
            File file = new File(ROOT, path);
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = URLConnection.guessContentTypeFromName(file.getName());
                type = type == null ? "application/octet-stream" : type;
            } else {
                code = 404;
                type = "text/plain";
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    /** The current weather of the nearest place (columns: name, lat, lon, condition, icon, temp_c). */
    private static byte[] weather(double lat, double lon) throws IOException {
        List<String> lines = Files.readAllLines(new File(PLACES).toPath(), StandardCharsets.UTF_8);
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String line : lines.subList(1, lines.size())) {
            String[] p = line.split(",");
            double dLat = Double.parseDouble(p[1]) - lat;
            double dLon = Math.abs(Double.parseDouble(p[2]) - lon);
            dLon = Math.min(dLon, 360 - dLon) * Math.cos(Math.toRadians((Double.parseDouble(p[1]) + lat) / 2));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = p;
            }
        }
        return String.format(Locale.ROOT, "{\"coord\":{\"lon\":%s,\"lat\":%s},\"weather\":[{\"main\":\"%s\",\"icon\":\"%s\"}],"
                + "\"main\":{\"temp\":%s},\"name\":\"%s\",\"cod\":200}", best[2], best[1], best[3], best[4], best[5], best[0])
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] album() {
        String[] names = new File(ROOT, "wallpaper_app/images").list();
        StringBuilder images = new StringBuilder();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                images.append(images.length() == 0 ? "" : ",").append("{\"image\":\"").append(name).append("\"}");
            }
        }
        return ("{\"status\":\"" + (images.length() > 0) + "\",\"album_images\":[" + images + "]}").getBytes(StandardCharsets.UTF_8);
    }
}
