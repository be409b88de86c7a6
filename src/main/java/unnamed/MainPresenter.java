/*
 * Drives the main screen. On construction it loads three sound clips, initializes app services,
 * clears two stored keys, checks for a new version, sets up notifications for a logged-in user and
 * loads the config. Network calls go through repositories with observers, and each observer hands
 * its subscription to addDisposable. Results reach the view or are posted as events. onDestroy
 * releases the sound player and the shared video player before the base cleanup runs.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VersionBean;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jzvd.JZMediaManager;
import okhttp3.ResponseBody;
import io.reactivex.disposables.Disposable;

public class MainPresenter extends BasePresenter<MainView> {

    public SoundPlayer soundPlayer;

    public MainPresenter(Activity activity, MainView view) {
        super(activity, view);
        // Order sets the index for playSound(): 0 plays click, 1 warn, 2 warn2.
        List<Integer> res = new ArrayList<>();
        res.add(R.raw.click);
        res.add(R.raw.warn);
        res.add(R.raw.warn2);
        soundPlayer = new SoundPlayer(activity, res);
        AppInit.init(activity.getApplication());
        // These two keys are removed each time the presenter is created, so values saved earlier
        // do not carry over into this session.
        PrefsUtil.remove("KEY_CONFIG_FILE", "KEY_ACTION_BATTERY_NOT_ENOUGH");
        checkVersion();
        initNotifications();
        AppConfig.load();
    }

    @Override
    public void onDestroy() {
        // The sound player was created in the constructor and is released here. The video player
        // comes from a shared instance, so releasing it stops any playback.
        soundPlayer.release();
        JZMediaManager.instance().releaseMediaPlayer();
        super.onDestroy();
    }

    /**
     * 检测新版本
     **/
    public final void checkVersion() {
        LoadingObserver<VersionBean> observer = new LoadingObserver<VersionBean>(activity) {
            @Override
            public void onSuccess(VersionBean bean) {
                // An update is offered only for a non-null result with a non-empty download URL.
                // Failures are silently ignored.
                if (bean != null && !StringUtil.isEmpty(bean.getUrl())) {
                    view.showVersionUpdate(bean);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is tracked by the base presenter together with the presenter's
                // other requests.
                addDisposable(d);
            }
        };

        CommonRepository.getInstance().getLatestVersion(observer);
    }

    public void downloadApk(String url, File file, DownloadCallback listener) {
        // onStart fires before the request is made. The listener may be null, and the failure path
        // checks for this.
        if (listener != null) listener.onStart();
        RxObserver<ResponseBody> observer = new RxObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                InputStream inputStream = responseBody.byteStream();
                long contentLength = responseBody.contentLength();
                // OkHttp reports a content length of -1 when it is unknown. The writer receives
                // that value as it stands, along with the stream and the listener.
                DownloadWriter.write(file, inputStream, contentLength, listener);
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) listener.onFailure();
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };

        DownloadRepository.getInstance().download(observer, url);
    }

    /**
     * 查询未读消息数量
     **/
    public void queryMsgCount() {
        // A logged-out user triggers no request and no event.
        if (!SessionUtils.isLoggedIn()) return;
        LoadingObserver<Map> observer = new LoadingObserver<Map>(activity) {
            @Override
            public void onSuccess(Map map) {
                // The value is read as a Number, so integer and floating values both work. For
                // example, 3.0 becomes 3 through intValue.
                if (map.containsKey("msgCount") && map.get("msgCount") != null){
                    Number number = (Number) map.get("msgCount");
                    EventBusUtils.post(new MessageEvent("KEY_ACTION_NEW_MSG", number.intValue()));
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onFailure(int code) {

            }
        };
        MessageRepository.getInstance().fetchUnreadCount(observer);
    }

    public final void initNotifications() {
        // Notification setup and the unread-count query both need a logged-in session. They run in
        // this order, so the reset happens before the count is fetched.
        if (SessionUtils.isLoggedIn()) {
            NotificationHelper.init();
            NotificationHelper.reset();
            queryMsgCount();
        }

    }

    public void playSound(int position) {
        soundPlayer.play(position);
    }

    public void reportDevice(String mac) {
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(int errorCode) {

            }
        };
        // Sends the given MAC address. Success and failure are both ignored.
        CommonRepository.getInstance().reportDevice(observer, mac);
    }
}
