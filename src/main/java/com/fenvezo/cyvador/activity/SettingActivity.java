/*
 * Settings screen whose rows open the /app/setting_turn and /app/about routes, check the version,
 * share the app, clear the cache, open a store listing, and log out. CachePresenter handles the
 * cache and version work. This activity passes itself as the VersionView and supplies
 * showCacheSize for the cache label and showUpdateDialog for an update, whose Update button starts
 * downloadApk. The download reports start, progress, failure and success into the single
 * ProgressDialog built at the end of initData, so initData must run before any download. All
 * clicks, the title-bar back button included, go through one onClick switch on view id.
 */
package com.fenvezo.cyvador.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.library.app.BaseApplication;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VersionBean;

import java.io.File;

import unnamed.CacheDirs;
import unnamed.CachePresenter;
import androidx.core.content.ContextCompat;
import unnamed.DialogBuilder.AlertDialogBuilder;
import unnamed.DownloadCallback;
import unnamed.EventBusUtils;
import unnamed.FileSizeFormatter;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.SettingsNavigator;
import unnamed.ShapeBuilder;
import unnamed.ActivityStack;
import unnamed.ShareDialog;
import unnamed.ShareHelper;
import unnamed.UrlConfig;
import unnamed.VersionView;

/**
 * 设置
 */
@Route(path = "/app/setting")
public class SettingActivity
        extends BaseActivity<CachePresenter>
        implements View.OnClickListener, VersionView {

    @BindView(R.id.llTurn)
    public LinearLayout mLlTurn;
    @BindView(R.id.ivTurn)
    public View mIvTurn;
    @BindView(R.id.ivArrow0)
    public View mIvArrow0;

    @BindView(R.id.llVersion)
    public LinearLayout mLlVersion;
    @BindView(R.id.ivVersion)
    public View mIvVersion;
    @BindView(R.id.ivArrow2)
    public View mIvArrow2;

    @BindView(R.id.llShare)
    public LinearLayout mLlShare;
    @BindView(R.id.ivShare)
    public View mIvShare;
    @BindView(R.id.ivArrow3)
    public View mIvArrow3;

    @BindView(R.id.llCleanCache)
    public LinearLayout mLlCleanCache;
    @BindView(R.id.tvCacheSize)
    public TextView mTvCacheSize;
    @BindView(R.id.ivClean)
    public View mIvClean;
    @BindView(R.id.ivArrow4)
    public View mIvArrow4;

    @BindView(R.id.llAbout)
    public LinearLayout mLlAbout;
    @BindView(R.id.ivAbout)
    public View mIvAbout;
    @BindView(R.id.ivArrow5)
    public View mIvArrow5;

    @BindView(R.id.llRemark)
    public LinearLayout mLlRemark;
    @BindView(R.id.ivRemark)
    public View mIvRemark;
    @BindView(R.id.ivArrow6)
    public View mIvArrow6;

    @BindView(R.id.tvLogout)
    public TextView mTvLogout;

    @BindView(R.id.viewLine0)
    public View mViewLine0;
    @BindView(R.id.viewLine2)
    public View mViewLine2;
    @BindView(R.id.viewLine3)
    public View mViewLine3;
    @BindView(R.id.viewLine4)
    public View mViewLine4;
    @BindView(R.id.viewLine5)
    public View mViewLine5;
    @BindView(R.id.viewLine6)
    public View mViewLine6;

    /**
     * Shared by initProgressDialog and every download callback; null until initData has run.
     */
    public ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return 2131492924;
    }

    @Override
    public CachePresenter createPresenter() {
        // The activity is handed in for both constructor arguments; it also implements
        // VersionView.
        return new CachePresenter(this, this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests the cache size once each time the screen is created, after super.onCreate;
        // showCacheSize is the method that writes a size string into mTvCacheSize.
        presenter.refreshCacheSize();
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.setting));
        setLeftButton(R.mipmap.btn_back, this);

        // Rows, icons and arrows each share one size, padding and margin set. A new row therefore
        // needs a matching call in each group here and an entry in the listener loop below.
        LayoutUtils.setSize(mLlTurn, 0, 120);
        LayoutUtils.setSize(mLlVersion, 0, 120);
        LayoutUtils.setSize(mLlShare, 0, 120);
        LayoutUtils.setSize(mLlCleanCache, 0, 120);
        LayoutUtils.setSize(mLlAbout, 0, 120);
        LayoutUtils.setSize(mLlRemark, 0, 120);

        LayoutUtils.setSize(mIvTurn, 70, 70);
        LayoutUtils.setSize(mIvVersion, 70, 70);
        LayoutUtils.setSize(mIvShare, 70, 70);
        LayoutUtils.setSize(mIvAbout, 70, 70);
        LayoutUtils.setSize(mIvRemark, 70, 70);
        LayoutUtils.setSize(mIvClean, 70, 70);

        LayoutUtils.setSize(mIvArrow0, 50, 50);
        LayoutUtils.setSize(mIvArrow2, 50, 50);
        LayoutUtils.setSize(mIvArrow3, 50, 50);
        LayoutUtils.setSize(mIvArrow4, 50, 50);
        LayoutUtils.setSize(mIvArrow5, 50, 50);
        LayoutUtils.setSize(mIvArrow6, 50, 50);

        LayoutUtils.setSize(mTvLogout, 770, 120);

        LayoutUtils.setSize(mViewLine0, 0, 30);
        LayoutUtils.setSize(mViewLine5, 0, 30);

        LayoutUtils.setPadding(mLlTurn, 30, 0, 30, 0);
        LayoutUtils.setPadding(mLlVersion, 30, 0, 30, 0);
        LayoutUtils.setPadding(mLlShare, 30, 0, 30, 0);
        LayoutUtils.setPadding(mLlCleanCache, 30, 0, 30, 0);
        LayoutUtils.setPadding(mLlAbout, 30, 0, 30, 0);
        LayoutUtils.setPadding(mLlRemark, 30, 0, 30, 0);

        LayoutUtils.setMargin(mTvLogout, 0, 200, 0, 0);
        LayoutUtils.setMargin(mTvCacheSize, 0, 0, 10, 0);
        LayoutUtils.setMargin(mIvTurn, 0, 0, 30, 0);
        LayoutUtils.setMargin(mIvVersion, 0, 0, 30, 0);
        LayoutUtils.setMargin(mIvShare, 0, 0, 30, 0);
        LayoutUtils.setMargin(mIvAbout, 0, 0, 30, 0);
        LayoutUtils.setMargin(mIvClean, 0, 0, 30, 0);
        LayoutUtils.setMargin(mIvRemark, 0, 0, 30, 0);

        LayoutUtils.setMargin(mViewLine2, 130, 0, 0, 0);
        LayoutUtils.setMargin(mViewLine3, 130, 0, 0, 0);
        LayoutUtils.setMargin(mViewLine4, 130, 0, 0, 0);
        LayoutUtils.setMargin(mViewLine6, 130, 0, 0, 0);

        // Logout background: a large corner radius, a thin red_light stroke, a white fill and
        // white_smoke when pressed; -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        ShapeBuilder.Builder builder = ShapeBuilder.create();
        builder.setRadius(LayoutUtils.dp(360));
        builder.setStrokeWidth(1);
        builder.setStrokeColor(ContextCompat.getColor(this, R.color.red_light));
        builder.setSolidColor(-1);
        builder.setPressedColor(ContextCompat.getColor(this, R.color.white_smoke));
        mTvLogout.setBackground(builder.build());

        // Visibility is chosen once here; logging in or out elsewhere while this screen is open
        // does not change it.
        if (SessionUtils.isLoggedIn()) {
            mTvLogout.setVisibility(View.VISIBLE);
        } else {
            mTvLogout.setVisibility(View.GONE);
        }

        // The six rows and the logout text share this activity as their listener; a view whose id
        // has no case in onClick is ignored.
        for (View row : new View[]{mLlTurn, mLlVersion, mLlShare, mLlCleanCache, mLlAbout, mLlRemark, mTvLogout}) {
            row.setOnClickListener(this);
        }
        initProgressDialog();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left: {
                finish();
            }
            break;

            case R.id.llTurn: {
                RouterManager.getInstance()
                        .build("/app/setting_turn")
                        .navigation();
            }
            break;

            case R.id.llVersion: {
                // The version check runs in the presenter; showUpdateDialog is how this screen
                // offers an update.
                presenter.checkVersion();
            }
            break;

            case R.id.llShare: {
                // The anonymous ShareDialog subclass forwards the chosen item type to
                // showShareDialog, which acts only on 0 and 1.
                new ShareDialog(this) {
                    @Override
                    public void onItemSelected(int type) {
                        showShareDialog(type);
                    }
                }.show();
            }
            break;

            case R.id.llCleanCache: {
                // Clearing is delegated to the presenter; the size label changes only when
                // showCacheSize is called.
                presenter.clearCache();
            }
            break;

            case R.id.llAbout: {
                RouterManager.getInstance()
                        .build("/app/about")
                        .navigation();
            }
            break;

            case R.id.llRemark: {
                openMarket();
            }
            break;

            case R.id.tvLogout: {
                // 退出
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.tips);
                builder.setMessage(getString(R.string.logout_confirm));
                // The order is: dismiss, end the session, announce KEY_ACTION_LOGOUT with no
                // payload, then finish, which also removes this screen from ActivityStack. Cancel
                // only dismisses.
                builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                    dialog.dismiss();

                    SessionUtils.logout(SettingActivity.this);
                    EventBusUtils.post(new MessageEvent("KEY_ACTION_LOGOUT", null));
                    finish();
                });
                builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> dialog.dismiss());
                builder.show();
            }
            break;
        }
    }

    @Override
    public void showCacheSize(String size) {
        mTvCacheSize.setText(size);
    }

    @Override
    public void showUpdateDialog(VersionBean versionBean) {
        // The dialog is not cancelable, so the user must pick Update or the later option. Update
        // passes the bean's URL to downloadApk; the later option only dismisses.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.tips);
        alertDialogBuilder.setMessage(R.string.find_new_version);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.update,
                (dialog, which) -> downloadApk(versionBean.getUrl()));
        alertDialogBuilder.setNegativeButton(R.string.update_later, (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    /**
     * 初始化进度条
     */
    public final void initProgressDialog() {
        // Horizontal bar with a max of 100, so onProgress percentages map directly; for example,
        // 45 fills 45 of 100. Back can cancel it but a touch outside cannot. It is built here but
        // shown only by the download's onStart callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(R.string.tips);
        progressDialog.setMessage(getString(R.string.download_apk_progress));
        progressDialog.setMax(100);
    }

    /**
     * 下载APK
     */
    public final void downloadApk(String url) {
        // The target is the package name plus .apk inside the download cache dir; for example,
        // package a.b gives a.b.apk, so every download uses the same path.
        File downloadDir = CacheDirs.getDir(BaseApplication.getInstance(), "download");
        String destName = BaseApplication.getInstance().getPackageName() + ".apk";
        File destFile = new File(downloadDir, destName);
        FileSizeFormatter.ensureFile(destFile);

        // Each callback touches views only through runOnUiThread, so they work whichever thread
        // the presenter calls them on.
        presenter.downloadFile(url, destFile, new DownloadCallback() {
            @Override
            public void onProgress(int percent) {
                runOnUiThread(() -> progressDialog.setProgress(percent));
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    showToast(getString(R.string.download_failed));
                });
            }

            @Override
            public void onStart() {
                runOnUiThread(() -> progressDialog.show());
            }

            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    // The dialog is closed before installApk receives the same destFile the
                    // download wrote into.
                    SettingsNavigator.installApk(SettingActivity.this, destFile);
                });
            }
        });
    }

    /**
     * 打开市场
     */
    public final void openMarket() {
        // Tries a store intent for this package first. startActivity throws when no app handles
        // it, and a plain view of a fixed web page is tried next.
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            // If this fallback also fails, the error is only printed and the click has no visible
            // effect.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://h5.vendor.example/h5/share"));
                startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Cases 0 and 1 differ only in the type passed on to ShareHelper and share the same title,
     * description and UrlConfig share URL; any other type does nothing.
     */
    public final void showShareDialog(int type) {
        switch (type) {
            case 0: {
                ShareHelper.share(this,
                        0,
                        "",
                        getString(R.string.share_app_title),
                        getString(R.string.share_app_desc),
                        UrlConfig.getUrl("share"));
            }
            break;

            case 1: {
                ShareHelper.share(this,
                        1,
                        "",
                        getString(R.string.share_app_title),
                        getString(R.string.share_app_desc),
                        UrlConfig.getUrl("share"));
            }
            break;
        }
    }
}
