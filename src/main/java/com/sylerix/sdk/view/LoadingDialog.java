/*
 * Shows a non-cancelable dialog with a spinning image while work is in progress. The dialog and
 * its image live in static fields shared by every instance and by LoadingDismissListener, which
 * clears the animation and resets dialog to null on dismiss. So a pop after a dismissal builds a
 * fresh dialog, while repeated pops without a dismiss reuse the one already showing.
 */
package com.sylerix.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sylerix.sdk.ResourceUtil;

/**
 * 滚动的框
 */
public class LoadingDialog {
    /**
     * Static and overwritten by each constructor, so the most recently constructed instance
     * decides which activity hosts the next new dialog.
     */
    private static Activity activity;
    static Dialog dialog;
    static ImageView progressView;

    public LoadingDialog(Activity context) {
        activity = context;
    }

    /**
     * 取消加载框
     */
    public void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void popLoadingDialog() {
        if (dialog == null) {
            dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "loadingDialogStyle"));
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "loading_dialog"));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(ResourceUtil.getStyleId(activity, "DialogAnimStyle"));
            progressView = (ImageView) dialog.findViewById(ResourceUtil.getIdResourceId(activity, "progress_iv"));
            Animation animation = AnimationUtils.loadAnimation(activity, activity.getResources().getIdentifier("widget_rotate", "anim", activity.getPackageName()));
            animation.setInterpolator(new LinearInterpolator());
            progressView.setAnimation(animation);
            dialog.setOnDismissListener(new LoadingDismissListener());
        }
        dialog.show();
    }

}
