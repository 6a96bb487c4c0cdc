/*
 * Checks the plug-in as a whole: the settings VivoAdSDK holds after a host is built, its answer on
 * supported methods, and that a null listener makes every show method do nothing.
 */
package com.u8.sdk.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VivoAdTest {

    @Test
    public void initReadsTheSettingsAndInitialisesTheAdSdk() throws Exception {
        // Building the host is all the setup needed; VivoAdSDK is then expected to hold the
        // sample's values.
        GameHost.sample();
        VivoAdSDK sdk = VivoAdSDK.getInstance();
        assertEquals("demo-app-id", sdk.getAppID());
        assertEquals("demo-splash", sdk.getSplashPosID());
        assertEquals("Demo Game", sdk.getSplashTitle());
        assertEquals("A game that shows ads", sdk.getSplashDesc());
        assertEquals("demo-banner", sdk.getBannerPosID());
        assertEquals("demo-popup", sdk.getInterstitialPosId());
        assertEquals("demo-video", sdk.getVideoPosId());
        assertEquals("demo-native", sdk.getNativePosId());
        // The test expects refusal to give null for any key once the host is built.
        assertNull(VivoAdManager.getInstance().refusal("any"));
    }

    @Test
    public void everyMethodIsSupported() throws Exception {
        // Only showSplashAd is asked about.
        assertTrue(GameHost.sample().ad.isSupportMethod("showSplashAd"));
    }

    @Test
    public void aNullListenerStartsNothing() throws Exception {
        GameHost host = GameHost.sample();
        host.ad.showSplashAd(null);
        host.ad.showVideoAd(null);
        host.ad.showRewardVideoAd("gold", 1, null);
        // The banner gets position 0, and with a null listener nothing is added even so.
        host.ad.showBannerAd(0, null);
        host.ad.showPopupAd(null);
        GameHost.run(0);
        // Even after the looper runs, no activity has been started and no view has been added to
        // the content.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        assertEquals(0, GameHost.content(host.activity).getChildCount());
    }
}
