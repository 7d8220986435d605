/*
 * Offers a choice between taking a picture and picking a photo for the avatar, then hands that
 * choice to AvatarUtil. showChoiceDialog builds the dialog once, reuses it on later calls, and
 * registers this object as the click listener of its three text views. onClick matches the clicked
 * view's id and dismisses the dialog before starting the camera or the album. Without external
 * storage no dialog appears and a toast is shown instead.
 */
package com.sylerix.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sylerix.sdk.AvatarUtil;
import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.ResourceUtil;
import com.sylerix.sdk.utils.OSUtils;

public final class AvatarChoiceHelper implements View.OnClickListener{
	/**
	 * Created lazily on the first showChoiceDialog call and kept for reuse, so the listeners are
	 * attached only once.
	 */
	private Dialog dialog = null;
	private Activity activity = null;
	private AvatarUtil avatarUtil = null;
	
	public AvatarChoiceHelper(Activity activity,AvatarUtil avatarUtil) {
		this.activity = activity;
		this.avatarUtil = avatarUtil;
	}
	
	/**
	 * 显示供选择 的对话框
	 */
	public final void showChoiceDialog() {
		if(OSUtils.ExistSDCard()) {
			if (dialog == null) {
				dialog = new Dialog(activity,ResourceUtil.getStyleId(activity, "ChoiceDialog"));
				dialog.setContentView(ResourceUtil.getLayoutId(activity, "avatar_choice_dialog"));
				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().setWindowAnimations(ResourceUtil.getStyleId(activity, "DialogAnimStyle"));
				
				TextView take_pictures = (TextView)dialog.findViewById(ResourceUtil.getIdResourceId(activity, "take_pictures"));
				TextView select_cancel = (TextView)dialog.findViewById(ResourceUtil.getIdResourceId(activity, "select_cancel"));
				TextView select_photo = (TextView)dialog.findViewById(ResourceUtil.getIdResourceId(activity, "select_photo"));
				
				
				take_pictures.setOnClickListener(this);
				select_photo.setOnClickListener(this);
				select_cancel.setOnClickListener(this);
			}
			dialog.show();
		} else {
			GamesSDK.getInstance().showToast("SD卡不存在，无法设置头像");
		}
	}

	@Override
	public final void onClick(View view) {
			if(view.getId() == ResourceUtil.getIdResourceId(activity, "take_pictures")) {
				if(dialog != null) {
					dialog.dismiss();
				}
				avatarUtil.startCamera();
			} else if(view.getId() == ResourceUtil.getIdResourceId(activity, "select_photo")){
				if(dialog != null) {
					dialog.dismiss();
				}
				avatarUtil.startAlbum();
			} else if(view.getId() == ResourceUtil.getIdResourceId(activity, "select_cancel")){
				dialog.dismiss();
			}
	}
}
