/*
 * Checks that starting AppActivity stores it in AppActivity.app, creates the GamesSDK singleton
 * and copies the build's debug flag into GamesSDK.isDebug.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.sylerix.sdk.GamesSDK;

import org.junit.Test;

import qp.midedor.thdz.BuildConfig;

public class AppActivityTest extends AppTestCase {

    @Test
    public void startKeepsActivityAndInitialisesToolkit() {
        assertSame(activity, AppActivity.app);
        assertNotNull(GamesSDK.getInstance());
        assertEquals(BuildConfig.DEBUG, GamesSDK.isDebug);
    }
}
