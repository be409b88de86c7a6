/*
 * Builds a screen with a search box, a two-page pager tied to a segmented tab bar, and a Bluetooth
 * status icon and label. onCreateView inflates the layout and then calls initData and initViews.
 * initViews binds the views, sizes them, creates both child pages through the router and adds a
 * listener in each direction so the tab bar and the pager stay on the same position. Tapping the
 * Bluetooth icon or label opens the device list if the adapter is on; otherwise it asks the system
 * to enable Bluetooth with request code 1000, and onActivityResult turns that result into a toast.
 * The initial BleUtils check and later connect or disconnect events both go through
 * updateBleState, which swaps the icon and text.
 */
package com.fenvezo.cyvador.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.fenvezo.cyvador.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Presenter;
import unnamed.BaseTitleFragment;
import unnamed.BleUtils;
import unnamed.EmptyPageChangeListener;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;
import androidx.core.content.ContextCompat;

/**
 * Router path that other code passes to RouterManager to build this fragment.
 */
@Route(path = "/app/score_local_tab_fragment")
public class ScoreLocalTabFragment extends BaseTitleFragment {

    /**
     * The view fields below are null until ButterKnife.bind runs in initViews, and the binding
     * class sets them back to null on unbind.
     */
    @BindView(R.id.view_title)
    public View mViewTitle;
    @BindView(R.id.tv_search)
    public TextView mTvSearch;
    @BindView(R.id.iv_search)
    public ImageView mIvSearch;
    @BindView(R.id.stl_score)
    public SegmentTabLayout mStlScore;
    @BindView(R.id.vp_score)
    public ViewPager mVpScore;
    @BindView(R.id.iv_ble)
    public ImageView mIvBle;
    @BindView(R.id.tv_ble)
    public TextView mTvBle;

    /**
     * This screen uses no presenter, so it returns null.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * Empty; onCreateView calls it before initViews.
     */
    public final void initData() {

    }

    public final void initViews(View view) {
        // Binding must come first because every later statement here dereferences a bound view
        // field.
        ButterKnife.bind(this, view);

        LayoutUtils.setSize(mViewTitle, 0, 140);
        LayoutUtils.setSize(mTvSearch, 640, 92);
        LayoutUtils.setSize(mIvSearch, 80, 80);
        LayoutUtils.setSize(mStlScore, 0, 90);
        LayoutUtils.setSize(mIvBle, 72, 54);

        LayoutUtils.setMargins(mIvSearch, 0, 0, 30, 0);
        LayoutUtils.setMargins(mIvBle, 0, 20, 40, 0);
        LayoutUtils.setMargins(mStlScore, 32, 32, 32, 0);
        LayoutUtils.setMargins(mVpScore, 0, 32, 0, 0);

        LayoutUtils.setPadding(mTvSearch, 32, 0, 32, 0);
        mStlScore.setIndicatorCornerRadius(3);

        // The pager position is passed straight to the tab bar and back, so page i must match
        // title i of arr_score_list: index 0 is the score page and index 1 the pdf page.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add((Fragment) RouterManager.getInstance().build("/app/score_fragment").navigation());
        fragmentList.add((Fragment) RouterManager.getInstance().build("/app/pdf_fragment").navigation());

        mVpScore.setAdapter(new TabPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.arr_score_list), fragmentList));
        mStlScore.setTabData(getResources().getStringArray(R.array.arr_score_list));
        // Tab to pager; reselecting the current tab does nothing.
        mStlScore.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpScore.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Pager to tab, so a swipe also moves the highlighted segment.
        mVpScore.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mStlScore.setCurrentTab(position);
            }
        });

        // Sets the initial state from BleUtils; after this, only MessageEvents in
        // onEventMainThread change it.
        updateBleState(BleUtils.isConnected());

        // Gives the search box a filled background with corners rounded by 10 dp.
        ShapeBuilder.Builder shapeBuilder = ShapeBuilder.builder();
        shapeBuilder.setColor(ContextCompat.getColor(getActivity(), R.color.bg_input));
        shapeBuilder.cornerRadius(LayoutUtils.dp(10));
        mTvSearch.setBackground(shapeBuilder.build());
    }

    /**
     * ButterKnife's binding class routes taps on these three views here, with debouncing.
     */
    @OnClick({R.id.iv_ble, R.id.tv_ble, R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_ble:
            case R.id.tv_ble:
                // getDefaultAdapter returns null on a device without Bluetooth, and in that case
                // the tap is ignored.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    return;
                }
                if (adapter.isEnabled()) {
                    RouterManager.getInstance().build("/app/device_list").navigation();
                } else {
                    Intent intentBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // 1000 is the request code that onActivityResult checks.
                    startActivityForResult(intentBluetooth, 1000); //请求开启蓝牙
                }
                break;
            case R.id.tv_search:
                RouterManager.getInstance().build("/app/search").navigation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored; any result other than RESULT_OK, including the user
        // declining, shows the failure toast.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.show(getActivity(), R.string.open_bluetooth_success);
            } else {
                ToastUtils.show(getActivity(), R.string.open_bluetooth_fail);
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only these two actions change the Bluetooth display; any other action is ignored.
        switch (event.getAction()) {
            case "KEY_ACTION_CONNECT_DEVICE_SUCCESS":
                updateBleState(true);
                break;
            case "KEY_ACTION_DISCONNECT_DEVICE":
                updateBleState(false);
                break;
        }
    }

    /**
     * true shows the paired icon and text, false shows the unconnected icon and the no-device
     * text.
     */
    public final void updateBleState(boolean isConnected) {
        if (isConnected) {
            ImageLoader.load(getActivity(), R.drawable.icon_ble, mIvBle, 0);
            mTvBle.setText(R.string.pair_device_success);
        } else {
            ImageLoader.load(getActivity(), R.drawable.icon_ble_unconnected, mIvBle, 0);
            mTvBle.setText(R.string.local_no_pair_device);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is not used; this fragment returns its own inflated layout
        // after initData and then initViews.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_score_local, container, false);
        initData();
        initViews(view);
        return view;
    }
}
