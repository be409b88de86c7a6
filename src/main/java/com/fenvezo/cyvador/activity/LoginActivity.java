/*
 * A login screen offering phone-and-code sign-in, WeChat sign-in and a route to email login.
 * PhoneLoginPresenter makes the requests and answers through LoginView, and setGetCodeState
 * switches the code button between ready and a seconds countdown. A WeChat auth event's code goes
 * to loginWithToken, and onTokenReceived opens the bind-phone route. mEventBusModel, injected from
 * the launching intent in initView, is forwarded to the email and bind-phone screens and posted in
 * onSuccess. A KEY_ACTION_LOGIN_SUCCESS event closes this screen.
 */
package com.fenvezo.cyvador.activity;

import android.graphics.Color;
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
import unnamed.UrlConfig;
import unnamed.EventBusUtils;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.PhoneLoginPresenter;
import unnamed.LoginView;
import unnamed.MessageEvent;
import unnamed.RouterManager;
import unnamed.LoadingDialog;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;
import unnamed.WeChatHelper;

@Route(path = "/app/login")
public class LoginActivity extends BaseActivity<PhoneLoginPresenter> implements View.OnClickListener, LoginView {

    @BindView(R.id.iv_logo)
    public ImageView mIvLogo;
    @BindView(R.id.tv_weixin)
    public TextView mTvWeixin;
    @BindView(R.id.iv_weixin)
    public ImageView mIvWeixin;
    @BindView(R.id.tv_email)
    public TextView mTvEmail;
    @BindView(R.id.iv_email)
    public ImageView mIvEmail;
    @BindView(R.id.iv_phone)
    public ImageView mIvPhone;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.edt_phone)
    public EditText mEdtPhone;
    @BindView(R.id.phone_line)
    public View mPhoneLine;
    @BindView(R.id.edt_code)
    public EditText mEdtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.tv_login)
    public TextView mTvLogin;
    @BindView(R.id.tv_agreement)
    public TextView mTvAgreement;
    /**
     * Created in initView; showMessage and dismissDialog both use this one dialog.
     */
    public LoadingDialog loadingDialog;

    @Autowired
    public MessageEvent mEventBusModel;

    @Override
    public PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Injection runs after view binding and before initData or any click handler reads
        // mEventBusModel.
        RouterManager.getInstance().inject(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void initData() {
        setStatusBarColor2(Color.TRANSPARENT);
        LayoutUtils.setSize(mIvLogo, 172, 172);
        LayoutUtils.setSize(mEdtPhone, 640, 120);
        LayoutUtils.setSize(mEdtCode, 640, 120);
        LayoutUtils.setSize(mTvLogin, 695, 130);
        LayoutUtils.setSize(mIvWeixin, 132, 132);
        LayoutUtils.setSize(mIvEmail, 132, 132);
        LayoutUtils.setSize(mIvPhone, 54, 54);
        LayoutUtils.setSize(mIvCode, 54, 54);

        LayoutUtils.setMargin(mIvLogo, 106, 144, 0, 0);
        LayoutUtils.setMargin(mEdtPhone, 72, 0, 0, 0);
        LayoutUtils.setMargin(mEdtCode, 72, 0, 0, 0);
        LayoutUtils.setMargin(mTvLogin, 0, 130, 0, 10);

        LayoutUtils.setMargin(mIvPhone, 72, 540, 0, 0);
        LayoutUtils.setMargin(mIvCode, 72, 200, 0, 0);
        LayoutUtils.setMargin(mTvAgreement, 0, 80, 0, 0);
        LayoutUtils.setMargin(mTvEmail, 0, 0, 80, 80);
        LayoutUtils.setMargin(mTvWeixin, 0, 0, 80, 0);

        // Starts the code button in the ready state, the same state that setGetCodeState(true,
        // ...) restores.
        mTvGetCode.setText(R.string.get_code);
        mTvGetCode.setEnabled(true);

        ShapeBuilder.Builder builder = ShapeBuilder.newBuilder();
        builder.setCornerRadius(360);
        builder.setSolidColor(ContextCompat.getColor(this, R.color.black_40));
        builder.setPressedColor(ContextCompat.getColor(this, R.color.white_20));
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
    public void setGetCodeState(boolean enabled, int requestLeftSeconds) {
        mTvGetCode.setEnabled(enabled);
        // requestLeftSeconds is used only while the button is disabled: setGetCodeState(false, 59)
        // shows 59 through format_refresh_second, and setGetCodeState(true, any) shows the plain
        // get-code text.
        if (enabled) {
            mTvGetCode.setText(getString(R.string.get_code));
        } else {
            mTvGetCode.setText(getString(R.string.format_refresh_second,String.valueOf(requestLeftSeconds)));
        }
    }

    @Override
    public void onTokenReceived(TokenBean tokenBean) {
        // The bind-phone screen gets the same mEventBusModel this screen was opened with, plus the
        // new token.
        RouterManager.getInstance().build("/app/bind_phone")
                .withObject("mEventBusModel", mEventBusModel)
                .withObject("mTokenBean", tokenBean)
                .withTransition(R.anim.soul_activity_open, R.anim.rc_thread_detail_start_enter_anim)
                .navigation(this);
    }

    @Override
    public void onSuccess() {
        // Posts the model received from the caller, so what follows a login is decided by whoever
        // opened this screen. Screens opened by the login check (LoginInterceptor) hand none, and
        // the bus takes no null event.
        if (mEventBusModel != null) {
            EventBusUtils.post(mEventBusModel);
        }
    }

    @Override
    public void onClick(View v) {
        // Trimmed once up front; both the code request and the login use this value.
        String phoneNum = mEdtPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_code:
                presenter.sendVerificationCode(phoneNum);
                break;
            case R.id.tv_login:
                // The keyboard is closed before the login request starts.
                KeyboardUtils.hideSoftInput(this);
                String verificationCode = mEdtCode.getText().toString().trim();
                presenter.login(phoneNum,verificationCode);
                break;
            case R.id.iv_email:
                // Forwards mEventBusModel so the email screen receives the same model this screen
                // was opened with.
                RouterManager.getInstance()
                        .build("/app/login_email")
                        .withTransition(R.anim.soul_activity_open, R.anim.rc_thread_detail_start_enter_anim)
                        .withObject("mEventBusModel", mEventBusModel)
                        .navigation(this);
                break;
            case R.id.iv_weixin:
                WeChatHelper.login(this);
                break;
            case R.id.tv_agreement:
                WebActivity.start(this, getString(R.string.cyvador_xieyi), UrlConfig.getUrl("agreement"));
                break;

        }
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        // Actions other than these three are ignored.
        switch (messageEvent.getAction()) {
            case "KEY_ACTION_AUTH_SUCCESS":
                // AUTH_SUCCESS carries the authorization code as a String; an empty code stops
                // here with no request and no message.
                String code = (String) messageEvent.getData();
                if (StringUtil.isEmpty(code)) {
                    return;
                }
                presenter.loginWithToken(code);
                break;
            case "KEY_ACTION_AUTH_FAIL":
                // AUTH_FAIL carries the text to show.
                showToast((String) messageEvent.getData());
                break;
            case "KEY_ACTION_LOGIN_SUCCESS":
                // Closes this screen, and the finish override also drops it from ActivityStack.
                finish();
                break;
        }
    }

}
