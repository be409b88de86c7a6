package unnamed;

import com.fenvezo.cyvador.bean.HobbyBean;

import java.util.List;

/**
 * View of the hobby picker: the hobbies to pick from, and the close after a saved pick. Hiding
 * the loading dialog hands on from dismissMessage to dismissDialog, the name the screen overrides.
 */
public interface HobbyView extends ActivityView {

    void onHobbiesLoaded(List<HobbyBean> list);

    void onSuccess();

    @Override
    default void dismissMessage() {
        dismissDialog();
    }

    default void dismissDialog() {
    }
}
