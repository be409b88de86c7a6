package unnamed;

import com.fenvezo.cyvador.bean.SearchHistoryBean;
import com.fenvezo.cyvador.bean.SearchHotWordBean;

import java.util.List;

/**
 * The search screen: the user's past keywords and the server's hot words.
 */
public interface SearchView extends ActivityView {

    void showHistory(List<SearchHistoryBean> histories);

    void showHotWords(List<SearchHotWordBean> hotWords);
}
