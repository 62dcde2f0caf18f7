package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lihuan.kuaifacai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of activity_home_more (no data binding compiler runs here). */
public class ActivityHomeMoreBinding {
    public final View a;
    public final SmartRefreshLayout b, c, d;
    public final View e, f, g;
    public final RecyclerView h, i, j;
    public final TextView k;

    public ActivityHomeMoreBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.refresh1);
        c = root.findViewById(R.id.refresh2);
        d = root.findViewById(R.id.refresh3);
        e = root.findViewById(R.id.section1);
        f = root.findViewById(R.id.section2);
        g = root.findViewById(R.id.section3);
        h = root.findViewById(R.id.list1);
        i = root.findViewById(R.id.list2);
        j = root.findViewById(R.id.list3);
        k = root.findViewById(R.id.tvTitle);
    }
}
