/*
 * Lists photo buckets for picking and sends a chosen bucket onward. initView binds views, injects
 * selectAction and creates one bucket list that the adapter also holds; initData sets the title
 * bar and attaches that adapter. showBuckets later appends rows to the shared list. A tapped
 * bucket opens the single-photo page with the same action, and an event carrying one of those
 * actions closes this page.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.AlbumAdapter;
import com.fenvezo.cyvador.bean.BucketBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.BucketPresenter;
import unnamed.BucketView;
import unnamed.MessageEvent;
import unnamed.RouterManager;
import unnamed.StringUtil;

/**
 * 相片列表页面
 */
@Route(path = "/app/album")
public class AlbumActivity extends BaseActivity<BucketPresenter> implements BucketView, View.OnClickListener {
    @BindView(R.id.rv_common_list)
    public RecyclerView mRvCommonList;

    /**
     * Null when the launching intent carried no action; onClick then ignores bucket taps.
     */
    @Autowired(name = "KEY_ACTION_KEY_SELECT_PHOTO")
    public String selectAction;
    public List<BucketBean> buckets;
    public AlbumAdapter adapter;

    /**
     * Needs initView to have run first, because buckets and adapter are created there.
     */
    @Override
    public void showBuckets(List<BucketBean> buckets) {
        // Appends to the same list instance the adapter was given, so the notify call below is
        // enough to show the new rows.
        this.buckets.addAll(buckets);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Sets selectAction from the intent extras; it must run before any bucket tap reads it.
        RouterManager.getInstance().inject(this);
        buckets = new ArrayList<>();
        adapter = new AlbumAdapter(this, buckets, this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.bar_photo));
        setLeftButton(R.mipmap.ic_goback, this);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
    }

    /**
     * Closing also removes this page from ActivityStack, whether it is closed by the back button
     * or by an event.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public BucketPresenter createPresenter() {
        return new BucketPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rootView:
                BucketBean tag = (BucketBean) v.getTag();
                // A row without a bucket tag, or whose bucket has no id, is ignored.
                if (tag == null || StringUtil.isEmpty(tag.getBucketId())) {
                    return;
                }
                if (selectAction == null) {
                    return;
                }
                // Only these three actions open the single-photo page, which receives both the
                // action and the bucket; any other value falls through with no effect.
                switch (selectAction) {
                    case "KEY_ACTION_CLIP_HEAD":
                    case "KEY_ACTION_DEFAULT_SELECT_PHOTO":
                    case "KEY_ACTION_DEFAULT_SELECT_PHOTOS":
                        RouterManager.getInstance().build("/app/photo_single")
                                .withString("KEY_ACTION_KEY_SELECT_PHOTO", selectAction)
                                .withObject("mBucketBean", tag)
                                .navigation();
                        break;
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        if (event == null || StringUtil.isEmpty(event.getAction())) {
            return;
        }
        // An event with any of the three selection actions also closes the album page; other
        // actions are ignored.
        switch (event.getAction()) {
            case "KEY_ACTION_DEFAULT_SELECT_PHOTO":
            case "KEY_ACTION_CLIP_HEAD":
            case "KEY_ACTION_DEFAULT_SELECT_PHOTOS":
                finish();
                break;
        }
    }
}
