/*
 * Views of the home-more layout, bound by id name: three refresh layouts, three lists, three
 * section views, a back view and the title.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityHomeMoreBinding {
    public View ivBack;
    public SmartRefreshLayout refresh1, refresh2, refresh3;
    public View moreLayout, hotLayout, newLayout;
    public RecyclerView list1, list2, list3;
    public TextView tvTitle;
}
