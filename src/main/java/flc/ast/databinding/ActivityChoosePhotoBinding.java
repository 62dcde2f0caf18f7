/*
 * View fields for the photo-picker layout, filled by BaseAc's reflective bind.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ActivityChoosePhotoBinding {
    public IncludeTitleBinding title;
    public RecyclerView list1;
    public View tvEmpty;
}
