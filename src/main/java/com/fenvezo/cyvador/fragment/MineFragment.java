/*
 * Shows the signed-in user's profile tab (nickname, sign, balance and avatar) and a grid of
 * entries that each open another routed screen. onCreateView first creates the loading dialog,
 * then binds views through ButterKnife and applies fixed sizes, margins and an oval ring behind
 * the avatar. After binding, MineFragment_ViewBinding forwards every tap to onClick, which picks a
 * router path by view id. MessagePresenter gets this fragment as its view and is asked for the
 * user info and unread count on every resume, after login and after profile updates. showUserInfo,
 * showLoading and hideLoading are the callbacks it can call back into.
 */
package com.fenvezo.cyvador.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvezo.cyvador.bean.UserInfoBean;

import unnamed.AvatarUploadView;
import unnamed.BaseTitleFragment;
import androidx.core.content.ContextCompat;
import com.fenvezo.cyvador.R;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.MessagePresenter;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

/**
 * Registers this fragment with the router under this path string, so other code can obtain it by
 * path rather than by class.
 */
@Route(path = "/app/mine_tab_fragment")
public class MineFragment extends BaseTitleFragment<MessagePresenter> implements AvatarUploadView {

    @BindView(R.id.tv_publish)
    public TextView mTvPublish;
    @BindView(R.id.tv_collect)
    public TextView mTvCollect;
    @BindView(R.id.tv_point)
    public TextView mTvPoint;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickName;
    @BindView(R.id.tv_sign)
    public TextView mTvSign;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.iv_header)
    public ImageView mIvHeader;
    @BindView(R.id.iv_task)
    public ImageView mIvTask;
    @BindView(R.id.iv_seek)
    public ImageView mIvSeek;
    @BindView(R.id.tv_seek)
    public TextView mTvSeek;
    @BindView(R.id.tv_seek_info)
    public TextView mTvSeekInfo;
    @BindView(R.id.iv_upload)
    public ImageView mIvUpload;
    @BindView(R.id.tv_upload)
    public TextView mTvUpload;
    @BindView(R.id.tv_upload_info)
    public TextView mTvUploadInfo;
    @BindView(R.id.iv_1)
    public ImageView mIv1;
    @BindView(R.id.iv_2)
    public ImageView mIv2;
    @BindView(R.id.iv_3)
    public ImageView mIv3;
    @BindView(R.id.iv_4)
    public ImageView mIv4;
    @BindView(R.id.view_line0)
    public View mViewLine0;
    @BindView(R.id.iv_arrow_1)
    public View mIvArrow1;
    @BindView(R.id.iv_arrow_2)
    public View mIvArrow2;
    @BindView(R.id.iv_arrow_3)
    public View mIvArrow3;
    @BindView(R.id.iv_arrow_4)
    public View mIvArrow4;
    @BindView(R.id.iv_arrow_5)
    public View mIvArrow5;
    @BindView(R.id.iv_message)
    public View mIvMessage;
    @BindView(R.id.iv_address)
    public View mIvMyAddress;
    @BindView(R.id.iv_feedback)
    public View mIvFeedback;
    @BindView(R.id.iv_service)
    public View mIvService;
    @BindView(R.id.iv_setting)
    public View mIvSetting;

    /**
     * Created in initDialog on each onCreateView and shared by showLoading and hideLoading; it is
     * null before the view is created.
     */
    public LoadingDialog loadingDialog;

    /**
     * Requests both the profile and the unread count each time the tab returns to the foreground,
     * so edits made on the screens opened from onClick are requested again on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserInfo();
        presenter.loadUnreadCount();
    }

    /**
     * Passes this fragment as the presenter's view, so presenter callbacks land in the
     * AvatarUploadView methods below; requireActivity throws IllegalStateException if the fragment
     * is not attached.
     */
    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(requireActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView is called only for its side effects: its returned view is ignored,
        // and this method inflates and returns its own root.
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(2131492962, container, false);
        // initDialog runs before initViews, so loadingDialog already exists by the time any
        // presenter callback can reach showLoading.
        initDialog();
        initViews(rootView);
        return rootView;
    }

    public final void initDialog() {
        loadingDialog = new LoadingDialog(requireActivity());
    }

    public final void initViews(View rootView) {
        // Binding must come first, because every LayoutUtils and background call below
        // dereferences a @BindView field that stays null until ButterKnife.bind fills it.
        ButterKnife.bind(this, rootView);

        // These numbers go unchanged to LayoutUtils and take whatever unit and scaling it applies,
        // so keep new values consistent with their neighbours.
        LayoutUtils.setSize(mIvHeader, 170, 170);
        LayoutUtils.setSize(mIvTask, 174, 90);
        LayoutUtils.setSize(mIvSeek, 518, 242);
        LayoutUtils.setSize(mIvUpload, 518, 242);
        LayoutUtils.setSize(mIv1, 90, 90);
        LayoutUtils.setSize(mIv2, 90, 90);
        LayoutUtils.setSize(mIv3, 90, 90);
        LayoutUtils.setSize(mIv4, 90, 90);
        LayoutUtils.setSize(mIvArrow1, 50, 50);
        LayoutUtils.setSize(mIvArrow2, 50, 50);
        LayoutUtils.setSize(mIvArrow3, 50, 50);
        LayoutUtils.setSize(mIvArrow4, 50, 50);
        LayoutUtils.setSize(mIvArrow5, 50, 50);
        LayoutUtils.setSize(mViewLine0, 0, 24);
        LayoutUtils.setSize(mIvMessage, 54, 54);
        LayoutUtils.setSize(mIvMyAddress, 54, 54);
        LayoutUtils.setSize(mIvFeedback, 54, 54);
        LayoutUtils.setSize(mIvService, 54, 54);
        LayoutUtils.setSize(mIvSetting, 54, 54);

        LayoutUtils.setMargins(mIvTask, 0, 0, 32, 0);
        LayoutUtils.setMargins(mTvNickName, 20, 20, 20, 0);
        LayoutUtils.setMargins(mTvSign, 20, 0, 20, 20);
        LayoutUtils.setMargins(mTvCollect, 100, 60, 0, 0);
        LayoutUtils.setMargins(mTvMoney, 0, 0, 100, 0);
        LayoutUtils.setMargins(mTvSeek, 20, 20, 0, 0);
        LayoutUtils.setMargins(mTvSeekInfo, 20, 20, 0, 0);
        LayoutUtils.setMargins(mTvUpload, 20, 20, 0, 0);
        LayoutUtils.setMargins(mTvUploadInfo, 20, 20, 0, 0);
        LayoutUtils.setMargins(mIv1, 60, 40, 0, 0);
        LayoutUtils.setMargins(mIv4, 0, 0, 60, 0);
        LayoutUtils.setMargins(mViewLine0, 0, 20, 0, 0);

        LayoutUtils.setMargins(mIvMessage, 30, 0, 30, 0);
        LayoutUtils.setMargins(mIvMyAddress, 30, 0, 30, 0);
        LayoutUtils.setMargins(mIvFeedback, 30, 0, 30, 0);
        LayoutUtils.setMargins(mIvService, 30, 0, 30, 0);
        LayoutUtils.setMargins(mIvSetting, 30, 0, 30, 0);

        // The padding insets the avatar image inside its own bounds, leaving the oval background
        // built below visible as a ring in R.color.white_ring around it.
        LayoutUtils.setMargins(mIvHeader, 70, 40, 30, 0);
        LayoutUtils.setPadding(mIvHeader, 6, 6, 6, 6);

        // setBackground replaces any background the layout gave mIvHeader with this oval drawable.
        ShapeBuilder.Builder builder = ShapeBuilder.builder();
        builder.setShape(GradientDrawable.OVAL);
        builder.setColor(ContextCompat.getColor(requireActivity(), R.color.white_ring));
        mIvHeader.setBackground(builder.build());
    }

    /**
     * Both loading callbacks hand the single dialog from initDialog to base-class helpers, so they
     * assume onCreateView has already run.
     */
    @Override
    public void showLoading(String msg) {
        showDialogWithMessage(loadingDialog, msg);
    }

    @Override
    public void hideLoading() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // A null bean returns early and leaves the previous profile on screen.
        if (userInfo == null) {
            return;
        }
        final String nickName = userInfo.getNickname();
        // Falls back to the mobile number when StringUtil.isEmpty reports the nickname empty. For
        // example, an empty nickname plus a stored mobile number shows the mobile number.
        mTvNickName.setText(StringUtil.isEmpty(nickName) ? userInfo.getMobile() : nickName);
        mTvSign.setText(userInfo.getSign());
        // String.valueOf shows the balance as the raw value of getAmount, with no currency sign or
        // number formatting.
        mTvMoney.setText(String.valueOf(userInfo.getAmount()));
        // Prefers getHeadImgUrl and uses getWxHeadImgUrl only when the first is empty;
        // R.mipmap.avatar_default is passed to ImageLoader as the placeholder image.
        final String headImgUrl = StringUtil.isEmpty(userInfo.getHeadImgUrl()) ? userInfo.getWxHeadImgUrl() : userInfo.getHeadImgUrl();
        ImageLoader.load(requireActivity(), headImgUrl, mIvHeader, R.mipmap.avatar_default, true);
    }

    /**
     * MineFragment_ViewBinding wires each id in this annotation to call this method, and each case
     * opens one router path with the same transition pair. A new clickable view needs its id both
     * in this list and as a case, because the default branch ignores unknown ids.
     */
    @OnClick({R.id.iv_top_bg, R.id.iv_seek, R.id.tv_collect, R.id.tv_collect_title, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.ll_my_msg, R.id.ll_my_address, R.id.ll_feedback, R.id.ll_service, R.id.ll_setting, R.id.tv_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_seek:
                RouterManager.getInstance().build("/app/ask_score_list").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.ll_my_msg:
                RouterManager.getInstance().build("/app/my_msg").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.ll_my_address:
                RouterManager.getInstance().build("/app/my_address").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.ll_feedback:
                RouterManager.getInstance().build("/app/feedback").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.ll_service:
                RouterManager.getInstance().build("/app/customer_service").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.ll_setting:
                RouterManager.getInstance().build("/app/setting").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            // tv_collect and tv_collect_title fall through to the same collect screen, so either
            // one works as the tap target.
            case R.id.tv_collect:
            case R.id.tv_collect_title:
                RouterManager.getInstance().build("/app/my_collect").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            // The four ids R.id.iv_1 to R.id.iv_4 belong to mIv1 to mIv4 in that order.
            case R.id.iv_1:
                RouterManager.getInstance().build("/app/setting_turn").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.iv_2:
                RouterManager.getInstance().build("/app/mall").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.iv_3:
                RouterManager.getInstance().build("/app/my_order").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.iv_4:
                RouterManager.getInstance().build("/app/disk").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case R.id.tv_money:
                RouterManager.getInstance().build("/app/wallet").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            // The top background image opens the user-info screen; mIvHeader itself has no click
            // binding.
            case R.id.iv_top_bg:
                RouterManager.getInstance().build("/app/user_info").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Login success and profile update repeat the onResume requests. Logout does not call the
     * presenter; it redraws through showUserInfo with a new UserInfoBean, which overwrites the
     * previous user's name, sign, balance and avatar with that bean's default values. Any other
     * action is ignored.
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        switch (event.getAction()){
            case "KEY_ACTION_LOGIN_SUCCESS": // 登录成功
            case "KEY_ACTION_UPDATE_USER_INFO": // 用户信息更新
                presenter.loadUserInfo();
                presenter.loadUnreadCount();
                break;
            case "KEY_ACTION_LOGOUT": // 登出
                showUserInfo(new UserInfoBean());
                break;
            default: break;
        }
    }
}
