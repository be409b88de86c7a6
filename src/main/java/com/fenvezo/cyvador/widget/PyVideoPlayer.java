package com.fenvezo.cyvador.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class PyVideoPlayer extends JZVideoPlayerStandard {
    public OnPlayListener playListener;

    public PyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PyVideoPlayer(Context context) {
        super(context);
    }

    public void setOnPlayListener(OnPlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Calls the listener after the inherited onAutoCompletion() has run; with no listener set this
     * behaves as the superclass does.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (playListener != null){
            playListener.onComplete();
        }
    }

    public interface OnPlayListener{
        void onComplete();
    }
}
