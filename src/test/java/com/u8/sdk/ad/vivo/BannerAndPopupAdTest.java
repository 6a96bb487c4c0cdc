/*
 * Checks VivoAd's banner and popup ads by the events they report. Each test builds a fresh
 * GameHost and calls one show method with a recording GameHost.Events. It then idles the main
 * looper with GameHost.run(0) so the ad service's answers arrive, and inspects the views added to
 * the activity or dialog and the recorded callback names. Emptying one position ID in the sample
 * settings turns a case into a failure with the code the test names.
 */
package com.u8.sdk.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerAndPopupAdTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty
     * recorder; the null name keeps it from printing.
     */
    private final GameHost.Events events = new GameHost.Events(null);

    @Test
    public void aBannerAtAPositionStandsInItsContainerAndReplacesTheLastOne() throws Exception {
        GameHost host = GameHost.sample();
        host.ad.showBannerAd(Gravity.BOTTOM, events);
        GameHost.run(0);
        // The test expects the banner's wrapper as the content's first child, placed by
        // FrameLayout gravity. The ad view inside it holds two children.
        ViewGroup first = (ViewGroup) GameHost.content(host.activity).getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);
        ViewGroup adView = (ViewGroup) first.getChildAt(0);
        assertEquals(2, adView.getChildCount());
        assertEquals(Arrays.asList("onLoaded", "onShow"), events.calls);

        // A second banner, even at another position and with another listener, is expected to
        // detach the first wrapper and empty its ad view. The content therefore still holds
        // exactly one child.
        host.ad.showBannerAd(Gravity.TOP, new GameHost.Events(null));
        assertNull(first.getParent());
        assertEquals(0, adView.getChildCount());
        assertEquals(1, GameHost.content(host.activity).getChildCount());
    }

    @Test
    public void aBannerInAGivenContainerReportsClicksAndItsCloseButton() throws Exception {
        GameHost host = GameHost.sample();
        FrameLayout container = new FrameLayout(host.activity);
        host.ad.showBannerAd(container, events);
        GameHost.run(0);
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        // Child 0 acts as the clickable ad and child 1 as the close button, here and in the popup
        // below.
        adView.getChildAt(0).performClick();
        adView.getChildAt(1).performClick();
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClicked", "onClosed"), events.calls);
    }

    @Test
    public void aBannerWithAnEmptyPositionIdFailsWith56() throws Exception {
        // Emptying the banner position ID gives a single onFailed with code 56, with no onLoaded
        // or onShow before it.
        GameHost host = GameHost.sample("VIVO_AD_BANNER_POS_ID");
        host.ad.showBannerAd(new FrameLayout(host.activity), events);
        GameHost.run(0);
        assertEquals(Collections.singletonList("onFailed 56"), events.calls);
    }

    @Test
    public void aPopupShowsAtOnceAndReportsClicksAndClose() throws Exception {
        GameHost.sample().ad.showPopupAd(events);
        GameHost.run(0);
        assertEquals(Arrays.asList("onLoaded", "onShow"), events.calls);
        // The popup is a Dialog, and its ad layout is the first child of the dialog's content
        // view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClicked", "onClosed"), events.calls);
        // The close button both reports onClosed and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPopupWithAnEmptyPositionIdFailsWith57() throws Exception {
        GameHost.sample("VIVO_AD_INTER_POS_ID").ad.showPopupAd(events);
        GameHost.run(0);
        assertEquals(Collections.singletonList("onFailed 57"), events.calls);
        // With an empty position ID no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
