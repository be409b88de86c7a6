/*
 * Shows one score's details, identified by mScoreId, as a header above a single-page score list,
 * with share, collect, preview and purchase actions. initView binds the views, injects mScoreId
 * and authService, and builds the wrapped adapter. initData then builds the header and binds
 * refresh to presenter.loadScoreDetail. The presenter answers through the ScoreView callbacks, and
 * onScoreDetailLoaded stores scoreDetail, which each action handler needs before it acts. A
 * download event with status 5 then saves the images from onScoreImagesLoaded through the
 * presenter.
 */
package com.fenvezo.cyvador.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvezo.cyvador.adapter.ScoreAdapter;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreDetailBean;
import com.fenvezo.cyvador.bean.ScoreImageBean;
import com.fenvezo.cyvador.widget.RelativePop;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.LoadListener;
import unnamed.Checks;
import unnamed.EventBusUtils;
import unnamed.DialogBuilder;
import unnamed.MessageEvent;
import unnamed.HeaderWrapperAdapter;
import androidx.core.content.ContextCompat;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.LoadingDialog;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import unnamed.ScoreDetailPresenter;
import unnamed.ShareDialog;
import unnamed.ShareHelper;
import unnamed.UrlConfig;
import unnamed.BaseItemBean;
import unnamed.ScoreView;

/**
 * Other screens reach this screen through the /app/score_detail route and pass the score id as the
 * "mScoreId" extra.
 */
@Route(path = "/app/score_detail")
public class ScoreDetailActivity extends BaseActivity<ScoreDetailPresenter> implements View.OnClickListener, ScoreView<ScoreBean> {

    @BindView(R.id.a_score_detail_rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.a_score_detail_sl_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a_score_detail_view_empty)
    public EmptyView mViewEmpty;
    @BindView(R.id.a_score_detail_ll_collect_score)
    public View mLlCollect;
    @BindView(R.id.a_score_detail_iv_collect)
    public ImageView mIvCollect;
    @BindView(R.id.a_score_detail_tv_collect)
    public TextView mTvCollect;
    @BindView(R.id.a_score_detail_tv_price)
    public TextView mTvPrice;
    @BindView(R.id.a_score_detail_iv_download)
    public ImageView mIvDownload;

    public LoadingDialog loadingDialog;
    /**
     * Passed to ScoreAdapter in initView and only cleared and refilled after that, never
     * reassigned, so the adapter and this field share one list.
     */
    public List<ScoreBean> scoreList;
    public HeaderWrapperAdapter wrapAdapter;

    /**
     * Null if the extra is missing. It is passed unchanged to loadScoreDetail and collectScore.
     */
    @Autowired
    public String mScoreId;

    public View headerView;
    public ImageView downloadBadge;
    /**
     * Null until the first non-null onScoreDetailLoaded. While it is null, the share, collect,
     * preview, purchase and download paths return early.
     */
    public ScoreDetailBean scoreDetail;
    /**
     * Set only by onScoreImagesLoaded and handed to downloadScoreImages when a status-5 download
     * event arrives.
     */
    public List<ScoreImageBean> scoreImages;

    public ImageView coverImage;
    public TextView nameText;
    public TextView artistText;
    public TextView makerText;
    public TextView categoryText;
    public ImageView previewImage;
    public ImageView collectionIcon;
    public TextView collectionCountText;
    public ImageView downloadIcon;
    public TextView downloadCountText;
    public TextView footerText;
    @Autowired
    public AuthService authService;
    /**
     * Holds the most recent preview popup so that onBackPressed can close it.
     */
    public RelativePop popup;

    @Override
    public int getLayoutId() {
        return R.layout.a_score_detail;
    }

    @Override
    public void initView() {
        // Binding fills the @BindView fields and inject fills mScoreId and authService. Later
        // handlers read both sets of fields.
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);

        loadingDialog = new LoadingDialog(this);
        scoreList = new ArrayList<>();
        // ScoreAdapter receives scoreList itself, which onScoreListLoaded refills in place.
        wrapAdapter = new HeaderWrapperAdapter(new ScoreAdapter(this, scoreList));
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.score_detail));
        setLeftButton(R.mipmap.ic_back_dark, this);
        setRightButton(R.mipmap.ic_share, this);

        // Must run before addHeaderView below, which would otherwise get a null headerView, and
        // before onScoreDetailLoaded writes into the header's views.
        initHeaderView();
        LayoutUtils.setSize(mIvCollect, 54, 48);
        LayoutUtils.setSize(mLlCollect, 346, 144);
        LayoutUtils.setSize(mIvDownload, 56, 50);
        LayoutUtils.setMargin(mIvCollect, 0, 0, 30, 0);
        LayoutUtils.setMargin(mTvPrice, 60, 0, 0, 0);
        mViewEmpty.setOnClickListener(this);

        mRvList.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F3F3));
        wrapAdapter.addHeaderView(headerView);
        Checks.setPadding(mRvList, 0, LayoutUtils.dp(16), 0, LayoutUtils.dp(16));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Refresh reloads the whole detail for mScoreId. Load-more does nothing because
        // onScoreListLoaded always calls setHasMore(false), so the list is one page.
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadScoreDetail(mScoreId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        mRvList.setAdapter(wrapAdapter);
        // Starts the refreshing state. A retry from the empty view and a login success repeat this
        // same call.
        mRvList.setRefreshing(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the normal finish, so the back button's path through onBackPressed also
        // removes the activity from ActivityStack.
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // Sharing needs the loaded cover, name and rid. When loginIfNeeded returns true,
                // no dialog is shown.
                if (scoreDetail == null) {
                    return;
                }

                if (SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT", null))) {
                    return;
                }

                // Forwards the picked type to shareScore, where only 0 and 1 act.
                ShareDialog sharePopup = new ShareDialog(this) {
                    @Override
                    public void onShareTypeSelected(int type) {
                        shareScore(type);
                    }
                };
                sharePopup.show();
                break;
            case R.id.a_score_detail_view_empty:
                // Retry hides the empty view and restarts the refresh bound to loadScoreDetail.
                mViewEmpty.setVisibility(View.GONE);
                mRvList.setRefreshing(true);
                break;
            case R.id.a_score_detail_ll_collect_score:
                if (scoreDetail == null) {
                    return;
                }

                // Flips the flag: isCollection 0 sends type 1, and any other value sends 0, so 1
                // becomes 0.
                int collectionType = 0 == scoreDetail.getIsCollection().intValue() ? 1 : 0;
                toggleCollect(collectionType);
                break;
            case R.id.header_score_detail_iv_preview:
                if (scoreDetail == null || StringUtil.isEmpty(scoreDetail.getPreviewUrl())) {
                    return;
                }

                // The view is built first so that it can serve both as the Glide target and as the
                // popup's content.
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_DADADA));
                LayoutUtils.setPadding(imageView, 50, 50, 50, 50);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                LayoutUtils.setSize(imageView, 1080, 1920);

                // An empty message opens the loading dialog. Both callbacks close it and return
                // false, so Glide still puts the image or error onto the view.
                showMessage("");
                ImageLoader.loadWithListener(this, scoreDetail.getPreviewUrl(), imageView, 0, false, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        dismissLoading();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoading();
                        return false;
                    }
                });

                popup = new RelativePop(imageView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);
                // Tapping the image closes the popup, and so does back through onBackPressed.
                popup.showAt(titleView, 2, 0);
                imageView.setOnClickListener(v1 -> popup.dismiss());
                break;
            case R.id.a_score_detail_tv_purchase:
                // purchaseScore does its own null and login checks.
                purchaseScore();
                break;
        }
    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void showMessage(String s) {
        showDialogWithMessage(loadingDialog, s);
    }

    @Override
    public ScoreDetailPresenter createPresenter() {
        return new ScoreDetailPresenter(this, this);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Download events carry a BaseItemBean. Status 4 only closes the dialog, status 5 saves
        // the images, and other statuses are ignored.
        if ("KEY_EVENT_ACTION_DOWNLOAD_UPDATE".equals(event.getKey())) {
            BaseItemBean file = (BaseItemBean) event.getData();
            if (4 == file.getStatus()) {
                dismissLoading();
            } else if (5 == file.getStatus()) {
                if (null == scoreDetail) {
                    return;
                }

                // Uses the detail's category and name plus the images stored by
                // onScoreImagesLoaded. A false result leaves the loading dialog open and posts no
                // success event.
                boolean isSucceed = presenter.downloadScoreImages(scoreDetail.getCateName(), scoreDetail.getName(), scoreImages);
                if (isSucceed) {
                    EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_DOWNLOAD_SCORE_SUCCESS", null));
                    dismissLoading();
                    showToast(getString(R.string.success_download_score));
                }
            }
        } else if ("KEY_ACTION_LOGIN_SUCCESS".equals(event.getKey())) {
            // A login success restarts the refresh so that the detail is loaded again.
            mRvList.setRefreshing(true);
        }
    }

    @Override
    public void onScoreListLoaded(int totalPage, List<ScoreBean> data) {
        // Each load replaces every row and turns off load-more.
        mRvList.setHasMore(false);

        scoreList.clear();
        scoreList.addAll(data);
        wrapAdapter.notifyDataSetChanged();
        // An empty result shows the score-specific empty art, unlike onEmpty, which shows the
        // generic error art.
        if (scoreList.isEmpty()) {
            showEmptyState();
        }
    }

    @Override
    public void onScoreDetailLoaded(ScoreDetailBean detail) {
        // A null detail keeps the previous header and scoreDetail.
        if (null == detail) {
            return;
        }

        // The badge shows only for a positive getDownCnt; 0 hides it.
        if (detail.getDownCnt() > 0) {
            downloadBadge.setVisibility(View.VISIBLE);
        } else {
            downloadBadge.setVisibility(View.GONE);
        }

        // Stored before refreshCollectIcon and the preview load below, because both read this
        // field rather than the parameter.
        scoreDetail = detail;
        ImageLoader.load(this, detail.getCoverImg(), coverImage, 0);
        nameText.setText(detail.getName());

        String artist = detail.getArtist();
        // An empty artist or maker falls back to the unknown string before formatting.
        if (StringUtil.isEmpty(artist)) {
            artist = getString(R.string.unknown);
        }
        artistText.setText(getString(R.string.score_artist, artist));

        String maker = detail.getMaker();
        if (StringUtil.isEmpty(maker)) {
            maker = getString(R.string.unknown);
        }
        makerText.setText(getString(R.string.score_maker, maker));
        categoryText.setText(getString(R.string.score_category, detail.getCateName()));

        // Exact comparison: amount 0.0 shows the free text, while 12.5 shows rmb_unit filled with
        // "12.5".
        if (0.0 == detail.getAmount()) {
            mTvPrice.setText(getString(R.string.free));
        } else {
            mTvPrice.setText(getString(R.string.rmb_unit, String.valueOf(detail.getAmount())));
        }

        refreshCollectIcon();
        collectionCountText.setText(String.valueOf(detail.getCollectionSum()));
        downloadCountText.setText(String.valueOf(detail.getDownSum()));
        ImageLoader.load(this, this.scoreDetail.getPreviewUrl(), previewImage, 0);
    }

    @Override
    public void onScoreImagesLoaded(List<ScoreImageBean> scoreImages) {
        // Images that arrive before the detail are dropped, since saving needs the detail's
        // category and name.
        if (scoreDetail == null) {
            return;
        }

        this.scoreImages = scoreImages;
        presenter.saveScoreImages(scoreDetail.getCateName(), scoreDetail.getName(), scoreImages);
    }

    @Override
    public void onCollectChanged(int collect) {
        // Stores the presenter's value, then redraws the bottom-bar icon from it.
        scoreDetail.setIsCollection(collect);
        refreshCollectIcon();
    }

    @Override
    public void showWalletDialog() {
        // Confirming opens /app/wallet with the slide transition and then closes the dialog.
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.remind);
        builder.setMessage(getString(R.string.link_wallet_account_tip));
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            RouterManager.getInstance().build("/app/wallet")
                    .withTransition(R.anim.silde_right_in, R.anim.silde_right_out).navigation(this);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.no_sorry, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onEmpty() {
        // Only a screen with no rows shows this, so a later failure keeps the rows already shown.
        if (!scoreList.isEmpty()) {
            return;
        }

        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.loading_default_error, getString(R.string.empty_default_text));
    }

    @Override
    public void onLoadFinished() {
        // Ends the refreshing state started by setRefreshing(true).
        mRvList.stopRefreshing();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview popup; only the next press leaves the screen.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    public void showEmptyState() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.empty_default_score, getString(R.string.empty_default_score));
    }

    public final void initHeaderView() {
        // Inflated without a parent, so it gets explicit params: full width and wrapped height
        // inside the list.
        headerView = View.inflate(this, R.layout.header_score_detail, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // These are the views that onScoreDetailLoaded later fills.
        downloadBadge = headerView.findViewById(R.id.header_score_detail_iv_download_badge);
        coverImage = headerView.findViewById(R.id.header_score_detail_iv_cover);
        nameText = headerView.findViewById(R.id.header_score_detail_tv_name);
        artistText = headerView.findViewById(R.id.header_score_detail_tv_artist);
        makerText = headerView.findViewById(R.id.header_score_detail_tv_maker);
        categoryText = headerView.findViewById(R.id.header_score_detail_tv_category);
        previewImage = headerView.findViewById(R.id.header_score_detail_iv_preview);
        collectionIcon = headerView.findViewById(R.id.header_score_detail_iv_collected);
        collectionCountText = headerView.findViewById(R.id.header_score_detail_tv_collection_count);
        downloadIcon = headerView.findViewById(R.id.header_score_detail_iv_downloaded);
        downloadCountText = headerView.findViewById(R.id.header_score_detail_tv_download_count);
        footerText = headerView.findViewById(R.id.header_score_detail_tv_footer);

        LayoutUtils.setSize(downloadBadge, 80, 80);
        LayoutUtils.setSize(coverImage, 346, 346);
        LayoutUtils.setSize(collectionIcon, 60, 42);
        LayoutUtils.setSize(downloadIcon, 60, 42);

        LayoutUtils.setMargin(coverImage, 30, 30, 0, 0);
        LayoutUtils.setMargin(nameText, 30, 0, 30, 0);
        LayoutUtils.setMargin(artistText, 0, 20, 0, 0);
        LayoutUtils.setMargin(makerText, 0, 20, 0, 0);
        LayoutUtils.setMargin(categoryText, 0, 30, 0, 0);
        LayoutUtils.setMargin(downloadBadge, 0, 30, 30, 0);
        LayoutUtils.setMargin(collectionIcon, 0, 30, 0, 0);
        LayoutUtils.setMargin(collectionCountText, 30, 0, 0, 0);
        LayoutUtils.setMargin(downloadIcon, 60, 0, 0, 0);
        LayoutUtils.setMargin(downloadCountText, 30, 0, 0, 0);
        LayoutUtils.setMargin(previewImage, 30, 30, 30, 0);
        LayoutUtils.setPadding(footerText, 0, 30, 0, 14);
    }

    /**
     * Types 0 and 1 differ only in the type passed on, and any other value does nothing. Callers
     * must ensure scoreDetail is set. For example, rid 42 gives "score_share?scoreId=42" before
     * UrlConfig.getUrl.
     */
    public final void shareScore(int shareTo) {
        switch (shareTo) {
            case 0:
                ShareHelper.share(this, 0,
                        scoreDetail.getCoverImg(),
                        getString(R.string.share_to_friend_title, scoreDetail.getName()),
                        getString(R.string.share_to_friend_description),
                        UrlConfig.getUrl("score_share?scoreId=" + scoreDetail.getRid()));
                break;
            case 1:
                ShareHelper.share(this, 1,
                        scoreDetail.getCoverImg(),
                        getString(R.string.share_to_friend_title, scoreDetail.getName()),
                        getString(R.string.share_to_friend_description),
                        UrlConfig.getUrl("score_share?scoreId=" + scoreDetail.getRid()));
                break;
        }
    }

    /**
     * type is the new isCollection value computed in onClick. Nothing is sent while loginIfNeeded
     * returns true.
     */
    public final void toggleCollect(int type) {
        if (SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT", null))) {
            return;
        }

        presenter.collectScore(mScoreId, type);
    }

    /**
     * Two login gates: if authService reports logged out, the route opens /app/login, and for paid
     * scores loginIfNeeded may still stop the purchase. An amount of exactly 0.0 buys at once; any
     * other amount asks first, showing the amount in the message.
     */
    public final void purchaseScore() {
        if (null == scoreDetail) {
            return;
        }

        if (!authService.isLoggedIn()) {
            RouterManager.getInstance().build("/app/login")
                    .withTransition(R.anim.silde_right_in, R.anim.silde_right_out)
                    .navigation(this);
            return;
        }

        if (0.0 == scoreDetail.getAmount()) {
            presenter.purchaseScore(scoreDetail.getRid());
        } else {
            if (SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT", null))) {
                return;
            }

            DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
            builder.setTitle(R.string.remind);
            builder.setMessage(getString(R.string.purchase_score_tip, String.valueOf(scoreDetail.getAmount())));
            builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                // Reads scoreDetail when tapped, so a detail reloaded while the dialog is open
                // supplies the rid.
                presenter.purchaseScore(scoreDetail.getRid());
                dialog.dismiss();
            });
            builder.setNegativeButton(R.string.no_sorry, (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    /**
     * Only isCollection 1 shows the collected icon, while 0 or any other value shows the plain
     * one. The icon drawn is the bottom-bar mIvCollect, not the header's collectionIcon.
     */
    public final void refreshCollectIcon() {
        if (null == scoreDetail) {
            return;
        }

        if (1 == scoreDetail.getIsCollection()) {
            mIvCollect.setImageResource(R.mipmap.common_collected);
        } else {
            mIvCollect.setImageResource(R.mipmap.common_collect);
        }
    }
}
