/*
 * Confirm-button listener for ExitGameDialog: dismisses the dialog if it is showing, then always
 * invokes onAffirm.
 */
package com.sylerix.sdk.view;

import android.view.View;

final class ExitConfirmListener implements View.OnClickListener{
	final ExitGameDialog exitDialog;
	
	ExitConfirmListener(ExitGameDialog dialog) {
		exitDialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if(exitDialog.isShowing()){
			exitDialog.dismiss();
		}
		exitDialog.callback.onAffirm();
	}
}
