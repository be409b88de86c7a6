package unnamed;

import com.fenvezo.cyvador.bean.NewsCommentBean;
import com.fenvezo.cyvador.bean.NewsDetailBean;

import java.util.List;

/**
 * The news detail screen. NewsDetailPresenter and NewsDetailActivity name the same events
 * differently, so the presenter's names hand on to the screen's.
 */
public interface NewsDetailView extends ActivityView {

    default void showNewsDetail(NewsDetailBean detail) {
        showDetail(detail);
    }

    void showDetail(NewsDetailBean detail);

    /**
     * The newest comments (at most three).
     */
    void showComments(List<NewsCommentBean> comments);

    /**
     * A comment was published: the comments are read again.
     */
    default void onActionSuccess() {
        loadComments();
    }

    void loadComments();

    default void showFollowState(boolean liked) {
        onLikeChanged(liked);
    }

    void onLikeChanged(boolean isLiked);

    /**
     * The screen closes the loading dialog that showMessage opened.
     */
    @Override
    default void dismissMessage() {
        unbindPresenter();
    }

    void unbindPresenter();
}
