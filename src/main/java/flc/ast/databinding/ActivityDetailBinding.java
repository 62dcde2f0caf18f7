/*
 * Views of the detail layout, each found by BaseAc through an id of the same name.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ActivityDetailBinding {
    public View ivBack;
    public ViewGroup adContainer;
    public RecyclerView list1;
    public TextView tvTitle;
}
