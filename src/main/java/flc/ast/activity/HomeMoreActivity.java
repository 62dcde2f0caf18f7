/*
 * initData builds the layout for one static kind, then loads pages of eight resources from that
 * kind's tag URL and routes each page into that kind's adapter. Only the matching section is made
 * visible, and refreshView points at that section's SmartRefreshLayout so the listener acts on the
 * shown list. Each request carries the page number it was made with, so setData can tell a fresh
 * first page from a later one to append. A tap on any item opens its read URL in a web view.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihuan.kuaifacai.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import flc.ast.BaseAc;
import flc.ast.adapter.HomeMoreAdapter;
import flc.ast.adapter.HotChildAdapter;
import flc.ast.adapter.NewChildAdapter;
import flc.ast.databinding.ActivityHomeMoreBinding;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.bean.StkResourceBean;

/**
 * "More" page for five home sections chosen by the static kind. Kinds 0 to 2 share the vertical
 * list1 and differ only in title and background. Kind 3 is a two-column grid, and kind 4 is a
 * list loaded from a different tag. Pull-to-refresh reloads from page 1, and load-more fetches the
 * next page.
 */
public class HomeMoreActivity extends BaseAc<ActivityHomeMoreBinding> {

    /**
     * Tag URL for the current kind, set in initData before the first getData call.
     */
    private String dataUri = "";
    /**
     * Next page to request. It is reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;
    /**
     * Static, so callers set it before starting this screen. It must be 0 to 4: any other value
     * leaves refreshView unset when initData goes on to configure it.
     */
    public static int kind = 0;
    /**
     * One adapter per list kind. Only the one for the current kind is created in initData, and
     * setData uses only that one.
     */
    private HomeMoreAdapter more1Adapter;
    private HomeMoreAdapter more2Adapter;
    private HomeMoreAdapter more3Adapter;

    private HotChildAdapter hotAdapter;

    private NewChildAdapter newAdapter;
    private SmartRefreshLayout refreshView;
    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore before the indicator
     * closes.
     */
    private int refreshTime = 200;

    @Override
    public int onCreate() {
        return R.layout.activity_home_more;
    }

    @Override
    public void initData() {
        // All three sections start hidden so that only the one picked below shows.
        mDataBinding.moreLayout.setVisibility(View.GONE);
        mDataBinding.hotLayout.setVisibility(View.GONE);
        mDataBinding.newLayout.setVisibility(View.GONE);

        if (kind == 0) {
            mDataBinding.moreLayout.setVisibility(View.VISIBLE);
            refreshView = mDataBinding.refresh1;
            dataUri = "https://bit.starkos.cn/resource/getTagResourceList/JYSoOle2JQc";
            mDataBinding.tvTitle.setText(R.string.home_subtitle1);
            mDataBinding.moreLayout.setBackgroundResource(R.drawable.kkk1);
            mDataBinding.list1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            more1Adapter = new HomeMoreAdapter();
            mDataBinding.list1.setAdapter(more1Adapter);
            more1Adapter.setOnItemClickListener(this);
        } else if (kind == 1) {
            mDataBinding.moreLayout.setVisibility(View.VISIBLE);
            refreshView = mDataBinding.refresh1;
            dataUri = "https://bit.starkos.cn/resource/getTagResourceList/JYSoOle2JQc";
            mDataBinding.tvTitle.setText(R.string.home_subtitle2);
            mDataBinding.moreLayout.setBackgroundResource(R.drawable.kkk2);
            mDataBinding.list1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.
                    VERTICAL, false));
            more2Adapter = new HomeMoreAdapter();
            mDataBinding.list1.setAdapter(more2Adapter);
            more2Adapter.setOnItemClickListener(this);
        } else if (kind == 2) {
            mDataBinding.moreLayout.setVisibility(View.VISIBLE);
            refreshView = mDataBinding.refresh1;
            dataUri = "https://bit.starkos.cn/resource/getTagResourceList/JYSoOle2JQc";
            mDataBinding.tvTitle.setText(R.string.home_subtitle3);
            mDataBinding.moreLayout.setBackgroundResource(R.drawable.kkk3);
            mDataBinding.list1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.
                    VERTICAL, false));
            more3Adapter = new HomeMoreAdapter();
            mDataBinding.list1.setAdapter(more3Adapter);
            more3Adapter.setOnItemClickListener(this);
        } else if (kind == 3) {
            mDataBinding.hotLayout.setVisibility(View.VISIBLE);
            refreshView = mDataBinding.refresh2;
            dataUri = "https://bit.starkos.cn/resource/getTagResourceList/JYSoOle2JQc";
            mDataBinding.tvTitle.setText(R.string.home_subtitle4);
            mDataBinding.list2.setLayoutManager(new GridLayoutManager(mContext, 2));
            hotAdapter = new HotChildAdapter();
            mDataBinding.list2.setAdapter(hotAdapter);
            hotAdapter.setOnItemClickListener(this);
        } else if (kind == 4) {
            mDataBinding.newLayout.setVisibility(View.VISIBLE);
            refreshView = mDataBinding.refresh3;
            dataUri = "https://bit.starkos.cn/resource/getTagResourceList/i1iyHlf4CX7";
            mDataBinding.tvTitle.setText(R.string.home_subtitle5);
            mDataBinding.list3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.
                    VERTICAL, false));
            newAdapter = new NewChildAdapter();
            mDataBinding.list3.setAdapter(newAdapter);
            newAdapter.setOnItemClickListener(this);
        }
        // The first page is requested before the listeners are attached, while page is still 1.
        getData();

        refreshView.setRefreshHeader(new ClassicsHeader(mContext));
        refreshView.setRefreshFooter(new ClassicsFooter(mContext));
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, which setData treats as a full replacement.
                page = 1;
                getData();
                // Closes the indicator after refreshTime without waiting for the network reply.
                // The final false tells the layout that more data may still be loaded.
                refreshView.finishRefresh(refreshTime, true, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page. For example, two load-mores after opening
                // request pages 2 and then 3, and each reply is appended.
                page++;
                getData();
                refreshView.finishLoadMore(refreshTime);
            }
        });
    }

    @Override
    public void initView() {

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                       int position) {
        // Every adapter here is filled from StkResourceBean lists in setData, so the cast holds
        // for all five kinds.
        StkResourceBean item = (StkResourceBean) adapter.getItem(position);
        BaseWebviewActivity.open(mContext, item.getRead_url(), item.getName());
    }

    /**
     * page is the page the request was made with, not the current field. Page 1 replaces the
     * adapter's items and any later page is appended, so a refresh reply clears older pages.
     */
    private void setData(List<StkResourceBean> dataList, int page) {
        switch (kind) {
            case 0:
                if (page == 1) {
                    more1Adapter.setList(dataList);
                } else {
                    more1Adapter.addData(dataList);
                }
                break;
            case 1:
                if (page == 1) {
                    more2Adapter.setList(dataList);
                } else {
                    more2Adapter.addData(dataList);
                }
                break;
            case 2:
                if (page == 1) {
                    more3Adapter.setList(dataList);
                } else {
                    more3Adapter.addData(dataList);
                }
                break;
            case 3:
                if (page == 1) {
                    hotAdapter.setList(dataList);
                } else {
                    hotAdapter.addData(dataList);
                }
                break;
            case 4:
                if (page == 1) {
                    newAdapter.setList(dataList);
                } else {
                    newAdapter.addData(dataList);
                }
                break;
        }
    }

    private void getData() {
        // Copies the field so the callback keeps this request's page even if a later refresh or
        // load-more changes this.page first.
        int page = this.page;
        // Requests eight items per page from dataUri.
        StkApi.getTagResourceList(null, dataUri, StkApi.createParamMap(page, 8), new StkApi.Callback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List<StkResourceBean> dataList = (List<StkResourceBean>) obj;
                // A failed, null or empty reply leaves the list unchanged. page is not touched
                // here, so a later load-more still moves on to the next page number.
                if (!success || dataList == null || dataList.size() <= 0) {
                    return;
                }
                setData(dataList, page);
            }
        });
    }
}
