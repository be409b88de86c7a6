/*
 * Shows a list of score files, as a swipeable pager in landscape or as a vertical list in
 * portrait, under a top bar of playback and navigation controls. initView injects mScoreList and
 * builds the adapter for the current orientation, and initData then attaches it, so initView has
 * to run first. Playback goes through a MusicService binder that is bound in onCreate and unbound
 * in onDestroy. onEventMainThread turns playback and page-turn events into UI changes, and keys
 * and events both reach turnPage. Fields shared across methods include mScoreList, musicBinder,
 * playSpeed and the page index kept as a tag on mTvEdit.
 */
package com.fenvezo.cyvador.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.adapter.MusicRecordAdapter;
import com.fenvezo.cyvador.adapter.ScorePreview1Adapter;
import com.fenvezo.cyvador.bean.ScoreMusicBean;
import com.fenvezo.cyvador.service.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.DialogBuilder;
import unnamed.EmptyPageChangeListener;
import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import com.fenvezo.cyvador.R;
import unnamed.ImagePagerAdapter;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.PrefsUtil;
import unnamed.RouterManager;
import unnamed.ScorePreviewPresenter;
import unnamed.ScorePreviewView;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

/**
 * 乐谱预览界面
 */
@Route(path = "/app/score_preview")
public class ScorePreviewActivity extends BaseActivity<ScorePreviewPresenter> implements View.OnClickListener, ScorePreviewView {

    /**
     * Every page index, the page count and the music-record directory (the parent of the first
     * file) are taken from this list.
     */
    @Autowired
    public ArrayList<File> mScoreList;
    @BindView(R.id.rl_top)
    public View mRlTop;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_metronome)
    public ImageView mIvMetronome;
    @BindView(R.id.iv_music)
    public ImageView mIvMusic;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.iv_speed)
    public ImageView mIvSpeed;
    @BindView(R.id.tv_page)
    public TextView mTvPage;
    @BindView(R.id.tv_edit)
    public TextView mTvEdit;
    @BindView(R.id.pb_music)
    public SeekBar mSbMusic;

    /**
     * Only one mode is set up: pagerAdapter exists in landscape, and listAdapter and layoutManager
     * exist in portrait, so the others stay null; this is why onEventMainThread checks
     * pagerAdapter for null.
     */
    public ImagePagerAdapter pagerAdapter;
    public ScorePreview1Adapter listAdapter;
    public LinearLayoutManager layoutManager;
    public ViewPager pager;
    public RecyclerView recyclerView;
    /**
     * Created in initView and handed to bindService in onCreate and to unbindService in onDestroy.
     */
    public ServiceConnection serviceConnection;
    /**
     * Assigned only when onServiceConnected fires and stays null before that; every playback
     * control calls through it.
     */
    public MusicService.MusicBinder musicBinder;
    /**
     * The speed multiplier shown in the speed dialog; its buttons keep it between 0.1 and 2.0, and
     * as a field it keeps its value across dialog openings.
     */
    public float playSpeed = 1.0f;

    @Override
    public int getLayoutId() {
        return 2131492919;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // inject must come before the adapters below, because they are built from mScoreList,
        // which inject fills.
        RouterManager.getInstance().inject(this);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                musicBinder = (MusicService.MusicBinder) service;
            }
        };
        // The orientation decides which of the two display modes is built; initData,
        // showJumpDialog, turnPage and setTopBarHidden all branch on the same check.
        if (isLandscape()) {
            pagerAdapter = new ImagePagerAdapter(this, mScoreList, this);
        } else {
            layoutManager = new LinearLayoutManager(this);
            listAdapter = new ScorePreview1Adapter(this, mScoreList, this);
        }
    }

    @Override
    public void initData() {
        // The bar starts hidden; tapping the score (iv_score) toggles it.
        setTopBarHidden(true);
        if (isLandscape()) {
            pager = findViewById(R.id.vp_score);
            pager.setAdapter(pagerAdapter);
            // Shows the page label 1-based and stores the 0-based position as a tag on mTvEdit so
            // Edit opens the page on screen; for example, selecting position 2 of 5 shows "3" of
            // "5" and stores tag 2.
            pager.addOnPageChangeListener(new EmptyPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setPageText(position + 1, mScoreList.size());
                    mTvEdit.setTag(R.id.tv_edit, position);
                }
            });
            // The initial page gets no onPageSelected call, so the label is set to page 1 here.
            setPageText(1, mScoreList.size());
        } else {
            recyclerView = findViewById(R.id.vrv_score);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(listAdapter);
        }
        LayoutUtils.setSize(mRlTop, 0, 140);
        LayoutUtils.setSize(mIvMetronome, 84, 100);
        LayoutUtils.setSize(mIvBack, 92, 92);
        LayoutUtils.setSize(mIvMusic, 92, 92);
        LayoutUtils.setSize(mIvPlay, 60, 60);
        LayoutUtils.setSize(mIvSpeed, 60, 60);
        LayoutUtils.setSize(mSbMusic, 0, 80);
        LayoutUtils.setMargins(mIvBack, 50, 0, 50, 0);
        LayoutUtils.setMargins(mIvMusic, 50, 0, 50, 0);
        LayoutUtils.setMargins(mTvPage, 0, 0, 0, 30);
        LayoutUtils.setMargins(mTvEdit, 0, 0, 50, 30);
        LayoutUtils.setMargins(mIvPlay, 30, 0, 30, 0);
        LayoutUtils.setMargins(mIvSpeed, 30, 0, 30, 0);
        LayoutUtils.setPadding(mTvEdit, 30, 10, 30, 10);
        LayoutUtils.setPadding(mTvPage, 30, 10, 30, 10);
        // Four of the icon buttons each get their own builder with shape 1 and a half-black fill;
        // the page and edit labels further down instead get a corner radius of
        // LayoutUtils.scale(360).
        ShapeBuilder.Builder backShape = ShapeBuilder.builder();
        backShape.setShape(1);
        backShape.setSolidColor(ContextCompat.getColor(this, R.color.black_half));
        mIvBack.setBackground(backShape.build());
        ShapeBuilder.Builder musicShape = ShapeBuilder.builder();
        musicShape.setShape(1);
        musicShape.setSolidColor(ContextCompat.getColor(this, R.color.black_half));
        mIvMusic.setBackground(musicShape.build());
        ShapeBuilder.Builder playShape = ShapeBuilder.builder();
        playShape.setShape(1);
        playShape.setSolidColor(ContextCompat.getColor(this, R.color.black_half));
        mIvPlay.setBackground(playShape.build());
        ShapeBuilder.Builder speedShape = ShapeBuilder.builder();
        speedShape.setShape(1);
        speedShape.setSolidColor(ContextCompat.getColor(this, R.color.black_half));
        mIvSpeed.setBackground(speedShape.build());
        ShapeBuilder.Builder pageShape = ShapeBuilder.builder();
        pageShape.setCornerRadius(LayoutUtils.scale(360));
        pageShape.setSolidColor(ContextCompat.getColor(this, R.color.black_half));
        mTvPage.setBackground(pageShape.build());
        ShapeBuilder.Builder editShape = ShapeBuilder.builder();
        editShape.setCornerRadius(LayoutUtils.scale(360));
        editShape.setSolidColor(ContextCompat.getColor(this, R.color.black_half));
        mTvEdit.setBackground(editShape.build());
        mSbMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek is sent only when the user lets go, not on every progress change, and the
            // bar's value goes straight to seekTo in the same units that PLAY_PROGRESS events set.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                musicBinder.seekTo(progress);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the activity from ActivityStack once super.finish() has run.
        ActivityStack.remove(this);
    }

    /**
     * 用户点击事件
     *
     * @param view 当前被点击的view
     */
    @Override
    public void onClick(View view) {
        // The adapters receive this activity as a constructor argument, which lets iv_score clicks
        // arrive here as well as the top-bar buttons.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_metronome:
                RouterManager.getInstance().build("/metronome/main").withTransition(2130772003, 2130771999).navigation(this);
                break;
            case R.id.iv_music:
                RouterManager.getInstance().build("/app/music_local")
                        .withBoolean("mIsMain", false)
                        .withTransition(2130772003, 2130771999)
                        .navigation(this);
                break;
            case R.id.iv_play:
                // Toggles between pause and start depending on the binder's current state.
                if (musicBinder.isPlaying()) {
                    musicBinder.pause();
                } else {
                    musicBinder.start();
                }
                break;
            case R.id.iv_speed:
                showSpeedDialog();
                break;
            case R.id.tv_page:
                showJumpDialog();
                break;
            case R.id.tv_edit:
                // Falls back to the first file when no page has been selected yet; only the
                // landscape page listener ever sets this tag.
                int position = 0;
                if (view.getTag(R.id.tv_edit) != null) {
                    position = (int) view.getTag(R.id.tv_edit);
                }
                RouterManager.getInstance().build("/app/score_edit")
                        .withString("mAction", "KEY_ACTION_EDIT_SCORE")
                        .withString("mPath", mScoreList.get(position).getPath())
                        .withTransition(2130772003, 2130771999)
                        .navigation();
                break;
            case R.id.iv_score:
                // Hides the bar when it is visible and shows it otherwise.
                setTopBarHidden(mRlTop.getVisibility() == View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不能休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindMusicService();
        // Loads the music records for the score directory; it does nothing if mScoreList is still
        // null or empty at this point.
        refreshScores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the bindService call in onCreate.
        unbindService(serviceConnection);
    }

    /**
     * 处理翻页、播放和简谱修改等事件
     *
     * @param messageEvent 传递的action
     */
    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.getAction()) {
            case "KEY_ACTION_EDIT_SCORE_SUCCESS":
                // Only the landscape pager is refreshed after an edit; in portrait pagerAdapter is
                // null and the list is left as it is.
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
                break;
            case "KEY_EVENT_ACTION_PLAY_MUSIC":// 获取到播放音乐的事件，开始播放音乐
                // Records the chosen music file against the score directory through the presenter,
                // and skips this when there are no scores.
                if (mScoreList != null && !mScoreList.isEmpty()) {
                    File musicFile = (File) messageEvent.getData();
                    presenter.addMusicRecord(mScoreList.get(0).getParentFile(), musicFile);
                }
                break;
            case "KEY_EVENT_ACTION_PLAY_START":// 音乐开始播放，显示进度条，按钮显示为暂停按钮
                mIvPlay.setVisibility(View.VISIBLE);
                mSbMusic.setVisibility(View.VISIBLE);
                mIvSpeed.setVisibility(View.VISIBLE);
                mIvPlay.setImageResource(R.mipmap.ic_sound_pause);
                break;
            case "KEY_EVENT_ACTION_PLAY_PROGRESS":// 播放进度变化，设置进度条的进度
                // The event data is an int progress value in the seek bar's units.
                int progress = (int) messageEvent.getData();
                mSbMusic.setProgress(progress);
                break;
            case "KEY_EVENT_ACTION_PLAY_COMPLETION":// 播放结束，按钮显示为播放图标
                mIvPlay.setImageResource(R.mipmap.ic_sound_play);
                break;
            case "KEY_EVENT_ACTION_PLAY_ERROR":// 播放错误，不显示播放图标，进度条，播放速度
                // INVISIBLE hides the controls but keeps their space in the layout.
                mIvPlay.setVisibility(View.INVISIBLE);
                mIvSpeed.setVisibility(View.INVISIBLE);
                mSbMusic.setVisibility(View.INVISIBLE);
                break;
            case "KEY_ACTION_TURN_LEFT":// 接收上一页的指令，向左翻页
                turnPage(true);
                break;
            case "KEY_ACTION_TURN_RIGHT":// 接收下一页的指令，向右翻页
                turnPage(false);
                break;
            default:

                break;
        }
    }

    /**
     * 接收实体按键事件，上下左右键对应翻页器
     *
     * @param keyCode 键码
     * @param event   事件
     * @return true：处理了事件，不继续处理；false：未处理事件，继续处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("aaa", "code:" + keyCode);
        // Left and up turn back, right and down turn forward; returning true consumes the key, and
        // any other key goes to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                turnPage(true);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                turnPage(false);
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 绑定服务
     */
    public final void bindMusicService() {
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(new Intent(this, MusicService.class), serviceConnection,
                BIND_AUTO_CREATE);
    }

    /**
     * 播放速度设置
     */
    public final void showSpeedDialog() {
        // A new dialog view is built on each call, and the text starts at the current playSpeed
        // with one decimal place in the default locale.
        View dialogView = View.inflate(this, 2131493124, null);
        ImageView reduceImage = dialogView.findViewById(R.id.iv_subtract);
        TextView speedText = dialogView.findViewById(R.id.tv_speed);
        ImageView increaseImage = dialogView.findViewById(R.id.iv_add);
        speedText.setText(String.format(Locale.getDefault(), "%.1f", playSpeed));
        reduceImage.setOnClickListener(v -> {
            // Each tap changes the speed by 0.1 and sends it to the player at once, with no
            // confirm step; at 0.1, another minus gives 0.0, which clamps back to 0.1.
            playSpeed -= 0.1f;
            playSpeed = Math.max(0.1f, playSpeed);
            speedText.setText(String.format(Locale.getDefault(), "%.1f", playSpeed));
            musicBinder.setSpeed(playSpeed);
        });
        increaseImage.setOnClickListener(v -> {
            playSpeed += 0.1f;
            // The upper bound works the same way: 2.0 plus 0.1 clamps to 2.0. The "%.1f" format
            // hides float drift such as 1.0999999 showing as "1.1".
            playSpeed = Math.min(2.0f, playSpeed);
            speedText.setText(String.format(Locale.getDefault(), "%.1f", playSpeed));
            musicBinder.setSpeed(playSpeed);
        });

        LayoutUtils.setSize(reduceImage, 70, 70);
        LayoutUtils.setSize(increaseImage, 70, 70);
        LayoutUtils.setSize(speedText, 200, 0);
        LayoutUtils.setMargins(speedText, 90, 60, 90, 60);


        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.change_speed);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public ScorePreviewPresenter createPresenter() {
        return new ScorePreviewPresenter(this, this);
    }

    /**
     * 显示音乐选择列表
     *
     * @param musicBeanList 选择列表
     */
    @Override
    public void showMusicRecords(List<ScoreMusicBean> musicBeanList) {
        // The adapter is attached after the dialog is shown so its click handler can close that
        // same dialog.
        RecyclerView recyclerView = new RecyclerView(this);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setMessage(R.string.find_music);
        builder.setView(recyclerView);
        builder.setCancelable(true);
        DialogBuilder dialog = builder.show();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MusicRecordAdapter adapter = new MusicRecordAdapter(this, musicBeanList, v -> {
            ScoreMusicBean musicBean = (ScoreMusicBean) v.getTag();
            //选择某个选项进行播放
            if (v.getId() == R.id.cl_record) {
                // Tapping a row loads that record's music file into the player and closes the
                // list.
                musicBinder.loadFile(new File(musicBean.getMusicPath()));
                dialog.dismiss();
                //删除该选项
            } else if (v.getId() == R.id.iv_close) {
                // The close icon deletes the record, closes the dialog and asks the presenter to
                // reload records for the same directory.
                musicBean.delete();
                dialog.dismiss();
                refreshScores();
            }

        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示跳转页面的弹窗
     */
    public final void showJumpDialog() {
        // Jumping needs the pager, which exists only in landscape, so in portrait the method
        // returns without showing anything.
        if (!isLandscape()) {
            return;
        }
        EditText input = createInputEdit();
        input.setHint(R.string.input_page);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        int padding50 = LayoutUtils.scale(50);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.input_page);
        builder.setView(input, padding50, padding50, padding50, padding50);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.text_confirm, (dialogInterface, which) -> {
            String s = input.getText().toString().trim();
            // An empty entry closes the dialog without moving.
            if (StringUtil.isEmpty(s)) {
                return;
            }
            // Converts the 1-based entry to an index and clamps it; for example, "7" with 5 pages
            // gives 6, which is capped to 4 (the last page), and "0" gives -1, which is raised to
            // 0.
            int position = Math.max(0, Integer.valueOf(s) - 1);
            position = Math.min(mScoreList.size() - 1, position);
            pager.setCurrentItem(position, true);
        });
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.show();
    }

    /**
     * 加载当前简谱目录下的音乐记录
     */
    public final void refreshScores() {
        // Music records are keyed by the directory of the first score file.
        if (mScoreList != null && !mScoreList.isEmpty()) {
            presenter.loadMusicRecords(mScoreList.get(0).getParentFile());
        }
    }

    /**
     * 翻页
     */
    public final void turnPage(boolean isLeftTurn) {
        // Turn mode 1 (the default) makes left/up go back; with any other mode every turn, in
        // either direction, moves forward.
        int turnMode = PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 1);
        if (isLandscape()) {
            int pageSize = mScoreList.size();
            int newPosition = pager.getCurrentItem();
            if (isLeftTurn && 1 == turnMode) {
                newPosition -= 1;
            } else {
                newPosition += 1;
            }
            // Clamps to the valid range; for example, a left turn on index 0 gives -1, which is
            // kept at 0, and a right turn on the last of 5 pages stays at 4.
            newPosition = Math.max(Math.min(newPosition, pageSize - 1), 0);
            pager.setCurrentItem(newPosition, true);
        } else {
            // Portrait turns scroll 90% of the screen height, multiplying before dividing in
            // integer math; for example, 1920 becomes 1728 pixels.
            int scrollHeightY = LayoutUtils.getScreenHeight() * 9 / 10;
            if (isLeftTurn && 1 == turnMode) {
                recyclerView.scrollBy(0, -scrollHeightY);
            } else {
                recyclerView.scrollBy(0, scrollHeightY);
            }
        }
    }

    /**
     * 设置页码的文本内容
     *
     * @param currentPage 当前页
     * @param totalPage   总页数
     */
    public final void setPageText(int currentPage, int totalPage) {
        mTvPage.setText(getString(R.string.page_format, String.valueOf(currentPage), String.valueOf(totalPage)));
    }

    /**
     * 隐藏或显示顶部栏、页码和编辑按钮，页码和编辑按钮只在翻页模式下显示
     */
    public final void setTopBarHidden(boolean isHide) {
        if (isHide) {
            mRlTop.setVisibility(View.GONE);
            mTvPage.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);
        } else {
            mRlTop.setVisibility(View.VISIBLE);
            mTvPage.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.VISIBLE);
        }
        // The page label and Edit button have no use without the pager, so in portrait they stay
        // hidden whatever isHide says.
        if (!isLandscape()) {
            mTvPage.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);
        }
    }
}
