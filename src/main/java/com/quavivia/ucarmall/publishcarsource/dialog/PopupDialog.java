/*
 * Shows a centered dialog configured through its Builder. The builder collects the content view,
 * size, theme, outside-touch cancelling and a tag. build uses the themed constructor only when a
 * theme was set. onCreate applies the content view and the window size. A width of 0 means the
 * screen width minus 25 dp on each side. A height of 0 keeps the window's own height.
 */
package com.quavivia.ucarmall.publishcarsource.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavivia.ucarmall.publishcarsource.timepicker.utils.DensityUtil;

/**
 * 居中显示的对话框
 * 支持 自定义布局 宽高 主题 点击外部取消
 */
public class PopupDialog extends Dialog {

    private Context context;
    private int width;
    private int height;
    private boolean cancelableOnTouchOutside;
    private View contentView;
    private String tag;


    /**
     * Copies the builder's settings. Nothing is applied until onCreate.
     */
    private PopupDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        cancelableOnTouchOutside = builder.cancelableOnTouchOutside;
        contentView = builder.contentView;
        this.tag = builder.tag;
    }

    private PopupDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        cancelableOnTouchOutside = builder.cancelableOnTouchOutside;
        contentView = builder.contentView;
        this.tag = builder.tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content and outside-touch cancelling are applied here rather than in the constructor,
        // because the dialog has only just been created.
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Zero means "not set". For width, if dpToPx(25) returns 75, a 1080-pixel screen gives
        // 1080 - 150 = 930.
        if (height != 0) {
            lp.height = height;
        }
        if (width != 0) {
            lp.width = width;
        } else {
            lp.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx
                    (context, 25) * 2;
        }
        win.setAttributes(lp);
    }

    public final static class Builder {

        private Context context;
        private int height;
        private int width;
        private boolean cancelableOnTouchOutside;
        private View contentView;
        /**
         * -1 means no theme was set, so build uses the constructor without one.
         */
        private int themeResId = -1;
        private String tag;

        public Builder(Context context) {
            this.context = context;
        }

        public PopupDialog.Builder setContentLayout(int resID) {
            // The layout is inflated with no parent, so its root's layout parameters are not
            // applied.
            this.contentView = LayoutInflater.from(context).inflate(resID, null);
            return this;
        }


        /**
         * A content view must be set first. Called before setContentLayout or setContentView,
         * this throws NullPointerException.
         */
        public PopupDialog.Builder setOnClickListenerById(int id, View.OnClickListener listener) {
            contentView.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public PopupDialog.Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupDialog.Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public PopupDialog.Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current settings.
         */
        public PopupDialog build() {
            if (themeResId != -1) {
                return new PopupDialog(this, themeResId);
            }
            return new PopupDialog(this);
        }

        public PopupDialog.Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PopupDialog.Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PopupDialog.Builder setHeightDp(int height) {
            // The value is converted to pixels right away, using the builder's context. Later
            // width and height setters overwrite earlier ones.
            this.height = DensityUtil.dpToPx(context, height);
            return this;
        }

        public PopupDialog.Builder setWidthDp(int width) {
            this.width = DensityUtil.dpToPx(context, width);
            return this;
        }

        public PopupDialog.Builder setHeightRes(int height) {
            // getDimensionPixelOffset drops the fractional pixels of the dimension.
            this.height = context.getResources().getDimensionPixelOffset(height);
            return this;
        }

        public PopupDialog.Builder setWidthRes(int width) {
            this.width = context.getResources().getDimensionPixelOffset(width);
            return this;
        }

        public PopupDialog.Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }
    }
}
