// Stand-in for the interstitial-ad SDK, which no registry here serves: only what Menu and VectorExo call.
package com.google.android.gms.ads

/** Why an ad could not be loaded. */
class LoadAdError : AdError()
