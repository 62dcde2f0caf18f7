package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.lihuan.kuaifacai.R;

import flc.ast.activity.IconDetailActivity;
import flc.ast.activity.TailorPictureActivity;
import flc.ast.databinding.ActivityIconDetailBinding;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IconDetailTest {
    private static final String ICON = "/src/main/res/drawable/kkk1.png";

    private static IconDetailActivity open(String path, boolean granted) throws Exception {
        IconDetailActivity.IconDetailUrl = Env.url(path);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        }
        return Robolectric.buildActivity(IconDetailActivity.class).setup().get();
    }

    /** Taps download and waits for the toast that ends the download. */
    private static void download(IconDetailActivity activity) throws Exception {
        ((ActivityIconDetailBinding) activity.mDataBinding).d.performClick();
        Env.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsTheServedImage() throws Exception {
        ActivityIconDetailBinding binding = (ActivityIconDetailBinding) open(ICON, false).mDataBinding;
        Env.await(() -> binding.b.getDrawable() != null);
        assertNotNull(binding.b.getDrawable());
    }

    @Test
    public void downloadSavesToPublicPicturesThenTheNextTapShowsTheTip() throws Exception {
        IconDetailActivity activity = open(ICON, true);
        download(activity);
        assertEquals(activity.getString(R.string.download_success), Env.toast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("." + ICON).toPath()), Files.readAllBytes(saved[0].toPath()));
        ((ActivityIconDetailBinding) activity.mDataBinding).d.performClick();
        assertEquals(activity.getString(R.string.download_tips), Env.toast());
    }

    @Test
    public void failedDownloadOrRefusedPermissionToasts() throws Exception {
        IconDetailActivity activity = open("/missing.png", true);
        download(activity);
        assertEquals(activity.getString(R.string.download_fail), Env.toast());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity = open(ICON, false);
        ((ActivityIconDetailBinding) activity.mDataBinding).d.performClick();
        assertEquals(activity.getString(R.string.no_permission), Env.toast());
    }

    @Test
    public void editOpensTheCropScreenInIconMode() throws Exception {
        IconDetailActivity activity = open(ICON, false);
        ((ActivityIconDetailBinding) activity.mDataBinding).c.performClick();
        assertEquals(TailorPictureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(IconDetailActivity.IconDetailUrl, TailorPictureActivity.selectPictureUrl);
        assertTrue(TailorPictureActivity.isIcon);
    }
}
