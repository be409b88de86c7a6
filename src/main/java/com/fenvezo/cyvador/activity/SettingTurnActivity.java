/*
 * Page-turn setting screen. initData sizes the views, reads the stored turn mode and draws it
 * through setTurnMode; when nothing is stored, the mode is 1. Tapping either mode row first writes
 * that mode to preferences under KEY_CONFIG_FILE/KEY_TURN_MODE and then redraws, so the screen and
 * the stored value stay in step. The title bar's back button finishes the screen, and its right
 * button opens the user guide URL in WebActivity. finish also drops the activity from
 * ActivityStack.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.R2;

import unnamed.PrefsUtil;
import unnamed.Presenter;
import unnamed.ToastUtils;
import unnamed.UrlConfig;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;

@Route(path = "/app/setting_turn")
public class SettingTurnActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.iv_turn)
    public ImageView mIvTurn;
    @BindView(R2.id.tv_line_1)
    public TextView mTvLine1;
    @BindView(R2.id.tv_line_2)
    public TextView mTvLine2;
    @BindView(R2.id.tv_previous_page)
    public TextView mTvPreviousPage;
    @BindView(R2.id.tv_next_page)
    public TextView mTvNextPage;
    @BindView(R2.id.ll_mode_1)
    public View mLlMode1;
    @BindView(R2.id.ll_mode_2)
    public View mLlMode2;
    @BindView(R2.id.iv_mode_1)
    public View mIvMode1;
    @BindView(R2.id.iv_mode_2)
    public View mIvMode2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_turn;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Fills the @BindView fields that initData and setTurnMode read.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.setting_page_turn));
        setLeftButton(R.mipmap.title_back_black, this);
        setRightButton(R.mipmap.bg_guide_book, this);
        LayoutUtils.setSize(mIvTurn, 423, 321);
        LayoutUtils.setSize(mTvLine1, 2, 60);
        LayoutUtils.setSize(mTvLine2, 2, 60);
        LayoutUtils.setSize(mIvMode1, 42, 42);
        LayoutUtils.setSize(mIvMode2, 42, 42);
        LayoutUtils.setMargins(mIvTurn, 0, 180, 0, 0);
        LayoutUtils.setMargins(mTvLine1, 75, 0, 0, 0);
        LayoutUtils.setMargins(mTvLine2, 0, 0, 75, 0);
        LayoutUtils.setMargins(mIvMode1, 0, 0, 10, 0);
        LayoutUtils.setMargins(mIvMode2, 0, 0, 10, 0);
        LayoutUtils.setMargins(mLlMode1, 0, 60, 0, 0);
        LayoutUtils.setMargins(mLlMode2, 0, 60, 0, 0);
        // Only the two mode rows are wired here. setLeftButton and setRightButton have already
        // given the title buttons this listener.
        mLlMode1.setOnClickListener(this);
        mLlMode2.setOnClickListener(this);
        // The default of 1 means that with no stored value, mode 1 is shown as selected.
        setTurnMode(PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 1));
    }

    @Override
    public void finish() {
        super.finish();
        // The removal follows super.finish, so the stack is updated once the finish request has
        // been made.
        ActivityStack.remove(this);
    }

    /**
     * Marks the chosen row with bg_ok and the other with mode_fill. Only 1 is tested: any other
     * value, such as 0 or 3, takes the else branch and shows row 2 as selected.
     */
    public final void setTurnMode(int mode) {
        if (1 == mode) {
            mIvMode1.setBackgroundResource(R.mipmap.bg_ok);
            mIvMode2.setBackgroundResource(R.mipmap.mode_fill);
            mTvPreviousPage.setText(R.string.pre_page);
            mTvNextPage.setText(R.string.next_page);
        } else {
            mIvMode1.setBackgroundResource(R.mipmap.mode_fill);
            mIvMode2.setBackgroundResource(R.mipmap.bg_ok);
            mTvPreviousPage.setText(R.string.next_page);
            mTvNextPage.setText(R.string.next_page);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled. RESULT_OK shows the connect-success toast, and any
        // other result code, including RESULT_CANCELED, shows the failure toast.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.show(this, R.string.connect_cyvador_success);
            } else {
                ToastUtils.show(this, R.string.connect_cyvador_fail);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar's back and guide buttons, which initData wires to this listener.
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                WebActivity.start(this, getString(R.string.guide_book), UrlConfig.getUrl("user_guide"));
                break;
            case R.id.ll_mode_1:
                // Saving before redrawing means the next initData reads the same mode the screen
                // now shows.
                PrefsUtil.putInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 1);
                setTurnMode(1);
                break;
            case R.id.ll_mode_2:
                PrefsUtil.putInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 2);
                setTurnMode(2);
                break;
            default:
                break;
        }
    }

}
