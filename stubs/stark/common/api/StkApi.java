package stark.common.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stark.common.bean.StkResourceBean;

/** Stand-in for the maker's API client; the property stark.api.host replaces the URL's host. */
public class StkApi {
    public static final String HOST = "stark.api.host";

    public static Map<String, Object> createParamMap(int page, int pageSize) {
        return Map.of("page", page, "pageSize", pageSize);
    }

    public static void getTagResourceList(Object owner, String url, Map<String, Object> params, Callback callback) {
        getTagResourceList(url, params, callback);
    }

    public static void getTagResourceList(String url, Map<String, Object> params, Callback callback) {
        Uri.Builder address = Uri.parse(System.getProperty(HOST) + Uri.parse(url).getPath()).buildUpon();
        params.forEach((key, value) -> address.appendQueryParameter(key, String.valueOf(value)));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(address.toString()).openStream()) {
                JSONArray items = new JSONArray(new String(in.readAllBytes()));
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

    public interface Callback {
        void onResult(boolean success, String msg, Object obj);
    }
}
