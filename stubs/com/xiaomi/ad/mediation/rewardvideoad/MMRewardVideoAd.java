/*
 * Stand-in for the Xiaomi ad mediation SDK, which no registry serves: just what VivoSupport calls.
 * Results reach their listeners on the main looper, never from inside the call that asked for them.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * showAd plays nothing here and never reports clicks, skips or errors, unlike the Xiaomi SDK,
 * whose callbacks follow real playback.
 */
public class MMRewardVideoAd {
    public String mAdId;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String adId) {
        this.mAdId = adId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video through: shown, complete, rewarded, closed. */
    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener shown = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.onAdShown(MMRewardVideoAd.this);
                shown.onAdVideoComplete(MMRewardVideoAd.this);
                shown.onAdReward(MMRewardVideoAd.this, new MMAdReward());
                shown.onAdClosed(MMRewardVideoAd.this);
            }
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
