/*
 * View callback that receives a list of photos to show, on top of ActivityView.
 */
package unnamed;

import com.fenvezo.cyvador.bean.PhotoBean;

import java.util.List;

public interface PhotoListView extends ActivityView {
    void showPhotos(List<PhotoBean> photos);
}
