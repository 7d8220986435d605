/*
 * Resets LoadingDialog's shared state on dismiss so the next popLoadingDialog builds a new dialog.
 */
package com.sylerix.sdk.view;

import android.content.DialogInterface;

final class LoadingDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LoadingDialog.progressView.clearAnimation();
        LoadingDialog.dialog = null;
    }
}
