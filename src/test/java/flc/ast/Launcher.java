package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import device.MediaStoreProvider;

import flc.ast.activity.ChoosePhotoActivity;
import flc.ast.activity.DetailActivity;
import flc.ast.activity.HomeMoreActivity;
import flc.ast.activity.IconDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stark.common.bean.StkResourceBean;

/**
 * The start, no test: opens the screen named by -Dscreen (home, detail, photo or icon) as its caller
 * would, with the stand-ins it needs, and prints its texts and list items.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeMoreActivity.kind = Integer.getInteger("kind", 0);
        IconDetailActivity.IconDetailUrl = Env.url(System.getProperty("icon", "/src/main/res/drawable/kkk1.png"));
        ChoosePhotoActivity.isIcon = Boolean.getBoolean("isIcon");
        ChoosePhotoActivity.IconAgain = Boolean.getBoolean("IconAgain");
        ChoosePhotoActivity.wallpaperAgain = Boolean.getBoolean("wallpaperAgain");
        String screen = System.getProperty("screen", "home");
        Class<? extends Activity> type = screen.equals("detail") ? DetailActivity.class : screen.equals("photo")
                ? ChoosePhotoActivity.class : screen.equals("icon") ? IconDetailActivity.class : HomeMoreActivity.class;
        Intent intent = new Intent().putExtra("type", System.getProperty("type", "favoriteMost"));
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Env.await(() -> false);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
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
