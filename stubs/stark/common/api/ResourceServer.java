package stark.common.api;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the maker's resource server: pages of a JSON data file's tag lists, and files. */
public class ResourceServer {

    public static void start(String dataFile) throws Exception {
        JSONObject data = new JSONObject(Files.readString(Path.of(dataFile)));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            Uri uri = Uri.parse(exchange.getRequestURI().toString());
            Path file = Path.of("." + uri.getPath());
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            if (uri.getPath().startsWith("/resource/getTagResourceList/")) {
                JSONArray items = data.optJSONArray(uri.getLastPathSegment());
                int size = Integer.parseInt(uri.getQueryParameter("pageSize"));
                JSONArray page = new JSONArray();
                for (int i = (Integer.parseInt(uri.getQueryParameter("page")) - 1) * size; items != null && i < items.length() && page.length() < size; i++) {
                    page.put(items.opt(i));
                }
                body = page.toString().getBytes();
            }
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(StkApi.HOST, "http://localhost:" + server.getAddress().getPort());
    }
}
