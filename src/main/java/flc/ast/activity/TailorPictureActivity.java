/*
 * Shows the image at the static selectPictureUrl, and on confirm crops the largest centred square
 * from the bitmap in ivImg, saves it as a PNG in the app's files directory and finishes with
 * RESULT_OK and the file's path in the extra path.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lihuan.kuaifacai.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPictureBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Crop screen: confirm saves the centred square of the picture shown and hands back its "path". */
public class TailorPictureActivity extends BaseAc<ActivityPictureBinding> {

    public static String selectPictureUrl;
    public static boolean isIcon = false;
    public static boolean IconAgain = false;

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
        Glide.with(this).load(selectPictureUrl).into(mDataBinding.ivImg);
    }

    @Override
    public void onClickCallback(View view) {
        // The image must have loaded as a bitmap before confirm.
        Bitmap picture = ((BitmapDrawable) mDataBinding.ivImg.getDrawable()).getBitmap();
        int side = Math.min(picture.getWidth(), picture.getHeight());
        File file = new File(getFilesDir(), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // For a 40 by 20 picture, side is 20 and the offsets are 10 and 0, so the square spans
            // x 10 to 29.
            Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure the screen stays open and sets no result.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        finish();
    }
}
