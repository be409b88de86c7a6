/*
 * Base activity that wires a presenter, an event-bus subscription and an optional shared title bar
 * into the activity lifecycle. onCreate sets the status bar colour, inflates getLayoutId,
 * registers with EventBusUtils, creates the presenter, then calls initView before initData.
 * onDestroy unregisters and detaches the presenter. The title-bar setters only touch views that
 * initTitleBar found, so they do nothing until it runs or when the layout has no view_title. The
 * dialog helpers move show and dismiss onto the UI thread.
 */
package com.cyvador.resource.base;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvador.resource.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Presenter;
import androidx.core.content.ContextCompat;
import unnamed.EventBusUtils;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.ShapeBuilder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

public abstract class BaseActivity<T extends Presenter> extends AppCompatActivity {

    public T presenter;

    public View titleView;
    public TextView leftText, rightText, midText;
    public View leftLayout, rightLayout;

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public abstract void initView();

    public abstract void initData();

    public boolean isLandscape() {
        return Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation;
    }

    /**
     * Gives every subclass a main-thread subscriber method for the registration done in onCreate;
     * subclasses override it to handle MessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
    }

    /**
     * 5.0及以上让布局延伸到状态栏下，并设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarColor2(int color) {
        // Below API 21 nothing changes. Above it, content draws beneath the status bar, so layouts
        // must leave room for it themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(color);
        }
    }

    public void initTitleBar() {
        // Looks views up by id in the content view, so it must run after setContentView, for
        // example from initView.
        titleView = findViewById(R.id.view_title);
        if (null != titleView) {
            LayoutUtils.setSize(titleView, 0, 140);
            leftLayout = findViewById(R.id.ll_title_left);
            leftText = findViewById(R.id.tv_title_left);
            rightLayout = findViewById(R.id.ll_title_right);
            rightText = findViewById(R.id.tv_title_right);
            midText = findViewById(R.id.tv_title_mid);
            if (null != midText) {
                // Caps the middle title at two thirds of the screen width; on a 1080-pixel-wide
                // screen that is 1080 * 2 / 3 = 720.
                midText.setMaxWidth(LayoutUtils.getScreenWidth() * 2 / 3);
            }
            LayoutUtils.setPadding(leftLayout, 32, 0, 32, 0);
            LayoutUtils.setPadding(rightLayout, 32, 0, 32, 0);
        }
    }

    public void setLeftButton(int backgroundResource, View.OnClickListener onClickListener) {
        if (null != leftText) {
            leftText.setBackgroundResource(backgroundResource);
            LayoutUtils.setSize(leftText, 92, 92);
        }
        if (null != leftLayout) {
            leftLayout.setVisibility(View.VISIBLE);
        }
        // The non-short-circuit & evaluates both null checks; the listener is attached only when
        // both the layout and the listener exist.
        if (null != leftLayout & null != onClickListener) {
            leftLayout.setOnClickListener(onClickListener);
        }
    }

    public void setRightButton(int backgroundResource, View.OnClickListener onClickListener) {
        if (null != rightText) {
            rightText.setBackgroundResource(backgroundResource);
            LayoutUtils.setSize(rightText, 92, 92);
        }
        if (null != rightLayout) {
            rightLayout.setVisibility(View.VISIBLE);
        }
        if (null != rightLayout & null != onClickListener) {
            rightLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Unlike setRightButton, this never makes rightLayout visible, so the layout's own visibility
     * decides whether the title shows.
     */
    public void setRightTitle(String title, View.OnClickListener onClickListener) {
        if (null != rightText) {
            rightText.setText(title);
        }

        if (null != onClickListener & null != rightLayout) {
            rightLayout.setOnClickListener(onClickListener);
        }
    }

    public void setMidTitle(String mid) {
        if (null != midText) {
            midText.setText(mid);
        }
    }

    public EditText createInputEdit() {
        // Builds a full-width input whose text size is the size_5 dimension in pixels, on a
        // rounded 1-pixel stroke in the divider colour. The caller still has to add it to a
        // parent.
        EditText inputEdit = new EditText(this);
        inputEdit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.size_5));
        ShapeBuilder.Builder editBackgroundBuilder = ShapeBuilder.builder();
        editBackgroundBuilder.setStrokeColor(ContextCompat.getColor(this, R.color.divider_line));
        editBackgroundBuilder.setCornerRadius(LayoutUtils.scale(10));
        editBackgroundBuilder.setStrokeWidth(1);
        Drawable drawable = editBackgroundBuilder.build();
        inputEdit.setBackground(drawable);
        LayoutUtils.setPadding(inputEdit, 30, 30, 30, 30);
        return inputEdit;
    }

    /**
     * 显示dialog
     */
    public void showDialog(LoadingDialog dialog) {
        showDialogWithMessage(dialog, "");
    }

    public void showDialogWithMessage(LoadingDialog dialog, String msg) {
        if (dialog == null) {
            return;
        }
        // Posting through runOnUiThread lets background callbacks call this from any thread; a
        // null dialog returns before anything is posted.
        this.runOnUiThread(() -> {
            dialog.show(msg);
        });
    }

    /**
     * 关闭dialog
     */
    public void dismissDialogSafely(LoadingDialog dialog) {
        // The null and isShowing checks run on the UI thread at the moment of dismissal, so a
        // dialog that is already closed is left alone.
        this.runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor2(ContextCompat.getColor(this, R.color.colorPrimary));
        setContentView(getLayoutId());
        // Registering before the presenter and init hooks means events posted during initView or
        // initData can already reach this activity.
        EventBusUtils.register(this);
        // The presenter exists before initView and initData run, so both hooks can use it.
        presenter = createPresenter();

        initView();// 先初始化view
        initData();// 再去加载数据
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // createPresenter may return null, so detach is guarded; unregistering pairs with the
        // register call in onCreate.
        if (presenter != null) {
            presenter.detach();
        }
    }


    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

}
