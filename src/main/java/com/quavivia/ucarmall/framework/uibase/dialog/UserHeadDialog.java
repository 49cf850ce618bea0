/*
 * Bottom-anchored, screen-wide dialog with three choices. A tap on any of them dismisses the
 * dialog and then passes the tapped view to the caller's click listener, which tells the choices
 * apart by view id. A Bundle must be set with setData before the dialog is first shown, because
 * onCreate rejects a null one.
 */
package com.quavivia.ucarmall.framework.uibase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.quavivia.ucarmall.R;

public class UserHeadDialog extends Dialog implements View.OnClickListener {
    Context context;
    View.OnClickListener clickListener;
    /**
     * Only checked for null in this class; its contents are not read here.
     */
    Bundle data;

    public UserHeadDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public UserHeadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected UserHeadDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    /**
     * Uses the one-argument constructor, so the theme is R.style.dialog.
     */
    public static UserHeadDialog create(Context context, Bundle data) {
        UserHeadDialog dialog = new UserHeadDialog(context);
        dialog.setData(data);
        return dialog;
    }

    /**
     * The null check always passes when reached from onCreate, so the three option views always
     * get this dialog as their click listener.
     */
    private void initContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.ucar_common_dialog_select_user_head, null);
        setContentView(view);
        if (data != null) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            view.findViewById(R.id.dialog_select_user_head_from_photographs).setOnClickListener(this);
            view.findViewById(R.id.dialog_select_user_head_from_photo_album).setOnClickListener(this);
            view.findViewById(R.id.dialog_select_user_head_cancel).setOnClickListener(this);
        }
    }

    public UserHeadDialog setData(Bundle data) {
        this.data = data;
        return this;
    }

    public UserHeadDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the listener runs while the dialog is already closing; with a null
        // listener the tap just closes it.
        dismiss();
        if (this.clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (data == null) {
            throw new IllegalArgumentException("Must invoke setBundleData method!");
        }
        initContentView();
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show, once the window is showing; the width is
        // set to the display's full width in pixels.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
    }
}
