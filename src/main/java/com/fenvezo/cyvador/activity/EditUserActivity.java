/*
 * Edits one profile field, the nickname or the signature, picked by the routed mType. The activity
 * fills the text box from the session's UserInfoBean and sends the trimmed text to
 * EditUserPresenter on confirm. It finishes when the presenter reports success through onSuccess,
 * while errors are shown in the loading dialog.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.UserInfoBean;

import unnamed.EditUserPresenter;
import unnamed.EditUserView;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;

@Route(path = "/app/edit_user")
public class EditUserActivity extends BaseActivity<EditUserPresenter>
    implements View.OnClickListener, EditUserView {

  /**
   * Set by the router injection in initView, and 0 when the intent carries no value.
   */
  @Autowired public int mType;
  @BindView(R.id.edt_content) public EditText mEdtContent;
  public LoadingDialog loadingDialog;
  public UserInfoBean userInfo;

  @Override public int getLayoutId() {
    return R.layout.activity_edit_user;
  }

  @Override public void initView() {
    ButterKnife.bind(this);
    // Runs after the views are bound and before initData reads mType, so the title and hint match
    // the chosen field.
    RouterManager.getInstance().inject(this);
    loadingDialog = new LoadingDialog(this);
    // May be null. initData then leaves the text box empty, with only the hint showing.
    userInfo = SessionUtils.getUserInfo();
  }

  @Override public EditUserPresenter createPresenter() {
    return new EditUserPresenter(this, this);
  }

  @Override public void onError(String message) {
    showDialogWithMessage(loadingDialog, message);
  }

  @Override public void dismissLoading() {
    dismissDialogSafely(loadingDialog);
  }

  @Override public void initData() {
    super.initTitleBar();
    // type 1 edits the nickname, type 2 the signature
    if (1 == mType) {
      setMidTitle(getString(R.string.edit_nickname));
      mEdtContent.setHint(R.string.please_input_tourist_nickname);
      if (userInfo != null) {
        mEdtContent.setText(userInfo.getNickname());
      }
    } else if (2 == mType) {
      mEdtContent.setHint(R.string.txt_edt_personal_sign_content);
      setMidTitle(getString(R.string.edit_sign));
      if (userInfo != null) {
        mEdtContent.setText(userInfo.getSign());
      }
    }
    setLeftButton(R.drawable.selector_title_back, this);
    setRightTitle(getString(R.string.confirm), this);
    LayoutUtils.setSize(mEdtContent, 960, 120);
    LayoutUtils.setPadding(mEdtContent, 40, 0, 40, 0);
    LayoutUtils.setMargin(mEdtContent, 0, 40, 0, 0);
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
      case R.id.ll_title_right:
        KeyboardUtils.hideSoftInput(this);
        // The text is only trimmed. An empty string is still passed on, since the activity itself
        // does not check it.
        String content = mEdtContent.getText().toString().trim();
        presenter.updateUserInfo(content, mType);
        break;
    }
  }

  @Override public void onSuccess() {
    // Finishing also removes this activity from ActivityStack through the finish override.
    finish();
  }
}
