/*
 * Main screen: four bottom tabs host fragments in `R.id.fl_container`. It also runs the Bluetooth
 * LE cycle that finds, connects to and listens to a saved device, and it downloads app updates.
 * Scanning runs between `onStart` and `onStop` and restarts whenever a scan finishes, until
 * `BleState` reports ready. A found device is connected, and connect results go out as bus events;
 * `onEventMainThread` turns those events back into `BleState` changes, sounds and badge updates.
 * Notified bytes go to `PacketUtil.handlePacket`. Tab fragments are made lazily through routes,
 * and only one is shown at a time.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;
import com.cyvador.library.app.BaseApplication;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VersionBean;

import java.io.File;
import java.util.List;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import unnamed.BleState;
import unnamed.CacheDirs;
import unnamed.DialogBuilder;
import unnamed.DownloadCallback;
import unnamed.EventBusUtils;
import unnamed.FileSizeFormatter;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LayoutUtils;
import unnamed.MainPresenter;
import unnamed.MainView;
import unnamed.MessageEvent;
import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.PacketUtil;
import unnamed.PrefsUtil;
import unnamed.RouterManager;
import unnamed.SettingsNavigator;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, View.OnClickListener {

    @BindView(R.id.cl_bottom)
    public View mClBottom;
    @BindView(R.id.iv_main)
    public ImageView mIvMain;
    @BindView(R.id.iv_score)
    public ImageView mIvScore;

    @BindView(R.id.iv_circle)
    public ImageView mIvCircle;
    @BindView(R.id.iv_mine)
    public ImageView mIvMine;
    @BindView(R.id.tv_main)
    public TextView mTvMain;
    @BindView(R.id.tv_score)
    public TextView mTvScore;
    @BindView(R.id.tv_circle)
    public TextView mTvCircle;
    @BindView(R.id.tv_mine)
    public TextView mTvMine;
    @BindView(R.id.tv_msg_num)
    public TextView mTvMsgNum;

    /**
     * `FragmentManager` that holds the tab fragments; each fragment field stays null until its tab
     * is first selected.
     */
    public FragmentManager mTabManager;
    public Fragment mMainFragment;
    public Fragment mScoreLibFragment;
    public Fragment mScoreLocalFragment;
    public Fragment mMineFragment;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    public long mLastBackPressTime;
    /**
     * Set from `onScanStarted`, so `stopBleScan` cancels only when the last scan reported it had
     * started.
     */
    public boolean mBleReady;

    public ProgressDialog mProgressDialog;
    /**
     * True between `onStart` and `onStop`; `startBleScan` does nothing while false, so scanning
     * stops in the background.
     */
    public boolean mIsVisible;
    /**
     * Starts at 0, which matches no tab, so the first `switchTab(1)` is not skipped.
     */
    public int mCurrentTab;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Called after starting `MainActivity`, passing the launching activity to
        // `ActivityStack.finishOthers`.
        ActivityStack.finishOthers(activity);
    }

    @Override
    public void initView() {
        // Clears the ready flag so the first `startBleScan` from `onStart` is not skipped by the
        // ready check.
        BleState.setReady(false);
        ButterKnife.bind(this);
        mTabManager = getSupportFragmentManager();
    }

    @Override
    public void initData() {
        LayoutUtils.setSize(mClBottom, 0, 170);
        LayoutUtils.setSize(mIvMain, 80, 80);
        LayoutUtils.setSize(mIvScore, 80, 80);
        LayoutUtils.setSize(mIvCircle, 80, 80);
        LayoutUtils.setSize(mIvMine, 80, 80);
        LayoutUtils.setSize(mTvMsgNum, 50, 50);

        // Shows the main tab first; `mCurrentTab` becomes 1.
        switchTab(1);
        LayoutUtils.setMargin(mTvMsgNum, 0, 10, 55, 0);
        LayoutUtils.setMargin(mIvMain, 79, 30, 0, 0);
        LayoutUtils.setMargin(mIvMine, 0, 0, 79, 0);

        ShapeBuilder.Builder builder = ShapeBuilder.newBuilder();
        builder.setStrokeWidth(1);
        builder.setSolidColor(Color.RED);
        mTvMsgNum.setBackground(builder.build());

        // Must run in `initData`, because the download callbacks use `mProgressDialog` without a
        // null check.
        initProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main:
            case R.id.tv_main:
                switchTab(1);
                break;
            case R.id.iv_score:
            case R.id.tv_score:
                switchTab(2);
                break;
            case R.id.iv_circle:
            case R.id.tv_circle:
                switchTab(3);
                break;
            case R.id.iv_mine:
            case R.id.tv_mine:
                switchTab(4);
                // The update-user-info event is posted on every tap of the mine tab, even when it
                // is already selected and `switchTab` returns early.
                EventBusUtils.post(new MessageEvent("KEY_ACTION_UPDATE_USER_INFO", null));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops scanning, then disconnects every device and tears down `BleManager`, so no
        // Bluetooth callbacks keep running after the screen is gone.
        stopBleScan();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // A switch on a String throws `NullPointerException` for a null key, so every event sent
        // here must carry a key.
        switch (event.getKey()) {
            case "KEY_ACTION_SWITCH_SCOPE":
                switchTab(2);
                break;
            case "KEY_ACTION_CONNECT_DEVICE": {
                // The data must be a `BleDevice`. Its MAC is saved so that later scans reconnect
                // only to this device, and it is reported to the presenter before connecting.
                BleDevice data = (BleDevice) event.getData();
                String mac = data.getDevice().getAddress();
                PrefsUtil.put("KEY_CONFIG_FILE", "KEY_ACTION_UPDATE_MAC_ADDRESS", mac);
                presenter.reportDevice(mac);
                connect(data);
                break;
            }
            case "KEY_ACTION_CONNECT_DEVICE_SUCCESS":
                presenter.playSound(0);
                // Marking ready makes `startBleScan` return early, so no new scan starts while
                // connected.
                BleState.setReady(true);
                break;
            case "KEY_ACTION_DISCONNECT_DEVICE":
                BleState.setReady(false);
                break;
            case "KEY_ACTION_BATTERY_NOT_ENOUGH": {
                // The warning is shown only once: after the first time the pref is true, and later
                // events return here without a sound or screen.
                if (PrefsUtil.getBoolean("KEY_CONFIG_FILE", "KEY_ACTION_BATTERY_NOT_ENOUGH")) {
                    return;
                }
                // The sound is delayed 1500 ms through the view's message queue, so it plays after
                // the warning screen opens.
                mIvMain.postDelayed(() -> presenter.playSound(1), 1500L);
                RouterManager.getInstance().build("/app/battery_warning").navigation();
                PrefsUtil.put("KEY_CONFIG_FILE", "KEY_ACTION_BATTERY_NOT_ENOUGH", true);
                break;
            }
            case "KEY_ACTION_BATTERY_ENOUGH": {
                mIvMain.postDelayed(() -> presenter.playSound(2), 1500L);
                break;
            }
            case "KEY_ACTION_LOGIN_SUCCESS": {
                presenter.queryMsgCount();
                break;
            }
            case "KEY_ACTION_NEW_MSG": {
                // The data must be a boxed int. For example, 3 shows the badge with "3", while 0
                // or a negative count hides it.
                int data = (int) event.getData();
                if (data > 0) {
                    mTvMsgNum.setVisibility(View.VISIBLE);
                    mTvMsgNum.setText(String.valueOf(data));
                } else {
                    mTvMsgNum.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. For example, a press at 10000 ms shows the hint; a
            // press at 11500 ms (1500 later) finishes, while one at 12500 ms (2500 later) shows
            // the hint again and resets the time.
            if (System.currentTimeMillis() - mLastBackPressTime > 2000) {
                showToast(getString(R.string.msg_on_key_back_hint));
                mLastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the system never closes the activity on a
            // single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsVisible = true;
        startBleScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsVisible = false;
        stopBleScan();
    }

    /**
     * Maps each connection callback to a bus event that `onEventMainThread` handles. Success also
     * subscribes to notifications, and a disconnect starts scanning again.
     */
    public final void connect(BleDevice data) {
        BleManager.getInstance().connect(data, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                EventBusUtils.post(new MessageEvent("KEY_ACTION_CONNECTING", null));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                EventBusUtils.post(new MessageEvent("KEY_ACTION_DISCONNECT_DEVICE", null));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                EventBusUtils.post(new MessageEvent("KEY_ACTION_CONNECT_DEVICE_SUCCESS", null));
                enableNotify(bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActive, BleDevice device, BluetoothGatt gatt, int status) {
                EventBusUtils.post(new MessageEvent("KEY_ACTION_DISCONNECT_DEVICE", null));
                startBleScan();
            }
        });
    }

    public final void startBleScan() {
        // No scan while finishing, already connected, or not visible; these checks also end the
        // restart loop in `onScanFinished`.
        if (isFinishing() || BleState.isReady() || !mIsVisible) {
            return;
        }
        // Cancels any running scan before starting a new one, so two scans never overlap.
        stopBleScan();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                if (isFinishing()) {
                    return;
                }
                // Only devices whose raw scan record, as hex, contains the fixed marker are
                // considered; others are skipped.
                String name = PacketUtil.toHex(bleDevice.getScanRecord());
                if (name == null || !name.contains("70656e6779696e")) {
                    return;
                }
                // reconnect only to the last device that was connected
                String macAddress = PrefsUtil.getString("KEY_CONFIG_FILE", "KEY_ACTION_UPDATE_MAC_ADDRESS");
                if (!macAddress.equals(bleDevice.getDevice().getAddress())) {
                    return;
                }
                presenter.reportDevice(macAddress);
                connect(bleDevice);
            }

            @Override
            public void onScanStarted(boolean isReady) {
                // Recorded so `stopBleScan` knows whether there is a scan to cancel.
                mBleReady = isReady;
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (isFinishing()) {
                    return;
                }
                // Restarts the scan on the main thread each time one ends. This repeats until
                // `startBleScan`'s guard stops it, once connected, hidden or finishing.
                mIvMain.post(MainActivity.this::startBleScan);
            }
        });
    }

    public final void stopBleScan() {
        if (mBleReady) {
            BleManager.getInstance().cancelScan();
        }
    }

    public final void enableNotify(BleDevice bleDevice) {
        // Subscribes to one service and characteristic by full UUID.
        BleManager.getInstance().notify(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Every notified value is handed to `PacketUtil.handlePacket` unchanged.
                        PacketUtil.handlePacket(data);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                    }
                });
    }

    @Override
    public void showVersionUpdate(VersionBean bean) {
        // No dialog appears when there is no version info or its URL is empty.
        if (bean == null || StringUtil.isEmpty(bean.getUrl())) {
            return;
        }
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.title_hint);
        builder.setMessage(R.string.msg_update_hint);
        // Not cancelable, so the user must pick confirm or cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.btn_confirm, (dialog, which) ->
                downloadApk(bean.getUrl()));
        builder.setNegativeButton(R.string.btn_cancel, (dialog, which) ->
                dialog.dismiss());
        builder.show();
    }

    public final void downloadApk(String url) {
        // The APK goes into the "download" cache dir, named after the package; for package
        // com.fenvezo.cyvador the file is com.fenvezo.cyvador.apk.
        File downloadDir = CacheDirs.getDir(BaseApplication.getInstance(), "download");
        String name = BaseApplication.getInstance().getPackageName() + ".apk";
        File apkFile = new File(downloadDir, name);
        FileSizeFormatter.ensureFile(apkFile);
        presenter.downloadApk(url, apkFile, new DownloadCallback() {
            @Override
            public void onStart() {
                // Every callback goes through `runOnUiThread`, so the dialog and toast are touched
                // on the UI thread whichever thread the presenter calls from.
                runOnUiThread(() -> mProgressDialog.show());
            }

            @Override
            public void onProgress(int length) {
                // The value is set as is against a dialog max of 100; for example 45 shows 45 of
                // 100.
                runOnUiThread(() -> mProgressDialog.setProgress(length));
            }

            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    mProgressDialog.dismiss();
                    // The dialog is dismissed first, then the downloaded file is handed to
                    // `SettingsNavigator` to install.
                    SettingsNavigator.installApk(MainActivity.this, apkFile);
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    mProgressDialog.dismiss();
                    showToast(getString(R.string.msg_update_failure));
                });
            }
        });
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    public final void switchTab(int tab) {
        // Re-selecting the current tab does nothing, so a fragment is neither hidden nor added
        // twice.
        if (mCurrentTab == tab) {
            return;
        }
        FragmentTransaction transaction = mTabManager.beginTransaction();
        // Every fragment is hidden and every tab is reset to normal first; the case below then
        // shows one fragment and highlights one tab. A tab number outside 1–4 leaves all fragments
        // hidden but still becomes `mCurrentTab`.
        hideAllFragments(transaction);
        // 1 main, 2 score library, 3 local scores, 4 mine
        switch (tab) {
            case 1:
                if (mMainFragment == null) {
                    // A fragment is created only on its first visit, through its route, and added
                    // to the container; later visits just show it, so its state is kept.
                    mMainFragment = (Fragment) RouterManager.getInstance()
                            .build("/app/main_tab_fragment")
                            .navigation();
                    transaction.add(R.id.fl_container, mMainFragment);
                } else {
                    transaction.show(mMainFragment);
                }
                updateMainTab(true);
                break;
            case 3:
                if (mScoreLocalFragment == null) {
                    mScoreLocalFragment = (Fragment) RouterManager.getInstance()
                            .build("/app/score_local_tab_fragment")
                            .navigation();
                    transaction.add(R.id.fl_container, mScoreLocalFragment);
                } else {
                    transaction.show(mScoreLocalFragment);
                }
                updateCircleTab(true);
                break;
            case 2:
                if (mScoreLibFragment == null) {
                    mScoreLibFragment = (Fragment) RouterManager.getInstance()
                            .build("/app/score_lib_tab_fragment")
                            .navigation();
                    transaction.add(R.id.fl_container, mScoreLibFragment);
                } else {
                    transaction.show(mScoreLibFragment);
                }
                updateScoreTab(true);
                break;
            case 4:
                if (mMineFragment == null) {
                    mMineFragment = (Fragment) RouterManager.getInstance()
                            .build("/app/mine_tab_fragment")
                            .navigation();
                    transaction.add(R.id.fl_container, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                updateMineTab(true);
                break;
        }
        // `mCurrentTab` is updated before `commit`; the transaction is applied by
        // `FragmentManager` later, not at once.
        mCurrentTab = tab;
        transaction.commit();
    }

    public final void hideAllFragments(FragmentTransaction transaction) {
        // This hides every fragment the manager holds, not only the four tab fields; null entries
        // are skipped.
        for (Fragment fragment : mTabManager.getFragments()) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        updateMainTab(false);
        updateScoreTab(false);
        updateCircleTab(false);
        updateMineTab(false);
    }

    /**
     * Selected tabs use the selected icon and red text; unselected tabs use the normal icon and
     * the first text color. The other three update methods follow the same rule.
     */
    public final void updateCircleTab(boolean selected) {
        if (selected) {
            mIvCircle.setImageResource(R.mipmap.ic_circle_selected);
            mTvCircle.setTextColor(ContextCompat.getColor(this, R.color.red_color));
        } else {
            mIvCircle.setImageResource(R.mipmap.ic_circle_normal);
            mTvCircle.setTextColor(ContextCompat.getColor(this, R.color.text_color_first));
        }
    }

    public final void updateScoreTab(boolean selected) {
        if (selected) {
            mIvScore.setImageResource(R.mipmap.ic_score_selected);
            mTvScore.setTextColor(ContextCompat.getColor(this, R.color.red_color));
        } else {
            mIvScore.setImageResource(R.mipmap.ic_score_normal);
            mTvScore.setTextColor(ContextCompat.getColor(this, R.color.text_color_first));
        }
    }

    public final void updateMainTab(boolean selected) {
        if (selected) {
            mIvMain.setImageResource(R.mipmap.ic_main_selected);
            mTvMain.setTextColor(ContextCompat.getColor(this, R.color.red_color));
        } else {
            mIvMain.setImageResource(R.mipmap.ic_main_normal);
            mTvMain.setTextColor(ContextCompat.getColor(this, R.color.text_color_first));
        }
    }

    public final void updateMineTab(boolean selected) {
        if (selected) {
            mIvMine.setImageResource(R.mipmap.ic_mine_selected);
            mTvMine.setTextColor(ContextCompat.getColor(this, R.color.red_color));
        } else {
            mIvMine.setImageResource(R.mipmap.ic_mine_normal);
            mTvMine.setTextColor(ContextCompat.getColor(this, R.color.text_color_first));
        }
    }

    public final void initProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back can close the dialog but a touch outside cannot; the max of 100 sets the scale for
        // `onProgress`.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle(R.string.title_hint);
        mProgressDialog.setMessage(getString(R.string.msg_start_download));
        mProgressDialog.setMax(100);
    }

}
