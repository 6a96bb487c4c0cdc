/*
 * Drives the splash ad through its own SplashAdActivity. showSplashAd starts the activity, which
 * must request phone-state and storage permission with code 1024. The start helper answers that
 * request with the given grants and then idles the looper. Each test checks what one answer leads
 * to: the ad shown and closed, the settings page opened, finishing held back while paused, or a
 * failure with 57 followed by finishing.
 */
package com.u8.sdk.ad.vivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.vivo.mobilead.splash.VivoSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final GameHost.Events events = new GameHost.Events(null);

    /**
     * Asserts the permission request before answering it, so a change in the permissions or the
     * code fails here. Grants match PERMISSIONS by position.
     */
    private ActivityController<SplashAdActivity> start(GameHost host, int... grants) {
        host.ad.showSplashAd(events);
        ActivityController<SplashAdActivity> splash = host.launch(SplashAdActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // The result is delivered by calling the activity's callback directly, with the same code
        // and permissions it asked for.
        splash.get().onRequestPermissionsResult(1024, PERMISSIONS, grants);
        GameHost.run(0);
        return splash;
    }

    private ActivityController<SplashAdActivity> start(int... grants) throws Exception {
        return start(GameHost.sample(), grants);
    }

    @Test
    public void grantedTheSplashShowsAndClosesOnItsSkipButton() throws Exception {
        SplashAdActivity activity = start(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED).get();
        assertEquals(Arrays.asList("onLoaded", "onShow"), events.calls);
        // Clicking the ad, child 0, reports onClicked but keeps the activity open; only the skip
        // button, child 1, closes and finishes it.
        GameHost.lastAdded(activity).getChildAt(0).performClick();
        assertEquals("onClicked", events.calls.get(2));
        assertFalse(activity.isFinishing());
        GameHost.lastAdded(activity).getChildAt(1).performClick();
        assertEquals("onClosed", events.calls.get(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeniedPermissionOpensTheSettingsPageAndFinishesSilently() throws Exception {
        // Granting phone state while denying storage is enough to leave without an ad.
        SplashAdActivity activity = start(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED).get();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names the app's own package as a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // In this case not one callback reaches the game, not even onFailed.
        assertEquals(Collections.emptyList(), events.calls);
    }

    @Test
    public void dismissedWhilePausedItFinishesOnlyOnResume() throws Exception {
        ActivityController<SplashAdActivity> splash = start(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        splash.pause();
        // Idling for the display time lets the splash dismiss itself while the activity is paused.
        // onClosed arrives at once, but finishing waits for resume.
        GameHost.run(VivoSplashAd.DISPLAY_TIME);
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClosed"), events.calls);
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void noAdFailsWith57AndFinishes() throws Exception {
        // With the app ID emptied, the test expects onLoaded first and then a failure with 57,
        // after which the activity finishes.
        SplashAdActivity activity = start(GameHost.sample("VIVO_AD_APP_ID"), PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED).get();
        assertEquals(Arrays.asList("onLoaded", "onFailed 57"), events.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAndHomeAreConsumed() throws Exception {
        SplashAdActivity activity = start(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED).get();
        // onKeyDown returns true for both keys, and neither finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptySplashPositionIdStartsNothing() throws Exception {
        GameHost host = GameHost.sample("VIVO_AD_SPLASH_POS_ID");
        host.ad.showSplashAd(events);
        // Without a splash position ID no activity is started, so launch returns null.
        assertNull(host.launch(SplashAdActivity.class));
    }
}
