/*
 * Crop screen on route "/app/crop" that loads the image file at mPath into a crop view and lets
 * the user crop it. The frame is square for the head-clip action and free otherwise. Finishing
 * writes the crop back over the same file and posts an event carrying mAction and the file's Uri.
 * initView binds views and injects the route extras before initData reads mPath and mAction, so
 * that order is required. Cancel and a crop error only close the screen.
 */
package com.fenvezo.cyvador.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import java.io.File;
import java.io.IOException;

import unnamed.ActivityStack;
import unnamed.BasePresenter;
import unnamed.EventBusUtils;
import unnamed.BitmapUtils;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;

@Route(path = "/app/crop")
public class CropActivity extends BaseActivity implements View.OnClickListener {
    @Autowired
    public String mPath;
    @Autowired
    public String mAction;
    /**
     * Shown while the asynchronous crop runs and dismissed in either crop callback.
     */
    public LoadingDialog progressDialog;
    @BindView(R.id.iv_crop)
    public CropImageView mIvCrop;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_finish)
    public TextView mTvFinish;

    @Override
    public BasePresenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Must run before initData; with mPath still null, new File(mPath) there would throw
        // NullPointerException.
        RouterManager.getInstance().inject(this);
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        LayoutUtils.setSize(mTvCancel, 225, 140);
        LayoutUtils.setSize(mTvFinish, 225, 140);
        LayoutUtils.setPadding(mIvCrop, 60, 60, 60, 60);
        // Both load callbacks are empty, so neither a successful load nor a load error changes the
        // screen.
        mIvCrop.loadAsync(Uri.fromFile(new File(mPath)), new LoadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // "KEY_ACTION_CLIP_HEAD" fixes a square frame; any other action, null included, gives a
        // free frame starting at 0.75 of the image.
        if ("KEY_ACTION_CLIP_HEAD".equals(mAction)) {
            mIvCrop.setCropMode(CropImageView.CropMode.SQUARE);
        } else {
            mIvCrop.setInitialFrameScale(0.75f);
            mIvCrop.setCropMode(CropImageView.CropMode.FREE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Also drops this screen from the app's activity stack after the normal finish.
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_finish:
                showDialog(progressDialog);
                // The same file serves as crop source and as save target.
                final File file = new File(mPath);
                mIvCrop.cropAsync(Uri.fromFile(file), new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        dismissDialogSafely(progressDialog);
                        try {
                            // The cropped bitmap is written over the source file at mPath. The
                            // event below carries that same file's Uri and is posted only if the
                            // write succeeded.
                            BitmapUtils.saveBitmap(CropActivity.this, bitmap, file);
                        } catch (IOException e) {
                            // A failed write closes the screen without posting, so no listener
                            // receives a result.
                            e.printStackTrace();
                            finish();
                            return;
                        }
                        // The event's action is whatever mAction the screen was opened with, for
                        // example KEY_ACTION_CLIP_HEAD.
                        EventBusUtils.post(new MessageEvent(mAction, Uri.fromFile(file)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A crop error closes the screen with no event posted.
                        finish();
                        dismissDialogSafely(progressDialog);
                    }
                });
                break;
        }
    }
}
