package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import com.lihuan.kuaifacai.R;

public class ActivityIconDetailBinding extends ActivityPictureBinding {
    public final TextView c, d;

    public ActivityIconDetailBinding(View root) {
        super(root);
        c = root.findViewById(R.id.tvEdit);
        d = root.findViewById(R.id.tvDownLoad);
    }
}
