package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lihuan.kuaifacai.R;

public class ActivityIconDetailBinding {
    public final IncludeTitleBinding a;
    public final ImageView b;
    public final TextView c, d;

    public ActivityIconDetailBinding(View root) {
        a = new IncludeTitleBinding(root);
        b = root.findViewById(R.id.ivImg);
        c = root.findViewById(R.id.tvEdit);
        d = root.findViewById(R.id.tvDownLoad);
    }
}
