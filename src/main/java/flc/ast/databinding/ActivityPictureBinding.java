/*
 * Shared by screens that show one image under the common title bar.
 */
package flc.ast.databinding;

import android.widget.ImageView;

public class ActivityPictureBinding {
    public IncludeTitleBinding title;
    public ImageView ivImg;
}
