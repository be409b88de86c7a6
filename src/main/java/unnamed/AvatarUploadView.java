package unnamed;

import com.fenvezo.cyvador.bean.UserInfoBean;

/**
 * View of a screen that shows the signed-in user's profile (the Mine tab, the profile screen
 * with its avatar upload). Hiding the loading dialog hands on from dismissMessage to
 * dismissProgress, the name the profile screen overrides.
 */
public interface AvatarUploadView extends ActivityView {

    void showUserInfo(UserInfoBean userInfo);

    @Override
    default void dismissMessage() {
        dismissProgress();
    }

    default void dismissProgress() {
    }
}
