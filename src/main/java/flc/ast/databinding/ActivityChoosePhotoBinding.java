package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lihuan.kuaifacai.R;

public class ActivityChoosePhotoBinding {
    public final IncludeTitleBinding a;
    public final RecyclerView b;
    public final View c;

    public ActivityChoosePhotoBinding(View root) {
        a = new IncludeTitleBinding(root);
        b = root.findViewById(R.id.list1);
        c = root.findViewById(R.id.tvEmpty);
    }
}
