package unnamed;

import com.fenvezo.cyvador.bean.AskScoreBean;

/**
 * The ask screen as AskScorePresenter sees it: its loading dialog with a message, closing it, and
 * a request sent.
 */
public interface AskScoreView extends ListDataView<AskScoreBean> {

    void showMessage(String message);

    void dismissDialog();

    void onSubmitSuccess();
}
