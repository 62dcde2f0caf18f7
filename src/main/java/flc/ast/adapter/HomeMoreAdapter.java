/*
 * List adapter for resource items: each item_resource row shows the item's name and its thumbnail,
 * loaded by Glide with the application context so the load is not tied to one screen's lifecycle.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lihuan.kuaifacai.R;

import stark.common.bean.StkResourceBean;

public class HomeMoreAdapter extends BaseQuickAdapter<StkResourceBean, BaseViewHolder> {
    public HomeMoreAdapter() {
        super(R.layout.item_resource);
    }

    @Override
    protected void convert(BaseViewHolder holder, StkResourceBean item) {
        holder.setText(R.id.tvName, item.getName());
        Glide.with(getContext().getApplicationContext()).load(item.getThumbnail_url()).into((ImageView) holder.getView(R.id.ivImg));
    }
}
