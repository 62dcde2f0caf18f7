package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lihuan.kuaifacai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityHomeMoreBinding {
    public final View a;
    public final SmartRefreshLayout b, c, d, e, f, g;
    public final RecyclerView h, i, j;
    public final TextView k;

    public ActivityHomeMoreBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.refresh1);
        c = root.findViewById(R.id.refresh2);
        d = root.findViewById(R.id.refresh3);
        e = b;
        f = c;
        g = d;
        h = root.findViewById(R.id.list1);
        i = root.findViewById(R.id.list2);
        j = root.findViewById(R.id.list3);
        k = root.findViewById(R.id.tvTitle);
    }
}
