package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.*;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stark.common.api.ResourceServer;
import stark.common.api.StkApi;
import stark.common.bean.StkResourceBean;

/**
 * The start, not a test: opens the screen -Dscreen names (home, detail, photo, icon) with the
 * stand-ins, and prints its texts and list items. The tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static String host;

    /** path on the resource server stand-in, started on first use. */
    static String url(String path) throws Exception {
        if (host == null) {
            ResourceServer.start(System.getProperty("data", "stubs/resources.json"));
            host = System.getProperty(StkApi.HOST);
        }
        System.setProperty(StkApi.HOST, host);
        return host + path;
    }

    /** The device grants the media permissions, and its media store gets the images in -Dmedia.dir. */
    static void device() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (File image : new File(System.getProperty("media.dir", ".")).listFiles()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
            try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                Files.copy(image.toPath(), out);
            }
        }
    }

    /** Runs the main looper, its clock going on, until done or for two seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void start() throws Exception {
        device();
        HomeMoreActivity.kind = Integer.getInteger("kind", 0);
        IconDetailActivity.IconDetailUrl = url(System.getProperty("icon", "/src/main/res/drawable/kkk1.png"));
        ChoosePhotoActivity.isIcon = Boolean.getBoolean("isIcon");
        ChoosePhotoActivity.IconAgain = Boolean.getBoolean("IconAgain");
        ChoosePhotoActivity.wallpaperAgain = Boolean.getBoolean("wallpaperAgain");
        Map<String, Class<? extends Activity>> screens = Map.of("home", HomeMoreActivity.class, "detail", DetailActivity.class,
                "photo", ChoosePhotoActivity.class, "icon", IconDetailActivity.class);
        Intent intent = new Intent().putExtra("type", System.getProperty("type", "favoriteMost"));
        Activity activity = Robolectric.buildActivity(screens.get(System.getProperty("screen", "home")), intent).setup().get();
        await(() -> false);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof RecyclerView && view.isShown()) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                System.out.println("  " + (item instanceof StkResourceBean ? ((StkResourceBean) item).getName() : ((SelectMediaEntity) item).getPath()));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
