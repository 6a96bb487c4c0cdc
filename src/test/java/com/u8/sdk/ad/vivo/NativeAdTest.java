/*
 * Checks native ads. The load helper asks the plug-in for an ad on the activity, idles the looper
 * and returns what onNativeAdLoaded delivered. The tests then check that data and pass it to
 * bindAdToView, whose own listener must hear the show, the clicks and any failure.
 */
package com.u8.sdk.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.u8.sdk.ad.NativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private final GameHost.Events events = new GameHost.Events(null);

    /**
     * Returns null when loading failed, because events.nativeAd is then never set.
     */
    private NativeAdData load(GameHost host) {
        host.ad.loadNativeAd(host.activity, events);
        GameHost.run(0);
        return events.nativeAd;
    }

    @Test
    public void aLoadedNativeAdCarriesItsData() throws Exception {
        NativeAdData data = load(GameHost.sample());
        // Only a positive ID is required, not a fixed one; the binding test below shows that the
        // ID must still match the loaded ad.
        assertTrue(data.getId() > 0);
        assertEquals("Native ad demo-native", data.getTitle());
        assertEquals("A placeholder ad for position demo-native", data.getDescription());
        assertEquals("https://ads.invalid/demo-native/icon.png", data.getIcon().getUrl());
        assertEquals("https://ads.invalid/demo-native/image.png", data.getImage().getUrl());
        // The test expects interaction type 2 for the sample's native position.
        assertEquals(2, data.getInteractionType());
    }

    @Test
    public void anEmptyNativePositionIdFailsWith56() throws Exception {
        load(GameHost.sample("VIVO_AD_NATIVE_POS_ID"));
        assertEquals(Collections.singletonList("onFailed 56"), events.calls);
    }

    @Test
    public void aBoundNativeAdReportsShowAndClicksAndItsDislikeViewHidesIt() throws Exception {
        GameHost host = GameHost.sample();
        NativeAdData data = load(host);
        FrameLayout container = new FrameLayout(host.activity);
        View clickView = new View(host.activity);
        View dislikeView = new View(host.activity);
        GameHost.Events bound = new GameHost.Events(null);
        // A successful bind returns true, and the bound listener hears onShow ahead of the click's
        // onClicked.
        assertTrue(host.ad.bindAdToView(host.activity, data, container, Collections.singletonList(clickView), dislikeView, bound));
        clickView.performClick();
        assertEquals(Arrays.asList("onShow", "onClicked"), bound.calls);
        dislikeView.performClick();
        // The dislike view hides the container by setting it to GONE; the container is not
        // removed.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bindingNeedsALoadedIdAndAContainer() throws Exception {
        GameHost host = GameHost.sample();
        NativeAdData data = load(host);
        GameHost.Events bound = new GameHost.Events(null);
        // The null container fails with false and reports nothing, because bound ends up holding
        // only the one failure from the next call.
        assertFalse(host.ad.bindAdToView(host.activity, data, null, null, null, bound));
        // Shifting the ID by one makes it unknown to the plug-in, which then reports 57 and
        // returns false.
        data.setId(data.getId() + 1);
        assertFalse(host.ad.bindAdToView(host.activity, data, new FrameLayout(host.activity), null, null, bound));
        assertEquals(Collections.singletonList("onFailed 57"), bound.calls);
    }
}
