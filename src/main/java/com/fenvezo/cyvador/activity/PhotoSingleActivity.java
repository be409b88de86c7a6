/*
 * Shows the photos of one bucket in a three-column grid and tracks which photo paths the user
 * toggles. initView injects the bucket and action, then builds the list that the adapter shares.
 * initData titles the screen with the bucket name and asks the presenter for that bucket's photos,
 * which arrive in showPhotos and are appended to the shared list. The right title button is shown
 * only for the default-select action; it posts the selected paths on the event bus under the
 * action key and finishes.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.BucketBean;
import com.fenvezo.cyvador.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Checks;
import unnamed.EventBusUtils;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.ActivityStack;
import unnamed.PhotoAdapter;
import unnamed.PhotoListPresenter;
import unnamed.PhotoListView;
import unnamed.RouterManager;
import unnamed.StringUtil;

@Route(path = "/app/photo_single")
public class PhotoSingleActivity extends BaseActivity<PhotoListPresenter> implements PhotoListView, View.OnClickListener {

    @BindView(R.id.rvCommonList)
    public RecyclerView mRvCommonList;

    @Autowired
    public BucketBean mBucketBean;

    @Autowired(name = "KEY_ACTION_KEY_SELECT_PHOTO")
    public String mSelectPhotoAction;
    /**
     * Paths in the order they were tapped; a second tap removes a path, so none appears twice.
     */
    public List<String> selectedList;
    public List<PhotoBean> mDataList;
    public PhotoAdapter adapter;

    @Override
    public void showPhotos(List<PhotoBean> list) {
        if (list == null) {
            return;
        }
        // Appends to the same list the adapter holds, then redraws the whole grid.
        mDataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public PhotoListPresenter createPresenter() {
        return new PhotoListPresenter(this, this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);
        mDataList = new ArrayList<>();
        selectedList = new ArrayList<>();
        // The adapter receives the action, so inject must have run before this line.
        adapter = new PhotoAdapter(this, mDataList, mSelectPhotoAction, this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setLeftButton(R.drawable.arrow_back, this);
        setMidTitle(mBucketBean.getBucketName());
        if ("KEY_ACTION_DEFAULT_SELECT_PHOTOS".equals(mSelectPhotoAction)) {
            setRightTitle(getString(R.string.ok), this);
        }
        mRvCommonList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        int padding = LayoutUtils.dp(15);
        // The padding is 15 dp, converted once and applied to all four sides.
        Checks.setPadding(mRvCommonList, padding, padding, padding, padding);
        mRvCommonList.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCommonList.setAdapter(adapter);
        // The photos arrive later through showPhotos.
        presenter.loadPhotos(mBucketBean.getBucketId());
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        if (event == null || StringUtil.isEmpty(event.getKey())) {
            return;
        }

        switch (event.getKey()) {
            // Either event finishes this screen as well.
            case "KEY_ACTION_DEFAULT_SELECT_PHOTO":
            case "KEY_ACTION_CLIP_HEAD":
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();

        ActivityStack.remove(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_single;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;

            case R.id.ivThumbnail:
                String path = (String) v.getTag();
                if (selectedList.contains(path)) {
                    selectedList.remove(path);
                } else {
                    selectedList.add(path);
                }
                break;

            case R.id.ll_title_right:
                // The event key is the incoming action, and selectedList itself is sent as the
                // payload.
                EventBusUtils.post(new MessageEvent(mSelectPhotoAction, selectedList));
                finish();
                break;
        }
    }
}
