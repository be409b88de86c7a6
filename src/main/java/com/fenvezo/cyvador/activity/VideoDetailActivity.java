/*
 * Shows one video course: it plays its episodes in the PyVideoPlayer, fills text views and a
 * tabbed pager with course info, toggles a collection mark and sends comments. onCreate asks the
 * presenter for the detail by the bean's rid. The presenter answers through showVideoDetail, which
 * stores detail and items and cues the first episode without playing it. playItem, playNext, the
 * title-bar handlers and updateCollectionState then read those shared fields, and several of them
 * guard against detail still being null. Play requests and play-count updates also arrive as
 * event-bus messages in onEventMainThread.
 */
package com.fenvezo.cyvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.route.service.AuthService;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VideoBean;
import com.fenvezo.cyvador.bean.VideoDetailBean;
import com.fenvezo.cyvador.widget.PyVideoPlayer;

import java.util.List;

import unnamed.CommentInputDialog;
import unnamed.DialogBuilder;
import unnamed.EmptyPageChangeListener;
import unnamed.EventBusUtils;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.ActivityStack;
import unnamed.VideoDetailPagerAdapter;
import unnamed.VideoDetailPresenter;
import unnamed.VideoView;

@Route(path = "/app/video_detail")
public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter>
        implements VideoView, View.OnClickListener {

    /**
     * Filled from the launching intent by the router injection in initView. initData and onCreate
     * read it without a null check.
     */
    @Autowired
    public VideoBean mVideoBean;

    /**
     * Looked up by the same injection. The comment dialog uses it to choose between opening login
     * and saving the note.
     */
    @Autowired
    public AuthService authService;

    @BindView(R.id.vp_player)
    public PyVideoPlayer mVpPlayer;

    @BindView(R.id.tv_name)
    public TextView mTvName;

    @BindView(R.id.ll_teacher)
    public View mLlTeacher;

    @BindView(R.id.ll_info)
    public View mLlInfo;

    @BindView(R.id.tv_teacher)
    public TextView mTvTeacher;

    @BindView(R.id.tv_cate)
    public TextView mTvCate;

    @BindView(R.id.iv_play)
    public ImageView mIvPlay;

    @BindView(R.id.iv_part_count)
    public ImageView mIvPartCount;

    @BindView(R.id.iv_comment_count)
    public ImageView mIvCommentCount;

    @BindView(R.id.tv_play_count)
    public TextView mTvPlayCount;

    @BindView(R.id.tv_part_count)
    public TextView mTvPartCount;

    @BindView(R.id.tv_comment_count)
    public TextView mTvCommentCount;

    @BindView(R.id.tl_video)
    public SlidingTabLayout mTlVideo;
    @BindView(R.id.vp_video)
    public ViewPager mVpVideo;

    @BindView(R.id.tv_price)
    public TextView mTvPrice;

    @BindView(R.id.iv_write_comment)
    public ImageView mIvWriteComment;

    /**
     * Null until showVideoDetail runs. The click handlers, updateCollectionState and the
     * play-status event check for that.
     */
    public VideoDetailBean detail;
    public LoadingDialog loadingDialog;
    /**
     * The episode list taken from detail. playNext searches it by URL to find the episode after
     * the current one.
     */
    public List<VideoDetailBean.VideoItemBean> items;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        // initData and onCreate dereference the bound views and mVideoBean, so binding and
        // injection have to happen before them.
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void initData() {
        initTitleBar();
        setMidTitle(mVideoBean.getName());
        setLeftButton(R.mipmap.ic_back, this);

        setRightButton(R.mipmap.navbar_collect_white, this);

        // Player, tab and icon sizes, margins and padding are set in code through LayoutUtils,
        // with the numbers passed as given.
        LayoutUtils.setSize(mVpPlayer, 0, 620);

        LayoutUtils.setSize(mTlVideo, 0, 120);
        LayoutUtils.setSize(mIvPlay, 45, 45);
        LayoutUtils.setSize(mIvPartCount, 45, 45);
        LayoutUtils.setSize(mIvCommentCount, 45, 45);
        LayoutUtils.setSize(mIvWriteComment, 80, 80);

        LayoutUtils.setMargins(mIvWriteComment, 0, 0, 30, 60);
        mTlVideo.setTabWidth(LayoutUtils.pxToDp(LayoutUtils.dpToPx(360)));

        LayoutUtils.setMargins(mTvName, 30, 30, 30, 0);
        LayoutUtils.setMargins(mLlTeacher, 30, 0, 30, 0);
        LayoutUtils.setMargins(mLlInfo, 30, 0, 30, 30);

        LayoutUtils.setMargins(mIvPlay, 0, 0, 10, 0);
        LayoutUtils.setMargins(mIvPartCount, 40, 0, 10, 0);
        LayoutUtils.setMargins(mIvCommentCount, 40, 0, 10, 0);

        LayoutUtils.setPadding(mTvPrice, 20, 10, 20, 10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the detail by the bean's rid. The result comes back through showVideoDetail,
        // and until then detail stays null.
        presenter.loadVideoDetail(mVideoBean.getRid());
    }

    @Override
    public void dismissDialog() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void finish() {
        super.finish();
        // Also removes this activity from ActivityStack once the normal finish has run.
        ActivityStack.remove(this);
    }

    @Override
    public void onCollectionChanged(int status) {
        // Stores the status returned for the collect toggle, then repaints the title-bar icon from
        // it. detail must already be set here.
        detail.setIsCollection(status);
        updateCollectionState();
    }

    @Override
    public VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(this, this);
    }

    @Override
    public void showVideoDetail(VideoDetailBean detail) {
        this.detail = detail;

        mTvName.setText(detail.getName());
        mTvTeacher.setText(detail.getAuthor());
        mTvPartCount.setText(String.valueOf(detail.getTotalLesson()));
        mTvCate.setText(detail.getType());
        mTvPlayCount.setText(String.valueOf(detail.getPlayCount()));
        mTvCommentCount.setText(String.valueOf(detail.getCommentNum()));

        int price = detail.getPtnVal();
        // A value of 0 shows the free text. Any other value, for example 30, is formatted into
        // price_with_gold as the string "30".
        mTvPrice.setText(price == 0 ? getString(R.string.text_free_publish) : getString(R.string.price_with_gold, String.valueOf(price)));

        this.items = detail.getDetails();
        // The first episode is set up without autoplay, so the player only shows its cover and
        // title. An empty list leaves the player untouched, and items must not be null here.
        if (!items.isEmpty()) {
            playItem(items.get(0), false);
        }

        // The tab strip is attached only after the pager has its adapter, so its tabs follow the
        // adapter's pages.
        mVpVideo.setAdapter(new VideoDetailPagerAdapter(this, getSupportFragmentManager(), detail));
        mTlVideo.setViewPager(mVpVideo);
        mVpVideo.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The write-comment button is visible only on the page at index 2, the third tab,
                // and is hidden on every other page.
                if (position == 2) {
                    mIvWriteComment.setVisibility(View.VISIBLE);
                } else {
                    mIvWriteComment.setVisibility(View.GONE);
                }
            }
        });
        // Repaints the collect icon now that detail holds the collection flag.
        updateCollectionState();
    }

    @Override
    public void onCommentPublished() {
        EventBusUtils.post(new MessageEvent("KEY_ACTION_PUBLISH_VIDEO_COMMENT_SUCCESS", null));
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity does not finish.
        if (JZVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player whenever the screen is paused, so playback does not go on behind
        // other screens.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                onBackPressed();
                break;
            case R.id.ll_title_right:
                // Ignored until the detail has loaded.
                if (detail == null || mVideoBean == null) return;

                // The request is sent only when loginIfNeeded returns false. It flips the flag: 0
                // requests 1, and any other value requests 0.
                if (!SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT", null))) {
                    presenter.updateCollect(mVideoBean.getRid(), detail.getIsCollection() == 0 ? 1 : 0);
                }
                break;
            case R.id.iv_write_comment:
                if (detail == null || mVideoBean == null) return;

                Bundle content = new Bundle();
                // Both the hint and the preset text are passed as empty strings.
                content.putString("S_INPUT_HINT_TEXT", "");
                content.putString("S_INPUT_TEXT", "");

                CommentInputDialog dialog = new CommentInputDialog(
                        this,
                        content);
                dialog.setOnSendListener(view1 -> {
                    // Login is checked at send time, not when the dialog opens. If the user is
                    // logged out, the login route opens with a bottom slide animation; otherwise
                    // the text stored in the sending view's tag is saved as a note for this video.
                    if (!authService.isLoggedIn()) {
                        RouterManager.getInstance().build("/app/login")
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation(this);
                    } else {
                        String text = (String) view1.getTag();
                        presenter.saveVideoNote(mVideoBean.getRid(), text);
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * 播放 分集
     *
     * @param item     item
     * @param autoPlay 是否自动播放
     */
    public final void playItem(final VideoDetailBean.VideoItemBean item, boolean autoPlay) {

        // Completes any other player first, before the new source is set.
        JZVideoPlayerManager.completeAll();
        // Items with status 5 play from getPath; every other status plays from getUrl.
        if (item.getStatus() == 5) {
            mVpPlayer.setUp(item.getPath(), 0, item.getTitle());
        } else {
            mVpPlayer.setUp(item.getUrl(), 0, item.getTitle());
        }
        // Uses the course cover from detail as the thumbnail, so detail must be set before this
        // method runs.
        ImageLoader.load(this, detail.getCoverImg(), mVpPlayer.thumbImageView, 0);

        // With autoplay, the start button is clicked in code and the presenter refreshes the play
        // status for the course.
        if (autoPlay) {
            mVpPlayer.startButton.performClick();
            presenter.refreshStatus(detail.getRid());
        }
        // The listener is replaced on every call, so it captures the item set up last. When it
        // fires, it reports the share status for that item and offers to play the next episode.
        mVpPlayer.setOnPlayListener(() -> {
            presenter.reportShareStatus(detail.getRid(), item.getItemId());
            //提示用户 是否播放下一集
            DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
            builder.setTitle(R.string.dialog_title);
            builder.setMessage(R.string.dialog_msg_play_next);
            builder.setPositiveButton(R.string.positive_button, (dialog, which) -> {
                playNext(item);
                dialog.dismiss();
            });
            builder.setNegativeButton(R.string.negative_button, (dialog, which) -> dialog.dismiss());
            builder.show();
        });
    }

    /**
     * 播放 下一集
     *
     * @param currentItem Item
     */
    public final void playNext(final VideoDetailBean.VideoItemBean currentItem) {
        // Returns without action when there is no list to search or no current item.
        if (items == null || items.isEmpty() || currentItem == null) return;
        int size = items.size();
        for (int index = 0; index < size; index++) {
            //使用URL 作为播放的唯一性判断
            if (currentItem.getUrl().equals(items.get(index).getUrl())) {
                // The index wraps: with 3 items and the current one at index 2, (2 + 1) % 3 = 0
                // plays the first item again.
                playItem(items.get((index + 1) % size), true);
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent msg) {
        switch (msg.getAction()) {
            // A play request carries the episode item as its data. It plays with autoplay only
            // when loginIfNeeded returns false.
            case "KEY_ACTION_PLAT_VIDEO":
                if (!SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT", null))) {
                    VideoDetailBean.VideoItemBean item = (VideoDetailBean.VideoItemBean) msg.getData();
                    playItem(item, true);
                }
                break;

            case "KEY_ACTION_PLAT_VIDEO_STATUS":
                if (detail == null) return;
                // The shown count is raised locally by one for each status event, for example from
                // 120 to 121, without reloading the detail.
                detail.setPlayCount(detail.getPlayCount() + 1);
                mTvPlayCount.setText(String.valueOf(detail.getPlayCount()));
                break;
        }
    }

    public final void updateCollectionState() {
        if (detail == null) return;

        // A flag of 1 shows the red collect icon; 0 or any other value shows the white one.
        if (1 == detail.getIsCollection()) {
            setRightButton(R.mipmap.navbar_collect_red, this);
        } else {
            setRightButton(R.mipmap.navbar_collect_white, this);
        }
    }
}
