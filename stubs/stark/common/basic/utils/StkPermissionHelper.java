package stark.common.basic.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the maker's permission helper. */
public class StkPermissionHelper {
    private final String permission;
    private ACallback callback;

    private StkPermissionHelper(String permission) {
        this.permission = permission;
    }

    public static StkPermissionHelper permission(String permission) {
        return new StkPermissionHelper(permission);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        String name = permission.equals("stark.permission.ACCESS_IMAGE_VIDEO") ? Manifest.permission.READ_MEDIA_IMAGES : permission;
        if (Utils.getApp().checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDenied(false);
        }
    }

    public interface ACallback {
        void onGranted();

        void onDenied(boolean never);
    }
}
