package stark.common.basic.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the maker's permission helper: onGranted() when the device holds what is asked, else onDenied(false). */
public class StkPermissionHelper {
    private final String[] permissions;
    private ACallback callback;

    private StkPermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static StkPermissionHelper permission(String... permissions) {
        return new StkPermissionHelper(permissions);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        for (String permission : permissions) {
            boolean media = permission.equals("stark.permission.ACCESS_IMAGE_VIDEO");
            for (String name : media ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} : new String[]{permission}) {
                if (Utils.getApp().checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied(false);
                    return;
                }
            }
        }
        callback.onGranted();
    }

    public interface ACallback {
        void onGranted();

        void onDenied(boolean never);
    }
}
