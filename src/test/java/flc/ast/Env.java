package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import stark.common.api.ResourceServer;
import stark.common.api.StkApi;

/** What the tests and the launcher share: the resource server stand-in, waiting, toasts. */
public class Env {
    private static String host;

    /** The address of path on the resource server stand-in, started on first use. */
    public static String url(String path) throws Exception {
        if (host == null) {
            ResourceServer.start(System.getProperty("data", "stubs/resources.json"));
            host = System.getProperty(StkApi.HOST);
        }
        System.setProperty(StkApi.HOST, host);
        return host + path;
    }

    /** Runs the main looper, its clock going on, until done or two seconds have passed. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
