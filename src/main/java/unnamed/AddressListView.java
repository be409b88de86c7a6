package unnamed;

import com.fenvezo.cyvador.bean.AddressBean;

import java.util.List;

/**
 * MyAddressActivity as AddressPresenter sees it.
 */
public interface AddressListView extends ActivityView {

    void stopRefresh();

    void showAddresses(List<AddressBean> list);

    void onAddressDeleted(String rid);

    /**
     * rid is now the only default address.
     */
    void onDefaultChanged(String rid);

    void setEmpty(boolean empty);
}
