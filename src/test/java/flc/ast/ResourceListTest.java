package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lihuan.kuaifacai.R;

import flc.ast.activity.DetailActivity;
import flc.ast.activity.HomeMoreActivity;
import flc.ast.databinding.ActivityDetailBinding;
import flc.ast.databinding.ActivityHomeMoreBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stark.common.api.StkApi;
import stark.common.basic.base.BaseWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class ResourceListTest {

    @Before
    public void startServer() throws Exception {
        Env.url("");
    }

    private static HomeMoreActivity open(int kind) {
        HomeMoreActivity.kind = kind;
        return Robolectric.buildActivity(HomeMoreActivity.class).setup().get();
    }

    /** The item at position is tapped; the web view screen it opens is started. */
    private static Activity tap(Activity activity, RecyclerView list, int position) throws Exception {
        Env.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(BaseWebviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static void assertWebView(Activity web, String url, String title) {
        assertEquals(title, web.getTitle());
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void eachKindShowsItsTitleBackgroundAndFirstPage() throws Exception {
        int[] titles = {R.string.home_subtitle1, R.string.home_subtitle2, R.string.home_subtitle3, R.string.home_subtitle4, R.string.home_subtitle5};
        int[] backgrounds = {R.drawable.kkk1, R.drawable.kkk2, R.drawable.kkk3};
        for (int kind = 0; kind < 5; kind++) {
            HomeMoreActivity activity = open(kind);
            ActivityHomeMoreBinding binding = (ActivityHomeMoreBinding) activity.mDataBinding;
            RecyclerView list = kind < 3 ? binding.h : kind == 3 ? binding.i : binding.j;
            Env.await(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(activity.getString(titles[kind]), binding.k.getText().toString());
            assertEquals(kind == 4 ? 2 : 8, list.getAdapter().getItemCount());
            assertEquals(kind == 3, list.getLayoutManager() instanceof GridLayoutManager);
            int visible = 0;
            for (View section : new View[]{binding.e, binding.f, binding.g}) {
                visible += section.getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(1, visible);
            assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).getVisibility());
            if (kind < 3) {
                assertEquals(backgrounds[kind], shadowOf(binding.e.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void loadMoreAppendsRefreshReplacesAndFailedOrEmptyAnswersLeaveTheList() throws Exception {
        ActivityHomeMoreBinding binding = (ActivityHomeMoreBinding) open(0).mDataBinding;
        RecyclerView.Adapter<?> adapter = binding.h.getAdapter();
        Env.await(() -> adapter.getItemCount() == 8);
        binding.b.autoLoadMore();
        Env.await(() -> adapter.getItemCount() == 10);
        assertEquals(10, adapter.getItemCount());
        binding.b.autoLoadMore();
        Env.await(() -> false);
        assertEquals(10, adapter.getItemCount());
        System.setProperty(StkApi.HOST, "http://localhost:1");
        binding.b.autoRefresh();
        Env.await(() -> false);
        assertEquals(10, adapter.getItemCount());
        Env.url("");
        binding.b.autoRefresh();
        Env.await(() -> adapter.getItemCount() == 8);
        assertEquals(8, adapter.getItemCount());
    }

    @Test
    public void tapOpensTheItemInTheWebView() throws Exception {
        HomeMoreActivity activity = open(4);
        RecyclerView list = ((ActivityHomeMoreBinding) activity.mDataBinding).j;
        assertWebView(tap(activity, list, 1), "https://localhost/read/12", "Sun icon");
    }

    @Test
    public void detailTitlesByTypeAndShowsTheWholeTagInAGrid() throws Exception {
        Intent intent = new Intent().putExtra("type", "today_hot");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ActivityDetailBinding binding = (ActivityDetailBinding) activity.mDataBinding;
        Env.await(() -> binding.c.getAdapter().getItemCount() > 0);
        assertEquals(activity.getString(R.string.today_hot), binding.d.getText().toString());
        assertEquals(10, binding.c.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) binding.c.getLayoutManager()).getSpanCount());
        assertWebView(tap(activity, binding.c, 2), "https://localhost/read/3", "Forest");
        binding.a.performClick();
        assertEquals(true, activity.isFinishing());
    }
}
