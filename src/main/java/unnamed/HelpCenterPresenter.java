/*
 * Feeds PagedListPresenter with help topics: each page it asks for goes to
 * UploadTokenApi.getHelpList with that page and the observer the base class supplies.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.HelpCenterBean;

import java.util.List;

/**
 * The help topics, 20 a page.
 */
public class HelpCenterPresenter extends PagedListPresenter<HelpCenterBean> {

    public HelpCenterPresenter(Activity activity, ListDataView<HelpCenterBean> view) {
        super(activity, view);
    }

    @Override
    public void requestPage(int page, LoadingObserver<List<HelpCenterBean>> observer) {
        UploadTokenApi.getInstance().getHelpList(observer, page);
    }
}
