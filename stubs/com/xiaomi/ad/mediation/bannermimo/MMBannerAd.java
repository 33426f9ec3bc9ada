/*
 * Stand-in for the Xiaomi ad mediation SDK, which no registry serves: just what VivoSupport calls.
 * Results reach their listeners on the main looper, never from inside the call that asked for them.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MMBannerAd {
    private final String unitId;
    private final ViewGroup container;
    private View bannerView;

    MMBannerAd(String unitId, ViewGroup container) {
        this.unitId = unitId;
        this.container = container;
    }

    /** Puts the banner, its unit id and a close word, into the config's container. */
    public void show(final AdBannerActionListener listener) {
        LinearLayout banner = new LinearLayout(container.getContext());
        banner.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView ad = new TextView(container.getContext());
        ad.setText(unitId);
        ad.setTextColor(Color.BLACK);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked();
            }
        });
        TextView close = new TextView(container.getContext());
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroy();
                listener.onAdDismissed();
            }
        });
        banner.addView(ad, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        banner.addView(close);
        destroy();
        bannerView = banner;
        container.addView(banner);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void destroy() {
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView = null;
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
