/*
 * Scans for BLE devices through BleManager and lists the matching ones. Scanning starts in onStart
 * and stops in onStop and onDestroy, and the title's right button restarts it. The scanning flag
 * mirrors the last onScanStarted value and lets stopScan cancel only a scan this screen considers
 * active. A scan that finishes while still flagged starts another, so scanning repeats until
 * stopped. Connection progress returns as MessageEvents handled in onEventMainThread.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.clj.fastble.data.BleDevice;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.ActivityStack;
import unnamed.ActivityView;
import com.clj.fastble.BleManager;
import unnamed.DeviceAdapter;
import com.clj.fastble.callback.BleScanCallback;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.PacketUtil;
import unnamed.LoadingDialog;
import com.clj.fastble.data.BleScanState;
import unnamed.StringUtil;

/**
 * Lists BLE devices whose name starts with "cyvador". Picking one posts a connect event, and the
 * screen closes once the connect succeeds.
 */
@Route(path = "/app/device_list")
public class DeviceListActivity extends BaseActivity<ActivityPresenter> implements View.OnClickListener, ActivityView {
    @BindView(R.id.rv_list)
    public RecyclerView mRvDevice;
    /**
     * Backing list shared with the adapter; it is cleared each time a scan reports it has started.
     */
    public List<BleDevice> devices;
    /**
     * Set from onScanStarted and cleared by stopScan; onScanFinished restarts scanning only while
     * it is true.
     */
    public boolean scanning;
    public LoadingDialog progressDialog;
    public DeviceAdapter adapter;
    /**
     * One shared Runnable instance, so removeCallbacks in onStop cancels exactly the delayed retry
     * that startScan posts.
     */
    private final Runnable retryScan = this::startScan;

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        devices = new ArrayList<>();
        // The third argument is this activity, whose onClick handles R.id.tv_link by reading a
        // BleDevice from the view's tag.
        adapter = new DeviceAdapter(this, devices, this);
    }

    @Override
    public void showLoading(String message) {
        showDialogWithMessage(progressDialog, message);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.mine_link_device));
        setLeftButton(R.mipmap.ic_back, this);
        setRightButton(R.mipmap.ic_add, this);
        mRvDevice.setAdapter(adapter);
        mRvDevice.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(progressDialog);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_right:
                startScan();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_link:
                BleDevice device = (BleDevice) v.getTag();
                // A link view without a device tag is ignored.
                if (device == null) break;
                // The scan is stopped before the connect event is posted.
                stopScan();
                EventBusUtils.post(new MessageEvent("KEY_ACTION_CONNECT_DEVICE", device));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScan();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        switch (event.getAction()) {
            // Only a successful connect closes the list; a disconnect just hides the dialog.
            case "KEY_ACTION_CONNECT_DEVICE_SUCCESS":
                dismissLoading();
                showToast(getString(R.string.device_connect_success));
                finish();
                break;
            case "KEY_ACTION_DISCONNECT_DEVICE":
                dismissLoading();
                break;
            case "KEY_ACTION_CONNECTING":
                showLoading(getString(R.string.device_connect_tip));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the pending retry keeps a stopped screen from starting a new scan 3000 ms
        // later.
        mRvDevice.removeCallbacks(retryScan);
        stopScan();
    }

    /**
     * Stops this screen's own scan and hides the dialog first. If BleManager still reports a scan
     * running, it posts retryScan on the list view with a 3000 ms delay and returns. Otherwise it
     * shows the scanning dialog and starts a new scan.
     */
    public final void startScan() {
        stopScan();
        dismissLoading();
        // another scan is still running: retry later
        if (BleScanState.STATE_SCANNING == BleManager.getInstance().getScanSate()) {
            mRvDevice.postDelayed(retryScan, 3000);
            return;
        }
        showLoading(getString(R.string.device_scanning));
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                if (isFinishing()) return;
                String hex = PacketUtil.toHex(bleDevice.getScanRecord());
                String broadcast = bleDevice.getDevice().getName();
                // Only devices with a non-null hex form and a name starting with "cyvador" are
                // listed. Each matching report is appended as it comes.
                if (hex != null && !StringUtil.isEmpty(broadcast) && broadcast.startsWith("cyvador")) {
                    devices.add(bleDevice);
                    adapter.notifyDataSetChanged();
                }
                // Runs on every report, matching or not, so the dialog closes on the first device
                // seen.
                dismissLoading();
            }

            @Override
            public void onScanStarted(boolean isScanning) {
                // Recorded before the finishing check, so stopScan can still cancel a scan that
                // starts while the screen is closing.
                scanning = isScanning;
                if (isFinishing()) return;
                if (isScanning) {
                    devices.clear();
                    adapter.notifyDataSetChanged();
                    showLoading(getString(R.string.device_scanning));
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                // After stopScan clears the flag, the finish is ignored. After a natural end with
                // the flag still set, startScan runs again, and the list is cleared when the new
                // scan starts.
                if (isFinishing() || !scanning) return;
                dismissLoading();
                startScan();
            }
        });
    }


    public final void stopScan() {
        // Cancels only when this screen's flag is set; a scan BleManager reports without the flag
        // is left running.
        if (scanning) {
            scanning = false;
            BleManager.getInstance().cancelScan();
        }
    }
}
