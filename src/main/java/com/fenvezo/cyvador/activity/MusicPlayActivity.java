/*
 * Plays one audio file given by path and shows a rotating cover, progress, title and artist.
 * initView injects the route extra mPath. onCreate then gives it to MusicPlayPresenter to bind the
 * music service and load the file. The presenter reports back through updateProgress,
 * showMusicInfo, pause and start. Tapping the player view calls pausePlayback or resumePlayback,
 * depending on presenter.isPlaying().
 */
package com.fenvezo.cyvador.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.MusicPlayerView;
import com.fenvezo.cyvador.R;

import unnamed.ActivityStack;
import unnamed.LayoutUtils;
import unnamed.MusicPlayPresenter;
import unnamed.MusicPlayView;
import unnamed.RouterManager;

@Route(path = "/app/music_play")
public class MusicPlayActivity extends BaseActivity<MusicPlayPresenter> implements MusicPlayView {

    @Autowired
    public String mPath;

    @BindView(R.id.cl_root) public View mClRoot;
    @BindView(R.id.mpv) public MusicPlayerView mMpv;
    @BindView(R.id.tv_name) public TextView mTvName;
    @BindView(R.id.tv_singer) public TextView mTvSinger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls receive mPath as it came from the intent, which is null if the launcher sent
        // no extra.
        presenter.bindMusicService(mPath);
        presenter.loadMusicFile(mPath);
    }

    @Override
    public MusicPlayPresenter createPresenter() {
        return new MusicPlayPresenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_play;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // Only the root's width is given (720); its height argument is 0.
        LayoutUtils.setSize(mClRoot,720,0);

        LayoutUtils.setSize(mMpv,540,540);
        LayoutUtils.setMargin(mTvName,30,100,30,0);
        LayoutUtils.setMargin(mTvSinger,30,40,30,0);
        LayoutUtils.setMargin(mMpv,0,100,0,100);

        mMpv.setOnClickListener(view -> {
            if (presenter.isPlaying()){
                presenter.pausePlayback();
            }else{
                presenter.resumePlayback();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void updateProgress(int current, int max) {
        // Both values are divided by 1000 as integers, so the remainder is dropped: current 95500
        // and max 215000 become 95 and 215.
        mMpv.setMax(max / 1000);
        mMpv.setProgress(current / 1000);
    }

    @Override
    public void showMusicInfo(String name,String singer,byte[] coverData) {
        mTvName.setText(name);
        mTvSinger.setText(singer);

        // A missing or empty cover falls back to the bundled drawable. Either way rotation starts
        // once the info is shown.
        if (coverData == null || coverData.length == 0){
            mMpv.setCoverDrawable(R.drawable.icon_music_cover);
        }else{
            Bitmap cover = BitmapFactory.decodeByteArray(coverData, 0, coverData.length);
            mMpv.setCoverBitmap(cover);
        }
        mMpv.startRotation();
    }

    @Override
    public void pause() {
        // pause and start only stop and restart the cover rotation; playback itself is driven
        // through the presenter.
        mMpv.stopRotation();
    }

    @Override
    public void start() {
        mMpv.startRotation();
    }

}
