/*
 * AlertDialog subclass whose nested builder creates the dialog at once and fills it through
 * AlertDialog's own setters, so every builder call changes the same dialog object and show() only
 * displays and returns it. Because the dialog exists from the builder's construction, a caller can
 * keep the returned reference and dismiss it from a custom view's listener. Text arguments come
 * either as resource ids, resolved through the context, or as plain text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's alert dialog, built with DialogBuilder.AlertDialogBuilder; show() hands back the
 * dialog, so a view inside it can dismiss it. A button click also closes it.
 */
public class DialogBuilder extends AlertDialog {

    public DialogBuilder(Context context) {
        super(context);
    }

    public static class AlertDialogBuilder {

        public final Context context;
        /**
         * Created in the constructor, so one builder yields one dialog; calling show() again shows
         * that same instance.
         */
        public final DialogBuilder dialog;

        public AlertDialogBuilder(Context context) {
            this.context = context;
            this.dialog = new DialogBuilder(context);
        }

        public AlertDialogBuilder setTitle(int titleId) {
            return setTitle(context.getString(titleId));
        }

        public AlertDialogBuilder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public AlertDialogBuilder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public AlertDialogBuilder setView(View view) {
            dialog.setView(view);
            return this;
        }

        /**
         * The view with this much space (pixels) around it.
         */
        public AlertDialogBuilder setView(View view, int left, int top, int right, int bottom) {
            dialog.setView(view, left, top, right, bottom);
            return this;
        }

        public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // BUTTON_POSITIVE and BUTTON_NEGATIVE are inherited from DialogInterface; AlertDialog
            // closes itself after the listener runs, and a null listener still gives a button that
            // just closes.
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /**
         * A list of choices; a tap hands its index to the listener and closes the dialog.
         */
        public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            // The list is installed through setView, so it replaces any view set before and a
            // later setView replaces it.
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            list.setOnItemClickListener((parent, view, position, id) -> {
                // The listener is optional; the index passed is the tapped row's position in
                // items, e.g. 2 for the third entry.
                if (listener != null) {
                    listener.onClick(dialog, position);
                }
                dialog.dismiss();
            });
            return setView(list);
        }

        public DialogBuilder show() {
            dialog.show();
            return dialog;
        }
    }
}
