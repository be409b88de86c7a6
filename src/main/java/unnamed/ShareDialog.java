/*
 * Builds a bottom-anchored dialog with two share targets, friend and moments, in one grid row,
 * plus a cancel button. A tap on a target closes the dialog and passes the target's index through
 * onItemSelected, onSelect and onShareTypeSelected in that order. A screen may override any one of
 * the three, but an override of an earlier link that does not call super cuts off the later ones.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom share panel: WeChat friend (0) and moments (1). The screens override one of three
 * names for the picked target; each hands on to the next.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        List<ShareInfo> targets = new ArrayList<>();
        targets.add(target(R.mipmap.ic_share_wechat, activity.getString(R.string.home_share_wechat)));
        targets.add(target(R.mipmap.ic_share_moments, activity.getString(R.string.home_share_moments)));
        RecyclerView list = findViewById(R.id.rv_share);
        // The span count equals the number of targets, so both targets sit side by side in a
        // single row.
        list.setLayoutManager(new GridLayoutManager(activity, targets.size()));
        list.setAdapter(new ShareAdapter(targets, v -> {
            dismiss();
            // The index is read from the tapped view's tag, which must hold an Integer. The dialog
            // is dismissed before the screen's handler runs.
            onItemSelected((Integer) v.getTag());
        }));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        // getWindow can return null, and then the gravity, width and animation are left as they
        // are.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }

    private static ShareInfo target(int icon, String name) {
        ShareInfo info = new ShareInfo();
        info.setImgId(icon);
        info.setName(name);
        return info;
    }

    public void onItemSelected(int index) {
        onSelect(index);
    }

    public void onSelect(int index) {
        onShareTypeSelected(index);
    }

    public void onShareTypeSelected(int index) {
    }
}
