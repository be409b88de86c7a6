/*
 * Loads buckets as soon as the presenter is built. UserRepository.getBucketMap is read inside an
 * Observable, its values are copied into a list, SchedulerTransformer applies the threading, and
 * the list goes to the view. The subscription is handed to addDisposable, and a null list or any
 * stream error shows the access_error string instead.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.BucketBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BucketPresenter extends BasePresenter<BucketView> {
	public final void loadBuckets() {
		RxObserver<List<BucketBean>> listener = new RxObserver<List<BucketBean>>() {
			@Override
			public void onSubscribe(Disposable disposable) {
				BucketPresenter.this.addDisposable(disposable);
			}

			@Override
			public void onNext(List<BucketBean> buckets) {
				if (buckets == null) {
					BucketPresenter.this.view.showError(BucketPresenter.this.activity.getString(R.string.access_error));
				} else {
					BucketPresenter.this.view.showBuckets(buckets);
				}
			}

			@Override
			public void onError(Throwable e) {
				BucketPresenter.this.view.showError(BucketPresenter.this.activity.getString(R.string.access_error));
			}
		};

		Observable.create(new ObservableOnSubscribe<Map<String, BucketBean>>() {
			@Override
			public void subscribe(ObservableEmitter<Map<String, BucketBean>> emitter) throws Exception {
				// Only one map is emitted and onComplete is never called; in RxJava 2 a null map
				// becomes an onError, which shows the access-error message.
				emitter.onNext(UserRepository.getBucketMap());
			}
		}).map(new Function<Map<String, BucketBean>, List<BucketBean>>() {
			@Override
			public List<BucketBean> apply(Map<String, BucketBean> map) throws Exception {
				List<BucketBean> buckets = new ArrayList<BucketBean>();
				// The list keeps the map's iteration order, one element per entry.
				Iterator iterator = map.entrySet().iterator();

				while (iterator.hasNext()) {
					Map.Entry<String, BucketBean> entry = (Map.Entry) iterator.next();
					buckets.add(entry.getValue());
				}

				return buckets;
			}
		}).compose(SchedulerTransformer.applySchedulers()).subscribe(listener);
	}

	public BucketPresenter(Activity activity, BucketView view) {
		super(activity, view);
		// Loading starts here, so the view must already accept showBuckets or showError when the
		// presenter is created.
		this.loadBuckets();
	}
}
