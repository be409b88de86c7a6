/*
 * Reads and writes ScoreMusicBean rows in LitePal, each pairing a score's absolute path with an
 * accompaniment's absolute path. loadMusicRecords hands the view only a non-empty list.
 * addMusicRecord adds a row only when that exact pair is missing, so a pair never appears twice.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.ScoreMusicBean;

import org.litepal.LitePal;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The accompaniments remembered per score, in the local database: a score is its folder of page
 * images or its PDF file.
 */
public class ScorePreviewPresenter extends BasePresenter<ScorePreviewView> {

    public ScorePreviewPresenter(Activity activity, ScorePreviewView view) {
        super(activity, view);
    }

    /**
     * Shows the score's remembered accompaniments, when it has any.
     */
    public void loadMusicRecords(File score) {
        // Rows match on the absolute path, so the same score reached by another path form finds
        // nothing.
        Observable.fromCallable(() -> LitePal.where("scorePath = ?", score.getAbsolutePath()).find(ScoreMusicBean.class))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new RxObserver<List<ScoreMusicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<ScoreMusicBean> records) {
                        // An empty result calls nothing, so the view keeps whatever it showed
                        // before.
                        if (!records.isEmpty()) {
                            view.showMusicRecords(records);
                        }
                    }
                });
    }

    /**
     * Remembers a picked accompaniment for the score, once.
     */
    public void addMusicRecord(File score, File music) {
        addDisposable(Observable.fromCallable(() -> {
            String scorePath = score.getAbsolutePath();
            String musicPath = music.getAbsolutePath();
            // Check then save: picking the same accompaniment again for the same score adds no
            // second row.
            if (LitePal.where("scorePath = ? and musicPath = ?", scorePath, musicPath).find(ScoreMusicBean.class).isEmpty()) {
                ScoreMusicBean record = new ScoreMusicBean();
                record.setScorePath(scorePath);
                record.setMusicPath(musicPath);
                record.save();
            }
            // The returned path is dropped by the subscriber; a failure is only printed.
            return musicPath;
        }).compose(SchedulerTransformer.applySchedulers())
                .subscribe(musicPath -> { }, Throwable::printStackTrace));
    }
}
