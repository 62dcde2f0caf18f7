/*
 * Shows the image at the static photoPath, which callers set before opening this screen, and on
 * confirm streams that file to WallpaperManager as the wallpaper, reporting the outcome in a short
 * toast.
 */
package flc.ast.activity;

import android.app.WallpaperManager;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lihuan.kuaifacai.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPictureBinding;

import java.io.FileInputStream;
import java.io.IOException;

/** Wallpaper maker: confirm sets photoPath as the device wallpaper. */
public class MadeWallpaperActivity extends BaseAc<ActivityPictureBinding> {

    public static String photoPath;
    public static boolean isSelect = false;

    @Override
    public int onCreate() {
        return R.layout.activity_picture;
    }

    @Override
    public void initView() {
        mDataBinding.title.ivBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.title.tvConfirm.setText(R.string.right);
        mDataBinding.title.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(this).load(photoPath).into(mDataBinding.ivImg);
    }

    @Override
    public void onClickCallback(View view) {
        // photoPath is opened as a local file, not a URL; a missing file throws
        // FileNotFoundException, which is an IOException, so it also ends in the failure toast.
        try (FileInputStream in = new FileInputStream(photoPath)) {
            WallpaperManager.getInstance(mContext).setStream(in);
            ToastUtils.showShort(R.string.wallpaper_set);
        } catch (IOException e) {
            ToastUtils.showShort(R.string.wallpaper_fail);
        }
    }
}
