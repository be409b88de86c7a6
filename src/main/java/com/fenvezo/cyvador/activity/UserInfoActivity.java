/*
 * Shows the user's profile rows and lets the user change the avatar or open editors for nickname
 * and signature. onCreate asks the presenter for the profile, which comes back through
 * showUserInfo. initView and initData bind and size the views. An avatar change starts in
 * showAvatarChooser and goes either through takePhoto and the camera result in onActivityResult,
 * or through the album screen; both routes pass the action KEY_ACTION_CLIP_HEAD along. An event
 * with that action, carrying an image URI, reaches onEventMainThread and starts the upload.
 * headImageFile is the state shared between takePhoto and onActivityResult.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.UserInfoBean;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import unnamed.ImageLoader;
import unnamed.DialogBuilder;
import unnamed.MessageEvent;
import unnamed.StringUtil;
import unnamed.AvatarUploadView;
import unnamed.RouterManager;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.CacheDirs;
import unnamed.AvatarUploadPresenter;
import unnamed.LoadingDialog;

/**
 * 用户个人信息
 */
@Route(path = "/app/user_info")
public class UserInfoActivity extends BaseActivity<AvatarUploadPresenter> implements View.OnClickListener, AvatarUploadView {

    /**
     * Used by showMessage and closed by dismissProgress; it is created in initView, so it is null
     * before that runs.
     */
    public LoadingDialog loadingDialog;
    @BindView(R.id.ll_avatar)
    public LinearLayout mLlAvatar;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.iv_arrow_1)
    public View mIvArrow1;
    @BindView(R.id.ll_nickname)
    public LinearLayout mLlNickname;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.iv_arrow_2)
    public View mIvArrow2;
    @BindView(R.id.ll_signature)
    public LinearLayout mLlSignature;
    @BindView(R.id.tv_signature)
    public TextView mTvSignature;
    @BindView(R.id.iv_arrow_3)
    public View mIvArrow3;
    @BindView(R.id.ll_hobby)
    public LinearLayout mLlHobby;
    @BindView(R.id.iv_arrow_4)
    public View mIvArrow4;

    /**
     * Camera output file, set by takePhoto before the camera opens and read back in
     * onActivityResult; it must keep its value until the result arrives.
     */
    public File headImageFile;

    @Override
    public void initView() {
        // Binding comes first because initData and showUserInfo use the bound view fields.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.user_info));
        setLeftButton(R.mipmap.btn_back, this);

        LayoutUtils.setSize(mLlAvatar, 0, 200);
        LayoutUtils.setSize(mIvHead, 140, 140);
        LayoutUtils.setSize(mLlNickname, 0, 150);
        LayoutUtils.setSize(mLlSignature, 0, 150);
        LayoutUtils.setSize(mLlHobby, 0, 150);
        LayoutUtils.setSize(mIvArrow1, 60, 60);
        LayoutUtils.setSize(mIvArrow2, 60, 60);
        LayoutUtils.setSize(mIvArrow3, 60, 60);
        LayoutUtils.setSize(mIvArrow4, 60, 60);

        LayoutUtils.setMargins(mLlAvatar, 40, 0, 40, 0);
        LayoutUtils.setMargins(mLlNickname, 40, 0, 40, 0);
        LayoutUtils.setMargins(mTvNickname, 40, 0, 0, 0);
        LayoutUtils.setMargins(mTvSignature, 40, 0, 0, 0);
        LayoutUtils.setMargins(mLlSignature, 40, 0, 40, 0);
        LayoutUtils.setMargins(mLlHobby, 40, 0, 40, 0);

    }

    @Override
    public void dismissProgress() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void finish() {
        super.finish();
        // After the normal finish, the activity is also dropped from ActivityStack so the stack no
        // longer holds it.
        ActivityStack.remove(this);
    }

    @Override
    public int getLayoutId() {
        return 2131492930;
    }

    @Override
    public AvatarUploadPresenter createPresenter() {
        return new AvatarUploadPresenter(this, this);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // A null profile leaves the rows as they are.
        if (userInfoBean == null) {
            return;
        }
        String nickName = userInfoBean.getNickname();
        // An empty nickname falls back to the mobile number, so the row is never left blank just
        // because no nickname is set.
        mTvNickname.setText(StringUtil.isEmpty(nickName) ? userInfoBean.getMobile() : nickName);
        mTvSignature.setText(userInfoBean.getSign());

        // The own head image URL wins; only when it is empty is the getWxHeadImgUrl value used. If
        // both are empty, the avatar_default placeholder passed below is what ImageLoader is asked
        // to fall back to.
        String headUrl = StringUtil.isEmpty(userInfoBean.getHeadImgUrl()) ? userInfoBean.getWxHeadImgUrl() : userInfoBean.getHeadImgUrl();

        ImageLoader.load(this, headUrl, mIvHead, R.mipmap.avatar_default, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled camera shot leaves headImageFile
        // set but unused.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // 10001 is the request code takePhoto passes to openCamera.
            case 10001:
                // The crop screen is opened only if the camera actually wrote the file; it gets
                // the absolute path and the KEY_ACTION_CLIP_HEAD action.
                if (null != headImageFile && headImageFile.exists()) {
                    RouterManager.getInstance().build("/app/crop")
                            .withString("mAction", "KEY_ACTION_CLIP_HEAD")
                            .withString("mPath", headImageFile.getAbsolutePath())
                            .withTransition(2130772003, 2130771999)
                            .navigation(this);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avatar:
                showAvatarChooser();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_nickname:
                // mType 1 opens the shared edit screen for the nickname; the signature row opens
                // the same screen with mType 2.
                RouterManager.getInstance()
                        .build("/app/edit_user")
                        .withInt("mType", 1)
                        .withTransition(2130772003, 2130771999)
                        .navigation(this);

                break;
            case R.id.ll_signature:
                RouterManager.getInstance()
                        .build("/app/edit_user")
                        .withInt("mType", 2)
                        .withTransition(2130772003, 2130771999)
                        .navigation(this);
                break;
            case R.id.ll_hobby:
                showToast("开发中");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile is loaded once at creation; later changes arrive as
        // KEY_ACTION_UPDATE_USER_INFO events that reload it.
        presenter.loadUserInfoForUpdate();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        switch (event.getAction()) {
            // Another screen reports an edited profile here, so the rows are refreshed from the
            // presenter.
            case "KEY_ACTION_UPDATE_USER_INFO":
                presenter.loadUserInfoForUpdate();
                break;
            case "KEY_ACTION_CLIP_HEAD":
                try {
                    // The event data is read as a URI string and turned into a File for the
                    // upload. Only URISyntaxException is caught, and then nothing is uploaded.
                    presenter.uploadAvatar(new File(new URI(event.getData().toString())));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 显示头像选择器
     */
    public final void showAvatarChooser() {
        // The item order must match the which switch below: index 0 is the camera, index 1 is the
        // album.
        final String[] items = new String[]{getString(R.string.camera), getString(R.string.choose_album)};

        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);

        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    takePhoto();
                    break;
                case 1:
                    // The album screen is given KEY_ACTION_CLIP_HEAD as its selection action, so
                    // the chosen photo follows the same crop and upload path as a camera shot.
                    RouterManager.getInstance()
                            .build("/app/album")
                            .withString("KEY_ACTION_KEY_SELECT_PHOTO", "KEY_ACTION_CLIP_HEAD")
                            .withTransition(2130772003, 2130771999)
                            .navigation(this);
                    break;
            }
        });

        builder.show();
    }

    /**
     * 开启相机拍照
     */
    public final void takePhoto() {
        // The name is built from the current time in milliseconds; for example 1234 gives
        // "1234.jpg". Shots taken in the same millisecond would share a name.
        String fileName = "" + System.currentTimeMillis() + ".jpg";
        File dir = CacheDirs.getDir(this, "image");
        headImageFile = new File(dir, fileName);
        // The file is stored in the field before the camera opens, so onActivityResult can find it
        // under request code 10001.
        presenter.openCamera(10001, headImageFile);
    }
}
