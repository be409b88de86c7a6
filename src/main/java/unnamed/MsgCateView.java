package unnamed;

import com.fenvezo.cyvador.bean.MsgCateBean;

import java.util.List;

/**
 * View of the messages screen: its category tabs, or the empty state when there are none.
 */
public interface MsgCateView extends ActivityView {

    void showMsgCates(List<MsgCateBean> list);

    default void showEmpty(boolean empty) {
        showEmptyState(empty);
    }

    default void showEmptyState(boolean empty) {
    }
}
