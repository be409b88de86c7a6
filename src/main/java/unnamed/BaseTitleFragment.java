/*
 * Base fragment that owns a presenter of type T and an EventBus registration. onCreateView
 * registers with the bus and builds a fresh presenter, releasing any earlier one first, and
 * onDestroy releases the presenter and unregisters. A subclass calls bindTitleViews with its
 * layout to fill the title-bar fields, after which setTitleText and setRightButton act on them and
 * do nothing for views that were not found. The other helpers show toasts and dialogs and build a
 * styled input box, all through the attached activity.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvador.resource.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.content.ContextCompat;

public abstract class BaseTitleFragment<T extends Presenter> extends Fragment {

    /**
     * 标题栏及左、右按钮布局
     */
    public View titleBar, titleLeftLayout, titleRightLayout;
    /**
     * 标题中间文本框
     */
    public TextView titleMid;
    /**
     * 标题右按钮文本框
     */
    public TextView titleRightText;

    /**
     * mPresenter is the same presenter; subclasses read it under either name.
     */
    public T presenter, mPresenter;

    /**
     * A null dialog is ignored, and dismiss is called only while the dialog is showing.
     */
    public void dismissDialogSafely(LoadingDialog dialog) {
        if (null == dialog) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a full-width, wrap-height box (-1 and -2 are MATCH_PARENT and WRAP_CONTENT) with a
     * rounded, filled, stroked background and padding of 30 on each side through LayoutUtils;
     * requireActivity throws if the fragment is not attached.
     */
    public EditText createInputEdit() {
        EditText editText = new EditText(requireActivity());
        editText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.size_5));
        ShapeBuilder.Builder builder = ShapeBuilder.builder();
        builder.solidColor(ContextCompat.getColor(requireActivity(), R.color.divider_line));
        builder.cornerRadius(LayoutUtils.dp(10));
        builder.setStrokeWidth(1);
        editText.setBackground(builder.build());
        LayoutUtils.setPadding(editText, 30, 30, 30, 30);
        return editText;
    }


    /**
     * If the layout has no view_title view, titleBar becomes null and the other title fields keep
     * whatever they held before, so the setters below still act on views bound by an earlier call.
     */
    public void bindTitleViews(View container) {
        titleBar = container.findViewById(R.id.view_title);
        if (null != titleBar) {
            LayoutUtils.setSize(titleBar, 0, 140);
            titleLeftLayout = container.findViewById(R.id.ll_title_left);
            TextView leftText = container.findViewById(R.id.tv_title_left);

            titleMid = container.findViewById(R.id.tv_title_mid);
            titleRightLayout = container.findViewById(R.id.ll_title_right);
            titleRightText = container.findViewById(R.id.tv_title_right);
            if (null != titleMid) {
                // Caps the middle title at two thirds of the screen width, e.g. 1080 * 2 / 3 = 720
                // px.
                titleMid.setMaxWidth(LayoutUtils.getScreenWidth() * 2 / 3);
            }
            LayoutUtils.setPadding(titleLeftLayout, 32, 0, 0, 0);
            LayoutUtils.setPadding(titleRightLayout, 32, 0, 32, 0);
        }
    }

    /**
     * Makes the right text a 92 by 92 icon with the drawable as its background and shows the right
     * area; the listener goes on the whole right layout only when both are non-null, so a null
     * listener leaves any earlier one in place.
     */
    public void setRightButton(@DrawableRes int res, View.OnClickListener clickListener) {
        if (null != titleRightText) {
            titleRightText.setBackgroundResource(res);
            LayoutUtils.setSize(titleRightText, 92, 92);
        }
        if (null != titleRightLayout) {
            titleRightLayout.setVisibility(View.VISIBLE);
        }
        if (null != titleRightLayout & null != clickListener) {
            titleRightLayout.setOnClickListener(clickListener);
        }
    }

    public void setTitleText(String title) {
        if (null != titleMid) {
            titleMid.setText(title);
        }
    }

    public void showDialogWithMessage(LoadingDialog dialog, String msg) {
        if (null == dialog) {
            return;
        }
        // Posted to the UI thread, so this may be called from a background thread.
        requireActivity().runOnUiThread(() -> dialog.show(msg));
    }

    public abstract T createPresenter();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBusUtils.register(this);
        // When the view is created again for the same fragment instance, the presenter from the
        // earlier view is released before being replaced.
        if (null != presenter) {
            presenter.onDestroy();
        }
        presenter = mPresenter = createPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showToast(String message) {
        ToastUtils.show(requireActivity(), message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != presenter){
            presenter.onDestroy();
        }
        EventBusUtils.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
    }

}
