/*
 * Shows the downloadable videos of one VideoDetailBean as a list and drives their downloads.
 * onCreateView binds the view, injects the routed fields, builds the adapter over videoItems and
 * asks the presenter to load items for mVideoDetailBean; the presenter answers through showVideos.
 * Taps on an item's action view send a signed-out user to login, or else start, resume or play the
 * item by its status. Bus events update one row's status and progress by URL, or mark an item
 * played by id.
 */
package com.fenvezo.cyvador.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.route.service.AuthService;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.VideoItemAdapter;
import com.fenvezo.cyvador.bean.VideoDetailBean;
import com.fenvezo.cyvador.bean.VideoDetailBean.VideoItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemBean;
import unnamed.DownloadUtil;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;
import unnamed.VideoDownloadPresenter;
import unnamed.VideoListView;
import unnamed.BaseTitleFragment;

/**
 * Reachable by route path, so its fields come from RouterManager injection rather than a
 * constructor.
 */
@Route(path = "/app/video_item_fragment")
public class VideoItemFragment extends BaseTitleFragment<VideoDownloadPresenter> implements VideoListView, View.OnClickListener {
    @BindView(R.id.mRvVideo)
    public RecyclerView  mRvVideo;
    public VideoItemAdapter        videoItemAdapter;
    /**
     * The same list object is handed to videoItemAdapter, so changes here only show after a notify
     * call; it is created in initData, so showVideos and updateItemStatus need onCreateView to
     * have run.
     */
    public ArrayList<VideoItemBean> videoItems;
    @Autowired
    public VideoDetailBean mVideoDetailBean;
    @Autowired
    public AuthService authService;

    @Override public VideoDownloadPresenter createPresenter() {
        return new VideoDownloadPresenter(requireActivity(), this);
    }

    public final void initData(View view) {
        ButterKnife.bind(this, view);
        // Injection must come before the adapter is built, since it fills mVideoDetailBean, which
        // is read on the next lines, and authService, which onClick uses.
        RouterManager.getInstance().inject(this);

        videoItems = new ArrayList<>();
        videoItemAdapter = new VideoItemAdapter(requireActivity(), videoItems,mVideoDetailBean.getCanDownload(), this);
    }

    public final void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRvVideo.setAdapter(videoItemAdapter);
        // With no item animator, the frequent notifyItemChanged calls from progress updates redraw
        // a row in place instead of cross-fading it.
        mRvVideo.setItemAnimator(null);
    }

    /**
     * Matches by URL and stops at the first hit, refreshing only that row; an update whose URL is
     * in no row is dropped, and item.getUrl() must not be null since equals is called on it.
     */
    public final void updateItemStatus(BaseItemBean item) {
        if (item == null) return;
        for (int i = 0; i < videoItems.size(); i++) {
            VideoItemBean videoItemBean = videoItems.get(i);
            if (item.getUrl().equals(videoItemBean.getUrl())) {
                videoItemBean.setStatus(item.getStatus());
                videoItemBean.setProgress(item.getProgress());
                videoItemAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Appends rather than replaces, so a second call adds its items after the first batch; a null
     * or empty list changes nothing.
     */
    @Override public void showVideos(List<VideoItemBean> videos) {
        if (videos == null || videos.isEmpty()) return;
        videoItems.addAll(videos);
        videoItemAdapter.notifyDataSetChanged();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.action) {
            // A signed-out tap only opens the login screen, sliding up from the bottom; the
            // download action is not kept for after login.
            if (!authService.isLoggedIn()) {
                RouterManager.getInstance().build("/app/login")
                             .withTransition(R.anim.tran_slide_in_bottom, R.anim.tran_slide_out_bottom)
                             .navigation(requireActivity());
                return;
            }
            // The clicked view's tag must hold a VideoItemBean, or this cast throws.
            VideoItemBean item = (VideoItemBean) v.getTag();
            // Status 2 starts a download, 3 and 4 resume one, and 5 posts a play event. Every other
            // status starts a download. Case 5 is matched by its value even though it sits after
            // default.
            switch (item.getStatus()) {
                case 2:
                    DownloadUtil.startDownload(item.getUrl(), item.getPath());
                    break;
                case 3:
                    DownloadUtil.resumeDownload(item.getUrl(), item.getPath());
                    break;
                case 4:
                    // a stopped download goes on from the part it kept
                    DownloadUtil.resumeDownload(item.getUrl(), item.getPath());
                    break;
                default:
                    DownloadUtil.startDownload(item.getUrl(), item.getPath());
                    break;
                case 5:
                    EventBusUtils.post(new MessageEvent("KEY_ACTION_PLAT_VIDEO", item));
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Unknown keys are ignored. The payload must be a BaseItemBean or a String for its key, or
        // the cast throws.
        switch (event.getKey()) {
            case "KEY_EVENT_ACTION_DOWNLOAD_UPDATE":
                updateItemStatus((BaseItemBean) event.getData());
                break;
            case "KEY_ACTION_PLAT_VIDEO_STATUS":
                videoItemAdapter.markPlayedById((String) event.getData());
                break;
        }
    }

    /**
     * The order matters: initData creates videoItems and the adapter, initRecyclerView attaches
     * that adapter, and only then may the presenter load items that land in showVideos. The view
     * from super.onCreateView is ignored; the inflated fragment_video_item layout is the one
     * returned.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_video_item, container, false);
        initData(v);
        initRecyclerView();
        presenter.loadDownloadItems(mVideoDetailBean);
        return v;
    }
}
