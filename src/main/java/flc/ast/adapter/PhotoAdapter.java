/*
 * List adapter for picked images, reusing the item_resource row: Glide loads each entity's path
 * into ivImg, and ivCheck shows only while the entity is checked, so a row changes only when
 * rebound.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lihuan.kuaifacai.R;
import com.stark.picselect.entity.SelectMediaEntity;

public class PhotoAdapter extends BaseQuickAdapter<SelectMediaEntity, BaseViewHolder> {
    public PhotoAdapter() {
        super(R.layout.item_resource);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectMediaEntity item) {
        holder.setVisible(R.id.ivCheck, item.isChecked());
        Glide.with(getContext().getApplicationContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.ivImg));
    }
}
