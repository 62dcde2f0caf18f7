package flc.ast;

import static flc.ast.Launcher.await;
import static flc.ast.Launcher.url;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import com.lihuan.kuaifacai.R;

import flc.ast.activity.*;
import flc.ast.adapter.PhotoAdapter;
import flc.ast.databinding.*;

import java.io.*;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stark.common.api.StkApi;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private File images;

    @Before
    public void setUp() throws Exception {
        images = Files.createTempDirectory("images").toFile();
        System.setProperty("media.dir", images.getPath());
        IconDetailActivity.IconDetailUrl = url("/src/main/res/drawable/kkk1.png");
    }

    private static <T> T open(Class<? extends BaseAc<T>> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get().mDataBinding;
    }

    private static ShadowActivity of(View view) {
        return shadowOf((Activity) view.getContext());
    }

    private static void assertToast(View view, int text) {
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(view.getContext().getString(text), toast == null ? ShadowToast.getTextOfLatestToast() : ((TextView) toast.findViewById(android.R.id.message)).getText());
    }

    /** Taps the list's item at position; returns the screen that starts. */
    private static Intent tap(RecyclerView list, int position) throws Exception {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return of(list).getNextStartedActivity();
    }

    private String image(int width) throws Exception {
        File file = new File(images, width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void homeShowsEachKindsTitleBackgroundAndList() throws Exception {
        for (int kind = 0; kind < 5; kind++) {
            HomeMoreActivity.kind = kind;
            ActivityHomeMoreBinding binding = open(HomeMoreActivity.class, null);
            RecyclerView list = new RecyclerView[]{binding.h, binding.h, binding.h, binding.i, binding.j}[kind];
            await(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(list.getContext().getString(R.string.home_subtitle1 + kind), binding.k.getText());
            assertEquals(kind == 4 ? 2 : 8, list.getAdapter().getItemCount());
            assertEquals(kind == 3, list.getLayoutManager() instanceof GridLayoutManager);
            assertEquals(kind == 4, binding.g.isShown());
            assertEquals(kind < 3 ? R.drawable.kkk1 + kind : 0, kind < 3 ? shadowOf(binding.e.getBackground()).getCreatedFromResId() : 0);
        }
    }

    @Test
    public void homePagesKeepsTheListOnFailedOrEmptyAnswersAndOpensItems() throws Exception {
        HomeMoreActivity.kind = 0;
        ActivityHomeMoreBinding binding = open(HomeMoreActivity.class, null);
        RecyclerView.Adapter<?> adapter = binding.h.getAdapter();
        await(() -> adapter.getItemCount() == 8);
        binding.b.autoLoadMore();
        await(() -> adapter.getItemCount() == 10);
        binding.b.autoLoadMore();
        System.setProperty(StkApi.HOST, "http://localhost:1");
        binding.b.autoRefresh();
        await(() -> false);
        assertEquals(10, adapter.getItemCount());
        url("");
        binding.b.autoRefresh();
        await(() -> adapter.getItemCount() == 8);
        assertEquals("Lake", tap(binding.h, 1).getStringExtra("title"));
    }

    @Test
    public void detailTitlesByTypeShowsTheTagInAGridAndOpensItems() throws Exception {
        ActivityDetailBinding binding = open(DetailActivity.class, new Intent().putExtra("type", "today_hot"));
        await(() -> binding.c.getAdapter().getItemCount() == 10);
        assertEquals(binding.c.getContext().getString(R.string.today_hot), binding.d.getText());
        assertEquals(2, ((GridLayoutManager) binding.c.getLayoutManager()).getSpanCount());
        assertEquals("http://localhost/3", tap(binding.c, 2).getStringExtra("url"));
    }

    private static ActivityChoosePhotoBinding choose() throws Exception {
        ActivityChoosePhotoBinding binding = open(ChoosePhotoActivity.class, null);
        await(() -> binding.c.isShown() || binding.b.getAdapter().getItemCount() > 0);
        return binding;
    }

    @Test
    public void photosShowInAGridAndATapMovesTheCheckElseTheEmptyView() throws Exception {
        image(20);
        image(40);
        Launcher.device();
        ActivityChoosePhotoBinding binding = choose();
        PhotoAdapter adapter = (PhotoAdapter) binding.b.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) binding.b.getLayoutManager()).getSpanCount());
        tap(binding.b, 1);
        tap(binding.b, 0);
        assertTrue(adapter.getItem(0).isChecked() && !adapter.getItem(1).isChecked());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_MEDIA_IMAGES");
        assertTrue(choose().c.isShown());
    }

    private static ShadowActivity confirm(boolean isIcon, boolean again) throws Exception {
        ChoosePhotoActivity.isIcon = isIcon;
        ChoosePhotoActivity.IconAgain = ChoosePhotoActivity.wallpaperAgain = again;
        ActivityChoosePhotoBinding binding = choose();
        tap(binding.b, 0);
        binding.a.b.performClick();
        return of(binding.b);
    }

    @Test
    public void confirmAsksForAPhotoThenCropsReturnsItOrMakesAWallpaper() throws Exception {
        Launcher.device();
        ActivityChoosePhotoBinding binding = choose();
        binding.a.b.performClick();
        assertToast(binding.b, R.string.please_sel_img);
        image(20);
        Launcher.device();
        String photo = g3.a.a(RuntimeEnvironment.getApplication(), 1).get(0).getPath();
        ShadowActivity activity = confirm(true, true);
        Intent crop = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", "/cropped.png"));
        assertEquals("/cropped.png", activity.getResultIntent().getStringExtra("path"));
        assertEquals(photo, confirm(false, true).getResultIntent().getStringExtra("path"));
        assertEquals(MadeWallpaperActivity.class.getName(), confirm(false, false).getNextStartedActivity().getComponent().getClassName());
        assertEquals(photo, MadeWallpaperActivity.photoPath);
    }

    @Test
    public void cropReturnsTheCentredSquareAndTheWallpaperMakerSetsIt() throws Exception {
        TailorPictureActivity.selectPictureUrl = image(40);
        ActivityPictureBinding binding = open(TailorPictureActivity.class, null);
        binding.a.b.performClick();
        await(() -> of(binding.b).getResultIntent() != null);
        MadeWallpaperActivity.photoPath = of(binding.b).getResultIntent().getStringExtra("path");
        View confirm = ((ActivityPictureBinding) open(MadeWallpaperActivity.class, null)).a.b;
        confirm.performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(confirm.getContext())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(20, wallpaper.getWidth());
        assertEquals(20, wallpaper.getHeight());
    }

    @Test
    public void iconShowsDownloadsAndEdits() throws Exception {
        Launcher.device();
        ActivityIconDetailBinding binding = open(IconDetailActivity.class, null);
        binding.d.performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(binding.b.getDrawable());
        assertToast(binding.b, R.string.download_success);
        File saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()[0];
        assertArrayEquals(Files.readAllBytes(new File("src/main/res/drawable/kkk1.png").toPath()), Files.readAllBytes(saved.toPath()));
        binding.d.performClick();
        assertToast(binding.b, R.string.download_tips);
        binding.c.performClick();
        assertEquals(IconDetailActivity.IconDetailUrl, TailorPictureActivity.selectPictureUrl);
        assertTrue(TailorPictureActivity.isIcon);
        assertEquals(TailorPictureActivity.class.getName(), of(binding.b).getNextStartedActivity().getComponent().getClassName());
    }
}
