/*
 * Robolectric tests for the screens, run against a local HTTP server that url starts from a JSON
 * data file, with images inserted into the shadow MediaStore as the device's photos. open builds a
 * screen and returns its binding, and await lets worker threads and the main looper catch up
 * before the asserts. Inputs pass between screens through static activity fields, so each test
 * sets them before opening a screen.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihuan.kuaifacai.R;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.*;
import flc.ast.adapter.PhotoAdapter;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stark.common.api.*;
import stark.common.bean.StkResourceBean;

/** start, run when named, opens the screen -Dscreen names and prints what it shows; job* are tests. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    static String url(String path) throws Exception {
        ResourceServer.start(System.getProperty("data", "stubs/resources.json"));
        return System.getProperty(StkApi.HOST) + path;
    }

    static void device(File... images) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (File image : images) {
            try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()))) {
                Files.copy(image.toPath(), out);
            }
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times, sleeping 20 ms for worker threads and then running the main
        // looper 50 ms ahead; a condition that never holds costs about 2 s real time and returns
        // without failing.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void start() throws Exception {
        device(new File(System.getProperty("media.dir", "src/main/res/drawable")).listFiles(File::isFile));
        HomeMoreActivity.kind = Integer.getInteger("kind", 0);
        IconDetailActivity.IconDetailUrl = url(System.getProperty("icon", "/src/main/res/drawable/kkk1.png"));
        // -Dscreen is a class name inside flc.ast.activity; the intent always carries the type
        // extra, favoriteMost unless -Dtype is given.
        Activity activity = Robolectric.buildActivity(Class.forName("flc.ast.activity." + System.getProperty("screen")).asSubclass(Activity.class), new Intent().putExtra("type", System.getProperty("type", "favoriteMost"))).setup().get();
        await(() -> false);
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the visible tree depth first: text views print their text, lists print each item's
     * name or path instead of their rows, other groups recurse, and hidden views are skipped with
     * their children.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                System.out.println(item instanceof StkResourceBean ? ((StkResourceBean) item).getName() : ((SelectMediaEntity) item).getPath());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        IconDetailActivity.IconDetailUrl = url("/src/main/res/drawable/kkk1.png");
        device();
    }

    private static <T> T open(Class<? extends BaseAc<T>> type, Intent intent) {
        // setup runs create, start, resume and visible, so initView and initData have run; T comes
        // from the screen's BaseAc type argument.
        return Robolectric.buildActivity(type, intent).setup().get().mDataBinding;
    }

    private static String toast() {
        View toast = ShadowToast.getLatestToast().getView();
        // A toast with a view is read from its android.R.id.message text; one without a view falls
        // back to the text the shadow recorded.
        return toast == null ? ShadowToast.getTextOfLatestToast() : ((TextView) toast.findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent tap(RecyclerView list, int position) throws Exception {
        // Only a row that is laid out has a view holder, so tap waits for it; the intent of the
        // next started activity is returned, or null if none.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    private static String image() throws Exception {
        // A blank 40 by 20 PNG, wider than tall so a square crop is easy to tell from it, also
        // added as a device photo.
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device(file);
        return file.getPath();
    }

    @Test
    public void jobHomeShowsEachKindsTitleAndList() throws Exception {
        for (int kind = 0; kind < 5; kind++) {
            HomeMoreActivity.kind = kind;
            var binding = open(HomeMoreActivity.class, null);
            var list = new RecyclerView[]{binding.list1, binding.list1, binding.list1, binding.list2, binding.list3}[kind];
            await(() -> list.getAdapter().getItemCount() > 0);
            // Title strings are taken to have consecutive ids, so kind 2 expects home_subtitle1 +
            // 2.
            assertEquals(list.getContext().getString(R.string.home_subtitle1 + kind), binding.tvTitle.getText());
            // Kinds 0 to 3 expect a full first page of 8 items and kind 4 expects 2; only kind 3
            // is a grid and only kind 4 shows newLayout.
            assertEquals(kind == 4 ? 2 : 8, list.getAdapter().getItemCount());
            assertEquals(kind == 3, list.getLayoutManager() instanceof GridLayoutManager);
            assertEquals(kind == 4, binding.newLayout.isShown());
        }
    }

    @Test
    public void jobHomeLoadsMoreRefreshesAndOpensItems() throws Exception {
        HomeMoreActivity.kind = 0;
        var binding = open(HomeMoreActivity.class, null);
        var adapter = binding.list1.getAdapter();
        await(() -> adapter.getItemCount() == 8);
        binding.refresh1.autoLoadMore();
        // Loading more appends page two, expected to hold one item: 8 + 1 = 9.
        await(() -> adapter.getItemCount() == 9);
        assertEquals(9, adapter.getItemCount());
        // autoRefresh returns false while a refresh cannot start, so await retries it until it
        // does.
        await(binding.refresh1::autoRefresh);
        await(() -> adapter.getItemCount() == 8);
        assertEquals(8, adapter.getItemCount());
        assertEquals("Lake", tap(binding.list1, 1).getStringExtra("title"));
    }

    @Test
    public void jobDetailTitlesByTypeAndOpensItems() throws Exception {
        var binding = open(DetailActivity.class, new Intent().putExtra("type", "today_hot"));
        assertEquals("Hot today", binding.tvTitle.getText());
        assertEquals("http://localhost/3", tap(binding.list1, 2).getStringExtra("url"));
    }

    @Test
    public void jobPhotosCheckOneAtATimeOrShowTheEmptyView() throws Exception {
        image();
        image();
        var list = open(ChoosePhotoActivity.class, null).list1;
        tap(list, 1);
        tap(list, 0);
        var adapter = (PhotoAdapter) list.getAdapter();
        assertTrue(adapter.getItem(0).isChecked() && !adapter.getItem(1).isChecked());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertTrue(open(ChoosePhotoActivity.class, null).tvEmpty.isShown());
    }

    /**
     * Sets the picker's static flags, with again going into both IconAgain and wallpaperAgain,
     * then checks the first photo, taps confirm and returns the shadow.
     */
    private static ShadowActivity confirm(boolean isIcon, boolean again) throws Exception {
        ChoosePhotoActivity.isIcon = isIcon;
        ChoosePhotoActivity.IconAgain = ChoosePhotoActivity.wallpaperAgain = again;
        var binding = open(ChoosePhotoActivity.class, null);
        tap(binding.list1, 0);
        binding.title.tvConfirm.performClick();
        return shadowOf((Activity) binding.list1.getContext());
    }

    @Test
    public void jobConfirmAsksForAPhotoThenCropsReturnsItOrMakesAWallpaper() throws Exception {
        open(ChoosePhotoActivity.class, null).title.tvConfirm.performClick();
        assertEquals("Please select an image", toast());
        image();
        var activity = confirm(true, true);
        // Icon mode starts a screen for a result; the path sent back with RESULT_OK becomes the
        // picker's own result.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", "/crop.png"));
        assertEquals("/crop.png", activity.getResultIntent().getStringExtra("path"));
        // Wallpaper mode returns the photo's path when again is set; when it is cleared, the same
        // path is stored in photoPath instead.
        var photo = confirm(false, true).getResultIntent().getStringExtra("path");
        confirm(false, false);
        assertEquals(photo, MadeWallpaperActivity.photoPath);
    }

    @Test
    public void jobCropReturnsACentredSquareAndTheWallpaperMakerSetsIt() throws Exception {
        TailorPictureActivity.selectPictureUrl = image();
        var crop = open(TailorPictureActivity.class, null);
        await(() -> crop.ivImg.getDrawable() != null);
        crop.title.tvConfirm.performClick();
        MadeWallpaperActivity.photoPath = shadowOf((Activity) crop.ivImg.getContext()).getResultIntent().getStringExtra("path");
        var confirm = open(MadeWallpaperActivity.class, null).title.tvConfirm;
        confirm.performClick();
        var wallpaper = shadowOf(WallpaperManager.getInstance(confirm.getContext())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Equal sides show the wallpaper came from the square crop, not the 40 by 20 original.
        assertEquals(wallpaper.getWidth(), wallpaper.getHeight());
    }

    @Test
    public void jobIconShowsDownloadsAndEdits() throws Exception {
        var binding = open(IconDetailActivity.class, null);
        binding.tvDownLoad.performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(binding.ivImg.getDrawable());
        assertEquals("Downloaded", toast());
        // Exactly one file is expected in public Pictures; a second tap only toasts that it is
        // already there.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        binding.tvDownLoad.performClick();
        assertEquals("Already downloaded", toast());
        binding.tvEdit.performClick();
        assertTrue(TailorPictureActivity.isIcon);
        assertEquals(IconDetailActivity.IconDetailUrl, TailorPictureActivity.selectPictureUrl);
    }
}
