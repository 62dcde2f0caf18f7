/*
 * Picture-screen views plus edit and download buttons, the first two bound through inheritance.
 */
package flc.ast.databinding;

import android.widget.TextView;

public class ActivityIconDetailBinding extends ActivityPictureBinding {
    public TextView tvEdit, tvDownLoad;
}
