/*
 * Title-bar views, bound as a nested field of screen bindings.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

public class IncludeTitleBinding {
    public View ivBack;
    public TextView tvConfirm, tvTitle;
}
