/*
 * Shows one image from the static IconDetailUrl. The user can send it to the crop screen for
 * editing, or download it to public storage once the media permission is granted. The download
 * button alternates on isDownload, and the shared Downloader callback closes the progress dialog
 * and reports success or failure with a toast.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lihuan.kuaifacai.R;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityIconDetailBinding;

import stark.common.basic.utils.StkPermissionHelper;

public class IconDetailActivity extends BaseAc<ActivityIconDetailBinding> {
    /**
     * Must be set before this screen starts, because initData, edit and download all read it.
     */
    public static String IconDetailUrl;//点击的图片地址

    /**
     * Flipped on every download tap: true starts a download, false only shows a tip.
     */
    private boolean isDownload = true;
    private boolean isCheck = true;

    /**
     * onStart and onProgress do nothing, and only the end states close the dialog opened in
     * onGranted.
     */
    private final Downloader.ICallback mCallback = new Downloader.ICallback() {
        @Override
        public void onStart(int taskId) {
        }

        @Override
        public void onProgress(long soFarBytes, long totalBytes, int percent) {
        }

        @Override
        public void onComplete(@NonNull Uri uri) {
            Toast.makeText(mContext, getString(R.string.download_success), Toast.LENGTH_SHORT).show();
            dismissDialog();
        }


        @Override
        public void onFail(FailCause cause) {
            dismissDialog();
            Toast.makeText(mContext, getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_icon_detail;
    }

    @Override
    public void initView() {
        mDataBinding.title.ivBack.setOnClickListener(new View.OnClickListener() {//绑定返回点击事件
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.title.tvTitle.setText(R.string.look_icon_title);//顶部标题显示
        mDataBinding.title.tvConfirm.setVisibility(View.GONE);//右边不显示

        mDataBinding.tvEdit.setOnClickListener(this);//绑定编辑和点击下载
        mDataBinding.tvDownLoad.setOnClickListener(this);
    }



    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvDownLoad:
                // Taps alternate: the first starts the permission request and download, the second
                // only shows download_tips, and the third downloads again.
                if(isDownload){
                    isDownload = false;
                    getPermission();
                }else {
                    isDownload = true;
                    Toast.makeText(mContext, getString(R.string.download_tips), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tvEdit:
                // Unlike the photo chooser, this path sets isIcon to true before opening the crop
                // screen.
                TailorPictureActivity.selectPictureUrl =IconDetailUrl;//存入剪切页
                TailorPictureActivity.isIcon = true;
                startActivity(TailorPictureActivity.class);
                break;
        }
    }

    @Override
    public void initData() {
        Glide.with(this)
                .load(IconDetailUrl)
                .into(mDataBinding.ivImg);
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_storage_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                showDialog(getString(R.string.downloading));
                // Saves into the public media folder under a name built from the current time in
                // milliseconds, so downloads made at different moments do not share a name.
                Downloader.newTask(mContext)
                        .url(IconDetailUrl)
                        .saveToPublic(true)//是否保存到媒体文件夹
                        .fileName(System.currentTimeMillis() + ".jpg")//保存到公共目录下的文件名
                        .start(mCallback);
            }

            @Override
            public void onDenied(boolean never) {
                // A denial only shows a toast. isDownload was already flipped, so the next tap
                // shows the tip instead of asking again.
                ToastUtils.showShort(R.string.no_permission);
            }
        }).request();
    }
}
