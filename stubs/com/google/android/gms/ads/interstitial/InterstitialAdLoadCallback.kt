// Stand-in for the interstitial-ad SDK, which no registry here serves: only what Menu and VectorExo call.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

/** Told how an InterstitialAd.load ended. */
open class InterstitialAdLoadCallback {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
}
