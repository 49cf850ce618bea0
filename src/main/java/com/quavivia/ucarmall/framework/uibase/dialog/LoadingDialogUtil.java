/*
 * Creates, configures and shows loading dialogs under one shared fragment tag, and dismisses the
 * one found by that tag.
 */
package com.quavivia.ucarmall.framework.uibase.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;

import com.quavivia.ucarmall.framework.uibase.view.DataCallback;

/**
 * 加载Dialog的工具类。
 */
public class LoadingDialogUtil {
    /**
     * Every dialog shown here uses this tag, so dismiss finds one of them per call; if several
     * were shown, the rest stay up.
     */
    private static String TAG = "LoadingDlg";

    /**
     * The dialog is returned even when the show call failed inside LoadingDialogFragment.show.
     */
    public static DialogFragment show(FragmentActivity activity, DataCallback listener, Object tag, String message) {
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        LoadingDialogFragment.LoadingDialogConfig config = new LoadingDialogFragment.LoadingDialogConfig();
        config.listener = listener;
        config.tag = tag;
        config.message = message;
        dialog.setConfig(config);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }


    /**
     * Finds the dialog by the shared tag, once a show still pending has run; when none is found,
     * nothing happens.
     */
    public static void dismiss(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.dismiss();
            // Runs the removal now, so an immediate later show or dismiss sees the dialog gone.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

}
