package unnamed;

import com.fenvezo.cyvador.bean.AskScoreBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

/**
 * The ask screen as AskScorePresenter sees it: its loading dialog with a message, closing it, the
 * categories to pick from, and a request sent.
 */
public interface AskScoreView extends ListDataView<AskScoreBean> {

    void showMessage(String message);

    void dismissDialog();

    void onCatesLoaded(List<ScoreCateBean> cates);

    void onSubmitSuccess();
}
