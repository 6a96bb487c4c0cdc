/*
 * Checks two kinds of video. Plain and rewarded videos play in VideoAdActivity, and a rewarded
 * video can also be loaded first and shown later on the game activity. showVideoAd and
 * showRewardVideoAd start the activity; play launches it and takes one looper turn. Idling for
 * VivoVideoAd.PLAY_TIME then lets a playing video reach its end, while pausing holds that time
 * back. Rewarded videos share a 60-second throttle, which the tests measure on the looper's clock.
 */
package com.u8.sdk.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoAdActivityTest {

    /**
     * Also serves as a plain listener, since Rewards extends Events.
     */
    private final GameHost.Rewards rewards = new GameHost.Rewards(null);

    /**
     * The helper returns null when no video activity was started.
     */
    private static ActivityController<VideoAdActivity> play(GameHost host) {
        ActivityController<VideoAdActivity> video = host.launch(VideoAdActivity.class);
        GameHost.run(0);
        return video;
    }

    @Test
    public void aPlainVideoPlaysToItsEndWithNoReward() throws Exception {
        GameHost host = GameHost.sample();
        GameHost.Events events = new GameHost.Events(null);
        host.ad.showVideoAd(events);
        VideoAdActivity activity = play(host).get();
        assertEquals(Arrays.asList("onLoaded", "onShow"), events.calls);
        GameHost.run(VivoVideoAd.PLAY_TIME);
        // A plain video that reaches its end adds no callback at all, neither a reward nor
        // onClosed; it only finishes.
        assertEquals(2, events.calls.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closedEarlyTheVideoIsSkipped() throws Exception {
        GameHost host = GameHost.sample();
        host.ad.showVideoAd(rewards);
        VideoAdActivity activity = play(host).get();
        // Child 1 of the last added view is the close button, and closing before the end reports
        // onSkip.
        GameHost.lastAdded(activity).getChildAt(1).performClick();
        assertEquals(Arrays.asList("onLoaded", "onShow", "onSkip"), rewards.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseResumeAndBackReachThePlayingVideo() throws Exception {
        GameHost host = GameHost.sample();
        host.ad.showRewardVideoAd("gold", 10, rewards);
        ActivityController<VideoAdActivity> video = play(host);
        // Back is passed to the playing video and does not finish the activity.
        video.get().onBackPressed();
        assertFalse(video.get().isFinishing());
        video.pause();
        // While the activity is paused, a whole play time passes without the video ending or a
        // reward.
        GameHost.run(VivoVideoAd.PLAY_TIME);
        assertEquals(Arrays.asList("onLoaded", "onShow"), rewards.calls);
        video.resume();
        GameHost.run(VivoVideoAd.PLAY_TIME);
        // After resume, another play time ends the video with the reward named at show time.
        assertEquals(Arrays.asList("onLoaded", "onShow", "onReward gold 10"), rewards.calls);
        assertTrue(video.get().isFinishing());
    }

    @Test
    public void anEmptyVideoPositionIdFailsWith56() throws Exception {
        GameHost host = GameHost.sample("VIVO_AD_VIDEO_POS_ID");
        host.ad.showVideoAd(rewards);
        // The activity is still started, and it finishes at once after failing with 56; the load
        // then fails with the same code.
        assertTrue(play(host).get().isFinishing());
        host.ad.loadRewardVideoAd("gem", 3, rewards);
        GameHost.run(0);
        assertEquals(Arrays.asList("onFailed 56", "onFailed 56"), rewards.calls);
    }

    @Test
    public void rewardedVideosAreThrottledTo60Seconds() throws Exception {
        GameHost host = GameHost.sample();
        host.ad.showRewardVideoAd("gold", 10, rewards);
        // The first rewarded show starts the activity, which is never launched here, and starts
        // the throttle.
        assertNotNull(shadowOf(host.activity).getNextStartedActivity());
        host.ad.showRewardVideoAd("gold", 10, rewards);
        host.ad.loadRewardVideoAd("gem", 3, rewards);
        GameHost.run(0);
        // Inside the 60 seconds, the second show starts nothing, and both it and the load fail
        // with 57.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        assertEquals(Arrays.asList("onFailed 57", "onFailed 57"), rewards.calls);
        // Sixty seconds later on the looper's clock, the next show is let through.
        GameHost.run(60 * 1000);
        host.ad.showRewardVideoAd("gold", 10, rewards);
        assertNotNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void aLoadedRewardedVideoPlaysOnTheGameActivityWithItsPauseAndResume() throws Exception {
        GameHost host = GameHost.sample();
        host.ad.loadRewardVideoAd("gem", 3, rewards);
        GameHost.run(0);
        assertEquals(Collections.singletonList("onLoaded(RewardedVideoAd)"), rewards.calls);
        // The loaded video plays over the game activity, so it hears pause and resume only through
        // GameActivity and U8SDK.
        rewards.rewardedAd.show(host.activity);
        host.game.pause();
        GameHost.run(VivoVideoAd.PLAY_TIME);
        // Pausing the game activity holds playback, so only the load has been recorded.
        assertEquals(1, rewards.calls.size());
        host.game.resume();
        GameHost.run(VivoVideoAd.PLAY_TIME);
        GameHost.lastAdded(host.activity).getChildAt(1).performClick();
        // The reward arrives at the video's end, and onClosed only after the close button, child
        // 1.
        assertEquals(Arrays.asList("onLoaded(RewardedVideoAd)", "onReward gem 3", "onClosed"), rewards.calls);
    }
}
