/*
 * Album detail screen: a header with the album's picture and counts sits above a list of its
 * scores, with collect and buy actions. The presenter loads the data and calls back
 * showTopicDetail, showScores and showEmptyState; pull-to-refresh calls loadDetail again. Buying
 * runs as a loop. purchase asks the presenter for the images of the first score that is not ready,
 * and onScoreImages stores them and starts that score's download. Each download event with status
 * 5 then calls purchase again, until every score is ready. scoreImages is non-null only while that
 * loop runs.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.route.service.AuthService;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.R2;
import com.fenvezo.cyvador.adapter.ScoreAdapter;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreImageBean;
import com.fenvezo.cyvador.bean.TopicDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadListener;
import unnamed.Checks;
import unnamed.DialogBuilder;
import unnamed.MessageEvent;
import unnamed.HeaderWrapperAdapter;
import unnamed.TopicDetailView;
import androidx.core.content.ContextCompat;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.TopicDetailPresenter;
import unnamed.BaseItemBean;
import unnamed.LoadingDialog;

@Route(path = "/app/topic/detail")
public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements View.OnClickListener, TopicDetailView<ScoreBean> {
    @BindView(R2.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R2.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.view_empty)
    public EmptyView mViewEmpty;
    /**
     * Set during injection in initView from the "mAlbumId" intent extra, and 0 when the extra is
     * absent. Both loadDetail and updateCollect send this id.
     */
    @Autowired
    public int mAlbumId;

    @BindView(R2.id.ll_collect)
    public View mLlCollect;
    @BindView(R2.id.iv_collect)
    public ImageView mIvCollect;
    @BindView(R2.id.tv_collect)
    public TextView mTvCollect;
    @BindView(R2.id.tv_price)
    public TextView mTvPrice;
    @BindView(R2.id.iv_download)
    public ImageView mIvDownload;

    public ImageView headerImage;
    public TextView tvTitle;
    public TextView tvLabel;
    public TextView tvUnitName;
    public TextView tvInfo;
    public ImageView ivUnitIcon;
    public TextView tvCollectionSum;
    public ImageView ivSecondIcon;
    public TextView tvViewCount;
    public View headerView;

    public HeaderWrapperAdapter wrapAdapter;
    public List<ScoreBean> scoreList;
    public LoadingDialog loadingDialog;
    /**
     * Set by showTopicDetail and null until the first detail arrives. Until then, collect, buy,
     * onScoreImages and updateCollectView all return early.
     */
    public TopicDetailBean topic;
    /**
     * Holds the last image list from onScoreImages while this screen's purchase runs, null
     * otherwise. purchase() checks readiness against it.
     */
    public List<ScoreImageBean> scoreImages;

    /**
     * Set by injection in initView; purchase calls isLoggedIn on it.
     */
    @Autowired
    public AuthService authService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter(this, this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Injection sets mAlbumId and authService here, before initData wires the refresh that
        // sends mAlbumId.
        RouterManager.getInstance().inject(this);

        loadingDialog = new LoadingDialog(this);
        // scoreList is the adapter's backing list. showScores clears and refills this same
        // instance rather than replacing it, so the adapter keeps seeing the current scores.
        scoreList = new ArrayList<>();
        ScoreAdapter mAdapter = new ScoreAdapter(this, scoreList);
        wrapAdapter = new HeaderWrapperAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.title_album));
        setLeftButton(R.mipmap.title_back, this);
        setRightButton(R.mipmap.title_cart, this);
        // initHeader must run before addHeaderView below, because headerView is null until it
        // does.
        initHeader();
        LayoutUtils.setSize(mIvCollect, 54, 48);
        LayoutUtils.setSize(mLlCollect, 346, 144);
        LayoutUtils.setSize(mIvDownload, 56, 50);
        LayoutUtils.setMargins(mIvCollect, 0, 0, 30, 0);
        LayoutUtils.setMargins(mTvPrice, 60, 0, 0, 0);

        mViewEmpty.setOnClickListener(this);
        mRvList.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        wrapAdapter.addHeaderView(headerView);
        Checks.setPadding(mRvList, 0, LayoutUtils.dpToPx(16), 0, LayoutUtils.dpToPx(16));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // onRefresh reloads the whole album, and onLoadMore does nothing; showScores also turns
        // load-more off.
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadDetail(mAlbumId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        mRvList.setAdapter(wrapAdapter);
        mRvList.setRefreshing(true);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_left) {
            finish();
        } else if (view.getId() == R.id.ll_collect){
            // There is nothing to toggle before the album detail has loaded.
            if (topic == null)
                return;
            // Sends the opposite of the current state: 0 becomes 1, and any other value, such as
            // 1, becomes 0.
            toggleCollect(topic.getIsCollection() == 0 ? 1 : 0);
        } else if (view.getId() == R.id.view_empty) {
            // Hides the empty view and shows the refresh indicator again.
            mViewEmpty.setVisibility(View.GONE);
            mRvList.setRefreshing(true);
        } else if (view.getId() == R.id.btn_buy) {
            confirmPurchase();
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        if ("KEY_EVENT_ACTION_DOWNLOAD_UPDATE".equals(event.getAction())) {
            BaseItemBean info = (BaseItemBean) event.getData();
            // While this screen's purchase runs (scoreImages set), status 5 runs purchase() again,
            // which moves on to the next score that is not ready or shows the success toast.
            // Status 4 ends it and closes the dialog; other screens' downloads buy nothing here.
            if (5 == info.getStatus() && scoreImages != null) {
                purchase();
                dismissDialog();
            } else if (4 == info.getStatus()) {
                scoreImages = null;
                dismissDialog();
            }
        } else if ("KEY_ACTION_LOGIN_SUCCESS".equals(event.getAction())) {
            // A login success puts the list back into the refreshing state, just as a tap on the
            // empty view does.
            mRvList.setRefreshing(true);
        }
    }

    @Override
    public void purchase() {
        // Does nothing until showTopicDetail has stored the album.
        if (topic == null)
            return;
        // If the user is not logged in, this opens the login route and stops. The login-success
        // event above only refreshes the list, so it does not call purchase again.
        if (!authService.isLoggedIn()) {
            RouterManager.getInstance().build("/app/login").withTransition(R.anim.right_enter, R.anim.left_exit).navigation(TopicDetailActivity.this);
            return;
        }
        // Stops at the first score that is not ready and requests its images; onScoreImages and
        // the status-5 download event bring control back here for the next one. For example, with
        // three scores where only the first is ready, this pass requests images for the second.
        for (ScoreBean score : topic.getScoreList()) {
            if (!presenter.isScoreReady(score.getCateName(), score.getName(), scoreImages)) {
                presenter.requestScoreImages(score.getRid());
                return;
            }
        }
        // Every score is ready. Clearing scoreImages ends the loop, so later status-5 events do
        // not call purchase again.
        scoreImages = null;
        showToast(getString(R.string.alert_download_successful));
    }

    @Override
    public void showEmptyState() {
        // The empty state appears only when no scores are listed; if scores are already on screen,
        // the call is ignored.
        if (!scoreList.isEmpty())
            return;
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_topic, getString(R.string.alert_no_album));
    }

    @Override
    public void showRetryDialog(String message) {
        showDialog(loadingDialog);
    }

    @Override
    public void onRefreshComplete() {
        mRvList.stopRefreshing();
    }

    @Override
    public void showTopicDetail(TopicDetailBean album) {
        // Stored before updateCollectView, which reads it.
        this.topic = album;
        ImageLoader.load(this, album.getPicUrl(), headerImage, 0);
        tvTitle.setText(album.getTitle());
        tvInfo.setText(album.getInfo());
        tvUnitName.setText(album.getUnitName());
        tvViewCount.setText(String.valueOf(album.getViewCount()));
        updateCollectView();
    }

    @Override
    public void showInsufficientBalance() {
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.alert)
                .setMessage(getString(R.string.alert_insufficient_balance))
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    RouterManager.getInstance().build("/app/wallet").withTransition(R.anim.right_enter, R.anim.left_exit).navigation(TopicDetailActivity.this);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void dismissDialog() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void onCollectionChanged(int isCollection) {
        if (topic == null)
            return;
        topic.setIsCollection(isCollection);
        // The count follows the new state. With a sum of 10, a new state of 1 gives 11 and a new
        // state of 0 gives 9. The count is adjusted even if the state did not actually change.
        if (1 == topic.getIsCollection())
            topic.setCollectionSum(topic.getCollectionSum() + 1);
        else
            topic.setCollectionSum(topic.getCollectionSum() - 1);
        updateCollectView();
    }

    /**
     * Draws the collect icon and count from topic; the icon is drawn as collected only for state
     * 1.
     */
    public final void updateCollectView() {
        if (topic == null)
            return;
        if (1 == topic.getIsCollection()) {
            mIvCollect.setImageResource(R.mipmap.ic_collect_true);
        } else {
            mIvCollect.setImageResource(R.mipmap.ic_collect);
        }
        tvCollectionSum.setText(String.valueOf(topic.getCollectionSum()));
    }

    @Override
    public void showScores(int albumId, List<ScoreBean> scores) {
        // All scores arrive in a single call, so load-more is turned off.
        mRvList.setHasMore(false);
        scoreList.clear();
        scoreList.addAll(scores);
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScoreImages(String scoreId, List<ScoreImageBean> images) {
        if (topic == null)
            return;

        // Stored first, so the next purchase pass checks readiness against these images.
        scoreImages = images;
        for (ScoreBean score : topic.getScoreList()) {
            // Scores are matched by rid. A scoreId that matches no score still stores the images
            // but starts no download.
            if (scoreId.equals(score.getRid())) {
                presenter.downloadScore(score.getCateName(), score.getName(), images);
                break;
            }
        }
    }

    public final void toggleCollect(int isCollection) {
        // Sends the update only when loginIfNeeded returns false; otherwise this does nothing.
        if (!SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT",null)))
            presenter.updateCollect(mAlbumId, isCollection);
    }

    public final void confirmPurchase() {
        if (topic == null)
            return;
        if (!SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT",null))) {
            // Free albums skip the payment confirmation
            if (0d == topic.getTotalAmount()) {
                purchase();
            } else {
                // Paid albums ask for confirmation first. The amount is String.valueOf of a
                // double, so 12.5 shows as "12.5" and 3 shows as "3.0".
                DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
                builder.setTitle(R.string.alert)
                        .setMessage(getString(R.string.alert_pay_amount, String.valueOf(topic.getTotalAmount())))
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            purchase();
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                        .show();
            }
        }
    }

    /**
     * Builds the list header from heard_album and keeps references to its views for
     * showTopicDetail and updateCollectView; initData then adds the header to wrapAdapter.
     */
    public final void initHeader() {
        headerView = View.inflate(this, R.layout.heard_album, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header takes the full width and fits
        // its height to its content.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        headerImage = headerView.findViewById(R.id.header_image);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvLabel = headerView.findViewById(R.id.tv_label);
        tvUnitName = headerView.findViewById(R.id.tv_unit_name);
        tvInfo = headerView.findViewById(R.id.tv_info);
        ivUnitIcon = headerView.findViewById(R.id.iv_unit_icon);
        tvCollectionSum = headerView.findViewById(R.id.tv_collection_sum);
        ivSecondIcon = headerView.findViewById(R.id.iv_second_icon);
        tvViewCount = headerView.findViewById(R.id.tv_view_count);

        LayoutUtils.setSize(headerImage, 346, 346);
        LayoutUtils.setSize(ivUnitIcon, 60, 42);
        LayoutUtils.setSize(ivSecondIcon, 60, 42);
        LayoutUtils.setMargins(headerImage, 30, 30, 0, 0);
        LayoutUtils.setMargins(tvTitle, 30, 0, 30, 0);
        LayoutUtils.setMargins(tvLabel, 30, 20, 0, 0);
        LayoutUtils.setMargins(tvUnitName, 0, 0, 30, 0);
        LayoutUtils.setMargins(tvInfo, 30, 0, 30, 0);
        LayoutUtils.setMargins(ivUnitIcon, 0, 30, 0, 0);
        LayoutUtils.setMargins(tvCollectionSum, 30, 0, 0, 0);
        LayoutUtils.setMargins(ivSecondIcon, 60, 0, 0, 0);
        LayoutUtils.setMargins(tvViewCount, 30, 0, 0, 0);
    }
}
