/*
 * Robolectric tests that drive GamesSDK through a started AppActivity, checking what the player
 * sees and what goes over the network. They cover the exit and loading dialogs, toasts, the avatar
 * choice with its camera, album, crop, upload and download steps, location lookup, game updates
 * through DownloadManager or a direct proxied download, and restart. Avatar tests talk to a local
 * AvatarServer or to one-answer servers made by serve(); update tests drive DownloadManager
 * progress through its shadow. Listener answers collect in results in arrival order. Each test
 * runs against a new launch, because AppTestCase clears the SDK's static fields before starting
 * the activity.
 */
package com.sylerix.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylerix.sdk.avatar.AvatarUploadTask;
import com.sylerix.sdk.imp.AvatarDownloadListener;
import com.sylerix.sdk.imp.AvatarUploadListener;
import com.sylerix.sdk.location.LocationServiceListener;
import com.sylerix.sdk.update.ApkDownloader;
import com.sylerix.sdk.update.UpdateDownloader;
import com.sylerix.sdk.view.ExitGamesCallback;

import gameserver.AvatarServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppTestCase;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class GamesSDKTest extends AppTestCase {

    /**
     * Assertions compare this list against the whole expected sequence. A missing, extra or
     * duplicate callback therefore fails the test.
     */
    private final List<String> results = new ArrayList<>();

    /** The device's media store, which turns the camera's file:// output into a content URI. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Every call gets the same single content URI under EXTRA_STREAM, whatever method or
         * argument is passed.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        public boolean onCreate() {
            return true;
        }

        /**
         * The other provider operations return null or zero; only call gives an answer.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpMediaStore() {
        // Registered before each test under the media store authority, so the media store calls
        // made by the SDK reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private GamesSDK sdk() {
        return GamesSDK.getInstance();
    }

    /**
     * Takes the next activity started for a result and fails unless its request code matches, then
     * returns its intent. Each call consumes one entry, so every start is checked only once.
     */
    private Intent nextStarted(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void exitDialogShowsMessageAndClosesBeforeEachCallback() {
        ExitGamesCallback callback = new ExitGamesCallback() {
            public void onAffirm() {
                // Records whether the dialog is still showing when the callback runs. The expected
                // false values mean it is dismissed before the callback.
                results.add("affirm " + dialog().isShowing());
            }

            public void onCancel() {
                results.add("cancel " + dialog().isShowing());
            }
        };
        // The message is passed with surrounding spaces, and the assertion below expects it shown
        // trimmed.
        sdk().ExitGames(" 要退出吗 ", callback);
        assertEquals("要退出吗", ((TextView) dialog().findViewById(
                ResourceUtil.getIdResourceId(activity, "midedor_msg"))).getText().toString());
        // click acts on the latest dialog, so the second ExitGames call must come before
        // btn_cancel is clicked.
        click("btn_sure");
        sdk().ExitGames("要退出吗", callback);
        click("btn_cancel");
        assertEquals(List.of("affirm false", "cancel false"), results);
    }

    @Test
    public void loadingDialogTurnsAndIsBuiltAfreshAfterDismiss() {
        sdk().getLoadingDialog().popLoadingDialog();
        Dialog first = dialog();
        assertTrue(first.isShowing());
        ImageView progress = first.findViewById(ResourceUtil.getIdResourceId(activity, "progress_iv"));
        assertNotNull(progress.getAnimation());
        // The main looper is idled before the checks, so any work queued by the dismiss has run.
        // The spinner is then expected to have lost its animation.
        sdk().getLoadingDialog().dialogDismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        assertEquals(null, progress.getAnimation());
        sdk().getLoadingDialog().popLoadingDialog();
        // After a dismiss, the next popLoadingDialog must build a new dialog object rather than
        // show the old one.
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void singleToastIsReusedWithNewText() {
        sdk().showSingToast("一");
        // Only the latest toast text can be observed, so the test checks that the second text wins
        // and that showToast afterwards shows its own text.
        sdk().showSingToast("二");
        assertEquals("二", toast());
        sdk().showToast("三");
        assertEquals("三", toast());
    }

    @Test
    public void avatarChoiceStartsCameraOrAlbumOrCloses() {
        // Storage must read as mounted, or popSelectDialog shows a toast instead of the dialog, as
        // the next test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AvatarUtil avatar = sdk().getAvatarUtil();
        avatar.popSelectDialog();
        // Taking a picture closes the dialog and starts the camera with HEAD_FROM_CAMERA. Choosing
        // a photo starts the picker with HEAD_FROM_ALBUM, and cancel only closes the dialog.
        click("take_pictures");
        assertFalse(dialog().isShowing());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(AvatarUtil.HEAD_FROM_CAMERA).getAction());
        avatar.popSelectDialog();
        click("select_photo");
        assertEquals(Intent.ACTION_PICK, nextStarted(AvatarUtil.HEAD_FROM_ALBUM).getAction());
        avatar.popSelectDialog();
        click("select_cancel");
        assertFalse(dialog().isShowing());
    }

    @Test
    public void withoutStorageNoChoiceDialogOpens() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        sdk().getAvatarUtil().popSelectDialog();
        assertEquals("SD卡不存在，无法设置头像", toast());
        // Either no dialog was ever made, or the latest one is not showing; both mean nothing
        // opened.
        assertTrue(dialog() == null || !dialog().isShowing());
    }

    @Test
    public void albumAndCameraResultsStartCropOrToastCancel() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sdk().getAvatarUtil().startAlbum();
        // An OK album result without a data intent is handled as the gallery having been closed.
        result(AvatarUtil.HEAD_FROM_ALBUM, Activity.RESULT_OK, null);
        assertEquals("关闭图库", toast());
        // With a picked URI the crop activity starts and is told to write into
        // AvatarUtil.uritempFile, which AppActivity reads when the crop result arrives.
        result(AvatarUtil.HEAD_FROM_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = nextStarted(AvatarUtil.HEAD_CROP_RESULTS);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(AvatarUtil.uritempFile, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The camera result is judged by this file in external storage. Deleting it first makes
        // the result count as a cancelled photo.
        File photo = new File(Environment.getExternalStorageDirectory(), "avatarImage.jpg");
        photo.delete();
        result(AvatarUtil.HEAD_FROM_CAMERA, Activity.RESULT_OK, null);
        assertEquals("取消拍照", toast());
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        result(AvatarUtil.HEAD_FROM_CAMERA, Activity.RESULT_OK, null);
        // Once the file exists, the crop is started on that file's URI.
        assertEquals(Uri.fromFile(photo), nextStarted(AvatarUtil.HEAD_CROP_RESULTS).getData());
    }

    /** Records each answer, after the prefix given. */
    private AvatarUploadListener uploadListener(String prefix) {
        return new AvatarUploadListener() {
            public void onSuccess(String photoName) {
                // Entries look like "first avatar1.png" on success or "failure 0" on failure, with
                // an empty prefix when none is wanted.
                results.add(prefix + photoName);
            }

            public void onFailure(int statusCode) {
                results.add(prefix + "failure " + statusCode);
            }
        };
    }

    /**
     * Runs the whole path from crop to upload: it sets the target URL and listener, writes a 100
     * px crop file and delivers the crop result to AppActivity. It then waits up to 250 rounds of
     * 20 ms, about five seconds, for an answer.
     */
    private void upload(String url) throws Exception {
        AvatarUtil avatar = sdk().getAvatarUtil();
        avatar.setUploadPhotoPath(url);
        avatar.setOnAvatarUploadListener(uploadListener(""));
        writeCrop();
        result(AvatarUtil.HEAD_CROP_RESULTS, Activity.RESULT_OK, null);
        waitFor(() -> !results.isEmpty());
    }

    /**
     * Returns the first answer: a Bitmap on success, or the boxed Integer status on failure.
     * Callers cast or compare it to match.
     */
    private Object download(String url) throws Exception {
        List<Object> answers = new ArrayList<>();
        sdk().getAvatarUtil().setOnAvatarDownloadListener(new AvatarDownloadListener() {
            public void onSuccess(Bitmap bitmap) {
                answers.add(bitmap);
            }

            public void onFailure(int statusCode) {
                answers.add(statusCode);
            }
        });
        sdk().getAvatarUtil().downloadAvatar(url);
        waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void cropIsUploadedAndDownloadedBackFromTheGameServer() throws Exception {
        AvatarServer server = new AvatarServer(0);
        try {
            String url = "http://127.0.0.1:" + server.port() + "/";
            // A fresh AvatarServer is expected to name its first stored upload avatar1.png.
            upload(url);
            assertEquals("avatar1.png", results.get(0));
            Bitmap bitmap = (Bitmap) download(url + results.get(0));
            // The 100 px crop comes back at 100 px. A 400 px image served directly is also
            // expected back at 100 px, which is the size a sample factor of 4 gives.
            assertEquals(100, bitmap.getWidth());
            assertEquals(100, bitmap.getHeight());
            assertEquals(100, ((Bitmap) download(serve(200, png(400)))).getWidth());
        } finally {
            // The server is stopped in finally, so its port is released even when an assertion
            // fails.
            server.stop();
        }
    }

    @Test
    public void uploadTasksMadeTogetherEachSendTheirOwnBytesAndAnswerTheirOwnListener() throws Exception {
        AvatarServer server = new AvatarServer(0);
        try {
            String url = "http://127.0.0.1:" + server.port() + "/";
            // Both tasks are built before either runs, with 10 px and 20 px images and separately
            // prefixed listeners. Each name must reach its own listener, and the first stored file
            // must be the 10 px one.
            AvatarUploadTask first = new AvatarUploadTask(url, png(10), uploadListener("first "));
            AvatarUploadTask second = new AvatarUploadTask(url, png(20), uploadListener("second "));
            first.execute();
            second.execute();
            waitFor(() -> results.size() == 2);
            assertEquals(List.of("first avatar1.png", "second avatar2.png"), results);
            assertEquals(10, ((Bitmap) download(url + "avatar1.png")).getWidth());
        } finally {
            server.stop();
        }
    }

    @Test
    public void uploadAnswersOtherThanANameFail() throws Exception {
        // Each answer is sent XOR-encoded, as the game server sends them: a nonzero ret, a ret of
        // 0 with no name, and text that is not JSON. Every one must end in "failure 0".
        String[] answers = {"{\"ret\":\"1\",\"data\":{\"name\":\"a.png\"}}", "{\"ret\":\"0\",\"data\":{}}", "<html>"};
        for (String answer : answers) {
            results.clear();
            upload(serve(200, xor(answer)));
            // The raw answer is the assertion message, so a failure shows which case broke.
            assertEquals(answer, List.of("failure 0"), results);
        }
        results.clear();
        // Nothing is expected to listen on port 1. The extra sleep and idle give a late second
        // callback time to land in results, where it would break the single-entry check.
        upload("http://127.0.0.1:1/");
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("failure 0"), results);
    }

    @Test
    public void downloadFailsWithItsStatusWhenNotOkOrNotAnImage() throws Exception {
        // A 404 with an empty body fails with 404. A 200 whose body is not an image fails with
        // 200, so an OK status alone does not mean success.
        assertEquals(404, download(serve(404, new byte[0])));
        assertEquals(200, download(serve(200, "no image".getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * Stores longitude and latitude joined by a comma, or "failure" without the message.
     */
    private final LocationServiceListener locationListener = new LocationServiceListener() {
        public void onSuccess(double longitude, double latitude) {
            results.add(longitude + "," + latitude);
        }

        public void onFailure(String message) {
            results.add("failure");
        }
    };

    @Test
    public void locationComesFromLastFixOrAFreshUpdateOrFails() {
        // Both location permissions are granted before the location manager is queried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager)
                activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.5);
        fix.setLatitude(31.2);
        // Only GPS is enabled, so LocationManager's provider loop has one candidate, and its
        // cached fix answers synchronously.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        sdk().getLocation(locationListener);
        assertEquals(List.of("121.5,31.2"), results);

        // With the cached fix cleared, the SDK requests a single update. simulateLocation then
        // delivers the changed longitude, and idling the looper runs the callback.
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, null);
        sdk().getLocation(locationListener);
        fix.setLongitude(100.25);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("100.25,31.2", results.get(1));

        // With GPS also off, no provider other than passive is left, so the failure callback runs
        // at once.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        sdk().getLocation(locationListener);
        assertEquals("failure", results.get(2));
    }

    /** The DownloadManager reports the latest update running, bytesSoFar of 200. */
    private ShadowDownloadManager.ShadowRequest progress(long bytesSoFar) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Takes the last request in the list, the one the update most recently enqueued.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        request.setTotalSize(200);
        request.setBytesSoFar(bytesSoFar);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        // The updater is expected to notice progress through this change notification on the
        // downloads URI and then query the status.
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        return request;
    }

    @Test
    public void updateShowsProgressThenNotifiesAndStartsInstaller() {
        // Force flag 1 shows a progress dialog titled 请稍等; flag 0 in the next test shows a toast
        // instead.
        sdk().updateGame("http://127.0.0.1:1/game/thdz.apk", 1);
        TextView title = dialog().findViewById(ResourceUtil.getIdResourceId(activity, "gamesutil_update_dialog_title_tv"));
        assertEquals("请稍等", title.getText().toString());
        assertTrue(dialog().isShowing());

        ShadowDownloadManager.ShadowRequest request = progress(100);
        // 100 of 200 bytes is expected to be logged as progress 50.
        assertTrue(logged("queryDownloadStatus", "当前进度数:50"));

        // Completion is signalled as the system does it: a successful status plus a
        // DOWNLOAD_COMPLETE broadcast carrying the request id.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Completion must post notification id 1 titled 下载完成 and start an installer intent with
        // the APK MIME type.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("下载完成", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("application/vnd.android.package-archive",
                shadowOf(activity).getNextStartedActivity().getType());

        // Destroying the activity must unregister every receiver the update registered.
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void optionalUpdateDownloadsBehindAToastAndFollowsProgress() throws Exception {
        sdk().updateGame("http://127.0.0.1:1/game/thdz.apk", 0);
        assertEquals("已启动后台进行游戏更新，下载完请点击消息安装", toast());
        List<Cursor> cursors = new ArrayList<>();
        // The updater's DownloadManager is replaced by reflection with one that keeps each cursor
        // it hands out, so the test can check that the updater closes it.
        Field updater = GamesSDK.class.getDeclaredField("gameUpdater");
        Field manager = UpdateDownloader.class.getDeclaredField("downloadManager");
        updater.setAccessible(true);
        manager.setAccessible(true);
        manager.set(updater.get(null), new DownloadManager(activity) {
            public Cursor query(DownloadManager.Query query) {
                cursors.add(super.query(query));
                return cursors.get(cursors.size() - 1);
            }
        });
        // 50 of 200 bytes gives progress 25.
        progress(50);
        assertTrue(logged("queryDownloadStatus", "当前进度数:25"));
        assertTrue(cursors.get(0).isClosed());
    }

    /** The classic download of old devices, on a mobile network whose default proxy is on this machine. */
    @Test
    public void classicApkDownloadGoesThroughTheMobileProxyAndUnpacksTheApk() throws Exception {
        // Any bytes can serve as the APK. They are gzipped, so the downloader must undo the gzip
        // Content-Encoding to save them unchanged.
        byte[] apk = png(30);
        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
            out.write(apk);
        }
        List<String> asked = new CopyOnWriteArrayList<>();
        // A minimal proxy on loopback records each request line, skips the headers up to the blank
        // line, and answers a GET with the gzipped body. A CONNECT gets no reply before its socket
        // closes.
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try (Socket socket = proxy.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    String line = in.readLine();
                    asked.add(line);
                    while (!in.readLine().isEmpty()) {
                    }
                    if (line.startsWith("GET ")) {
                        OutputStream out = socket.getOutputStream();
                        out.write(("HTTP/1.1 200 OK\r\nContent-Encoding: gzip\r\nContent-Length: " + gzipped.size()
                                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        gzipped.writeTo(out);
                    }
                } catch (IOException e) {
                    // Closing the server socket in finally makes accept throw, which ends this
                    // thread.
                    return;
                }
            }
        }).start();
        // The JVM proxy properties route HTTP connections through the local proxy. They are
        // cleared in finally so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
        try {
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "thdz.apk");
            saved.getParentFile().mkdirs();
            // Plain http is expected to return 0 and write Downloads/thdz.apk. https goes through
            // the proxy as a CONNECT that gets no answer, and is expected to return 1.
            assertEquals(0, ApkDownloader.download(activity, "http://update.test/game/thdz.apk"));
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            assertEquals(1, ApkDownloader.download(activity, "https://update.test/game/thdz.apk"));
            // The proxy first sees a GET with the full URL, the form used through an HTTP proxy,
            // and then a CONNECT to port 443.
            assertEquals("GET http://update.test/game/thdz.apk HTTP/1.1", asked.get(0));
            assertEquals("CONNECT update.test:443 HTTP/1.1", asked.get(1));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.close();
        }
    }

    @Test
    public void restartSetsAlarmForLaunchIntentAndEndsProcess() {
        // Under Robolectric the process kill is only recorded, so the test keeps running after
        // restartApplication.
        sdk().restartApplication();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm's PendingIntent must launch AppActivity.
        Intent launch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The overload taking a package name must schedule an alarm as well.
        sdk().restartApplication(activity.getPackageName());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
