/*
 * Plays one local video file. start packs the file and a list position into the intent, initView
 * reads them back, and onCreate hands the file to playLocalVideo, which resets every JZ player,
 * then loads and starts the file. When playback reports it is done, the screen closes and posts
 * the position as a finish event. Back presses, both back buttons and the end of playback all go
 * through onBackPressed, which releases player resources before closing.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.PyVideoPlayer;

import java.io.File;

import unnamed.ActivityStack;
import unnamed.BasePresenter;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

  private static final String KEY_FILES = "KEY_FILES";
  private static final String KEY_POSITION = "KEY_POSITION";

  @BindView(R.id.vp_player)
  public PyVideoPlayer mVpPlayer;

  public File videoFile;
  public int position;

  /**
   * Adds the calling activity, not the one launched, to ActivityStack; finish removes this
   * activity.
   */
  public static void start(Activity activity, File file, int position) {
    Intent intent = new Intent(activity, VideoPlayActivity.class);
    intent.putExtra(KEY_FILES, file);
    intent.putExtra(KEY_POSITION, position);
    activity.startActivity(intent);
    ActivityStack.add(activity);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_play;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);

    videoFile = (File) getIntent().getSerializableExtra(KEY_FILES);
    // Position falls back to 0 when the extra is absent.
    position = getIntent().getIntExtra(KEY_POSITION, 0);
  }

  @Override
  public void initData() {

  }

  @Override
  public void finish() {
    super.finish();
    ActivityStack.remove(this);
  }

  public final void playLocalVideo(final File videoFile) {
    //释放所有实例资源
    JZVideoPlayerManager.completeAll();

    //根据文件路径设置播放源
    mVpPlayer.setUp(videoFile.getAbsolutePath(), 2, videoFile.getName());
    //模拟播放按钮点击，使其播放
    mVpPlayer.startButton.performClick();

    mVpPlayer.backButton.setOnClickListener(this);

    mVpPlayer.tinyBackImageView.setOnClickListener(this);

    mVpPlayer.fullscreenButton.setVisibility(View.GONE);

    // On completion the screen closes first, then the event carries position so the receiver knows
    // which item finished.
    mVpPlayer.setOnPlayListener(() -> {
      onBackPressed();
      EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_LOCAL_FINISH", position));
    });
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void onBackPressed() {
    // Ends all JZ playback and releases this player and every other before the activity closes;
    // the null check covers a player that is not bound.
    JZVideoPlayerManager.completeAll();
    if (mVpPlayer != null) {
      mVpPlayer.release();
    }

    JZVideoPlayer.releaseAllVideos();
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    // Any click routed here, from the back button or the tiny back image, closes the player the
    // same way.
    onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // videoFile must be set by this point; a null file would throw inside playLocalVideo.
    playLocalVideo(videoFile);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Only a playing video is paused, both in the player view and in the shared media manager.
    if (mVpPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
      mVpPlayer.onStatePause();
      JZMediaManager.pause();
    }
  }
}
