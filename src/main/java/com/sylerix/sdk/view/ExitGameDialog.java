/*
 * Exit confirmation dialog. The constructor only stores the activity, message and callback, and
 * onCreate inflates the layout, shows the trimmed message and wires the two buttons to
 * ExitConfirmListener and ExitCancelListener. Those listeners read callback directly, which is why
 * it is package-private.
 */
package com.sylerix.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.sylerix.sdk.ResourceUtil;

public final class ExitGameDialog extends Dialog{
	private Button confirmButton, cancelButton;
	private TextView messageView;
	private String message = "";
	private Activity activity;
	
	ExitGamesCallback callback;
	public ExitGameDialog(Activity activity,String message,ExitGamesCallback callback) {
		super(activity,ResourceUtil.getStyleId(activity, "ChoiceDialog"));
		this.activity = activity;
		this.callback = callback;
		this.message = message;
	}


	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(activity, "exit_dialog"));
		
		confirmButton = (Button) findViewById(ResourceUtil.getIdResourceId(activity, "btn_sure"));
		cancelButton = (Button) findViewById(ResourceUtil.getIdResourceId(activity, "btn_cancel"));
		messageView = (TextView)findViewById(ResourceUtil.getIdResourceId(activity, "midedor_msg"));

		// The message must not be null, since trim is called on it.
		messageView.setText(message.trim());
		confirmButton.setOnClickListener(new ExitConfirmListener(this));
		cancelButton.setOnClickListener(new ExitCancelListener(this));		
	}
	

}
