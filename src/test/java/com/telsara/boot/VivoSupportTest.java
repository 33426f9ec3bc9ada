/*
 * Tests VivoSupport's ad flow, each test on a fresh plain Activity and a cleared singleton. Every
 * reported step is recorded in two parallel lists, so tests can assert on order and counts. The MM
 * loaders deliver their results through the main looper, so nothing is reported until runFor
 * advances its clock. Some tests replace a loader field, directly or by reflection, with an
 * anonymous subclass that hands back no ad.
 */
package com.telsara.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalmetra.twds.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** VivoSupport as the app calls it, on the ad SDK stand-in, with the main looper's clock run on. */
@RunWith(RobolectricTestRunner.class)
public class VivoSupportTest {
    private final List<String> methods = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    /**
     * The one callback appends each reported method name and its value at the same index, so
     * methods.get(i) and values.get(i) come from one report.
     */
    private final List<AdCallBack> callBacks = Collections.singletonList((activity, params, clazz, method, value) -> {
        methods.add(method);
        values.add(value);
    });
    private Activity activity;
    private VivoSupport support;

    @Before
    public void setUp() throws Exception {
        // Runs before every test: clears the singleton field, so the getInstance call below does
        // not find an earlier test's instance.
        Field instance = VivoSupport.class.getDeclaredField("vivoSupport");
        instance.setAccessible(true);
        instance.set(null, null);
        // patternType is static, so a value set by one test would otherwise reach the next.
        MMAdFeed.patternType = 2;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        support = VivoSupport.getInstance();
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Every map starts with an app id, and the caller's pairs follow; a key given twice keeps
        // its last value. For example, params("vivo_ad_video_id", "video") gives two entries. An
        // odd number of arguments throws ArrayIndexOutOfBoundsException at the last key.
        params.put("vivo_ad_app_id", "app");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private void set(String field, Object value) throws Exception {
        // Writes an instance field of the support by name; used for fields the test does not
        // assign directly.
        Field declared = VivoSupport.class.getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(support, value);
    }

    private static void runFor(int seconds) {
        // Advances the paused main looper by the given seconds, running every posted or delayed
        // message that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int count(String method) {
        return Collections.frequency(methods, method);
    }

    // show: the app id, the mark and the delays

    @Test
    public void showWithoutAppIdShowsNothing() {
        // Even with unit ids present, a missing vivo_ad_app_id must mean no reported step at all
        // and no native ad container added to the activity.
        Map<String, String> params = params("vivo_ad_banner_id", "banner", "vivo_ad_video_id", "video");
        params.remove("vivo_ad_app_id");
        support.show(activity, params, callBacks);
        runFor(10);
        assertTrue(methods.isEmpty());
        assertNull(activity.findViewById(R.id.native_ad_container));
    }

    @Test
    public void secondShowOnTheSameActivityIsUnmarkable() {
        // The first show handles the activity; after its reports are cleared, a second show on the
        // same activity must report exactly one step: show, with the value unmarkable.
        support.show(activity, params("vivo_ad_video_id", "video"), callBacks);
        runFor(3);
        methods.clear();
        values.clear();
        support.show(activity, params("vivo_ad_video_id", "video"), callBacks);
        runFor(3);
        assertEquals(Arrays.asList("show"), methods);
        assertEquals(Arrays.asList("unmarkable"), values);
    }

    @Test
    public void eachFormatWaitsForItsDelayInSeconds() {
        // Every format gets a delay of "3". At 2 seconds no show method has reported; one more
        // second later, each has reported exactly once, so the delay counts in whole seconds.
        String[] shows = {"showInterstitialAd", "showBanner", "showVideo", "showRewardVideoAd"};
        Map<String, String> params = new HashMap<>();
        for (String format : new String[] {"interstitial", "banner", "video", "rewardvideo"}) {
            // The four formats' params are merged into one map; each params call adds the same app
            // id again.
            params.putAll(params("vivo_ad_" + format + "_id", format, "vivo_ad_" + format + "_action_show_delay", "3"));
        }
        support.show(activity, params, callBacks);
        runFor(2);
        for (String show : shows) {
            assertEquals(show, 0, count(show));
        }
        // No native ad container may exist before the delays run out.
        assertNull(activity.findViewById(R.id.native_ad_container));
        runFor(1);
        for (String show : shows) {
            assertEquals(show, 1, count(show));
        }
    }

    // Native interstitial

    @Test
    public void interstitialShowsItsAdAfterTwoSecondsAndCloses() {
        support.show(activity, params("vivo_ad_interstitial_id", "feed"), callBacks);
        // The native view must still be hidden at 1 second and become visible at 2.
        runFor(1);
        assertEquals(View.GONE, support.mNativeView.getVisibility());
        runFor(1);
        // The stand-in serves pattern 2 with an icon.
        assertEquals(View.VISIBLE, support.mNativeView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_iv).getVisibility());
        // The title, description and call-to-action views must carry the exact texts of the loaded
        // MMFeedAd.
        assertEquals(support.mmFeedAdinterstitial.getTitle(), ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(support.mmFeedAdinterstitial.getDescription(), ((TextView) activity.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals(support.mmFeedAdinterstitial.getCTAText(), ((TextView) activity.findViewById(R.id.view_ad_cta)).getText().toString());
        assertTrue(methods.contains("onAdInterstitialShown"));

        // A click on nativefeed_ad_container must report onAdClick, and close_btn must hide
        // mNativeView again.
        activity.findViewById(R.id.nativefeed_ad_container).performClick();
        assertTrue(methods.contains("onAdClick"));
        activity.findViewById(R.id.close_btn).performClick();
        assertEquals(View.GONE, support.mNativeView.getVisibility());
    }

    @Test
    public void interstitialOverlayShowsForPatternOneAndStaysHiddenForOthers() {
        Map<String, String> params = params("vivo_ad_interstitial_id", "feed");
        // Pattern 1 must show the native view together with its app_bg overlay. After a close,
        // pattern 3 served to a direct showInterstitial must leave the view hidden.
        MMAdFeed.patternType = 1;
        support.show(activity, params, callBacks);
        runFor(2);
        assertEquals(View.VISIBLE, support.mNativeView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_bg).getVisibility());

        activity.findViewById(R.id.close_btn).performClick();
        MMAdFeed.patternType = 3;
        support.showInterstitial(activity, params, callBacks);
        runFor(2);
        assertEquals(View.GONE, support.mNativeView.getVisibility());
    }

    @Test
    public void interstitialErrorLoadsAgain() {
        Map<String, String> params = params("vivo_ad_interstitial_id", "feed");
        support.show(activity, params, callBacks);
        runFor(2);
        // Calls the interstitial listener's error hook by hand, as if the shown ad had failed. The
        // support must report onAdInterstitialFailed and start a second showInterstitialAd at
        // once; two seconds on, a second onAdInterstitialShown must follow.
        support.new XiaoMiInterstitialAdListener(support, callBacks, params, activity)
                .onAdError(support.mmFeedAdinterstitial, new MMAdError(7));
        assertTrue(methods.contains("onAdInterstitialFailed"));
        assertEquals(2, count("showInterstitialAd"));
        runFor(2);
        assertEquals(2, count("onAdInterstitialShown"));
    }

    // Full-screen video

    @Test
    public void videoIsShownAfterTwoSeconds() {
        support.show(activity, params("vivo_ad_video_id", "video"), callBacks);
        // Nothing may be shown at 1 second. By 2 seconds, MMFullScreenInterstitialAd.showAd has
        // posted its shown, complete and closed calls in one message, so the reports must end in
        // exactly that order.
        runFor(1);
        assertEquals(0, count("onAdVideoShown"));
        runFor(1);
        List<String> shown = methods.subList(methods.indexOf("onAdVideoShown"), methods.size());
        assertEquals(Arrays.asList("onAdVideoShown", "onAdVideoComplete", "onVideoClose"), shown);
    }

    @Test
    public void videoRenderFailLoadsAgain() {
        Map<String, String> params = params("vivo_ad_video_id", "video");
        support.show(activity, params, callBacks);
        runFor(2);
        // A render failure reported by hand must be followed by onVideoRenderFail and an immediate
        // second showVideo, whose ad is shown two seconds later.
        support.new XiaoMiVideoAdListener(activity, callBacks, params, support.mAdvideo).onAdRenderFail(null, 1, "render");
        assertTrue(methods.contains("onVideoRenderFail"));
        assertEquals(2, count("showVideo"));
        runFor(2);
        assertEquals(2, count("onAdVideoShown"));
    }

    @Test
    public void videoLoadedWithNoAdIsNotShown() {
        // Fresh LiveData holders, and a loader whose load hands back a null ad at once, inside the
        // call rather than through the looper; showVideo must then report no onAdVideoShown.
        support.mAdvideo = new MutableLiveData<>();
        support.mAdErrorvideo = new MutableLiveData<>();
        support.mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity, "video") {
            @Override
            public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
                listener.onFullScreenInterstitialAdLoaded(null);
            }
        };
        support.showVideo(activity, params("vivo_ad_video_id", "video"), callBacks);
        runFor(2);
        assertEquals(0, count("onAdVideoShown"));
    }

    // Reward video

    @Test
    public void rewardVideoRewardsAndLoadsANewOneWhenClosed() {
        // Within two seconds the reward and the close must both be reported, and
        // isLoadedRewardvideo must be true again, so a new reward video was loaded after the
        // close.
        support.show(activity, params("vivo_ad_rewardvideo_id", "reward"), callBacks);
        runFor(2);
        assertTrue(methods.contains("onReward"));
        assertTrue(methods.contains("onVideoClose"));
        assertTrue(support.isLoadedRewardvideo);
    }

    @Test
    public void rewardVideoWithEmptyUnitIdSaysNotReady() {
        // An empty unit id must raise the not-ready toast with exactly this text, and no shown
        // report.
        support.show(activity, params("vivo_ad_rewardvideo_id", ""), callBacks);
        runFor(2);
        assertEquals("广告暂未准备好，请稍后再试.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("onAdVideoShown"));
    }

    @Test
    public void rewardVideoLoadedWithNoAdLoadsAgainInsteadOfShowing() throws Exception {
        Map<String, String> params = params("vivo_ad_rewardvideo_id", "reward");
        // A one-element array, so the anonymous loader can count its calls. The first load comes
        // from loadRewardVideo, the second from showRewardVideo after the null ad, and no video
        // may be shown.
        int[] loads = {0};
        set("mAd", new MutableLiveData<>());
        set("mAdError", new MutableLiveData<>());
        set("mAdRewardVideo", new MMAdRewardVideo(activity, "reward") {
            @Override
            public void load(MMAdConfig config, RewardVideoAdListener listener) {
                loads[0]++;
                listener.onRewardVideoAdLoaded(null);
            }
        });
        support.loadRewardVideo(activity, params, callBacks);
        support.showRewardVideo(activity, params, callBacks);
        runFor(2);
        assertEquals(0, count("onAdVideoShown"));
        assertEquals(2, loads[0]);
    }

    // Banner

    @Test
    public void bannerIsShownAfterFiveSecondsAndAgainAMinuteAfterDismissal() {
        // The banner must still be hidden at 4 seconds and appear at 5, as the single child of
        // nativeAdContainer.
        support.show(activity, params("vivo_ad_banner_id", "banner"), callBacks);
        runFor(4);
        assertEquals(View.GONE, support.mContainer.getVisibility());
        runFor(1);
        assertEquals(View.VISIBLE, support.mContainer.getVisibility());
        assertEquals(1, support.nativeAdContainer.getChildCount());
        assertEquals(1, count("onAdBannerShow"));

        ArrayList<View> close = new ArrayList<>();
        // Close is found by the text MMBannerAd gives it. The click must hide the container and
        // report onAdBannerDismissed, and a new banner must appear 60 seconds later, not at 59.
        support.nativeAdContainer.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertEquals(View.GONE, support.mContainer.getVisibility());
        assertTrue(methods.contains("onAdBannerDismissed"));
        runFor(59);
        assertEquals(1, count("onAdBannerShow"));
        runFor(1);
        assertEquals(2, count("onAdBannerShow"));
        assertEquals(View.VISIBLE, support.mContainer.getVisibility());
    }

    @Test
    public void bannerRenderFailLoadsANewBannerAtOnce() {
        Map<String, String> params = params("vivo_ad_banner_id", "banner");
        support.show(activity, params, callBacks);
        runFor(5);
        // A render failure reported by hand must start a second showBanner at once, and leave
        // nativeAdContainer empty until the new banner arrives within five seconds.
        support.new XiaoMiBannderAListener(callBacks, params, activity).onAdRenderFail(1, "render");
        assertEquals(2, count("showBanner"));
        assertEquals(0, support.nativeAdContainer.getChildCount());
        runFor(5);
        assertEquals(1, support.nativeAdContainer.getChildCount());
        assertEquals(2, count("onAdBannerShow"));
    }

    @Test
    public void bannerLoadedWithNoAdShowsNoBanner() {
        Map<String, String> params = params("vivo_ad_banner_id", "banner");
        support.show(activity, params, callBacks);
        runFor(5);
        // The loader is swapped only after the first banner is up, so the reload after the render
        // failure receives an empty list; no second onAdBannerShow and no child may follow.
        support.mAdBanner = new MMAdBanner(activity, "banner") {
            @Override
            public void load(MMAdConfig config, BannerAdListener listener) {
                listener.onBannerAdLoaded(Collections.emptyList());
            }
        };
        // The render failure destroys the shown banner before loading again.
        support.new XiaoMiBannderAListener(callBacks, params, activity).onAdRenderFail(1, "render");
        runFor(5);
        assertEquals(1, count("onAdBannerShow"));
        assertEquals(0, support.nativeAdContainer.getChildCount());
    }
}
