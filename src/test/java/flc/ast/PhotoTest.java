package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lihuan.kuaifacai.R;

import device.MediaStoreProvider;

import flc.ast.activity.ChoosePhotoActivity;
import flc.ast.activity.MadeWallpaperActivity;
import flc.ast.activity.TailorPictureActivity;
import flc.ast.adapter.PhotoAdapter;
import flc.ast.databinding.ActivityChoosePhotoBinding;
import flc.ast.databinding.ActivityPictureBinding;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String older;
    private String newer;

    @Before
    public void images() throws Exception {
        System.setProperty("media.dir", folder.getRoot().getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        older = image("a.png", 40, 20);
        newer = image("b.png", 20, 20);
        new File(older).setLastModified(1000);
    }

    private String image(String name, int width, int height) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    private static ChoosePhotoActivity open() throws Exception {
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        Env.await(() -> ((ActivityChoosePhotoBinding) activity.mDataBinding).c.getVisibility() == View.VISIBLE
                || ((ActivityChoosePhotoBinding) activity.mDataBinding).b.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static void tap(ChoosePhotoActivity activity, int position) throws Exception {
        ActivityChoosePhotoBinding binding = (ActivityChoosePhotoBinding) activity.mDataBinding;
        Env.await(() -> binding.b.findViewHolderForAdapterPosition(position) != null);
        binding.b.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static ChoosePhotoActivity confirmFirst(boolean isIcon, boolean iconAgain, boolean wallpaperAgain) throws Exception {
        ChoosePhotoActivity.isIcon = isIcon;
        ChoosePhotoActivity.IconAgain = iconAgain;
        ChoosePhotoActivity.wallpaperAgain = wallpaperAgain;
        ChoosePhotoActivity activity = open();
        tap(activity, 0);
        ((ActivityChoosePhotoBinding) activity.mDataBinding).a.b.performClick();
        return activity;
    }

    @Test
    public void grantedShowsImagesNewestFirstAndATapMovesTheCheck() throws Exception {
        grant();
        ActivityChoosePhotoBinding binding = (ActivityChoosePhotoBinding) open().mDataBinding;
        PhotoAdapter adapter = (PhotoAdapter) binding.b.getAdapter();
        assertEquals(3, ((GridLayoutManager) binding.b.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, binding.c.getVisibility());
        assertEquals(newer, adapter.getItem(0).getPath());
        assertEquals(older, adapter.getItem(1).getPath());
        tap((ChoosePhotoActivity) binding.b.getContext(), 1);
        tap((ChoosePhotoActivity) binding.b.getContext(), 0);
        assertTrue(adapter.getItem(0).isChecked());
        assertEquals(false, adapter.getItem(1).isChecked());
    }

    @Test
    public void refusedOrNoImagesShowsTheEmptyView() throws Exception {
        assertEquals(View.VISIBLE, ((ActivityChoosePhotoBinding) open().mDataBinding).c.getVisibility());
        grant();
        folder.delete();
        ActivityChoosePhotoBinding binding = (ActivityChoosePhotoBinding) open().mDataBinding;
        assertEquals(View.VISIBLE, binding.c.getVisibility());
        assertEquals(View.GONE, binding.b.getVisibility());
    }

    @Test
    public void confirmWithNothingChosenAsksToSelect() throws Exception {
        ChoosePhotoActivity activity = open();
        ((ActivityChoosePhotoBinding) activity.mDataBinding).a.b.performClick();
        assertEquals(activity.getString(R.string.please_sel_img), Env.toast());
    }

    @Test
    public void confirmCropsReturnsOrMakesAWallpaper() throws Exception {
        grant();
        ChoosePhotoActivity activity = confirmFirst(true, true, false);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TailorPictureActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(newer, TailorPictureActivity.selectPictureUrl);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", "/cropped.png"));
        assertEquals("/cropped.png", shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());

        activity = confirmFirst(false, false, true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(newer, shadowOf(activity).getResultIntent().getStringExtra("path"));

        activity = confirmFirst(false, false, false);
        assertEquals(MadeWallpaperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(newer, MadeWallpaperActivity.photoPath);
    }

    @Test
    public void cropReturnsTheCentredSquare() throws Exception {
        TailorPictureActivity.selectPictureUrl = older;
        TailorPictureActivity activity = Robolectric.buildActivity(TailorPictureActivity.class).setup().get();
        ((ActivityPictureBinding) activity.mDataBinding).a.b.performClick();
        Env.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap square = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
    }

    @Test
    public void wallpaperMakerSetsTheWallpaper() throws Exception {
        MadeWallpaperActivity.photoPath = newer;
        MadeWallpaperActivity activity = Robolectric.buildActivity(MadeWallpaperActivity.class).setup().get();
        ((ActivityPictureBinding) activity.mDataBinding).a.b.performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(activity.getString(R.string.wallpaper_set), Env.toast());
    }
}
