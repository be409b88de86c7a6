/*
 * Collects free-text feedback and sends it through FeedbackPresenter. The activity reuses
 * EditUserView, so a successful submit calls onSuccess, which closes the screen, while errors are
 * shown in the loading dialog. initData sizes the text box, hint and send button, and gives the
 * button a round-cornered background.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import androidx.core.content.ContextCompat;
import unnamed.EditUserView;
import unnamed.FeedbackPresenter;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.ShapeBuilder;

@Route(path = "/app/feedback")
public class FeedbackActivity extends BaseActivity<FeedbackPresenter>
    implements View.OnClickListener, EditUserView {
  @BindView(R.id.edt_content) public EditText mEdtContent;
  @BindView(R.id.hint) public TextView mTvDesc;
  @BindView(R.id.btn_send) public TextView mTvFeedback;
  public LoadingDialog loadingDialog;

  @Override public int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @Override public void initView() {
    ButterKnife.bind(this);
    loadingDialog = new LoadingDialog(this);
  }

  @Override public FeedbackPresenter createPresenter() {
    return new FeedbackPresenter(this, this);
  }

  @Override public void onError(String message) {
    showDialogWithMessage(loadingDialog, message);
  }

  @Override public void dismissLoading() {
    dismissDialogSafely(loadingDialog);
  }

  @Override public void initData() {
    super.initTitleBar();
    setMidTitle(getString(R.string.feedback));
    setLeftButton(R.drawable.selector_title_back, this);
    LayoutUtils.setSize(mEdtContent, 1020, 400);
    // The hint gets the same width of 1020 as the text box above it, so the two line up.
    LayoutUtils.setSize(mTvDesc, 1020, 0);
    LayoutUtils.setSize(mTvFeedback, 770, 120);
    LayoutUtils.setPadding(mEdtContent, 30, 30, 30, 30);
    LayoutUtils.setMargin(mEdtContent, 0, 50, 0, 50);
    LayoutUtils.setMargin(mTvFeedback, 0, 100, 0, 0);
    ShapeBuilder.Builder builder = ShapeBuilder.create();
    // The radius of 360 is far above half of the 120-tall button, so the button's ends come out
    // fully rounded.
    builder.setCornerRadius(360);
    builder.setSolidColor(ContextCompat.getColor(this, R.color.theme_color));
    // The background shows the theme color at rest and white while pressed.
    builder.setPressedColor(ContextCompat.getColor(this, R.color.white));
    mTvFeedback.setBackground(builder.build());
  }

  @Override public void finish() {
    super.finish();
    ActivityStack.remove(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_title_left:
        finish();
        break;
      case R.id.btn_send:
        KeyboardUtils.hideSoftInput(this);
        // The keyboard is hidden before sending. The text is trimmed, and an empty string is
        // passed on unchecked.
        String content = mEdtContent.getText().toString().trim();
        presenter.submitFeedback(content);
        break;
    }
  }

  @Override public void onSuccess() {
    finish();
  }
}
