package unnamed;

import com.fenvezo.cyvador.bean.GoodsCateBean;

import java.util.List;

/**
 * MallActivity as MallPresenter sees it.
 */
public interface MallView extends ActivityView {

    /**
     * true hides the tabs and shows the empty view, which retries when tapped.
     */
    void setEmptyState(boolean empty);

    /**
     * One tab per category.
     */
    void showCates(List<GoodsCateBean> cates);
}
