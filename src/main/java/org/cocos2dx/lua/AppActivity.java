/*
 * Main activity that initialises GamesSDK on creation and stores itself in a static field. It
 * hands results from the avatar album, camera and crop activities to the SDK's AvatarUtil, and
 * releases the SDK before being destroyed.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sylerix.sdk.AvatarUtil;
import com.sylerix.sdk.GamesSDK;

import java.io.File;

import qp.midedor.thdz.BuildConfig;

/**
 * 游戏主Activity：初始化 GamesSDK，并把头像的拍照、相册、裁剪结果交给 AvatarUtil
 */
public class AppActivity extends Activity {

    /**
     * Assigned in every onCreate and not reset in onDestroy, so it refers to the most recently
     * created instance.
     */
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // The debug flag comes from the build config, so GamesSDK.isDebug and LogUtil output
        // follow the build type.
        GamesSDK.initGamesSDK(this, BuildConfig.DEBUG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AvatarUtil avatarUtil = GamesSDK.getInstance().getAvatarUtil();
        // Album and camera results are passed on whatever their result code. Only the crop result
        // requires RESULT_OK.
        if (requestCode == AvatarUtil.HEAD_FROM_ALBUM) {
            avatarUtil.getDataFromAlbum(data);
        } else if (requestCode == AvatarUtil.HEAD_FROM_CAMERA) {
            avatarUtil.getDataFromCamera(data);
        } else if (requestCode == AvatarUtil.HEAD_CROP_RESULTS && resultCode == RESULT_OK) {
            // 裁剪结果写在 uritempFile，读出后上传
            File crop = new File(AvatarUtil.uritempFile.getPath());
            // If the crop wrote no file, nothing happens. Otherwise the decoded bitmap is uploaded
            // to the path held in AvatarUtil.mUploadPhotoPath.
            if (crop.exists()) {
                avatarUtil.uploadAvatar(AvatarUtil.mUploadPhotoPath, BitmapFactory.decodeFile(crop.getPath()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK is released before the superclass teardown. The update test expects no broadcast
        // receivers to remain registered after destroy.
        GamesSDK.getInstance().onDestroy();
        super.onDestroy();
    }
}
