// Stand-in for the interstitial-ad SDK, which no registry here serves: only what Menu and VectorExo call.
package com.google.android.gms.ads

/** A request for an ad; the stand-in carries nothing, since no ad network is reachable. */
class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
