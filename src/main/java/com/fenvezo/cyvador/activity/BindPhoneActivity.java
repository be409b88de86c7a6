/*
 * Phone-binding login screen, opened with a token and an optional event to pass on. initView binds
 * views, injects mEventBusModel and mTokenBean from the intent and creates the loading dialog;
 * initData lays out the form and resets the code button. The get-code button sends the trimmed
 * phone to the presenter. The login button sends the phone, the code and the token's getWxOpenId
 * and getWxAccessToken values. The LoginView callbacks drive the countdown, the dialog and
 * onSuccess.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.TokenBean;

import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.EventBusUtils;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;

/**
 * 绑定手机号
 */
@Route(path = "/app/bind_phone")
public class BindPhoneActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginView {
    @Autowired
    public MessageEvent mEventBusModel;
    /**
     * Login reads this token without a null check, so the page must be opened with a parseable
     * mTokenBean extra.
     */
    @Autowired
    public TokenBean mTokenBean;
    @BindView(R.id.iv_logo)
    public ImageView mIvLogo;
    @BindView(R.id.edt_phone)
    public EditText mEdtPhone;
    @BindView(R.id.iv_phone)
    public ImageView mIvPhone;
    @BindView(R.id.edt_code)
    public EditText mEdtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.tv_login)
    public TextView mTvLogin;
    @BindView(R.id.phone_line)
    public View mPhoneLine;

    /**
     * One dialog instance is shared by showMessage and dismissDialog.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Injection must happen before any click, since the login button reads mTokenBean.
        RouterManager.getInstance().inject(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void initData() {
        LayoutUtils.setSize(mIvLogo, 172, 172);
        LayoutUtils.setSize(mEdtPhone, 640, 120);
        LayoutUtils.setSize(mIvPhone, 54, 54);
        LayoutUtils.setSize(mEdtCode, 640, 120);
        LayoutUtils.setSize(mTvLogin, 695, 130);
        LayoutUtils.setSize(mIvCode, 54, 54);

        LayoutUtils.setMargin(mIvPhone, 72, 540, 0, 0);
        LayoutUtils.setMargin(mEdtPhone, 72, 0, 0, 0);
        LayoutUtils.setMargin(mEdtCode, 72, 0, 0, 0);
        LayoutUtils.setMargin(mIvLogo, 106, 144, 0, 0);
        LayoutUtils.setMargin(mTvLogin, 0, 130, 0, 10);
        LayoutUtils.setMargin(mIvCode, 72, 200, 0, 0);

        // Starts the code button in the same enabled, get-code state that updateCountdown restores
        // when enabled is true.
        mTvGetCode.setText(R.string.get_code);
        mTvGetCode.setEnabled(true);
        ShapeBuilder.Builder builder = ShapeBuilder.builder();
        builder.setRadius(360);
        builder.solidColor(ContextCompat.getColor(this, R.color.colorYellowAlpha));
        builder.setStrokeColor(ContextCompat.getColor(this, R.color.colorYellow));
        mTvLogin.setBackground(builder.build());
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
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onClick(View v) {
        // The phone is read for both buttons, so it is trimmed once before the switch; clicks on
        // other ids do nothing.
        String phone = mEdtPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_code:
                presenter.sendCode(phone);
                break;
            case R.id.tv_login:
                KeyboardUtils.hideSoftInput(this);
                String code = mEdtCode.getText().toString().trim();
                // Code is trimmed like phone; neither is checked here before the presenter
                // receives them.
                presenter.login(phone, code, mTokenBean.getWxOpenId(), mTokenBean.getWxAccessToken());
                break;
        }
    }

    @Override
    public void onSuccess() {
        // The stored event is posted before finish, so listeners get it while this page is still
        // on the stack. Login opened by the login check (LoginInterceptor) hands none on, and the
        // bus takes no null event.
        if (mEventBusModel != null) {
            EventBusUtils.post(mEventBusModel);
        }
        finish();
    }

    @Override
    public void updateCountdown(boolean enabled, int last) {
        mTvGetCode.setEnabled(enabled);
        // When enabled is true, the get-code text returns. Otherwise the button stays disabled and
        // shows the seconds left; for example, last 42 formats the second string with "42".
        if (enabled) {
            mTvGetCode.setText(getString(R.string.get_code));
        } else {
            mTvGetCode.setText(getString(R.string.second, String.valueOf(last)));
        }
    }
}
