package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import com.lihuan.kuaifacai.R;

public class IncludeTitleBinding {
    public final View a;
    public final TextView b, c;

    public IncludeTitleBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.tvConfirm);
        c = root.findViewById(R.id.tvTitle);
    }
}
