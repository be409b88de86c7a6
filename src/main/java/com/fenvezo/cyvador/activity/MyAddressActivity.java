/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them add, edit, delete or
 * pick the default one. Loading, deleting and default changes go to an AddressPresenter, which
 * answers through showAddresses, onAddressDeleted, onDefaultChanged, setEmpty and stopRefresh.
 * Every reload in the class goes through mRvList.setRefreshing(true), whose refresh listener calls
 * loadAddresses: at start, when the empty view is tapped, and when a KEY_ACTION_ADD_ADDRESS event
 * arrives. addresses is the adapter's backing list and is changed in place.
 */
package com.fenvezo.cyvador.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.adapter.MyAddressListAdapter;
import com.fenvezo.cyvador.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AddressListView;
import unnamed.AddressPresenter;
import unnamed.Checks;
import androidx.core.content.ContextCompat;
import com.fenvezo.cyvador.R;
import unnamed.DialogBuilder;
import unnamed.LayoutUtils;
import unnamed.LoadListener;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;

@Route(path = "/app/my_address")
public class MyAddressActivity extends BaseActivity<AddressPresenter> implements View.OnClickListener, AddressListView {
    public MyAddressListAdapter adapter;
    /**
     * Shared with the adapter, so only its contents are replaced and never the reference.
     */
    public List<AddressBean> addresses;
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return 2131492899;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        this.addresses = new ArrayList<>();
        this.loadingDialog = new LoadingDialog(this);
        this.adapter = new MyAddressListAdapter(this, this.addresses, this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.my_address));
        setLeftButton(R.mipmap.btn_back, this);
        setRightButton(R.mipmap.common_add, this);
        this.mRvList.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2f2f2));
        this.mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Only onRefresh is wired up. onLoadMore is empty, so the whole list comes as one page.
        this.mRvList.bindRefreshLayout(this.mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                MyAddressActivity.this.presenter.loadAddresses();
            }

            @Override
            public void onLoadMore() {
            }
        });
        this.mRvList.setAdapter(this.adapter);
        int spacing = LayoutUtils.scale(30);
        Checks.setPadding(this.mRvList, 0, spacing, 0, spacing);
        // Starts the first load through the same refresh path that later reloads use.
        this.mRvList.setRefreshing(true);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // setEmpty gives the empty view this listener, so tapping it retries the load.
            case R.id.view_empty:
                this.mRvList.setRefreshing(true);
                return;
            case R.id.ll_title_left:
                finish();
                return;
            case R.id.ll_title_right:
                // A null mAddressBean opens the add screen blank, while ll_edit passes the row's
                // bean for editing on the same route.
                RouterManager.getInstance().build("/app/add_address").withObject("mAddressBean", null).navigation();
                return;
            case R.id.ll_content:
                // Rows carry their AddressBean as tag, and a tap asks for it to become the
                // default.
                setDefaultAddress((AddressBean) view.getTag());
                return;
            case R.id.ll_delete:
                confirmDeleteAddress((AddressBean) view.getTag());
                return;
            case R.id.ll_edit:
                RouterManager.getInstance().build("/app/add_address").withObject("mAddressBean", view.getTag()).navigation();
                return;
            default:
                return;
        }
    }

    @Override
    public void stopRefresh() {
        this.mRvList.stopRefreshing();
    }

    @Override
    public void showLoading(String str) {
        showDialogWithMessage(this.loadingDialog, str);
    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(this.loadingDialog);
    }

    @Override
    public void showAddresses(List<AddressBean> list) {
        // Replaces the whole list and redraws every row.
        this.addresses.clear();
        this.addresses.addAll(list);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddressDeleted(String str) {
        // Removes only the first bean whose rid equals the deleted id; if none matches, the list
        // is unchanged. Once the last bean goes, the empty view replaces the list.
        for (int i = 0; i < this.addresses.size(); i++) {
            if (str.equals(this.addresses.get(i).getRid())) {
                this.addresses.remove(i);
                this.adapter.notifyItemRemoved(i);
                break;
            }
        }
        if (this.addresses.isEmpty()) {
            setEmpty(true);
        }
    }

    @Override
    public void onDefaultChanged(String str) {
        // Only beans with the given rid stay marked and all others are cleared. For example, with
        // rids a, b and c, passing "b" leaves only b as default.
        for (AddressBean addressBean : this.addresses) {
            addressBean.setIsDefault(str.equals(addressBean.getRid()));
        }
        this.adapter.notifyDataSetChanged();
    }

    public final void setDefaultAddress(AddressBean addressBean) {
        // Null beans and beans that are already the default send no request.
        if (addressBean == null || addressBean.getIsDefault()) {
            return;
        }
        this.presenter.setDefaultAddress(addressBean.getRid());
    }

    public final void confirmDeleteAddress(final AddressBean addressBean) {
        if (addressBean == null) {
            return;
        }
        DialogBuilder.AlertDialogBuilder alertDialogBuilder = new DialogBuilder.AlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.tips);
        alertDialogBuilder.setMessage(R.string.delete_address_confirm);
        alertDialogBuilder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialogBuilder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The request goes out before the dialog is dismissed. The row leaves the list
                // only when the presenter reports back through onAddressDeleted.
                MyAddressActivity.this.presenter.deleteAddress(addressBean.getRid());
                dialogInterface.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void setEmpty(boolean empty) {
        if (empty) {
            // 8 and 0 are View.GONE and View.VISIBLE: the empty view takes the place of the whole
            // refresh layout, and the other branch hides it again.
            this.mSwipeRefreshLayout.setVisibility(8);
            this.mViewEmpty.setVisibility(0);
            this.mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
            // Routes taps on the empty view to the view_empty case in onClick.
            this.mViewEmpty.setOnClickListener(this);
            return;
        }
        this.mSwipeRefreshLayout.setVisibility(0);
        this.mViewEmpty.setVisibility(8);
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        // Events with any other key are ignored.
        if ("KEY_ACTION_ADD_ADDRESS".equals(messageEvent.getKey())) {
            this.mRvList.setRefreshing(true);
        }
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter(this, this);
    }
}
