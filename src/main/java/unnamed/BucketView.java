package unnamed;

import com.fenvezo.cyvador.bean.BucketBean;

import java.util.List;

/**
 * The album screen as BucketPresenter sees it: the device's photo albums, or an error message
 * through ActivityView.
 */
public interface BucketView extends ActivityView {

    void showBuckets(List<BucketBean> buckets);
}
