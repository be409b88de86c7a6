/*
 * Shows one news item: a titled web page, its like and comment counts, and a list of comments,
 * with actions to like, comment, share or open all comments. Views are bound in initView, then
 * sized and wired to the comment adapter in initData. The presenter's results come back through
 * showDetail, showComments and onLikeChanged, which update the shared detail and comments fields.
 * The like, share and comment actions are ignored until showDetail has stored detail, and
 * ProgressChromeClient reveals the comment block once the page finishes loading.
 */
package com.fenvezo.cyvador.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.NewsCommentAdapter;
import com.fenvezo.cyvador.app.BaseWebActivity;
import com.fenvezo.cyvador.bean.NewsCommentBean;
import com.fenvezo.cyvador.bean.NewsDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ActivityStack;
import unnamed.InputDialog;
import unnamed.LayoutUtils;
import unnamed.NewsDetailPresenter;
import unnamed.NewsDetailView;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.ShareDialog;
import unnamed.ShareHelper;
import unnamed.StringUtil;

public class NewsDetailActivity extends BaseWebActivity<NewsDetailPresenter> implements View.OnClickListener,
        NewsDetailView {

    /**
     * Opens this screen for newsId. An empty id returns without launching anything.
     */
    public static void start(Context context, String newsId) {
        if (StringUtil.isEmpty(newsId)) {
            return;
        }

        Intent intent = new Intent(context, NewsDetailActivity.class);
        // This key must match the one read back in initView.
        intent.putExtra("KEY_INFO_ID", newsId);
        ActivityLauncher.launch(context, intent);
        // Paired with ActivityStack.remove in finish, so each started screen is removed once when it
        // closes.
        ActivityStack.add(context);
    }

    /**
     * Shared by showMessage and unbindPresenter, so messages appear in one dialog and that dialog
     * is dismissed when the presenter is unbound.
     */
    public LoadingDialog loadingDialog;

    @BindView(R.id.pb_web) public ProgressBar mPbWeb;
    @BindView(R.id.web_view) public WebView mWebView;
    @BindView(R.id.ll_all_comment) public View mLlAllComment;
    @BindView(R.id.ll_comment_title) public View mLlCommentTitle;
    @BindView(R.id.view_line_1) public View mViewLine1;
    @BindView(R.id.rv_comment) public RecyclerView mRvComment;
    @BindView(R.id.tv_more_comment) public TextView mTvMoreComment;
    @BindView(R.id.ll_action) public View mLlAction;
    @BindView(R.id.iv_comment) public ImageView mIvComment;
    @BindView(R.id.tv_comment) public TextView mTvComment;
    @BindView(R.id.iv_like) public ImageView mIvLike;
    @BindView(R.id.tv_like) public TextView mTvLike;
    @BindView(R.id.iv_share) public ImageView mIvShare;

    public String newsId;
    /**
     * Null until showDetail runs, and the click handlers check for that. share, onLikeChanged and
     * refreshLikeState read it without a check.
     */
    public NewsDetailBean detail;
    public NewsCommentAdapter commentAdapter;
    /**
     * The adapter holds this same list object, so showComments refills it in place rather than
     * replacing it.
     */
    public List<NewsCommentBean> comments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        // Fills every @BindView field below through the generated binding; those fields are null
        // before this call.
        ButterKnife.bind(this);

        comments = new ArrayList<>();
        commentAdapter = new NewsCommentAdapter(this, comments);
        loadingDialog = new LoadingDialog(this);
        newsId = getIntent().getStringExtra("KEY_INFO_ID");
    }

    @Override
    public void initData() {
        super.initTitleBar();
        super.setLeftButton(R.mipmap.icon_back, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvComment.setLayoutManager(layoutManager);
        mRvComment.setAdapter(commentAdapter);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRvComment.setNestedScrollingEnabled(false);

        // Applies fixed sizes and paddings in code to views bound in initView, using the numbers
        // as they stand.
        LayoutUtils.setSize(mLlAction, 0, 140);
        LayoutUtils.setSize(mIvComment, 60, 60);
        LayoutUtils.setSize(mIvLike, 60, 60);
        LayoutUtils.setSize(mIvShare, 60, 60);
        LayoutUtils.setSize(mViewLine1, 15, 90);
        LayoutUtils.setSize(mTvMoreComment, 960, 120);
        LayoutUtils.setPadding(mViewLine1, 30, 10, 30, 10);
        LayoutUtils.setPadding(mTvMoreComment, 0, 30, 0, 30);
        // Hands the bound WebView to the base class, which loadUrl in showDetail then uses.
        super.setWebView(mWebView);
    }

    @Override
    public void setupContent() {
        // The progress client also controls when the comment block appears, so replacing it would
        // leave mLlAllComment hidden.
        mWebView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base setup in super.onCreate. The detail result arrives later through
        // showDetail.
        presenter.loadDetail(newsId);
    }

    @Override
    public void unbindPresenter() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_more_comment) {
            RouterManager.getInstance().build("/app/news_comment")
                    .withTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                    .withString("mNewsId", newsId)
                    .navigation(this);
        } else if (id == R.id.ll_share) {
            if (detail == null) {
                return;
            }
            // The anonymous dialog forwards the chosen index to share. detail was checked just
            // above, so share can read it.
            new ShareDialog(this) {
                @Override
                public void onItemSelected(int index) {
                    share(index);
                }
            }.show();

        } else if (id == R.id.ll_like) {
            if (detail == null) {
                return;
            }
            // 0 means not liked and sends like. Any other value sends unlike, while
            // refreshLikeState shows liked only for exactly 1.
            if (detail.getIsLiked() == 0) {
                presenter.like(newsId);
            } else {
                presenter.unlike(newsId);
            }
        } else if (id == R.id.ll_comment) {
            if (detail == null) {
                return;
            }
            Bundle data = new Bundle();
            // The dialog opens with an empty hint and empty text.
            data.putString("S_INPUT_HINT_TEXT", "");
            data.putString("S_INPUT_TEXT", "");
            InputDialog commentPopup = new InputDialog(this, data);
            // the entered text arrives as the tag of the confirming view
            commentPopup.setOnConfirmListener(v1 -> {
                String s = (String) v1.getTag();
                // The entered text goes to the presenter unchanged.
                presenter.publishComment(newsId, s);
            });
            commentPopup.show();
        } else if (id == R.id.ll_title_left) {
            finish();
        }
    }

    /**
     * Index 0 and 1 each pass the same index on to ShareHelper with the share image, title,
     * secondary title and content URL. Any other index does nothing. It relies on detail being
     * non-null.
     */
    public final void share(int index) {
        switch (index) {
            case 0:
                ShareHelper.share(NewsDetailActivity.this,
                        0,
                        detail.getShareImage(),
                        detail.getTitle(),
                        detail.getSecTitle(),
                        detail.getContentUrl()
                );
                break;
            case 1:
                ShareHelper.share(NewsDetailActivity.this,
                        1,
                        detail.getShareImage(),
                        detail.getTitle(),
                        detail.getSecTitle(),
                        detail.getContentUrl()
                );
                break;
            default:
                break;
        }

    }

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this, this);
    }

    @Override
    public void showDetail(NewsDetailBean detail) {
        // Stored before anything else so the later calls and the click guards can see it.
        this.detail = detail;
        setMidTitle(detail.getTitle());
        loadUrl(detail.getContentUrl());
        // Only the comment count is formatted here. The like icon and count are handled by
        // refreshLikeState.
        mTvComment.setText(getString(R.string.news_s_comment_num, String.valueOf(detail.getCommentNum())));
        refreshLikeState();
    }

    @Override
    public void showComments(List<NewsCommentBean> comments) {
        // Clears and refills the adapter's list in place so notifyDataSetChanged reflects the new
        // items.
        this.comments.clear();
        this.comments.addAll(comments);
        commentAdapter.notifyDataSetChanged();
        // An empty result hides the title, the list and the more link together. A non-empty result
        // shows all three again.
        if (comments.isEmpty()) {
            mTvMoreComment.setVisibility(View.GONE);
            mLlCommentTitle.setVisibility(View.GONE);
            mRvComment.setVisibility(View.GONE);
        } else {
            mTvMoreComment.setVisibility(View.VISIBLE);
            mLlCommentTitle.setVisibility(View.VISIBLE);
            mRvComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLikeChanged(boolean isLiked) {
        // The count is adjusted locally rather than reloaded. For example, likeNum 5 becomes 6 on
        // a like and 4 on an unlike.
        if (isLiked) {
            detail.setIsLiked(1);
            detail.setLikeNum(detail.getLikeNum() + 1);
        } else {
            detail.setIsLiked(0);
            detail.setLikeNum(detail.getLikeNum() - 1);
        }
        refreshLikeState();
    }

    public final void refreshLikeState() {
        // Only a value of exactly 1 shows the liked icon; any other value shows the plain icon.
        if (1 == detail.getIsLiked()) {
            mIvLike.setImageResource(R.mipmap.icon_liked);
        } else {
            mIvLike.setImageResource(R.mipmap.icon_like);
        }
        mTvLike.setText(getString(R.string.news_s_like_num, String.valueOf(detail.getLikeNum())));
    }

    @Override
    public void loadComments() {
        presenter.loadComments(newsId);
    }

    @Override
    public void showMessage(String msg) {
        showDialogWithMessage(loadingDialog, msg);
    }

    @Override
    public void finish() {
        // Removes from ActivityStack to balance the add in start.
        super.finish();
        // Runs after super.finish, so the screen is already finishing when it leaves the stack.
        ActivityStack.remove(this);
    }

    /**
     * Tracks page load progress on the bar, and the comment block waits for a complete load.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Stops once the views have been unbound (fields set to null) or the screen is
            // finishing, so late callbacks don't touch released views.
            if (NewsDetailActivity.this.mPbWeb == null || NewsDetailActivity.this.isFinishing()) {
                return;
            }
            mPbWeb.setProgress(newProgress);
            // At 100 the bar hides and the comment block becomes visible. Any lower value keeps
            // the bar shown, so the comment block appears only after a full load.
            if (100 == newProgress) {
                mPbWeb.setVisibility(View.GONE);
                mLlAllComment.setVisibility(View.VISIBLE);
            } else {
                mPbWeb.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(webView, newProgress);
        }
    }
}
