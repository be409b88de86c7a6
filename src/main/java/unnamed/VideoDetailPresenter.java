/*
 * Handles a video detail screen's requests: loading the detail, changing its collect state, saving
 * a note, and two background posts whose results are not shown. Each request goes through a
 * LoadingObserver that hands its Disposable to addSubscription. loadVideoDetail, updateCollect and
 * saveVideoNote show loading first and hide it on both success and error. refreshStatus and
 * reportShareStatus show nothing and ignore errors.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VideoDetailBean;
import io.reactivex.disposables.Disposable;

public class VideoDetailPresenter extends BasePresenter<VideoView> {

    public VideoDetailPresenter(Activity activity, VideoView view) {
        super(activity, view);
    }

    public void loadVideoDetail(String videoId) {
        // On success showDetail runs before hideLoading; an error shows server_error and no
        // detail.
        view.showLoading(null);
        LoadingObserver<VideoDetailBean> observer = new LoadingObserver<VideoDetailBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {
                view.showMessage(activity.getString(R.string.server_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(VideoDetailBean videoDetailBean) {
                view.showDetail(videoDetailBean);
                view.hideLoading();
            }
        };

        VideoRepository.getInstance().getVideoDetail(observer, videoId);
    }

    /**
     * isCollection goes unchanged both to the server and to onCollectionChanged.
     */
    public void updateCollect(final String videoId, final int isCollection) {
        view.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {
                view.hideLoading();
                view.showMessage(activity.getString(R.string.server_error));
            }

            @Override
            public void onSuccess(Object o) {
                // The view's collect state changes only after the server accepts it. On error the
                // view keeps its old state.
                view.onCollectionChanged(isCollection);
                view.hideLoading();
            }
        };
        // "SP" marks the item as a video.
        ScoreApi.getInstance().updateCollect(observer, videoId, isCollection, "SP");
    }

    /**
     * Sends postVideoDelete for the video with empty callbacks, so neither result reaches the
     * view.
     */
    public void refreshStatus(String videoId) {
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        };
        VideoRepository.getInstance().postVideoDelete(observer, videoId);
    }

    /**
     * On success a MessageEvent keyed KEY_ACTION_PLAT_VIDEO_STATUS carries the platform to
     * EventBus subscribers; failures are dropped.
     */
    public void reportShareStatus(String videoId, final String platform) {
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {

            }

            @Override
            public void onSuccess(Object o) {
                EventBusUtils.post(new MessageEvent("KEY_ACTION_PLAT_VIDEO_STATUS", platform));
            }
        };
        VideoRepository.getInstance().postVideoUpdate(observer, videoId, platform);
    }

    public void saveVideoNote(String videoId, String videoNote) {
        // A note that StringUtil.isEmpty rejects returns before any loading or request, with no
        // message.
        if (StringUtil.isEmpty(videoNote)) {
            return;
        }

        view.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {
                view.hideLoading();
                view.showMessage(activity.getString(R.string.server_error));
            }

            @Override
            public void onSuccess(Object o) {
                // Success calls showSaveSuccess; an error shows server_error. Loading is hidden in
                // both.
                view.hideLoading();
                view.showSaveSuccess();
            }
        };
        VideoRepository.getInstance().postVideoAction(observer, videoId, videoNote);
    }
}
