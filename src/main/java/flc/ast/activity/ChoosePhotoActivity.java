/*
 * Lets the user pick one image from the device and passes its path on, either to the crop screen
 * or to the wallpaper screen. Which one is chosen by the static flags isIcon, IconAgain and
 * wallpaperAgain, which callers set before starting this screen. initData asks for the media
 * permission, and getData loads the images in the background and fills the grid only once that
 * permission is granted. Item clicks keep one checked item and store its path in mSelectPath, and
 * the confirm button then forwards that path. In the two "again" cases the path goes back to the
 * caller with RESULT_OK instead of opening a new screen.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihuan.kuaifacai.R;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.PhotoAdapter;
import flc.ast.databinding.ActivityChoosePhotoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class ChoosePhotoActivity extends BaseAc<ActivityChoosePhotoBinding> {

    /**
     * Static, so it outlives this instance. When it is set together with isIcon, the crop screen
     * is started for a result, and its path is passed back to this screen's caller.
     */
    public static boolean IconAgain = false;
    /**
     * When set, confirming returns the chosen path to the caller instead of opening the wallpaper
     * screen.
     */
    public static boolean wallpaperAgain = false;
    private PhotoAdapter photoAdapter;
    /**
     * Stays null until an item is clicked, and confirm shows a toast instead of continuing while
     * it is null.
     */
    private String mSelectPath;
    /**
     * Index of the checked item, kept so the next click can clear it. It starts at 0, so the first
     * click unchecks item 0 even if item 0 was never checked.
     */
    private int mCurrent;
    /**
     * Chooses the branch on confirm: true goes to the crop screen, false to the wallpaper screen.
     */
    public static boolean isIcon = false;
    private List<SelectMediaEntity> mSelectMediaEntityList;
    /**
     * onActivityResult uses it to recognise the result coming back from the crop screen.
     */
    private int ENTER_TAILOR_PIC_CODE = 350;

    @Override
    public int onCreate() {
        return R.layout.activity_choose_photo;
    }

    @Override
    public void initView() {
        mSelectMediaEntityList = new ArrayList<>();
        mDataBinding.title.ivBack.setOnClickListener(view -> onBackPressed());
        //当前位置默认为第一张
        mCurrent = 0;
        mDataBinding.title.tvTitle.setText(R.string.choose_photos);
        mDataBinding.title.tvConfirm.setText(R.string.right);
        mDataBinding.title.tvConfirm.setOnClickListener(this);

        mDataBinding.list1.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter();
        mDataBinding.list1.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
    }

    private void getData() {
        // Passed to SelectMediaEntity.load to choose which kind of media is queried.
        int mediaType = 1;
        // The query runs in doBackground, and the list it emits is handled in accept, which
        // updates the views.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(SelectMediaEntity.load(mContext,mediaType));
            }
            @Override
            public void accept(List<SelectMediaEntity> list) {
                // An empty result shows the empty view tvEmpty instead of the grid list1.
                if (list.size() > 0) {
                    photoAdapter.setList(list);
                    mDataBinding.list1.setVisibility(View.VISIBLE);
                    mDataBinding.tvEmpty.setVisibility(View.GONE);
                } else {
                    mDataBinding.list1.setVisibility(View.GONE);
                    mDataBinding.tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getPermission() {
        // Images are loaded only after the permission is granted, and a denial shows the same
        // empty view as an empty result.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_storage_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                getData();
            }

            @Override
            public void onDenied(boolean never) {
               mDataBinding.list1.setVisibility(View.GONE);
               mDataBinding.tvEmpty.setVisibility(View.VISIBLE);
            }
        }).request();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old item is unchecked before the new one is checked, so tapping the same item twice
        // leaves it checked. For example, with mCurrent 0 a tap on position 5 unchecks 0, checks 5
        // and sets mCurrent to 5, and notifyDataSetChanged then redraws both cells.
        photoAdapter.getItem(mCurrent).setChecked(false);//取消上次的选中
        photoAdapter.getItem(position).setChecked(true);//新的改变
        mSelectPath = photoAdapter.getItem(position).getPath();
        mCurrent = position;//更新位置
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvConfirm) {
            if (mSelectPath != null) {
                // Icon flow: the path reaches the crop screen through its static selectPictureUrl
                // field.
                if (isIcon){
                TailorPictureActivity.selectPictureUrl =mSelectPath;//存入剪切页
                TailorPictureActivity.isIcon = false;

                    // Here the crop screen is started for a result so that onActivityResult can
                    // relay its path, and return skips the plain start below.
                    if (IconAgain){
                    TailorPictureActivity.IconAgain = IconAgain;
                        startActivityForResult (new Intent(mContext,TailorPictureActivity.class),ENTER_TAILOR_PIC_CODE);
                        return;
                    }
                startActivity(TailorPictureActivity.class);
                } else {
                    // Returns the chosen path under the key "path" and closes this screen.
                    if (wallpaperAgain){
                        Intent intent = new Intent();
                        intent.putExtra("path", mSelectPath);
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                        return;
                    }
                    // Otherwise the wallpaper screen reads the path from its static photoPath.
                    MadeWallpaperActivity.isSelect = false;
                    MadeWallpaperActivity.photoPath = mSelectPath;
                    startActivity(MadeWallpaperActivity.class);
                }

            } else {
                ToastUtils.showShort(R.string.please_sel_img);
            }
        }
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the crop request is relayed. Its "path" extra is copied into this
        // screen's own result before closing, so whoever started this screen receives the cropped
        // path.
        if (resultCode == RESULT_OK) {
            if (requestCode == ENTER_TAILOR_PIC_CODE) {
                Intent intent = new Intent();
                intent.putExtra("path", data.getStringExtra("path"));
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        }
    }
}
