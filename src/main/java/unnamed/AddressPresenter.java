/*
 * Drives the address list screen. Each action calls UserRepository with a LoadingObserver bound to
 * the activity and registers its subscription, so BasePresenter.onDestroy can cancel it. When the
 * answer comes, it hands the result to the view. Setting the default and deleting show a loading
 * dialog first and close it on both success and failure.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.AddressBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Lists the user's addresses, deletes them and picks the default one, for MyAddressActivity.
 */
public class AddressPresenter extends BasePresenter<AddressListView> {

    public AddressPresenter(Activity activity, AddressListView view) {
        super(activity, view);
    }

    public void loadAddresses() {
        // Loading shows no dialog of its own; the view's refresh indicator is stopped on either
        // outcome instead.
        UserRepository.getInstance().getAddresses(new LoadingObserver<List<AddressBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<AddressBean> list) {
                view.stopRefresh();
                // An empty list still reaches showAddresses; setEmpty(true) is what tells the view
                // there are no addresses.
                view.setEmpty(list.isEmpty());
                view.showAddresses(list);
            }

            @Override
            public void onFailure(int code) {
                // The addresses already listed stay.
                view.stopRefresh();
                view.showToast(activity.getString(R.string.network_error));
            }
        });
    }

    /**
     * rid is final because the anonymous observer reads it later, in onSuccess.
     */
    public void setDefaultAddress(final String rid) {
        view.showLoading(null);
        UserRepository.getInstance().setDefaultAddress(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.hideLoading();
                // The view is told only after the server confirms, so a failed request leaves the
                // old default marked.
                view.onDefaultChanged(rid);
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                // The failure code is not read; every failure shows the same network error text.
                view.showToast(activity.getString(R.string.network_error));
            }
        }, rid);
    }

    public void deleteAddress(final String rid) {
        view.showLoading(null);
        UserRepository.getInstance().deleteAddress(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.hideLoading();
                // Only the deleted row is reported, by rid, so the list is not reloaded from the
                // server.
                view.onAddressDeleted(rid);
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.network_error));
            }
        }, rid);
    }
}
