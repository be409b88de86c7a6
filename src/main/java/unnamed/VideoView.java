package unnamed;

import com.fenvezo.cyvador.bean.VideoDetailBean;
import com.fenvezo.cyvador.bean.VideoTagBean;

import java.util.List;

/**
 * View of the video screens: the category's tags (VideoActivity) and one video's detail
 * (VideoDetailActivity). The presenters and the two screens name some events differently, so
 * each presenter's name hands on to the screen's: showDetail to showVideoDetail, setSpeed (the
 * collect state) to onCollectionChanged, showSaveSuccess (a comment published) to
 * onCommentPublished, and the end of loading (ActivityView.dismissMessage) to dismissDialog and
 * then dismissProgress.
 */
public interface VideoView extends ActivityView {

    default void showVideoTags(List<VideoTagBean> tags) {
    }

    /**
     * The load succeeded with nothing to show.
     */
    default void showEmptyState() {
    }

    /**
     * The load failed.
     */
    default void showEmptyView() {
    }

    default void showDetail(VideoDetailBean detail) {
        showVideoDetail(detail);
    }

    default void showVideoDetail(VideoDetailBean detail) {
    }

    default void onCollectionChanged(int status) {
    }

    default void showSaveSuccess() {
        onCommentPublished();
    }

    default void onCommentPublished() {
    }

    @Override
    default void dismissMessage() {
        dismissDialog();
    }

    default void dismissDialog() {
        dismissProgress();
    }

    default void dismissProgress() {
    }
}
