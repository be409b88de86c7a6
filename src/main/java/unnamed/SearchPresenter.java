/*
 * Keeps the search history as an array of SearchHistoryBean stored under one preferences key, read
 * into a fresh list each time. search removes every earlier copy of the keyword, puts it first,
 * writes the array back and shows the list. clearHistory removes the key, so the next read gives
 * an empty list. Hot words come from HomeRepository and only a successful answer reaches the view.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.SearchHistoryBean;
import com.fenvezo.cyvador.bean.SearchHotWordBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The search screen's words: the keywords searched on this device (kept in the preferences,
 * newest first) and the hot words from the server.
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * The preferences key that holds the whole history array.
     */
    public static final String KEY_HISTORY = "KEY_SEARCH_HISTORY";

    public SearchPresenter(Activity activity, SearchView view) {
        super(activity, view);
    }

    public void loadHistory() {
        view.showHistory(readHistory());
    }

    public void loadHotWords() {
        HomeRepository.getInstance().getHotWords(new LoadingObserver<List<SearchHotWordBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<SearchHotWordBean> data) {
                view.showHotWords(data);
            }
        });
    }

    /**
     * Puts the keyword first in the history, once.
     */
    public void search(String keyword) {
        // An empty keyword leaves both the history and the view unchanged.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        List<SearchHistoryBean> histories = readHistory();
        // Walking backwards lets removal not skip entries; e.g. [a, b, a] searched for "a" becomes
        // [b], then [a, b].
        for (int i = histories.size() - 1; i >= 0; i--) {
            if (keyword.equals(histories.get(i).getHistory())) {
                histories.remove(i);
            }
        }
        SearchHistoryBean entry = new SearchHistoryBean();
        entry.setHistory(keyword);
        histories.add(0, entry);
        // Saved as an array so readHistory can read it back as SearchHistoryBean[].
        PrefsUtil.putObject(KEY_HISTORY, histories.toArray(new SearchHistoryBean[0]));
        view.showHistory(histories);
    }

    public void clearHistory() {
        PrefsUtil.remove(KEY_HISTORY, KEY_HISTORY);
        view.showHistory(new ArrayList<>());
    }

    private List<SearchHistoryBean> readHistory() {
        SearchHistoryBean[] saved = PrefsUtil.getObject(KEY_HISTORY, SearchHistoryBean[].class);
        // Copied into an ArrayList because Arrays.asList is fixed size and search both removes and
        // inserts.
        return saved == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved));
    }
}
