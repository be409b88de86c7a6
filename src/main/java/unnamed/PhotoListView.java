package unnamed;

import com.fenvezo.cyvador.bean.PhotoBean;

import java.util.List;

public interface PhotoListView extends BaseView {
    void showPhotos(List<PhotoBean> photos);
}
