/*
 * Background service that plays the metronome. An RxJava interval fires once per beat, and each
 * tick posts the beat position on the event bus and plays the high sound on the first beat of a
 * bar and the low sound on the others. Tempo is loaded from and saved to preferences and turned
 * into a beat length in seconds. The interval reads that length only when ticking starts, so a new
 * tempo needs startTicking again. The local binder hands this instance to clients in the same
 * process.
 */
package com.cyvador.metronome.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.cyvador.metronome.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.PrefsUtil;
import unnamed.RxObserver;
import unnamed.SchedulerTransformer;
import unnamed.SoundPlayer;

public class MetronomeService extends Service {
    //类变量
    /* 服务 */
    public LocalBinder binder = new LocalBinder();
    /* 音频资源 */
    public SoundPlayer soundPlayer;
    /* 根据bpm计算出一拍的时长 */
    public float beatInterval;
    /* 小节拍数 */
    public int beatsPerBar;
    /* 计算节奏变量初始化 */
    public int currentBeat;
    /* 当前线程任务的管理类 */
    public Disposable subscription;
    /* 观察者 */
    public RxObserver<Long> tickObserver;
    /* 是否在进行 */
    public boolean running;
    /* 每分钟节拍数BPM（1~208）的数值表示的 */
    public int tempo;

    /**
     * 初始化时钟
     */
    public final void initTicker() {
        // The order matters: index 0 is the high sound and index 1 the low sound, matching the
        // play calls in onNext.
        List<Integer> resList = new ArrayList<>();
        resList.add(R.raw.metronome_high);
        resList.add(R.raw.metronome_low);
        //从资源配置文件中获取音频文件，分别是高音和低音
        soundPlayer = new SoundPlayer(this, resList);
        //从文件中获得节拍速度（节拍/每分钟）
        tempo = PrefsUtil.getInt("METRONOME_FILE_NAME", "metronomeSpeed", 60);
        //每个节拍的时长
        beatInterval = (float) (60.0 / tempo);
        //观察者
        tickObserver = new RxObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                //当前小节拍中的位置
                int position = currentBeat % beatsPerBar;
                //notify到eventBus
                EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_METRONOME", position));
                // Position 0 is the first beat of the bar, so with 4 beats per bar, counts 0, 4, 8
                // and so on play the high sound.
                if (position == 0)
                    soundPlayer.play(0);
                else
                    soundPlayer.play(1);

                // The counter keeps growing across stops and restarts. Only setCurrentBeat sets it
                // back.
                currentBeat++;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is kept so that stopTicking can cancel this subscription.
                subscription = d;
            }
        };
    }
    /**
     * 获取是否在进行
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 获取节奏 单位BPM
     */
    public int getTempo() {
        return tempo;
    }

    public void stopTicking() {
        // Cancels the current interval, if any, and marks the service idle.
        SchedulerTransformer.dispose(subscription);
        running = false;
    }

    public void startTicking() {
        // Stopping first ensures only one interval drives tickObserver. The first tick fires at
        // once, and the period is beatInterval in whole milliseconds, e.g. 70 BPM gives 0.857 s,
        // so 857 ms.
        stopTicking();
        //compose 进行一些调度预处理
        Observable.interval(0, (long) (beatInterval * 1000), TimeUnit.MILLISECONDS).compose(SchedulerTransformer.applySchedulers()).subscribe(tickObserver);
        running = true;
    }

    public void setBeatsPerBar(int beatCount) {
        beatsPerBar = beatCount;
    }

    public void setTempo(int tempo) {
        // Clamps to 1..208: 0 becomes 1 and 250 becomes 208.
        tempo = Math.min(208, Math.max(1, tempo));
        // The clamped value is saved, so initTicker reloads it on the next create.
        PrefsUtil.putInt("METRONOME_FILE_NAME", "metronomeSpeed", tempo);

        this.tempo = tempo;

        // Seconds per beat, e.g. 120 BPM gives 0.5.
        this.beatInterval = (float) (60.0 / tempo);
    }

    public void setCurrentBeat(int currentBeat) {
        this.currentBeat = currentBeat;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // The sounds, the tempo and the observer are set up before any client can bind.
        initTicker();

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Releases the loaded sounds and cancels any running interval.
        soundPlayer.release();
        SchedulerTransformer.dispose(subscription);

        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Returns the outer service, so callers in the same process use it directly.
     */
    public class LocalBinder extends Binder {
        public MetronomeService getService() {
            return MetronomeService.this;
        }
    }
}
