/*
 * Builds a dialog with an optional title, an optional message and up to two text buttons.
 * CustomDialogBuilder collects the values through chained setters. create then inflates
 * ucar_user_custom_dialog, fills in or hides each part, and applies the cancelable flag. Parts
 * left unset are hidden rather than shown blank.
 */
package com.quavivia.ucarmall.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavivia.ucarmall.R;

/**
 * 标题、提示文字和最多两个按钮的对话框，由CustomDialogBuilder创建。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CustomDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        /**
         * Defaults to true, so the back key cancels the dialog unless the caller turns it off.
         */
        private boolean cancelable = true;
        /**
         * Zero means the button was never set; bindButton relies on this default int value.
         */
        private int positiveTextId;
        private int negativeTextId;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CustomDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 确认按钮；listener收到 DialogInterface.BUTTON_POSITIVE
         */
        public CustomDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveTextId = textId;
            this.positiveListener = listener;
            return this;
        }

        /**
         * 取消按钮；listener收到 DialogInterface.BUTTON_NEGATIVE
         */
        public CustomDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeTextId = textId;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
            // Inflated without a parent, so the root element's layout_ attributes are ignored.
            View view = LayoutInflater.from(context).inflate(R.layout.ucar_user_custom_dialog, null);
            TextView titleView = view.findViewById(R.id.custom_dialog_title);
            TextView messageView = view.findViewById(R.id.custom_dialog_message);
            TextView positiveView = view.findViewById(R.id.custom_dialog_positive);
            TextView negativeView = view.findViewById(R.id.custom_dialog_negative);
            bindText(titleView, title);
            bindText(messageView, message);
            // Each button is given its DialogInterface constant, and that constant is what its
            // listener receives as which.
            bindButton(dialog, positiveView, positiveTextId, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, negativeView, negativeTextId, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private static void bindText(TextView view, String text) {
            // TextUtils.isEmpty treats null and "" alike, so an unset title or message hides its
            // view entirely.
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }

        /**
         * 没有设置的按钮不显示；没有listener的按钮只关闭对话框
         */
        private static void bindButton(final CustomDialog dialog, TextView button, int textId,
                                       final DialogInterface.OnClickListener listener, final int which) {
            // A text id of 0 cannot name a resource, so it marks the button as unset. For example,
            // a builder given only setPositiveButton shows a single button.
            if (textId == 0) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(textId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is given, the dialog stays open unless that listener
                    // dismisses it; only the case with no listener closes the dialog here.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
