// Stand-in for the interstitial-ad SDK, which no registry here serves: only what Menu and VectorExo call.
package com.google.android.gms.ads

/** What happens to a full-screen ad once it is asked to show. */
open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
