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
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.MessagePresenter;
import unnamed.ResultCallback;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

/**
 * Registered under this route path; the path string must match whatever builds a navigation to it.
 */
@Route(path = "/app/mine_tab_fragment")
public class MineFragment extends BaseTitleFragment<MessagePresenter> implements AvatarUploadView {

    @BindView(2131297035)
    public TextView mTvPublish;
    @BindView(2131296987)
    public TextView mTvCollect;
    @BindView(2131297031)
    public TextView mTvPoint;
    @BindView(2131297025)
    public TextView mTvNickName;
    @BindView(2131297048)
    public TextView mTvSign;
    @BindView(2131297021)
    public TextView mTvMoney;
    @BindView(2131296580)
    public ImageView mIvHeader;
    @BindView(2131296614)
    public ImageView mIvTask;
    @BindView(2131296607)
    public ImageView mIvSeek;
    @BindView(2131297045)
    public TextView mTvSeek;
    @BindView(2131297046)
    public TextView mTvSeekInfo;
    @BindView(2131296622)
    public ImageView mIvUpload;
    @BindView(2131297064)
    public TextView mTvUpload;
    @BindView(2131297065)
    public TextView mTvUploadInfo;
    @BindView(2131296520)
    public ImageView mIv1;
    @BindView(2131296521)
    public ImageView mIv2;
    @BindView(2131296522)
    public ImageView mIv3;
    @BindView(2131296523)
    public ImageView mIv4;
    @BindView(2131297089)
    public View mViewLine0;
    @BindView(2131296539)
    public View mIvArrow1;
    @BindView(2131296540)
    public View mIvArrow2;
    @BindView(2131296541)
    public View mIvArrow3;
    @BindView(2131296542)
    public View mIvArrow4;
    @BindView(2131296543)
    public View mIvArrow5;
    @BindView(2131296588)
    public View mIvMessage;
    @BindView(2131296531)
    public View mIvMyAddress;
    @BindView(2131296576)
    public View mIvFeedback;
    @BindView(2131296608)
    public View mIvService;
    @BindView(2131296609)
    public View mIvSetting;

    public ResultCallback loadingDialog;

    /**
     * Both requests go through the presenter; the same pair is repeated in onEventMainThread for
     * login and profile updates.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserInfo();
        presenter.loadUnreadCount();
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(requireActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by the inflater.
        final View rootView = inflater.inflate(2131492962, container, false);
        // Every @BindView field is null until initViews calls ButterKnife.bind, so nothing after
        // inflate may touch them before it.
        initDialog();
        initViews(rootView);
        return rootView;
    }

    public final void initDialog() {
        loadingDialog = new ResultCallback(requireActivity());
    }

    public final void initViews(View rootView) {
        // Must come first: every call below dereferences a bound field.
        ButterKnife.bind(this, rootView);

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
        // Only the height gets a nonzero value for this divider.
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

        // The padding plus the oval background draws a ring around the avatar: with a 170 box and
        // 6 on each side, 158 is left for the image.
        LayoutUtils.setMargins(mIvHeader, 70, 40, 30, 0);
        LayoutUtils.setPadding(mIvHeader, 6, 6, 6, 6);

        ShapeBuilder.Builder builder = ShapeBuilder.builder();
        builder.setShape(GradientDrawable.OVAL);
        builder.setColor(ContextCompat.getColor(requireActivity(), 2131099892));
        mIvHeader.setBackground(builder.build());
    }

    @Override
    public void showLoading(String msg) {
        // loadingDialog is only assigned in initDialog, so calls made before onCreateView pass
        // null.
        invokeOnUiThread(loadingDialog, msg);
    }

    @Override
    public void hideLoading() {
        runIfReady(loadingDialog);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // A null bean is ignored and the previous values stay on screen.
        if (userInfo == null) {
            return;
        }
        final String nickName = userInfo.getNickname();
        // An empty nickname falls back to the mobile number.
        mTvNickName.setText(StringUtil.isEmpty(nickName) ? userInfo.getMobile() : nickName);
        mTvSign.setText(userInfo.getSign());
        mTvMoney.setText(String.valueOf(userInfo.getAmount()));
        // The uploaded avatar wins; the wx avatar is used only when it is empty.
        final String headImgUrl = StringUtil.isEmpty(userInfo.getHeadImgUrl()) ? userInfo.getWxHeadImgUrl() : userInfo.getHeadImgUrl();
        ImageLoader.load(requireActivity(), headImgUrl, mIvHeader, 2131558404, true);
    }

    /**
     * These ids must stay in step with the switch below and with the listeners in
     * MineFragment_ViewBinding. An id listed here but missing from the switch does nothing on
     * click.
     */
    @OnClick({2131296616, 2131296607, 2131296987, 2131296988, 2131296520, 2131296521, 2131296522, 2131296523, 2131296675, 2131296674, 2131296666, 2131296681, 2131296682, 2131297021})
    public void onClick(View view) {
        switch (view.getId()) {
            // mIvSeek's id; it opens the score list, not a seek screen.
            case 2131296607:
                RouterManager.getInstance().build("/app/ask_score_list").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296675:
                RouterManager.getInstance().build("/app/my_msg").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296674:
                RouterManager.getInstance().build("/app/my_address").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296666:
                RouterManager.getInstance().build("/app/feedback").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296681:
                RouterManager.getInstance().build("/app/customer_service").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296682:
                RouterManager.getInstance().build("/app/setting").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            // mTvCollect and a second entry with no field both open the collection list.
            case 2131296987:
            case 2131296988:
                RouterManager.getInstance().build("/app/my_collect").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            // The four ids 2131296520 to 2131296523 belong to mIv1 to mIv4 in that order.
            case 2131296520:
                RouterManager.getInstance().build("/app/setting_turn").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296521:
                RouterManager.getInstance().build("/app/mall").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296522:
                RouterManager.getInstance().build("/app/my_order").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296523:
                RouterManager.getInstance().build("/app/disk").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            // mTvMoney's id; tapping the balance opens the wallet.
            case 2131297021:
                RouterManager.getInstance().build("/app/wallet").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            case 2131296616:
                RouterManager.getInstance().build("/app/user_info").withTransition(2130772003, 2130771999).navigation(requireActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        switch (event.getAction()){
            case "KEY_ACTION_LOGIN_SUCCESS": // 登录成功
            case "KEY_ACTION_UPDATE_USER_INFO": // 用户信息更新
                presenter.loadUserInfo();
                presenter.loadUnreadCount();
                break;
            // An empty bean is passed rather than null, because showUserInfo returns early on null
            // and would leave the signed-out user's data visible.
            case "KEY_ACTION_LOGOUT": // 登出
                showUserInfo(new UserInfoBean());
                break;
            default: break;
        }
    }
}
