package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.UserInfoBean;

import io.reactivex.disposables.Disposable;

/**
 * Saves the nickname (type 1) or the signature (type 2) the user typed. On success the saved
 * profile is updated and KEY_ACTION_UPDATE_USER_INFO tells the profile screens to reload.
 */
public class EditUserPresenter extends BasePresenter<EditUserView> {

    public EditUserPresenter(Activity activity, EditUserView view) {
        super(activity, view);
    }

    public void updateUserInfo(final String content, final int type) {
        // A nickname is required; a signature may be cleared.
        if (1 == type && StringUtil.isEmpty(content)) {
            view.showToast(activity.getString(R.string.please_input_tourist_nickname));
            return;
        }
        view.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                view.hideLoading();
                UserInfoBean bean = SessionUtils.getUserInfo();
                if (1 == type) {
                    bean.setNickname(content);
                } else {
                    bean.setSign(content);
                }
                SessionUtils.saveUserInfo(bean);
                EventBusUtils.post(new MessageEvent("KEY_ACTION_UPDATE_USER_INFO", null));
                view.onSuccess();
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.service_error));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };
        UploadTokenApi.getInstance().updateUserInfo(observer, 1 == type ? content : null, null, 2 == type ? content : null);
    }
}
