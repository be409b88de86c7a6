/*
 * Builds, shows and returns an AlertDialog with a title, a message and up to two buttons; outside
 * touches cannot cancel it, and its key events go to BackKeyListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public final class DialogUtils {

	public static boolean isHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	public static Dialog createDialog(Context context, String title, String message, String leftText, DialogInterface.OnClickListener leftListener, String rightText, DialogInterface.OnClickListener rightListener) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		// From Honeycomb on, AlertDialog shows the positive button on the right, so rightText
		// takes it; earlier releases showed positive on the left, so the roles swap and each text
		// keeps its side. A null or empty text leaves its button out.
		if (isHoneycomb) {
			if (!TextUtils.isEmpty(rightText)) {
				builder.setPositiveButton(rightText, rightListener);
			}

			if (!TextUtils.isEmpty(leftText)) {
				builder.setNegativeButton(leftText, leftListener);
			}
		} else {
			if (!TextUtils.isEmpty(leftText)) {
				builder.setPositiveButton(leftText, leftListener);
			}

			if (!TextUtils.isEmpty(rightText)) {
				builder.setNegativeButton(rightText, rightListener);
			}
		}

		builder.setTitle(title);
		builder.setMessage(message);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new BackKeyListener());

		// Any error from show() is swallowed, so the dialog is returned even when it never
		// appeared.
		try {
			dialog.show();
		} catch (Throwable e) {
		}

		return dialog;
	}
}
