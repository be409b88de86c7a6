/*
 * The list is kept as the raw Object type so one presenter can serve two view types. Each load
 * method casts view back to the type it needs. loadTags works only on a presenter built with a
 * VideoView, and loadData only on one built with a ListDataView; otherwise the cast throws
 * ClassCastException. Both requests go through VideoRepository with a LoadingObserver whose
 * subscription is handed to the base presenter through addDisposable.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VideoBean;
import com.fenvezo.cyvador.bean.VideoTagBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The videos of a category: its tag tabs for VideoActivity (a VideoView), and one tag's paged list
 * for each VideoFragment (a ListDataView).
 */
public class VideoPresenter extends BasePresenter<Object> {

    /**
     * Next page to request; it advances only after a successful load.
     */
    public int currentPage;

    public VideoPresenter(Activity activity, VideoView view) {
        super(activity, view);
    }

    public VideoPresenter(Activity activity, ListDataView<VideoBean> view) {
        super(activity, view);
    }

    public void loadTags() {
        final VideoView tagView = (VideoView) view;
        // Loading is shown before the request and hidden on both the success and the failure path.
        tagView.showLoading(null);
        VideoRepository.getInstance().getVideoTags(new LoadingObserver<List<VideoTagBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<VideoTagBean> tags) {
                tagView.hideLoading();
                // A null or empty list is a successful load with nothing in it, so it gets
                // showEmptyState; a failed request gets showEmptyView instead.
                if (tags == null || tags.isEmpty()) {
                    tagView.showEmptyState();
                } else {
                    tagView.showVideoTags(tags);
                }
            }

            @Override
            public void onFailure(int code) {
                tagView.hideLoading();
                tagView.showEmptyView();
            }
        });
    }

    /**
     * Mode 0 reloads from page 0 and replaces the list; any other value appends the next page.
     */
    @SuppressWarnings("unchecked")
    public void loadData(final int mode, String cateId, String tagId) {
        final ListDataView<VideoBean> listView = (ListDataView<VideoBean>) view;
        // For example, a reload requests page 0 and, on success, sets currentPage to 1, so the
        // next append asks for page 1. A failure leaves currentPage alone, so a retry asks for the
        // same page.
        final int page = mode == 0 ? 0 : currentPage;
        // keywords is passed as null, so the list is not narrowed by name.
        VideoRepository.getInstance().getVideoList(new LoadingObserver<List<VideoBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<VideoBean> videos) {
                listView.finishLoading();
                currentPage = page + 1;
                listView.setData(mode, videos == null ? new ArrayList<>() : videos);
            }

            @Override
            public void onFailure(int code) {
                listView.finishLoading();
                listView.showLoadFailed();
            }
        }, cateId, tagId, null, page);
    }
}
