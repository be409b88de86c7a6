/*
 * Fetches photos by calling UserRepository.getPhotos with the given returnData and hands the list
 * to the view.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.PhotoBean;

import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class PhotoListPresenter extends BasePresenter<PhotoListView> {

    public PhotoListPresenter(Activity activity, PhotoListView photoListView) {
        super(activity, photoListView);
    }

    /**
     * 获取图片数据
     */
    public void loadPhotos(String returnData){
        RxObserver<List<PhotoBean>> observer = new RxObserver<List<PhotoBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<PhotoBean> info) {
                view.showPhotos(info);
            }
        };

        // The work runs inside Observable.create, so it happens on the schedulers chosen by
        // SchedulerTransformer. It emits one list and signals no completion.
        Observable.<List<PhotoBean>>create(e -> {
            e.onNext(UserRepository.getPhotos(returnData));
        })
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
