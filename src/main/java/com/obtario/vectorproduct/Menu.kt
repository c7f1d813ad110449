/*
 * Builds the main menu screen. It inflates the layout, wires image buttons either to navigation
 * destinations or to external store pages, and starts loading one interstitial ad in the
 * background. The field mInterstitialAd links the asynchronous load callback to the click
 * handlers. While the field is null, a tap navigates at once; while it holds an ad, the tap shows
 * the ad first and navigates only after the ad is dismissed or fails to show. Once an ad has been
 * displayed the field is cleared, so later taps go straight to their destinations.
 */
package com.obtario.vectorproduct

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * A fragment whose whole setup happens in onCreateView; the only state it keeps across callbacks
 * is the pending ad.
 */
class Menu : Fragment() {

    /**
     * Holds an ad ready to display, or null when none has loaded, when loading failed, or after
     * the ad has been shown. The load callbacks and the show callback write it, and every
     * navigation click handler reads it.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Returns the inflated view after attaching listeners and starting the ad load. The load
     * finishes later, so taps made before then take the direct-navigation branch.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        // Built up front but used only by the load call at the end of this method.
        val adrequest = AdRequest.Builder().build()
        requireActivity().title = "Menu"
        // These lookups return platform types, so if fragment_menu lacked one of these ids,
        // setting its listener below would throw a NullPointerException instead of failing at
        // compile time.
        val vector_coordinates_btn = view.findViewById<ImageButton>(R.id.vector_coordinates_btn)
        val vector_magnitude_btn = view.findViewById<ImageButton>(R.id.vector_magnitude_btn)
        val vector_exercices_btn = view.findViewById<ImageButton>(R.id.vector_exercices_btn)

        val scalar_calculator_btn = view.findViewById<ImageButton>(R.id.scalar_calculator_btn)
        val scalar_angle_btn = view.findViewById<ImageButton>(R.id.scalar_angle_btn)
        val scalar_exercices_btn = view.findViewById<ImageButton>(R.id.scalar_exercices_btn)

        val vecteriol_calculator_btn = view.findViewById<ImageButton>(R.id.vecteriol_calculator_btn)
        val vecteriol_area_btn = view.findViewById<ImageButton>(R.id.vecteriol_area_btn)
        val vecteriol_linear_btn = view.findViewById<ImageButton>(R.id.vecteriol_linear_btn)
        val vecteriol_exercices_btn =
            view.findViewById<ImageButton>(R.id.vecteriol_exercice_btn)
        val equationsolver_btn = view.findViewById<ImageButton>(R.id.equationsolver_btn)
        val curvetracing_btn = view.findViewById<ImageButton>(R.id.curvetracing_btn)
        // Each navigation button repeats this shape: if an ad is ready, it attaches a callback
        // holding the destination action and shows the ad; otherwise it navigates straight away.
        vector_coordinates_btn.setOnClickListener {
            // The field is a mutable property, so Kotlin cannot smart-cast it after this null
            // check, which is why the lines below use safe calls.
            if (mInterstitialAd != null) {
                // The callback is replaced on every tap, so the destination it navigates to is
                // always the button most recently tapped.
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        // Navigation waits until the user closes the ad, so the menu stays beneath
                        // the ad while it is on screen.
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_basicvectorapp)

                        }

                        // Navigating on a show failure as well means the tap still reaches its
                        // destination when a loaded ad cannot be displayed.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_basicvectorapp)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Clearing at display time, rather than at dismissal, means one loaded
                            // ad is shown at most once; this method loads no replacement, so later
                            // taps navigate directly.
                            mInterstitialAd = null

                        }
                    }
                // Showing needs the host activity; requireActivity throws IllegalStateException if
                // the fragment is detached when the tap is handled.
                mInterstitialAd?.show(requireActivity())

            } else {
                // No ad is ready, so the tap navigates immediately using the NavController found
                // from this fragment's root view.
                Navigation.findNavController(view).navigate(R.id.action_menu_to_basicvectorapp)

            }


        }
        // Same ad-then-navigate shape, with the magnitude action used in all three navigation
        // paths.
        vector_magnitude_btn.setOnClickListener {
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_magnitudevector)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_magnitudevector)
                        }

                        override fun onAdShowedFullScreenContent() {
                            mInterstitialAd = null

                        }
                    }
                mInterstitialAd?.show(requireActivity())

            } else {
                Navigation.findNavController(view).navigate(R.id.action_menu_to_magnitudevector)

            }


        }
        // Same shape, with the linear2 action in every branch.
        scalar_calculator_btn.setOnClickListener {
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_linear2)

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_linear2)
                        }

                        override fun onAdShowedFullScreenContent() {
                            mInterstitialAd = null

                        }
                    }
                mInterstitialAd?.show(requireActivity())

            } else {
                Navigation.findNavController(view).navigate(R.id.action_menu_to_linear2)

            }

        }
        // Same shape, with the angle action in every branch.
        scalar_angle_btn.setOnClickListener {
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Navigation.findNavController(view).navigate(R.id.action_menu_to_angle)

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Navigation.findNavController(view).navigate(R.id.action_menu_to_angle)
                        }

                        override fun onAdShowedFullScreenContent() {
                            mInterstitialAd = null

                        }
                    }
                mInterstitialAd?.show(requireActivity())

            } else {

                Navigation.findNavController(view).navigate(R.id.action_menu_to_angle)

            }

        }

//VectorialApp
        vecteriol_calculator_btn.setOnClickListener {
            // Same shape, with the vectorialapp action in every branch.
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_vectorialapp)

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_vectorialapp)
                        }

                        override fun onAdShowedFullScreenContent() {
                            mInterstitialAd = null

                        }
                    }
                mInterstitialAd?.show(requireActivity())

            } else {

                Navigation.findNavController(view)
                    .navigate(R.id.action_menu_to_vectorialapp)

            }

        }

//Area
        vecteriol_area_btn.setOnClickListener {
            // Same shape, with the area action in every branch.
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Navigation.findNavController(view).navigate(R.id.action_menu_to_area)

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Navigation.findNavController(view).navigate(R.id.action_menu_to_area)
                        }

                        override fun onAdShowedFullScreenContent() {
                            mInterstitialAd = null

                        }
                    }
                mInterstitialAd?.show(requireActivity())

            } else {

                Navigation.findNavController(view).navigate(R.id.action_menu_to_area)

            }

        }

//VectoquationApp
        vecteriol_linear_btn.setOnClickListener {
            // Same shape, with the VectorquationApp action in every branch.
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_VectorquationApp)

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_VectorquationApp)
                        }

                        override fun onAdShowedFullScreenContent() {
                            mInterstitialAd = null

                        }
                    }
                mInterstitialAd?.show(requireActivity())

            } else {

                Navigation.findNavController(view)
                    .navigate(R.id.action_menu_to_VectorquationApp)

            }

        }

//Other Exercices
        vector_exercices_btn.setOnClickListener {
            // Same shape, with the vectorexo action in every branch; this is the last button that
            // consults the ad field.
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_vectorexo)

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Navigation.findNavController(view)
                                .navigate(R.id.action_menu_to_vectorexo)
                        }

                        override fun onAdShowedFullScreenContent() {
                            mInterstitialAd = null

                        }
                    }
                mInterstitialAd?.show(requireActivity())

            } else {

                Navigation.findNavController(view)
                    .navigate(R.id.action_menu_to_vectorexo)

            }

        }
        // Opens a store listing through an implicit ACTION_VIEW intent, with no ad. startActivity
        // throws ActivityNotFoundException if no installed app can handle the URI.
        curvetracing_btn.setOnClickListener {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.equamath")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        // Same as the previous listener, but for a different listing.
        equationsolver_btn.setOnClickListener {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.polynomials")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        //AD INTERESTITIAL
        val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"


        // The load is asynchronous. Its callbacks only set the field, so nothing is shown until a
        // button is tapped. Each call to onCreateView starts a fresh load and, if it succeeds,
        // replaces whatever the field held.
        InterstitialAd.load(
            requireContext(),
            adUnitId,
            adrequest,
            object : InterstitialAdLoadCallback() {
                // Setting null on failure keeps every tap on the direct-navigation branch.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error.
                    mInterstitialAd = null
                }

                // From this point on, the next navigation tap shows this ad before moving to its
                // destination.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }
            })
        // Returned at once, while the ad load is still pending.
        return view

    }


}
