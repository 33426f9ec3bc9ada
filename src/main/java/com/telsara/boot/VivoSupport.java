/*
 * Loads and shows four kinds of ads through the mediation SDK: a native feed ad laid out as an
 * interstitial, a banner, a full-screen interstitial video and a rewarded video. The keys present
 * in the params map decide which of them run. show checks for the "vivo_ad_app_id" key and calls
 * mark, then showAd creates the SDK loaders on the UI thread and either calls each show method now
 * or schedules a Task after a configured number of seconds. Each show method starts a load whose
 * listener stores the result in a MutableLiveData plus an isLoaded flag. It then posts a runnable
 * on the static TimeHandler that displays the ad only if the load has finished by then. The inner
 * listener classes forward SDK events to the callback list through CallBakHelper and reload or
 * retry on close, error or dismissal.
 */
package com.telsara.boot;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalmetra.twds.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A single shared instance holds all loaders, views and flags. showAd must run before the
 * individual show methods, because those use the loaders it creates: mmAdFeedinterstitial,
 * mAdBanner, mVerFullScreenInterstitialAd and mAdRewardVideo.
 */
public class VivoSupport extends BaseSupport {
    private static VivoSupport vivoSupport;

    /**
     * Double-checked creation. The outer test skips locking once the instance exists. The inner
     * test, under LOCK, stops two threads that both saw null from each building an instance.
     */
    public static VivoSupport getInstance() {
        if (vivoSupport == null) {
            synchronized (LOCK) {
                if (vivoSupport == null) {
                    vivoSupport = new VivoSupport();
                }
            }
        }
        return vivoSupport;
    }
    /**
     * A zero-length array used only as the monitor for getInstance. Static fields are set when the
     * class loads, so it exists before getInstance can first run.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private VivoSupport() {

    }

    @Override
    public void show(Activity activity, Map<String, String> params, List<AdCallBack> callBacks) {
        Logger.log("show--------1");
        if (!params.containsKey("vivo_ad_app_id")) {
            return;
        }
        if (mark(activity, this.getClass().getName())) {
            Logger.log("show--------2");
            showAd(activity, params, callBacks);
            Logger.log("show--------3");
        } else {
            Logger.log("这个判断没进来");
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, VivoSupport.class, "show", "unmarkable");
        }
    }

    @Override
    public void showSplash(final Activity activity, final Map<String, String> params, List<AdCallBack> callBacks) {
        CallBakHelper.doClassMethodCallBack(callBacks, activity, params, VivoSupport.class, "showSplash", null);
    }

    /**
     * Reports the call with the activity's class name. It then handles the interstitial, banner,
     * video and rewarded keys one after another, each independently, so any combination of them
     * can run in one call. A "_action_show_delay" value is read as whole seconds through
     * Integer.valueOf. For example, "3" posts the Task after 1000*3 = 3000 ms, and a non-numeric
     * value throws NumberFormatException before anything is scheduled.
     */
    public void showAd(final Activity activity, final Map<String, String> params, List<AdCallBack> callBacks) {
        CallBakHelper.doClassMethodCallBack(callBacks, activity, params, VivoSupport.class, "showAd", activity.getClass().getName());
        if (params.containsKey("vivo_ad_interstitial_id")) {
            // The feed loader and its two LiveData holders are built only on the first call; later
            // calls reuse them. When showAd runs on the UI thread, runOnUiThread executes the
            // runnable at once, so the loader exists before showInterstitial below calls load on
            // it. From another thread the runnable is only queued.
            if(mmAdFeedinterstitial == null) {
                mAdinterstitial = new MutableLiveData<>();
                mAdErrorinterstitial = new MutableLiveData<>();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log("上报原生自渲染广告位曝光点");
                        mmAdFeedinterstitial = new MMAdFeed(activity, params.get("vivo_ad_interstitial_id"));
                        mmAdFeedinterstitial.onCreate();
                    }
                });
            }
            if(params.get("vivo_ad_interstitial_action_show_delay")!=null){
                Logger.log("------------INTERSTITIAL111");
                int delay = Integer.valueOf(params.get("vivo_ad_interstitial_action_show_delay"));
                // Handler() with no arguments binds to the calling thread's Looper, so the Task
                // runs on that thread after the delay.
                new Handler().postDelayed(new Task("type_interstitial",this, activity,params,callBacks),1000*delay);
            }else {
                Logger.log("------------INTERSTITIAL222");
                showInterstitial(activity,  params,callBacks);
            }
        }
        if(params.containsKey("vivo_ad_banner_id")){
            // Unlike the other three loaders, the banner loader is rebuilt on every showAd call,
            // replacing any earlier mAdBanner.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.log("上报banner广告位曝光点");
                    mAdBanner = new MMAdBanner(activity, params.get("vivo_ad_banner_id"));
                    mAdBanner.onCreate();
                }
            });
            if (params.get("vivo_ad_banner_action_show_delay") != null) {
                Logger.log("------------BANNER111");
                int delay = Integer.valueOf(params.get("vivo_ad_banner_action_show_delay"));
                new Handler().postDelayed(new Task("type_banner",this, activity,params,callBacks), 1000 * delay);
            } else {
                Logger.log("------------BANNER222");
                showBanner(activity, params, callBacks);
            }
        }
        if(params.containsKey("vivo_ad_video_id")){
            // The video loader is constructed on the calling thread, but its onCreate is deferred
            // to the UI thread. It is built once and reused afterwards.
            if (mVerFullScreenInterstitialAd == null) {
                mAdvideo = new MutableLiveData<>();
                mAdErrorvideo = new MutableLiveData<>();
                mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity, params.get("vivo_ad_video_id"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log("上报竖屏插屏视频广告位曝光点");
                        mVerFullScreenInterstitialAd.onCreate();
                    }
                });
            }
            if (params.get("vivo_ad_video_action_show_delay") != null) {
                Logger.log("------------VIDEO111");
                int delay = Integer.valueOf(params.get("vivo_ad_video_action_show_delay"));
                new Handler().postDelayed(new Task("type_video",this, activity,params,callBacks), 1000*delay);
            }else {
                Logger.log("------------VIDEO222");
                showVideo(activity,  params,callBacks);
            }
        }
        if (params.containsKey("vivo_ad_rewardvideo_id")) {
            // The rewarded LiveData holders and loader are replaced on every call. loadRewardVideo
            // then starts the first load right away, because showRewardVideo itself does not load
            // and only shows what this load has produced.
            mAd = new MutableLiveData<>();
            mAdError = new MutableLiveData<>();
            this.mAdRewardVideo = new MMAdRewardVideo(activity, params.get("vivo_ad_rewardvideo_id"));
            activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   Logger.log("上报竖屏激励广告位曝光点");
                   mAdRewardVideo.onCreate();
               }
            });
            loadRewardVideo(activity, params,callBacks);
            if (params.get("vivo_ad_rewardvideo_action_show_delay") != null) {
                Logger.log("------------RewardVideo111");
                int delay = Integer.valueOf(params.get("vivo_ad_rewardvideo_action_show_delay"));
                new Handler().postDelayed(new Task("type_rewardvideo",this, activity,params,callBacks), 1000*delay);
            }else {
                Logger.log("------------RewardVideo222");
                showRewardVideo(activity,  params,callBacks);
            }
        }
    }

    @Override
    public void showVideo(final Activity activity, final Map<String, String> params, final List<AdCallBack> callBacks) {
        CallBakHelper.doClassMethodCallBack(callBacks, activity, params, VivoSupport.class, "showVideo", null);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;//（单位px）
        adConfig.imageWidth = 1080;//（单位px）
        adConfig.viewWidth = 1080;//view的宽（单位px）
        adConfig.viewHeight = 1920;//view的高（单位px）
        adConfig.setInsertActivity(activity);
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener adlistener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                // A load error is stored but leaves isLoadedvideo unchanged, so a flag still set
                // from an earlier success stays set.
                mAdErrorvideo.setValue(mmAdError);
                Logger.log(" 请求插屏视频广告失败"+"errorCode=" + mmAdError.errorCode + "errorMessage=" + mmAdError.errorMessage+"外部错误error="+mmAdError.externalErrorCode);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // The flag is set on every successful callback, even when no ad object comes back,
                // so the runnable below also tests that the holder has an ad.
                isLoadedvideo = true;
                Logger.log(" 请求插屏视频广告成功");
                if (mmFullScreenInterstitialAd == null) {
                    // A success callback without an ad object is turned into an error carrying
                    // code -100.
                    mAdErrorvideo.setValue(new MMAdError(-100));
                } else {
                    Logger.log(" 请求设置插屏视频广告");
                    mAdvideo.setValue(mmFullScreenInterstitialAd);
                }
            }
        };
        mVerFullScreenInterstitialAd.load(adConfig, adlistener);
         // TimeRunnable is static and shared by every show method, so each call replaces it. A
         // runnable already posted to the Handler still runs, because postDelayed keeps its own
         // reference to it.
         TimeRunnable = new Runnable() {
            @Override
            public void run() {
                // All three checks must pass: the holder exists, it holds an ad, and the flag is
                // set. The flag is cleared after showing, and onAdShown also empties the holder,
                // so a later timer cannot show the same ad twice.
                if (mAdvideo != null && mAdvideo.getValue() != null && isLoadedvideo) {
                    Logger.log("enenneneneneneneneneneen");
                    mAdvideo.getValue().setInteractionListener(new XiaoMiVideoAdListener(activity, callBacks, params, mAdvideo));
                    mAdvideo.getValue().showAd(activity);
                    isLoadedvideo = false;
                }
            }

        };
        TimeHandler.postDelayed(TimeRunnable,2000);
    }
    /**
     * Load flags. Each is set by a load listener and cleared by the timer runnable that shows the
     * ad, or, for the rewarded video, also by a load error.
     */
    boolean isLoadedvideo;
    boolean isLoadedinterstitial;
    boolean isLoadedRewardvideo;
    boolean isLoadedBanner;
    /**
     * State for the native interstitial. The loader comes from showAd, mmFeedAdinterstitial is the
     * first ad of the last successful load, and the LiveData pair holds that ad or the last error.
     */
    MMAdFeed mmAdFeedinterstitial;
    MMFeedAd mmFeedAdinterstitial;
    MutableLiveData<MMFeedAd> mAdinterstitial;
    MutableLiveData<MMAdError> mAdErrorinterstitial;
    MutableLiveData<MMFullScreenInterstitialAd> mAdvideo;
    MutableLiveData<MMAdError> mAdErrorvideo;

    /**
     * mNativeView is the inflated interstitial layout and mContainer the inflated banner layout.
     * mAdContent, mAdFullContent and mCTAView are children found inside mNativeView.
     */
    ViewGroup mNativeView;
    ViewGroup mContainer;
    ViewGroup mAdContent;
    ViewGroup mAdFullContent;
    FrameLayout.LayoutParams layoutParams;
    TextView mCTAView;
    MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    /**
     * Static and overwritten by each show method and by the banner listener. It only names the
     * most recently built runnable.
     */
    static Runnable TimeRunnable;

    /**
     * Created once when the class loads and shared by all delayed show checks. It is bound to the
     * Looper of the thread that loads the class.
     */
    static Handler TimeHandler = new Handler();


    @Override
    public void showInterstitial(final Activity activity, final Map<String, String> params, final List<AdCallBack> callBacks) {
        CallBakHelper.doClassMethodCallBack(callBacks, activity, params, VivoSupport.class, "showInterstitialAd", null);
        // The overlay is rebuilt when the activity changes, because a view belongs to the activity
        // it was added to. For the same activity, the existing view is reused rather than added a
        // second time.
        if(mNativeView == null || mNativeView.getContext() != activity){
            mNativeView =(ViewGroup) LayoutInflater.from(activity).inflate(activity
             .getResources().getIdentifier("activity_nativefeed_ad", "layout", activity.getPackageName()), null);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(mNativeView,layoutParams);
            mAdFullContent = mNativeView.findViewById(R.id.nativefeed_ad);
            mAdContent = mNativeView.findViewById(R.id.nativefeed_ad_container);
            mCTAView = mNativeView.findViewById(R.id.view_ad_cta);
            mNativeView.setVisibility(View.GONE);
            Logger.log(" 请求原生自渲染广告LoadChannelAds");
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 240;//（单位px）
        adConfig.imageWidth = 240;//（单位px）
        adConfig.adCount = 1;
        mmAdFeedinterstitial.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                Logger.log(" 请求原生自渲染广告失败"+"errorCode=" + mmAdError.errorCode + "errorMessage=" + mmAdError.errorMessage
                        +"外部错误error="+mmAdError.externalErrorCode);
                mAdErrorinterstitial.setValue(mmAdError);
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                Logger.log(" 请求原生自渲染广告成功");
                // A null or empty list counts as an error with code -100. Only the first ad is
                // kept, both in the field and in the LiveData.
                if (list != null && list.size() != 0) {
                    Logger.log(" 请求设置原生自渲染广告");
                    mmFeedAdinterstitial = list.get(0);
                    mAdinterstitial.setValue(list.get(0));
                    isLoadedinterstitial = true;
                } else {
                    mAdErrorinterstitial.setValue(new MMAdError(-100));
                }
            }
        });
         TimeRunnable = new Runnable() {
                    @Override
                    public void run() {
                       Logger.log("展示自渲染广告");
                        // The flag is cleared before the views are filled, so a second pending
                        // timer skips rendering the same ad again.
                        if(mAdinterstitial!= null && isLoadedinterstitial){
                            isLoadedinterstitial = false;
                            ((TextView) mNativeView.findViewById(R.id.title_tv)).setText(mmFeedAdinterstitial.getTitle());
                            ((TextView) mNativeView.findViewById(R.id.desc_tv)).setText(mmFeedAdinterstitial.getDescription());
                            ((TextView) mNativeView.findViewById(R.id.view_ad_cta)).setText(mmFeedAdinterstitial.getCTAText());
                            ImageView image = mNativeView.findViewById(R.id.icon_iv);
                            ImageView background = mNativeView.findViewById(R.id.app_bg);
                            // Pattern 2 is the small-image case: it loads the icon, or the first
                            // list image when there is no icon, into icon_iv. Pattern 1 loads the
                            // first list image into the app_bg background. The overlay becomes
                            // visible only in a branch that found an image. Any other pattern
                            // leaves it hidden, but the ad is still registered below.
                            switch (mAdinterstitial.getValue().getPatternType()) {
                                case 2:
                                    if (mmFeedAdinterstitial.getIcon() != null) {
                                        //小图
                                        Glide.with(activity).load(mmFeedAdinterstitial.getIcon().getUrl()).into(image);
                                        image.setVisibility(View.VISIBLE);
                                        mNativeView.setVisibility(View.VISIBLE);
                                        Logger.log("原生自渲染广告是小图getIcon");
                                    } else if(mmFeedAdinterstitial.getImageList().size()>0){
                                        Glide.with(activity).load(mmFeedAdinterstitial.getImageList().get(0).getUrl()).into(image);
                                        image.setVisibility(View.VISIBLE);
                                        mNativeView.setVisibility(View.VISIBLE);
                                        Logger.log("原生自渲染广告是小图getImageList");
                                    }else {
                                        Logger.log("原生自渲染广告小图url为空");
                                    }
                                    break;
                                case 1:
                                    if (mmFeedAdinterstitial.getImageList().size()>0) {
                                        //大图
                                        Glide.with(activity).load(mmFeedAdinterstitial.getImageList().get(0).getUrl()).into(background);
                                        background.setVisibility(View.VISIBLE);
                                        image.setVisibility(View.VISIBLE);
                                        Logger.log("原生自渲染广告是大图");
                                        mNativeView.setVisibility(View.VISIBLE);
                                    }else {
                                        Logger.log("原生自渲染广告大图url为空");
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // mAdContent serves as both the ad container and the click target, and
                            // the CTA view is the creative view. The SDK reports clicks, shows and
                            // errors to XiaoMiInterstitialAdListener.
                            List<View> clickViews = new ArrayList<>();
                            clickViews.add(mAdContent);
                            List<View> creativeViews = new ArrayList<>();
                            creativeViews.add(mCTAView);
                            mAdinterstitial.getValue().registerView(activity, mAdContent, mAdContent, clickViews, creativeViews, layoutParams, new XiaoMiInterstitialAdListener(VivoSupport.this,callBacks,params,activity), null);
                            // Closing only hides the overlay. It stays attached so the next
                            // showInterstitial for the same activity can reuse it.
                            mNativeView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Logger.log("原生自渲染广告关闭");
                                    mNativeView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                };
        TimeHandler.postDelayed(TimeRunnable,2000);
    }


    private MutableLiveData<MMRewardVideoAd> mAd;
    private MutableLiveData<MMAdError> mAdError;
    private MMAdRewardVideo mAdRewardVideo;

    /**
     * Starts a rewarded load on the mAdRewardVideo loader that showAd built, using a portrait
     * 1080x1920 layout and fixed reward fields. The listener sets isLoadedRewardvideo and fills
     * mAd, or clears the flag, shows a toast and records the error.
     */
    public void loadRewardVideo(final Activity activity, final Map<String, String> params, final List<AdCallBack> callBacks) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;//（单位px）
        adConfig.imageWidth = 1080;//（单位px）
        adConfig.viewWidth = 1080;//view的宽（单位px）
        adConfig.viewHeight = 1920;//view的高（单位px）
        adConfig.rewardCount = 5;//激励数量
        adConfig.rewardName = "金币";//激励名称
        adConfig.userId = "test1234";//用户自定义
        adConfig.setRewardVideoActivity(activity);
        MMAdRewardVideo.RewardVideoAdListener adlistener = new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                isLoadedRewardvideo = false;
                Logger.log(" 请求视频广告失败"+"errorCode=" + mmAdError.errorCode + "errorMessage=" + mmAdError.errorMessage+"外部错误error="+mmAdError.externalErrorCode);
                Toast.makeText(activity, "广告暂未准备好，请稍后再试.", Toast.LENGTH_SHORT).show();
                mAdError.setValue(mmAdError);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                Logger.log(" 请求视频广告成功");
                isLoadedRewardvideo = true;
                if (mmRewardVideoAd != null) {
                    Logger.log(" 请求设置视频广告");
                    mAd.setValue(mmRewardVideoAd);
                } else {
                    // As with the video, a success with no ad is recorded as error code -100. The
                    // flag is still set true here, but the show check also requires a non-null ad.
                    mAdError.setValue(new MMAdError(-100));
                }
            }
        };
        this.mAdRewardVideo.load(adConfig, adlistener);
    }

    @Override
    public void showRewardVideo(final Activity activity, final Map<String, String> params, final List<AdCallBack> callBacks) {
        CallBakHelper.doClassMethodCallBack(callBacks, activity, params, VivoSupport.class, "showRewardVideoAd", null);
         TimeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAd != null && mAd.getValue() != null && isLoadedRewardvideo) {
                    Logger.log("show 视频:");
                    mAd.getValue().setInteractionListener(new XiaoMiRewardVideoListener(activity, callBacks, params, mAd));
                    mAd.getValue().showAd(activity);
                    isLoadedRewardvideo = false;
                } else{
                    loadRewardVideo(activity, params,callBacks);
                    Logger.log("无视频展示:");
                }
            }
        };
        TimeHandler.postDelayed(TimeRunnable,2000);
    }

    /**
     * Forwards feed interaction events to the callbacks. On an ad error it reports the external
     * error code and calls showInterstitial on the shared instance, which loads another ad and
     * posts another 2000 ms display check.
     */
    class XiaoMiInterstitialAdListener implements MMFeedAd.FeedAdInteractionListener {
        VivoSupport vivoSupport;
        List<AdCallBack> callBacks;
        Map<String, String> params;
        Activity activity;
        XiaoMiInterstitialAdListener(VivoSupport vivoSupport, List<AdCallBack> callBacks, Map<String, String> params,Activity activity){
            this.vivoSupport = vivoSupport;
            this.callBacks = callBacks;
            this.params = params;
            this.activity = activity;
        }
        @Override
        public void onAdClicked(MMFeedAd mmFeedAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiInterstitialAdListener.class, "onAdClick", mmFeedAd.mAdId);
        }

        @Override
        public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiInterstitialAdListener.class, "onAdInterstitialFailed", (mmAdError.externalErrorCode));
            VivoSupport.getInstance().showInterstitial(activity,params,callBacks);
        }

        @Override
        public void onAdShown(MMFeedAd mmFeedAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiInterstitialAdListener.class, "onAdInterstitialShown", mmFeedAd.mAdId);
        }

    }

    /**
     * Forwards full-screen video events to the callbacks. onAdShown empties the shared holder so
     * no timer shows the ad again. A render failure calls showVideo, so each failure triggers a
     * new load and display attempt.
     */
    class XiaoMiVideoAdListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
        Activity activity;
        List<AdCallBack> callBacks;
        Map<String, String> params;
        MutableLiveData<MMFullScreenInterstitialAd> myAd;
        XiaoMiVideoAdListener(Activity activity, List<AdCallBack> callBacks, Map<String, String> params, MutableLiveData<MMFullScreenInterstitialAd> myAd){
            this.activity = activity;
            this.callBacks= callBacks;
            this.params = params;
            this.myAd = myAd;
        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiVideoAdListener.class, "onAdClick", mmFullScreenInterstitialAd.mAdId);
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiVideoAdListener.class, "onVideoClose", mmFullScreenInterstitialAd.mAdId);
        }

        @Override
        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiVideoAdListener.class, "onAdVideoShown", mmFullScreenInterstitialAd.mAdId);
            myAd.setValue(null);
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiVideoAdListener.class, "onVideoRenderFail", s);
            VivoSupport.this.showVideo(activity,params,callBacks);
        }

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiVideoAdListener.class, "onAdVideoComplete", mmFullScreenInterstitialAd.mAdId);
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiVideoAdListener.class, "onAdVideoSkipped", mmFullScreenInterstitialAd.mAdId);
        }
    }

    /**
     * Forwards rewarded video events to the callbacks. A close starts the next load right away, so
     * a later showRewardVideo has an ad ready. An error is only reported, with its errorCode
     * turned into a string.
     */
    class XiaoMiRewardVideoListener implements MMRewardVideoAd.RewardVideoAdInteractionListener {
        Activity activity;
        List<AdCallBack> callBacks;
        Map<String, String> params;
        MutableLiveData<MMRewardVideoAd> myAd;

        XiaoMiRewardVideoListener(Activity activity, List<AdCallBack> callBacks, Map<String, String> params,MutableLiveData<MMRewardVideoAd> myAd){
            this.activity = activity;
            this.callBacks = callBacks;
            this.params = params;
            this.myAd = myAd;
        }
        @Override
        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiRewardVideoListener.class, "onVideoClose", mmRewardVideoAd.mAdId);
            //播放后重新加载视频广告位
            loadRewardVideo(activity,params,callBacks);
        }

        @Override
        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiRewardVideoListener.class, "onAdClick", mmRewardVideoAd.mAdId);
        }

        @Override
        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiRewardVideoListener.class, "onAdVideoShown", mmRewardVideoAd.mAdId);
            myAd.setValue(null);
        }

        @Override
        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiRewardVideoListener.class, "onVideoRenderFail", mmAdError.errorCode + "");
        }

        @Override
        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiRewardVideoListener.class, "onReward", null);
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiRewardVideoListener.class, "onAdVideoComplete", mmRewardVideoAd.mAdId);
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiRewardVideoListener.class, "onAdVideoSkipped", mmRewardVideoAd.mAdId);

        }
    }

    /**
     * mAdBanner is the loader from showAd, nativeAdContainer the layout the SDK renders into, and
     * mBannerAd the most recently loaded banner.
     */
    MMAdBanner mAdBanner;
    LinearLayout nativeAdContainer;
    MMBannerAd mBannerAd;

    @Override
    public void showBanner(final Activity activity, final Map<String, String> params, final List<AdCallBack> callBacks) {
        CallBakHelper.doClassMethodCallBack(callBacks, activity, params, VivoSupport.class, "showBanner", null);
        if(mBannerAd != null){
            Logger.log("横幅onDestroy");
            mBannerAd.destroy();
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;//（单位px）
        adConfig.imageHeight = 320;//（单位px）
        adConfig.viewWidth = 600;//view的宽（单位px）
        adConfig.viewHeight = 90;//view的高（单位px）
        // The banner layout is inflated and added once per activity; later calls for the same
        // activity reuse the same container.
        if(mContainer ==null || mContainer.getContext() != activity) {
            mContainer =(ViewGroup) LayoutInflater.from(activity).inflate(activity
                    .getResources().getIdentifier("activity_banner_ad", "layout", activity.getPackageName()), null);
            activity.addContentView(mContainer,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            nativeAdContainer = mContainer.findViewById(R.id.native_ad_container);
        }
        // The SDK is given the container found inside the inflated layout, so the banner renders
        // inside that overlay.
        adConfig.setBannerContainer(nativeAdContainer);//广告容器
        adConfig.setBannerActivity(activity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Logger.log(" 请求banner广告失败"+"errorCode=" + mmAdError.errorCode + "errorMessage=" + mmAdError.errorMessage+"外部错误error="+mmAdError.externalErrorCode);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Logger.log(" 请求banner广告成功");
                if (list != null && list.size() > 0) {
                    // Only the first banner of the list is kept; an empty list leaves the flag
                    // unset, so the earlier, destroyed mBannerAd is not shown again.
                    isLoadedBanner = true;
                    mBannerAd = list.get(0);
                }
            }
        });
        // Hidden while the new banner loads. The 5000 ms runnable makes it visible only after a
        // banner has been shown.
        mContainer.setVisibility(View.GONE);
        TimeRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.log("展示banner");
                // Shows only when the load finished within the 5 s window. The flag is cleared
                // first so the same banner is not shown twice.
                if(isLoadedBanner){
                    isLoadedBanner =false;
                    mBannerAd.show(new XiaoMiBannderAListener(callBacks,params,activity));
                    mContainer.setVisibility(View.VISIBLE);
                }
            }
        };
        TimeHandler.postDelayed(TimeRunnable,5000);
    }

    /**
     * Forwards banner events to the callbacks. A dismissal hides the container and calls
     * showBanner again 55000 ms (55 s) later, which destroys the dismissed banner and loads a
     * fresh one. A render failure retries at once.
     */
    class XiaoMiBannderAListener implements MMBannerAd.AdBannerActionListener {
        List<AdCallBack> callBacks;
        Map<String, String> params;
        Activity activity;
        Handler TimeHandler1 = new Handler();
        Runnable TimeRunnable1;
        XiaoMiBannderAListener(List<AdCallBack> callBacks, Map<String, String> params, Activity activity){
            this.callBacks = callBacks;
            this.params = params;
            this.activity = activity;
        }


        @Override
        public void onAdShow() {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiBannderAListener.class, "onAdBannerShow", null);
        }

        @Override
        public void onAdClicked() {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiBannderAListener.class, "onAdBannerClicked", null);
        }

        @Override
        public void onAdDismissed() {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiBannderAListener.class, "onAdBannerDismissed", null);
            // Uses the container of the shared instance, which is the one last inflated by
            // showBanner, possibly for a newer activity than this listener's.
            VivoSupport.getInstance().mContainer.setVisibility(View.GONE);
            VivoSupport.TimeRunnable = new Runnable() {
                @Override
                public void run() {
                    Logger.log("展示banner");
                    VivoSupport.getInstance().showBanner(activity,params,callBacks);
                }
            };
            // The 55 s runnable is posted on the shared static handler and also replaces the
            // shared TimeRunnable.
            VivoSupport.TimeHandler.postDelayed(VivoSupport.TimeRunnable,55000);
        }

        @Override
        public void onAdRenderFail(int i, String s) {
            CallBakHelper.doClassMethodCallBack(callBacks, activity, params, XiaoMiBannderAListener.class, "onAdBannerRenderFail", s);
            // Retries immediately, with no delay or retry limit. Each failure starts another
            // showBanner cycle.
            VivoSupport.getInstance().showBanner(activity,params,callBacks);
        }

    }

}
