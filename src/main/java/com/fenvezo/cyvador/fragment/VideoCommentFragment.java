/*
 * Shows a short preview of the comments for one video, with a button that opens the full comment
 * page. onCreateView binds the views, injects videoId, builds the list and asks the presenter for
 * the first three comments. The presenter answers through onListLoaded and stopRefreshing. A
 * comment-published event repeats the same request, so the preview is rebuilt from page 0.
 */
package com.fenvezo.cyvador.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.VideoCommentAdapter;
import com.fenvezo.cyvador.bean.VideoCommentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageEvent;
import unnamed.RouterManager;
import unnamed.LayoutUtils;
import unnamed.BaseTitleFragment;
import unnamed.ListDataView;
import unnamed.VideoCommentPresenter;
import unnamed.LoadingDialog;

@Route(path = "/app/video_comment_fragment")
public class VideoCommentFragment extends BaseTitleFragment<VideoCommentPresenter> implements ListDataView<VideoCommentBean>, View.OnClickListener {
    @BindView(R.id.mRvComment)    public RecyclerView mRvComment;
    @BindView(R.id.mTvMoreComment)   public TextView	   mTvMoreComment;
    /**
     * Set from "mVideoId" by inject in initViews, and reused for every load and for the
     * more-comments route.
     */
    @Autowired	public String videoId;
    public				LoadingDialog  loadingDialog;
    public				VideoCommentAdapter adapter;
    public				List<VideoCommentBean>	comments;

    @Override public void onListLoaded(int pageNum, List<VideoCommentBean> newComments) {
        // Page 0 replaces the preview; both onCreateView and the publish event request page 0.
        if (pageNum == 0) {
            comments.clear();
        }
        comments.addAll(newComments);
        adapter.notifyDataSetChanged();


        if (comments.isEmpty()) {
            showEmptyView();
        }
        // only a preview of up to three comments is loaded here
        if (newComments.size() < 3) {
            mTvMoreComment.setVisibility(View.GONE);
        } else {
            mTvMoreComment.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyView() {

    }

    @Override public VideoCommentPresenter createPresenter() {
        return new VideoCommentPresenter(requireActivity(), this);
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        RouterManager.getInstance().inject(this);
        loadingDialog = new LoadingDialog(requireActivity());
        comments = new ArrayList<>();
        adapter = new VideoCommentAdapter(requireActivity(), comments);
    }

    public final void setupCommentList() {
        mRvComment.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRvComment.setAdapter(adapter);
        mRvComment.setItemAnimator(null);
        LayoutUtils.setSize(mTvMoreComment, 960, 120);
        LayoutUtils.setMargin(mTvMoreComment, 0, 30, 0, 30);
        // onClick handles only this view's id.
        mTvMoreComment.setOnClickListener(this);
    }

    /**
     * There is no refresh layout here; the loadingDialog created in initViews is dismissed
     * instead.
     */
    @Override public void stopRefreshing() {
        dismissDialogSafely(loadingDialog);
    }

    @Override public void onEmpty() {

    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.mTvMoreComment) {
            // Passes videoId under "mVideoId", the same key this fragment's own injection reads.
            RouterManager.getInstance().build("/app/video_comment").withTransition(R.anim.right_enter, R.anim.left_exit).withString("mVideoId", videoId).navigation(requireActivity());
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131492965, container, false);
        initViews(root);
        setupCommentList();
        // Runs after initViews, because the request needs the injected videoId and the bound list;
        // the count of 3 matches the preview size checked in onListLoaded.
        presenter.loadComments(0, videoId, 3);
        return root;
    }

    @Override public void onEventMainThread(MessageEvent event) {
        // Only the publish-success action triggers a reload; other events are ignored.
        if ("KEY_ACTION_PUBLISH_VIDEO_COMMENT_SUCCESS".equals(event.getAction())) {
            presenter.loadComments(0, videoId, 3);
        }
    }
}
