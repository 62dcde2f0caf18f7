package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stark.common.bean.StkResourceBean;
import x5.a;

/**
 * Stand-in for the maker's API client. The system property stark.api.host (scheme, host and port)
 * takes the place of the URL's own, so requests go to the resource server stand-in on this machine.
 */
public class StkApi {
    public static final String HOST = "stark.api.host";

    public static Map<String, Object> createParamMap(int page, int pageSize) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        return params;
    }

    public static void getTagResourceList(Object owner, String url, Map<String, Object> params, a callback) {
        getTagResourceList(url, params, callback);
    }

    /**
     * GETs url with params on a background thread; the callback gets the listed resources, or
     * success false and the failure.
     */
    public static void getTagResourceList(String url, Map<String, Object> params, a callback) {
        StringBuilder address = new StringBuilder(url.replaceFirst("^https?://[^/]+", System.getProperty(HOST, "http://localhost:8080")));
        char separator = '?';
        for (Map.Entry<String, Object> param : params.entrySet()) {
            address.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(address.toString()).openStream()) {
                JSONArray items = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                List<StkResourceBean> list = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    list.add(new StkResourceBean(item.getString("name"), item.getString("read_url"), item.optString("thumbnail_url", null)));
                }
                main.post(() -> callback.onResult(true, "ok", list));
            } catch (Exception e) {
                main.post(() -> callback.onResult(false, e.toString(), null));
            }
        }).start();
    }
}
