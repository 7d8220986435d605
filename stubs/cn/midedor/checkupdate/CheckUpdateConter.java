// Stand-in for the platform SDK's update check: hands the update on to the game's own updater,
// GamesSDK.updateGame, with the progress dialog when the update is forced.
package cn.midedor.checkupdate;

import android.app.Activity;

import com.sylerix.sdk.GamesSDK;

public final class CheckUpdateConter {

    public static void show(Activity activity, CheckUpdateOption option) {
        GamesSDK.getInstance().updateGame(option.newAppUrl, option.isForceUpdate ? 1 : 0);
    }
}
