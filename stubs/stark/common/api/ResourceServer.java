package stark.common.api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's resource server, on a free port of this machine. It answers
 * /resource/getTagResourceList/TAG?page=&pageSize= with that page of the tag's items in a JSON data
 * file (an object of tag to item array), and any other path with that file under the working folder.
 */
public class ResourceServer {
    private static final String LIST = "/resource/getTagResourceList/";

    /** Starts the server and points StkApi at it. */
    public static HttpServer start(String dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(Files.readString(Paths.get(dataFile)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            byte[] body = new byte[0];
            int status = 200;
            if (path.startsWith(LIST)) {
                JSONArray items = data.optJSONArray(path.substring(LIST.length()));
                int pageSize = param(query, "pageSize");
                JSONArray page = new JSONArray();
                for (int i = (param(query, "page") - 1) * pageSize; items != null && i < items.length() && page.length() < pageSize; i++) {
                    page.put(items.opt(i));
                }
                body = page.toString().getBytes(StandardCharsets.UTF_8);
            } else if (Files.isRegularFile(Path.of("." + path))) {
                body = Files.readAllBytes(Path.of("." + path));
            } else {
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(StkApi.HOST, "http://localhost:" + server.getAddress().getPort());
        return server;
    }

    private static int param(String query, String name) {
        Matcher matcher = Pattern.compile("(^|&)" + name + "=(\\d+)").matcher(String.valueOf(query));
        return matcher.find() ? Integer.parseInt(matcher.group(2)) : 1;
    }
}
