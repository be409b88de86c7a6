/*
 * Loads data for a logged-in user. loadUserInfo shows the session's cached profile, then fetches,
 * saves and shows the fresh one. loadUnreadCount fetches the message status and broadcasts the
 * unread count as a KEY_ACTION_NEW_MSG event. Both return without any call when the session is
 * logged out, and both register their subscriptions with addDisposable.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.UserInfoBean;

import java.util.Map;
import io.reactivex.disposables.Disposable;

public class MessagePresenter extends BasePresenter<AvatarUploadView> {

    public MessagePresenter(Activity activity, AvatarUploadView userInfoView) {
        super(activity, userInfoView);
    }

    public void loadUserInfo() {
        if (!SessionUtils.isLoggedIn()) {
            return;
        }
        view.showUserInfo(SessionUtils.getUserInfo());
        LoadingObserver<UserInfoBean> userInfoObserver = new LoadingObserver<UserInfoBean>(activity) {
            @Override
            public void onFailure(int result) {
                view.showToast(activity.getString(R.string.service_error));
            }

            @Override
            public void onSuccess(UserInfoBean bean) {
                SessionUtils.saveUserInfo(bean);
                view.showUserInfo(bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };
        UploadTokenApi.getInstance().fetchUserInfo(userInfoObserver);
    }

    public void loadUnreadCount() {
        if (!SessionUtils.isLoggedIn()) {
            return;
        }
        LoadingObserver<Map> mapApiObserver = new LoadingObserver<Map>(activity) {
            // A failed unread-count fetch posts no event and shows nothing.
            @Override
            public void onFailure(int result) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Map unreadCount) {
                // msgCount must be present and non-null. It is cast to Number, so both an Integer
                // and a Double work; for example, 3.0 becomes 3 through intValue.
                if (unreadCount.containsKey("msgCount") && unreadCount.get("msgCount") != null) {
                    Number count = (Number) unreadCount.get("msgCount");
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_NEW_MSG", count.intValue());
                    EventBusUtils.post(messageEvent);
                }
            }
        };
        MessageRepository.getInstance().fetchUnreadCount(mapApiObserver);
    }
}
