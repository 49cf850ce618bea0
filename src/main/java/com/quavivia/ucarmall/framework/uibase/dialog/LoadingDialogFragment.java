/*
 * Shows a modal loading dialog whose message, cancel behaviour and back-key handling come from a
 * LoadingDialogConfig set before the fragment is shown. onCreateDialog inflates the layout and
 * keeps the progress bar and text views. onStart then applies the config, which needs those views
 * and the dialog to already exist. A back press on a cancelable dialog reports the config tag to
 * the config's listener and then dismisses. show and dismiss wrap the framework calls so their
 * exceptions do not reach the caller.
 */
package com.quavivia.ucarmall.framework.uibase.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.view.DataCallback;

public class LoadingDialogFragment extends DialogFragment {

    private TextView infoText;
    private ProgressBar progressBar;
    private LoadingDialogConfig config;

    /**
     * Null or empty text hides the line entirely, so a caller passing "" also hides the default
     * loading text set in onCreateDialog.
     */
    private void setMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            infoText.setVisibility(View.GONE);
            return;
        }
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(message);
    }

    /**
     * Runs on every onStart; a null config leaves the default text and DialogFragment's own cancel
     * settings untouched.
     */
    private void applyConfig(LoadingDialogConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;
        setMessage(config.message);
        // keepShowing overrides cancelable, and the result is written back into the config:
        // keepShowing=true with cancelable=true gives false, so the key listener below swallows
        // back without dismissing.
        config.cancelable = !config.keepShowing && config.cancelable;
        setProgressVisible(config.cancelable);
        setCancelable(config.cancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(config.canceledOnTouchOutside);
            // The back key is consumed: it dismisses a cancelable dialog and gives the listener the
            // config tag. Other keys go on to the dialog.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (LoadingDialogFragment.this.config.cancelable) {
                    if (LoadingDialogFragment.this.config.listener != null) {
                        LoadingDialogFragment.this.config.listener.cancel(LoadingDialogFragment.this.config.tag);
                    }
                    LoadingDialogFragment.this.dismiss();
                }
                return true;
            });
        }
    }


    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Creates a new {@link Dialog} instance to be used by this fragment. Framework calls this method when appropriate.
     *
     * @param savedInstanceState The last saved instance state.
     * @return a new {@link Dialog} instance to be used by this fragment.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The progressBar and infoText fields are assigned here; applyConfig reads them in
        // onStart, which runs later.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_Dialog_Progress);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.ucar_loading_dialog, null);
        progressBar = dialogView.findViewById(R.id.loading_layout_loading_progress);
        infoText = dialogView.findViewById(R.id.loading_layout_loading_info);
        infoText.setText(getString(R.string.ucar_loadingdlg_loadingtext));
        builder.setView(dialogView);
        return builder.create();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // If the fragment manager refuses the transaction with IllegalStateException, nothing is
        // shown and the caller is not told.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Must be called before show, because the config is only read in onStart.
     */
    public void setConfig(LoadingDialogConfig config) {
        this.config = config;
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss is printed and not rethrown.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyConfig(config);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Plain options holder; applyConfig may rewrite cancelable when keepShowing is set.
     */
    public static class LoadingDialogConfig {
        public Object tag = "defult";
        public String message = "";
        public boolean cancelable = true;
        public boolean keepShowing = false;
        public boolean autoDismiss = false;
        public boolean canceledOnTouchOutside = false;
        public long timeoutMillis = 0L;
        public DataCallback listener = null;
    }
}
