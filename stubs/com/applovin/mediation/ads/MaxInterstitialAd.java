// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here (see README).
// There is no ad network here: every load is reported to the listener as failed, later on the main
// thread; after destroy() the ad reports nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * No showAd() or isReady() here, unlike the SDK class.
 */
public class MaxInterstitialAd {
    static final MaxError NO_FILL = new MaxError() {
    };

    private final String adUnitId;
    private MaxAdListener listener;

    /**
     * The activity argument is ignored in this stub.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, NO_FILL);
        });
    }

    /**
     * Only drops the listener, whereas the SDK's destroy() also releases the ad.
     */
    public void destroy() {
        listener = null;
    }
}
