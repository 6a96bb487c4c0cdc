/*
 * Plays the host framework for the tests. Each GameHost sets up a Robolectric game activity and
 * clears VivoAdSDK's singleton and U8SDK's activity callback left by an earlier test. It then
 * fills U8SDK with the application and a Properties set, moves the clock, and creates the VivoAd
 * plug-in last, so U8SDK already holds the application and settings at that point. Tests then call
 * the plug-in, drive the main looper with run, and read results through content, lastAdded, launch
 * and the recording Events and Rewards listeners.
 */
package com.u8.sdk.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;
import com.u8.sdk.ad.RewardedVideoAd;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Does the host framework's part: a game activity that hands its pause and resume to U8SDK, U8SDK
 * filled with its application and the settings, and the plug-in created on it.
 */
public class GameHost {

    /**
     * Forwards pause and resume to U8SDK after the framework's own handling. A plug-in that
     * registered an ActivityCallbackAdapter on U8SDK therefore hears the game activity's
     * lifecycle, and tests drive it through game.pause() and game.resume().
     */
    public static class GameActivity extends Activity {
        @Override
        protected void onPause() {
            super.onPause();
            U8SDK.getInstance().onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            U8SDK.getInstance().onResume();
        }
    }

    /**
     * Field initialisers run before the constructor body, so setup has already taken the activity
     * through create, start and resume when the plug-in is made.
     */
    public final ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
    public final Activity activity = game.get();
    public final VivoAd ad;

    public GameHost(Properties settings) {
        // Both singletons outlive a single test. Resetting them here keeps one test's state, such
        // as a registered activity callback, from reaching the next.
        VivoAdSDK.instance = null;
        U8SDK.getInstance().setActivityCallback(null);
        U8SDK.getInstance().init(activity.getApplication(), new SDKParams(settings));
        // Robolectric's clock starts near 0, where a device's wall clock stands long past the
        // 60-second rewarded-video throttle that VivoAdSDK's lastVideoLoadTime of 0 assumes.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        ad = new VivoAd(activity);
    }

    /** A host with the sample settings, the given keys emptied. */
    public static GameHost sample(String... emptyKeys) throws IOException {
        // Each named key is set to an empty string, not removed, so SDKParams.getString gives an
        // empty value rather than null. For example, sample("VIVO_AD_BANNER_POS_ID") keeps every
        // other setting as it is.
        Properties settings = settings(null);
        for (String key : emptyKeys) {
            settings.setProperty(key, "");
        }
        return new GameHost(settings);
    }

    /** The settings in the file at path, or the sample that ships beside the example when path is null. */
    public static Properties settings(String path) throws IOException {
        Properties settings = new Properties();
        // The sample is read from the classpath root. If it is absent, getResourceAsStream gives
        // null and load fails with a NullPointerException.
        try (InputStream in = path == null ? GameHost.class.getResourceAsStream("/vivo-ad.properties") : new FileInputStream(path)) {
            settings.load(in);
        }
        return settings;
    }

    /** Launches the activity that the game activity started next, as Android would, or gives null when none was. */
    public <T extends Activity> ActivityController<T> launch(Class<T> activityClass) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity can be launched only once; a later call gives the next intent or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Fails the test if the plug-in started a different activity from the one the caller
        // expects.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        // The new activity receives the very intent the plug-in started it with, and setup takes
        // it to resumed.
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    /** Lets the main looper run for this many milliseconds, so that the ad service's answers arrive. */
    public static void run(long milliseconds) {
        // Runs the tasks posted to the main looper whose time falls inside the window and advances
        // the clock by that much. run(0) runs only tasks already due, while longer runs let timed
        // events such as a video's end happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** The activity's content, where ads add their views. */
    public static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The view that an ad added last over the activity's content. */
    public static ViewGroup lastAdded(Activity activity) {
        ViewGroup content = content(activity);
        // Assumes the content has at least one child; on an empty content, getChildAt(-1) gives
        // null.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** A plain ad and native ad listener that records, and may print, each callback. */
    public static class Events implements IAdListener, INativeAdListener {
        /**
         * Callback names in arrival order. A failure keeps only its code, so tests can compare
         * whole lists such as onLoaded then onShow.
         */
        public final List<String> calls = new ArrayList<>();
        /**
         * The last native ad delivered, kept so a test can bind it later; it stays null when
         * loading failed.
         */
        public NativeAdData nativeAd;
        /**
         * With a name, every recorded callback is also printed with that name in front, as the
         * example uses.
         */
        private final String name;

        public Events(String name) {
            this.name = name;
        }

        void record(String call) {
            calls.add(call);
            if (name != null) {
                System.out.println(name + ": " + call);
            }
        }

        @Override
        public void onLoaded() {
            record("onLoaded");
        }

        @Override
        public void onNativeAdLoaded(NativeAdData data) {
            nativeAd = data;
            // Records the delivered fields in one entry so the printed output shows what the ad
            // carried.
            record("onNativeAdLoaded(id " + data.getId() + ", " + data.getTitle() + ", " + data.getDescription() + ", "
                    + data.getIcon().getUrl() + ", " + data.getImage().getUrl() + ", type " + data.getInteractionType() + ")");
        }

        @Override
        public void onShow() {
            record("onShow");
        }

        @Override
        public void onClicked() {
            record("onClicked");
        }

        @Override
        public void onClosed() {
            record("onClosed");
        }

        @Override
        public void onSkip() {
            record("onSkip");
        }

        @Override
        public void onFailed(int code, String msg) {
            // Only the code goes into calls, so assertions never depend on message text; the
            // message is printed for named recorders alone.
            record("onFailed " + code);
            if (name != null) {
                System.out.println("  " + msg);
            }
        }
    }

    /** Events of a rewarded video, shown or loaded. */
    public static class Rewards extends Events implements IRewardVideoAdListener, IRewardedAdListener {
        /**
         * The loaded video, kept so a test can later show it on an activity of its choice.
         */
        public RewardedVideoAd rewardedAd;

        public Rewards(String name) {
            super(name);
        }

        @Override
        public void onLoaded(RewardedVideoAd ad) {
            rewardedAd = ad;
            record("onLoaded(RewardedVideoAd)");
        }

        @Override
        public void onReward(String rewardName, int rewardNum) {
            // Name and number are recorded as given; for example, showRewardVideoAd("gold", 10,
            // ...) is expected to end in "onReward gold 10".
            record("onReward " + rewardName + " " + rewardNum);
        }
    }
}
