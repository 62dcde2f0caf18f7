package flc.ast.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lihuan.kuaifacai.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPictureBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;

import stark.common.basic.utils.RxUtil;

/**
 * Crop screen: confirm saves the centred square of selectPictureUrl and hands back its "path".
 */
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
        mDataBinding.a.a.setOnClickListener(view -> onBackPressed());
        mDataBinding.a.b.setText(R.string.right);
        mDataBinding.a.b.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(this).load(selectPictureUrl).into(mDataBinding.b);
    }

    @Override
    public void onClickCallback(View view) {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                File file = new File(getFilesDir(), System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap picture = Glide.with(mContext).asBitmap().load(selectPictureUrl).submit().get();
                    int side = Math.min(picture.getWidth(), picture.getHeight());
                    Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side)
                            .compress(Bitmap.CompressFormat.PNG, 100, out);
                    emitter.onNext(file.getPath());
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }

            @Override
            public void accept(String path) {
                setResult(RESULT_OK, new Intent().putExtra("path", path));
                finish();
            }
        });
    }
}
