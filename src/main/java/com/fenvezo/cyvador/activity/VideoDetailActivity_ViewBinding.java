/*
 * Binds the sixteen views of the video detail screen from a root view into the activity's fields,
 * and nulls them all on unbind. Each lookup throws if its id is missing. The typed lookups also
 * throw if the view has another class.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.PyVideoPlayer;

/**
 * Holds the activity only between construction and unbind. A null target marks the bindings as
 * cleared.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  public VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.mVpPlayer = Utils.findRequiredViewAsType(source, R.id.vp_player, "field 'mVpPlayer'", PyVideoPlayer.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The teacher and info rows are bound as plain View, so no type check runs for them.
    target.mLlTeacher = Utils.findRequiredView(source, R.id.ll_teacher, "field 'mLlTeacher'");
    target.mLlInfo = Utils.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'mTvCate'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mIvPartCount = Utils.findRequiredViewAsType(source, R.id.iv_part_count, "field 'mIvPartCount'", ImageView.class);
    target.mIvCommentCount = Utils.findRequiredViewAsType(source, R.id.iv_comment_count, "field 'mIvCommentCount'", ImageView.class);
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    target.mTvPartCount = Utils.findRequiredViewAsType(source, R.id.tv_part_count, "field 'mTvPartCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    // The tab strip and pager are only bound here. The activity links them to each other once its
    // detail arrives.
    target.mTlVideo = Utils.findRequiredViewAsType(source, R.id.tl_video, "field 'mTlVideo'", SlidingTabLayout.class);
    target.mVpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mVpVideo'", ViewPager.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvWriteComment = Utils.findRequiredViewAsType(source, R.id.iv_write_comment, "field 'mIvWriteComment'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so handlers that touch them must not
    // run afterwards.
    target.mVpPlayer = null;
    target.mTvName = null;
    target.mLlTeacher = null;
    target.mLlInfo = null;
    target.mTvTeacher = null;
    target.mTvCate = null;
    target.mIvPlay = null;
    target.mIvPartCount = null;
    target.mIvCommentCount = null;
    target.mTvPlayCount = null;
    target.mTvPartCount = null;
    target.mTvCommentCount = null;
    target.mTlVideo = null;
    target.mVpVideo = null;
    target.mTvPrice = null;
    target.mIvWriteComment = null;
  }
}
