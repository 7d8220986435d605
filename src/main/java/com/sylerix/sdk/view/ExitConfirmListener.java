package com.sylerix.sdk.view;

import android.view.View;

final class ExitConfirmListener implements android.view.View.OnClickListener{
	final ExitGameDialog exitDialog;
	
	ExitConfirmListener(ExitGameDialog dialog) {
		exitDialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Closes only while showing, but onAffirm is always called. The callback must not be null.
		if(exitDialog.dialog != null && exitDialog.dialog.isShowing()){
			exitDialog.dialog.dismiss();
		}
		exitDialog.callback.onAffirm();
	}
}
