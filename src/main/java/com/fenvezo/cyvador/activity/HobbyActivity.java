/*
 * Lets the user pick hobbies from a chip-style list and submit the chosen ones through
 * HobbyPresenter. initData lays out the screen and asks the presenter for hobbies, and
 * onHobbiesLoaded fills hobbyList, which the adapter shares. Tapping an item's name flips its isMy
 * flag in place. The finish button turns every item whose isMy is 1 into a comma-separated id
 * string for submitHobbies. The presenter reports back through showMessage, dismissDialog and
 * onSuccess, and onSuccess closes the screen.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.HobbyAdapter;
import com.fenvezo.cyvador.bean.HobbyBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.HobbyPresenter;
import unnamed.HobbyView;
import unnamed.LayoutUtils;
import unnamed.LoadingDialog;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

@Route(path = "/app/hobby")
public class HobbyActivity extends BaseActivity<HobbyPresenter> implements View.OnClickListener, HobbyView {

    @BindView(R.id.rv_hobby)
    public RecyclerView mRvHobby;
    @BindView(R.id.tv_choose_hobby)
    public TextView mTvChooseHobby;
    @BindView(R.id.tv_finish)
    public TextView mTvFinish;
    public List<HobbyBean> hobbyList;
    public HobbyAdapter adapter;
    /**
     * Made in initView and reused by every showMessage and dismissDialog, so those callbacks need
     * initView to have run first.
     */
    public LoadingDialog loadingDialog;

    @Override
    public HobbyPresenter createPresenter() {
        return new HobbyPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hobby;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        hobbyList = new ArrayList<>();
        // The item position is expected as the tvName view's tag, because onClick reads it from
        // there.
        adapter = new HobbyAdapter(this, hobbyList, this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.my_hobby));
        setLeftButton(R.drawable.icon_back_left, this);
        LayoutUtils.setSize(mTvFinish, 800, 120);

        LayoutUtils.setMargin(mTvChooseHobby, 30, 60, 30, 60);
        LayoutUtils.setMargin(mRvHobby, 30, 0, 30, 0);
        LayoutUtils.setMargin(mTvFinish, 0, 144, 0, 144);

        int dpSpace = LayoutUtils.dpToPx(30);
        mRvHobby.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .setRowStrategy(1)
                .build());
        // The same 30 dp gap is passed for both spacing arguments.
        mRvHobby.addItemDecoration(new SpacingItemDecoration(dpSpace, dpSpace));
        mRvHobby.setAdapter(adapter);
        ShapeBuilder.Builder builder = ShapeBuilder.newBuilder();
        builder.setSolidColor(-1);
        builder.setCornerRadius(LayoutUtils.dpToPx(360));
        builder.setStrokeWidth(1);
        builder.setStrokeColor(ContextCompat.getColor(this, R.color.line));
        mTvFinish.setBackground(builder.build());
        mTvFinish.setOnClickListener(this);
        presenter.loadHobbies();
    }

    @Override
    public void onHobbiesLoaded(List<HobbyBean> list) {
        // The contents change inside the adapter's own list instead of a new list being assigned,
        // so notifyDataSetChanged redraws from the same instance.
        hobbyList.clear();
        hobbyList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void dismissDialog() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onSuccess() {
        // The toast is raised before finish, which also drops the screen from ActivityStack.
        showToast(getString(R.string.set_success));
        finish();
    }

    // Sends the ids of the selected hobbies as a comma-separated list
    public final void submitSelection() {
        String tempStr = "";
        for (int i = 0; i < hobbyList.size(); i++) {
            HobbyBean bean = hobbyList.get(i);
            if (1 == bean.getIsMy()) {
                tempStr += "," + bean.getRid();
            }
        }
        // With nothing selected the string stays empty, so the user is prompted and no request is
        // sent.
        if (StringUtil.isEmpty(tempStr)) {
            showToast(getString(R.string.please_choose_hobby));
            return;
        }
        // replaceFirst drops only the leading comma the loop adds: if rids 3 and 8 are selected
        // and 5 is not, the loop builds ",3,8" and "3,8" is sent.
        String tempChoice = tempStr.replaceFirst(",", "");
        presenter.submitHobbies(tempChoice);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_title_left) {
            finish();
        } else if (id == R.id.tv_finish) {
            submitSelection();
        } else if (id == R.id.tvName) {
            // The tag is the item's adapter position; a tag outside the list matches no index, and
            // the tap changes nothing.
            int tag = (int) v.getTag();
            for (int i = 0; i < hobbyList.size(); i++) {
                if (i == tag) {
                    HobbyBean bean = hobbyList.get(i);
                    // A value of 1 becomes 0 and any other value becomes 1, so repeated taps flip
                    // the selection that submitSelection later reads.
                    bean.setIsMy(1 == bean.getIsMy() ? 0 : 1);
                    // Only the tapped item is redrawn, not the whole list.
                    adapter.notifyItemChanged(tag);
                    break;
                }
            }
        }

    }
}
