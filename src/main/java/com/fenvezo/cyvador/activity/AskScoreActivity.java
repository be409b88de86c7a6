/*
 * Form for asking a question under one chosen category. initView creates the loading dialog and
 * the category list that the chip adapter shares. initData sizes the views, sets up the chip list
 * and asks the presenter for categories, which arrive in onCatesLoaded. Tapping a chip makes it
 * the only checked category. Submit passes the trimmed name, the trimmed description and the
 * checked category id to the presenter, and showMessage, dismissDialog and onSubmitSuccess are the
 * view callbacks for the result.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.ScoreLocalCateAdapter;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AskScorePresenter;
import unnamed.AskScoreView;
import androidx.core.content.ContextCompat;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.LoadingDialog;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

/**
 * 提问
 */

@Route(path = "/app/ask_score")
public class AskScoreActivity extends BaseActivity<AskScorePresenter> implements View.OnClickListener, AskScoreView {
    @BindView(R.id.tv_cate)
    public TextView mTvCate;
    @BindView(R.id.rv_cate)
    public RecyclerView mRvCate;
    @BindView(R.id.edt_score_name)
    public EditText mEdtScoreName;
    @BindView(R.id.edt_score_desc)
    public EditText mEdtScoreDesc;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;
    /**
     * One dialog instance is shared by showMessage and dismissDialog.
     */
    public LoadingDialog loadingDialog;
    public List<ScoreCateBean> cates;
    public ScoreLocalCateAdapter cateAdapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        cates = new ArrayList<>();
        cateAdapter = new ScoreLocalCateAdapter(this, cates, this);
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.title_ask_score));
        setLeftButton(R.mipmap.ic_goback, this);

        // space is converted with LayoutUtils.dp and used below as both the horizontal and the
        // vertical gap between chips.
        int space = LayoutUtils.dp(15);
        LayoutUtils.setSize(mTvCate, 0, 120);
        LayoutUtils.setSize(mEdtScoreName, 0, 120);
        LayoutUtils.setSize(mEdtScoreDesc, 0, 400);
        LayoutUtils.setSize(mTvSubmit, 600, 120);
        LayoutUtils.setMargin(mTvCate, 40, 0, 40, 0);
        LayoutUtils.setMargin(mRvCate, 30, 0, 30, 40);
        LayoutUtils.setMargin(mEdtScoreName, 40, 0, 40, 40);
        LayoutUtils.setMargin(mEdtScoreDesc, 40, 0, 40, 40);
        LayoutUtils.setMargin(mTvSubmit, 0, 100, 0, 0);
        LayoutUtils.setPadding(mEdtScoreName, 20, 0, 20, 0);
        LayoutUtils.setPadding(mEdtScoreDesc, 20, 10, 20, 10);

        mRvCate.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .setRowStrategy(1)
                .build());
        mRvCate.addItemDecoration(new SpacingItemDecoration(space, space));
        mRvCate.setAdapter(cateAdapter);
        ShapeBuilder.Builder builder = ShapeBuilder.builder();
        builder.setRadius(360);
        builder.solidColor(ContextCompat.getColor(this, R.color.colorYellowAlpha));
        builder.setStrokeColor(ContextCompat.getColor(this, R.color.colorYellow));
        mTvSubmit.setBackground(builder.build());
        // Categories are requested only after the adapter is attached, so onCatesLoaded only has
        // to append and notify.
        presenter.loadCates();
    }

    @Override
    public void onCatesLoaded(List<ScoreCateBean> cateList) {
        // The checked state comes from the loaded beans; nothing here preselects a category.
        cates.addAll(cateList);
        cateAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismissDialog() {
        dismissDialogSafely(loadingDialog);
    }

    /**
     * Success closes the form, and finish also removes it from ActivityStack.
     */
    @Override
    public void onSubmitSuccess() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public AskScorePresenter createPresenter() {
        return new AskScorePresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_cate_item:
                ScoreCateBean tag = (ScoreCateBean) v.getTag();
                // A tag with an empty name is ignored, leaving the current selection unchanged.
                if (StringUtil.isEmpty(tag.getName())) {
                    return;
                }
                // Check becomes 1 for every category whose name equals the tapped one and 0 for
                // the rest. For example, tapping the second of three chips leaves checks 0, 1, 0.
                for (ScoreCateBean cate : cates) {
                    cate.setCheck(tag.getName().equals(cate.getName()) ? 1 : 0);
                }
                cateAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                KeyboardUtils.hideSoftInput(this);
                // cateId stays 0 when no category is checked. If several are checked, the last one
                // in list order wins.
                int cateId = 0;
                for (ScoreCateBean cate : cates) {
                    if (1 == cate.getCheck()) {
                        cateId = cate.getRid();
                    }
                }
                String name = mEdtScoreName.getText().toString().trim();
                String desc = mEdtScoreDesc.getText().toString().trim();
                // Name and description go through trimmed but unchecked, so either may be empty.
                presenter.submit(name, desc, cateId);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_score;
    }
}
