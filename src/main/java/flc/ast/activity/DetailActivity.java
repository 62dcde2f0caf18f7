/*
 * Shows a two-column grid of resources loaded from one fixed tag URL, and a tapped item's read URL
 * opens in a web view. The "type" intent extra only picks the title text, and the same list is
 * loaded for every type.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihuan.kuaifacai.R;

import flc.ast.BaseAc;
import flc.ast.adapter.DetailAdapter;
import flc.ast.databinding.ActivityDetailBinding;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;

public class DetailActivity extends BaseAc<ActivityDetailBinding> {

    private DetailAdapter mDetailAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_detail;
    }

    /**
     * Requests page 1 with up to 200 items in one call, so this screen does no paging. The result
     * object is cast to a List and set on the adapter as it is.
     */
    private void netGetData(String tagUrl) {
        StkApi.getTagResourceList(tagUrl, StkApi.createParamMap(1, 200), new StkApi.Callback() {
            @Override
            public void onResult(boolean success, String msg, Object obj) {
                List dataList = (List) obj;
                mDetailAdapter.setList(dataList);
            }
        });
    }

    /**
     * The "type" extra must be present, since equals is called on it directly. An unknown type
     * leaves the title unchanged but still loads the list.
     */
    @Override
    public void initData() {
        //下级页面文字切换
        String type = getIntent().getStringExtra("type");
        if (type.equals("favoriteMost")) {
            mDataBinding.tvTitle.setText(R.string.favorite_most);
        } else if (type.equals("today_hot")) {
            mDataBinding.tvTitle.setText(R.string.today_hot);
        } else if (type.equals("static_wallpaper")) {
            mDataBinding.tvTitle.setText(R.string.static_wallpaper);
        } else if (type.equals("wallpaper_more")) {
            mDataBinding.tvTitle.setText(R.string.wallpaper_more);
        }
        netGetData("https://bit.starkos.cn/resource/getTagResourceList/JYSoOle2JQc");
    }

    @Override
    public void initView() {
        // Hands the ad container to the event statistics proxy when the view is built.
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.adContainer);
        mDataBinding.ivBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.list1.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDetailAdapter = new DetailAdapter();
        mDataBinding.list1.setAdapter(mDetailAdapter);
        mDetailAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The instanceof check limits handling to the grid's adapter. The tapped item's read URL
        // and name are passed to BaseWebviewActivity.
        if (adapter instanceof DetailAdapter) {
            BaseWebviewActivity.open(mContext, mDetailAdapter.getItem(position).getRead_url(),mDetailAdapter.getItem(position).getName());
        }
    }
}
