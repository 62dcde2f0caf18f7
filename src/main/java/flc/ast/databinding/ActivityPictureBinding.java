package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import com.lihuan.kuaifacai.R;

public class ActivityPictureBinding {
    public final IncludeTitleBinding a;
    public final ImageView b;

    public ActivityPictureBinding(View root) {
        a = new IncludeTitleBinding(root);
        b = root.findViewById(R.id.ivImg);
    }
}
