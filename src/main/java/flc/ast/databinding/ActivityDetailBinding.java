package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lihuan.kuaifacai.R;

public class ActivityDetailBinding {
    public final View a;
    public final ViewGroup b;
    public final RecyclerView c;
    public final TextView d;

    public ActivityDetailBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.adContainer);
        c = root.findViewById(R.id.list1);
        d = root.findViewById(R.id.tvTitle);
    }
}
