package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.AskScoreBean;

import java.util.List;

/**
 * Score requests: the caller's own (refreshScores) and everyone's (loadMoreScores) in one state,
 * 20 a page, and asking for a score; on the score library's service. Every call signs its own
 * request from the current time, as the repositories do.
 */
public class ScoreApi {

    public static ScoreApi instance;

    public static ScoreApi getInstance() {
        if (instance == null) {
            instance = new ScoreApi();
        }
        return instance;
    }

    public void refreshScores(ResultObserver<ResultBean<List<AskScoreBean>>> observer, String type, int page) {
        long ts = System.currentTimeMillis();
        ScoreRepository.getInstance().api.getMyAskScores(ts, ScoreRepository.sign(ts), type, page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void loadMoreScores(ResultObserver<ResultBean<List<AskScoreBean>>> observer, String type, int page) {
        long ts = System.currentTimeMillis();
        ScoreRepository.getInstance().api.getAskScores(ts, ScoreRepository.sign(ts), type, page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * cateId 0 when no category was picked.
     */
    public void submitAskScore(ResultObserver<ResultBean<Object>> observer, String name, String desc, int cateId) {
        long ts = System.currentTimeMillis();
        ScoreRepository.getInstance().api.submitAskScore(ts, ScoreRepository.sign(ts), name, desc, cateId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
