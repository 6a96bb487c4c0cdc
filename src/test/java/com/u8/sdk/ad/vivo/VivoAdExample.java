/*
 * Runs every job of the plug-in once, in order, with named listeners that print each callback
 * instead of asserting. It uses the sample settings, or a file named by the vivo.ad.properties
 * system property. Each step that needs an earlier result is guarded, so settings that make the
 * service fail still let the run reach its end.
 */
package com.u8.sdk.ad.vivo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The host's part, and every job of the plug-in once, printing each callback. Run it with
 * mvn -q test -Dtest=VivoAdExample, and -Dvivo.ad.properties=path for settings of one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoAdExample {

    @Test
    public void runEveryJob() throws Exception {
        // System.getProperty returns null when the property is unset, and settings then reads the
        // bundled sample.
        GameHost host = new GameHost(GameHost.settings(System.getProperty("vivo.ad.properties")));
        VivoAd ad = host.ad;

        ad.showSplashAd(new GameHost.Events("splash"));
        ActivityController<SplashAdActivity> splash = host.launch(SplashAdActivity.class);
        // Null means no splash activity was started, for example because the splash position ID is
        // empty.
        if (splash != null) {
            // Grants both permissions with the request code the splash activity uses, as the
            // splash test checks.
            splash.get().onRequestPermissionsResult(1024,
                    new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Idling for the display time lets the splash end by itself.
            GameHost.run(VivoSplashAd.DISPLAY_TIME);
        }

        ad.showBannerAd(Gravity.BOTTOM, new GameHost.Events("banner at the bottom"));
        GameHost.run(0);
        FrameLayout bannerContainer = new FrameLayout(host.activity);
        // The container sits over the content at the top. The second banner is therefore visible,
        // and, as the banner test shows, it replaces the bottom one.
        host.activity.addContentView(bannerContainer, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        ad.showBannerAd(bannerContainer, new GameHost.Events("banner in a container"));
        GameHost.run(0);

        ad.showPopupAd(new GameHost.Events("popup"));
        GameHost.run(0);

        ad.showVideoAd(new GameHost.Events("video"));
        host.launch(VideoAdActivity.class);
        GameHost.run(VivoVideoAd.PLAY_TIME);

        ad.showRewardVideoAd("gold", 10, new GameHost.Rewards("rewarded video, shown"));
        host.launch(VideoAdActivity.class);
        GameHost.run(VivoVideoAd.PLAY_TIME);

        // Waits out the throttle started by the rewarded video shown above, so the load is not
        // refused with 57.
        GameHost.run(60 * 1000);
        GameHost.Rewards rewarded = new GameHost.Rewards("rewarded video, loaded");
        ad.loadRewardVideoAd("gem", 3, rewarded);
        GameHost.run(0);
        // Null when the load failed.
        if (rewarded.rewardedAd != null) {
            rewarded.rewardedAd.show(host.activity);
            GameHost.run(VivoVideoAd.PLAY_TIME);
        }

        GameHost.Events nativeAd = new GameHost.Events("native ad");
        ad.loadNativeAd(host.activity, nativeAd);
        GameHost.run(0);
        if (nativeAd.nativeAd != null) {
            FrameLayout nativeContainer = new FrameLayout(host.activity);
            View clickView = new View(host.activity);
            nativeContainer.addView(clickView);
            // No dislike view is passed, and the click view lies inside the container.
            boolean bound = ad.bindAdToView(host.activity, nativeAd.nativeAd, nativeContainer,
                    Collections.singletonList(clickView), null, new GameHost.Events("native ad, bound"));
            System.out.println("native ad, bound: " + bound);
            clickView.performClick();
        }

        // Asks about showSplashAd only.
        System.out.println("isSupportMethod(\"showSplashAd\"): " + ad.isSupportMethod("showSplashAd"));
    }
}
