// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here (see README).
package com.applovin.mediation;

/**
 * No methods here, unlike the SDK's MaxAd.
 */
public interface MaxAd {
}
