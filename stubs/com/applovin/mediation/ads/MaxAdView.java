// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here (see README).
// A plain, empty View; as with MaxInterstitialAd, every load fails and destroy() silences it.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, MaxInterstitialAd.NO_FILL);
        });
    }

    /**
     * Only drops the listener, whereas the SDK's destroy() also releases the ad.
     */
    public void destroy() {
        listener = null;
    }
}
