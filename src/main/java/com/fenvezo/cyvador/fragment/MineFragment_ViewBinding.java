/*
 * Connects MineFragment's @BindView fields to views in an inflated layout and routes taps on 14
 * views to MineFragment.onClick; ButterKnife.bind(fragment, root) creates an instance of this
 * class. The constructor finds each view by id in source, narrows its type where the fragment
 * field needs it, and assigns it to the fragment. For clickable views it also keeps the view in a
 * field of its own and attaches a debouncing listener. unbind undoes all of this once: it clears
 * the fragment's fields and detaches every listener, after which the object cannot be unbound
 * again.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fenvezo.cyvador.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public MineFragment target;

    /**
     * Each of these 14 fields holds one clickable view, so that unbind can remove its listener.
     * The first seven also back a fragment field; the other seven (iv_top_bg, tv_collect_title and
     * the five ll_ rows) are referenced only here.
     */
    public View collectView;
    public View moneyView;
    public View seekView;
    public View iv1View;
    public View iv2View;
    public View iv3View;
    public View iv4View;
    public View userInfoView;
    public View collectEntryView;
    public View msgView;
    public View addressView;
    public View feedbackView;
    public View serviceView;
    public View settingView;

    /**
     * target is final because every anonymous listener below captures it, so each listener holds a
     * reference from its view back to the fragment until unbind removes it.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        View view;

        // findRequiredViewAsType throws IllegalStateException, quoting the description string,
        // when the id is missing from source or the view has the wrong type. A layout change that
        // drops or retypes one of these ids therefore fails at bind time rather than later.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header,  "field 'mIvHeader'", ImageView.class);
        target.mIvTask = Utils.findRequiredViewAsType(source, R.id.iv_task,  "field 'mIvTask'", ImageView.class);
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname,  "field 'mTvNickName'", TextView.class);
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign,  "field 'mTvSign'", TextView.class);
        // A view that needs both a field and a click handler is found once as a plain View.
        // castView then narrows it for the fragment field, while the uncast reference is kept for
        // the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
        target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        collectView = view;
        // DebouncingOnClickListener ignores further taps until it re-enables itself on a later
        // main-thread pass. doClick then passes the real view to onClick, whose switch decides by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mTvPublish and mTvPoint are looked up for their fields only and get no click handling.
        target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish,  "field 'mTvPublish'", TextView.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point,  "field 'mTvPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'onClick'");
        target.mTvMoney = Utils.castView(view, R.id.tv_money,  "field 'mTvMoney'", TextView.class);
        moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_seek, "field 'mIvSeek' and method 'onClick'");
        target.mIvSeek = Utils.castView(view, R.id.iv_seek, "field 'mIvSeek'", ImageView.class);
        seekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSeek = Utils.findRequiredViewAsType(source, R.id.tv_seek,  "field 'mTvSeek'", TextView.class);
        target.mTvSeekInfo = Utils.findRequiredViewAsType(source, R.id.tv_seek_info,  "field 'mTvSeekInfo'", TextView.class);
        target.mIvUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload,  "field 'mIvUpload'", ImageView.class);
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload,  "field 'mTvUpload'", TextView.class);
        target.mTvUploadInfo = Utils.findRequiredViewAsType(source, R.id.tv_upload_info,  "field 'mTvUploadInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_1, "field 'mIv1' and method 'onClick'");
        target.mIv1 = Utils.castView(view, R.id.iv_1,  "field 'mIv1'", ImageView.class);
        iv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'onClick'");
        target.mIv2 = Utils.castView(view, R.id.iv_2, "field 'mIv2'", ImageView.class);
        iv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'onClick'");
        target.mIv3 = Utils.castView(view, R.id.iv_3, "field 'mIv3'", ImageView.class);
        iv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_4, "field 'mIv4' and method 'onClick'");
        target.mIv4 = Utils.castView(view, R.id.iv_4, "field 'mIv4'", ImageView.class);
        iv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These fragment fields are declared as View, so findRequiredView is enough and no cast is
        // needed; a missing id still throws.
        target.mViewLine0 = Utils.findRequiredView(source, R.id.view_line0,  "field 'mViewLine0'");
        target.mIvMessage = Utils.findRequiredView(source, R.id.iv_message,  "field 'mIvMessage'");
        target.mIvMyAddress = Utils.findRequiredView(source, R.id.iv_address,  "field 'mIvMyAddress'");
        target.mIvFeedback = Utils.findRequiredView(source, R.id.iv_feedback,  "field 'mIvFeedback'");
        target.mIvService = Utils.findRequiredView(source, R.id.iv_service,  "field 'mIvService'");
        target.mIvSetting = Utils.findRequiredView(source, R.id.iv_setting,  "field 'mIvSetting'");
        target.mIvArrow1 = Utils.findRequiredView(source, R.id.iv_arrow_1,  "field 'mIvArrow1'");
        target.mIvArrow2 = Utils.findRequiredView(source, R.id.iv_arrow_2,  "field 'mIvArrow2'");
        target.mIvArrow3 = Utils.findRequiredView(source, R.id.iv_arrow_3,  "field 'mIvArrow3'");
        target.mIvArrow4 = Utils.findRequiredView(source, R.id.iv_arrow_4,  "field 'mIvArrow4'");
        target.mIvArrow5 = Utils.findRequiredView(source, R.id.iv_arrow_5,  "field 'mIvArrow5'");

        // From here on the ids appear only in onClick's annotation and have no fragment field, so
        // the found view is stored only in this class and the description names only the method.
        view = Utils.findRequiredView(source, R.id.iv_top_bg, "method 'onClick'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect_title, "method 'onClick'");
        collectEntryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_msg, "method 'onClick'");
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_address, "method 'onClick'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws IllegalStateException instead of doing
        // nothing, so each binding must be unbound exactly once.
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        // Nulling every @BindView field stops the fragment from holding its views after the
        // hierarchy is gone; code that reads these fields afterwards gets a NullPointerException.
        target.mIvHeader = null;
        target.mIvTask = null;
        target.mTvNickName = null;
        target.mTvSign = null;
        target.mTvCollect = null;
        target.mTvPublish = null;
        target.mTvPoint = null;
        target.mTvMoney = null;
        target.mIvSeek = null;
        target.mTvSeek = null;
        target.mTvSeekInfo = null;
        target.mIvUpload = null;
        target.mTvUpload = null;
        target.mTvUploadInfo = null;
        target.mIv1 = null;
        target.mIv2 = null;
        target.mIv3 = null;
        target.mIv4 = null;
        target.mViewLine0 = null;
        target.mIvMessage = null;
        target.mIvMyAddress = null;
        target.mIvFeedback = null;
        target.mIvService = null;
        target.mIvSetting = null;
        target.mIvArrow1 = null;
        target.mIvArrow2 = null;
        target.mIvArrow3 = null;
        target.mIvArrow4 = null;
        target.mIvArrow5 = null;

        // Removing each listener drops the captured fragment reference held by the view, and
        // nulling the field drops this object's hold on the view; both steps are repeated for all
        // 14 click views.
        collectView.setOnClickListener(null);
        collectView = null;
        moneyView.setOnClickListener(null);
        moneyView = null;
        seekView.setOnClickListener(null);
        seekView = null;
        iv1View.setOnClickListener(null);
        iv1View = null;
        iv2View.setOnClickListener(null);
        iv2View = null;
        iv3View.setOnClickListener(null);
        iv3View = null;
        iv4View.setOnClickListener(null);
        iv4View = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        collectEntryView.setOnClickListener(null);
        collectEntryView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
