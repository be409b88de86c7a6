/*
 * Email login screen: the user enters an email, asks for a code and logs in, while
 * `LoginEmailPresenter` does the work and calls back through `LoginView`. `initView` binds the
 * views, injects the routed `mEventBusModel` and creates the shared loading dialog. `initData`
 * then sizes and styles the views. Clicks go to the presenter, which reports back through
 * `updateCountdown`, `showMessage`, `hideDialog` and `onSuccess`. A "KEY_ACTION_LOGIN_SUCCESS" bus
 * event closes the screen and removes it from `ActivityStack`.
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

import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.EventBusUtils;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.LoginEmailPresenter;
import unnamed.LoginView;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.UrlConfig;

@Route(path = "/app/login_email")
public class LoginEmailActivity extends BaseActivity<LoginEmailPresenter> implements LoginView, View.OnClickListener {

    @BindView(R.id.iv_logo)
    public ImageView mIvLogo;
    @BindView(R.id.iv_email)
    public ImageView mIvEmail;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.edt_email)
    public EditText mEdtEmail;
    @BindView(R.id.view_phone)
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
     * One dialog instance is shared by `showMessage` and `hideDialog`, so it must exist (created
     * in `initView`) before the presenter reports anything.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Runs the generated injector, which sets `mEventBusModel` from the launching Intent;
        // `onSuccess` reads it later.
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
        LayoutUtils.setSize(mEdtEmail, 640, 120);
        LayoutUtils.setSize(mEdtCode, 640, 120);
        LayoutUtils.setSize(mTvLogin, 695, 130);
        LayoutUtils.setSize(mIvEmail, 132, 132);
        LayoutUtils.setSize(mIvEmail, 54, 54);
        LayoutUtils.setSize(mIvCode, 54, 54);

        LayoutUtils.setMargin(mIvLogo, 106, 144, 0, 0);
        LayoutUtils.setMargin(mEdtEmail, 72, 0, 0, 0);
        LayoutUtils.setMargin(mEdtCode, 72, 0, 0, 0);
        LayoutUtils.setMargin(mTvLogin, 0, 130, 0, 10);
        LayoutUtils.setMargin(mIvEmail, 0, 0, 214, 72);
        LayoutUtils.setMargin(mIvEmail, 72, 540, 0, 0);
        LayoutUtils.setMargin(mIvCode, 72, 200, 0, 0);

        LayoutUtils.setMargin(mTvAgreement, 0, 80, 0, 0);

        // The code button starts enabled with its normal label; `updateCountdown` switches it
        // between this state and the countdown.
        mTvGetCode.setText(R.string.btn_get_code);
        mTvGetCode.setEnabled(true);

        // The login button background is drawn in code: a red fill, a darker red stroke and a
        // corner radius of 360.
        ShapeBuilder.Builder builder = ShapeBuilder.newBuilder();
        builder.setCornerRadius(360);
        builder.setSolidColor(ContextCompat.getColor(this, R.color.red_color));
        builder.setStrokeColor(ContextCompat.getColor(this, R.color.red_color_dark));
        mTvLogin.setBackground(builder.build());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_email;
    }

    @Override
    public void hideDialog() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void finish() {
        super.finish();
        // Besides finishing, drops this activity from `ActivityStack` so that stack no longer
        // holds it.
        ActivityStack.remove(this);
    }

    @Override
    public void updateCountdown(boolean isFinished, int second) {
        // The button is clickable only when the countdown has ended. For example, `second`=42 with
        // `isFinished` false shows the countdown string formatted with "42" and stays disabled;
        // `isFinished` true restores the normal label and enables it.
        mTvGetCode.setEnabled(isFinished);
        if (isFinished) {
            mTvGetCode.setText(getString(R.string.btn_get_code));
        } else {
            mTvGetCode.setText(getString(R.string.btn_get_code_countdown, String.valueOf(second)));
        }
    }

    @Override
    public LoginEmailPresenter createPresenter() {
        return new LoginEmailPresenter(this, this);
    }

    @Override
    public void onClick(View v) {

        // The email is read and trimmed once for every click, so both send-code and login get the
        // same value; an empty field is passed on as "" for the presenter to handle.
        String email = mEdtEmail.getText().toString().trim();

        switch (v.getId()) {
            case R.id.tv_get_code:
                presenter.sendCode(email);
                break;
            case R.id.tv_login:
                // The keyboard is hidden before the login request so it does not cover the loading
                // dialog or messages.
                KeyboardUtils.hideSoftInput(this);
                String code = mEdtCode.getText().toString().trim();
                presenter.login(email, code);
                break;
            case R.id.tv_agreement:
                WebActivity.start(this, getString(R.string.title_agreement),
                        UrlConfig.getUrl("agreement"));
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Events with any other key are ignored here.
        if ("KEY_ACTION_LOGIN_SUCCESS".equals(event.getKey())) {
            finish();
        }
    }

    @Override
    public void onSuccess() {
        // The login check (LoginInterceptor) opens login with no model, and the bus takes no null
        // event.
        if (mEventBusModel != null) {
            // Re-posts the `MessageEvent` that arrived with the launching Intent once login
            // succeeds.
            EventBusUtils.post(mEventBusModel);
        }
    }

    /**
     * Set by the generated injector from the "mEventBusModel" extra. It is null when that extra or
     * the serialization service is absent.
     */
    @Autowired
    public MessageEvent mEventBusModel;

}
