/*
 * Checks the menu screen through App: it is the nav graph's first destination, each feature button
 * navigates to its screen and sets the activity title, the two store buttons start a view intent
 * without leaving the menu, and a showing interstitial ad holds navigation back until it is
 * dismissed. The ad test reaches into Menu by reflection, so it depends on the private field name
 * mInterstitialAd.
 */
package com.obtario.vectorproduct

import android.app.Activity
import android.content.Intent
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MenuTest {

    @Test
    fun startsOnTheMenu() {
        val app = App()
        assertEquals(R.id.menu, app.nav.currentDestination?.id)
        assertEquals("Menu", app.activity.title)
    }

    @Test
    fun eachFeatureButtonOpensItsScreenAndBackReturnsToTheMenu() {
        val app = App()
        val screens = listOf(
            Triple(R.id.vector_coordinates_btn, R.id.basicVectorApp, "Coordinate of Vector"),
            Triple(R.id.vector_magnitude_btn, R.id.magnitudeVector, "Length of Vector"),
            Triple(R.id.scalar_calculator_btn, R.id.sproductApp, "Scalar or Dot Product"),
            Triple(R.id.scalar_angle_btn, R.id.angle, "Angle Between Vectors"),
            Triple(R.id.vecteriol_calculator_btn, R.id.vproductApp, "Vectorial or Cross Product"),
            Triple(R.id.vecteriol_area_btn, R.id.areavectorApp, "Area"),
            Triple(R.id.vecteriol_linear_btn, R.id.vectorquationApp, "Linear Equation of Vector"),
            Triple(R.id.vector_exercices_btn, R.id.vectorExo, "Basic Vector Exercises"),
        )
        // Every pass starts from the menu, because back returns there before the next button; the
        // title doubles as the assertion message so a failure names the screen.
        for ((button, destination, title) in screens) {
            app.click(button)
            assertEquals(title, destination, app.nav.currentDestination?.id)
            assertEquals(title, app.activity.title)
            app.back()
            assertEquals(R.id.menu, app.nav.currentDestination?.id)
            assertEquals("Menu", app.activity.title)
        }
    }

    @Test
    fun storeButtonsOpenTheirListings() {
        val app = App()
        val listings = mapOf(
            R.id.curvetracing_btn to "https://play.google.com/store/apps/details?id=com.example.equamath",
            R.id.equationsolver_btn to "https://play.google.com/store/apps/details?id=com.example.polynomials",
        )
        for ((button, address) in listings) {
            app.click(button)
            // nextStartedActivity takes the intent off Robolectric's queue, so each pass sees only
            // the intent its own click started.
            val started = shadowOf(app.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(address, started.dataString)
            // Only an intent is started; the navigation destination must not move.
            assertEquals(R.id.menu, app.nav.currentDestination?.id)
        }
    }

    @Test
    fun aShownAdOpensTheScreenOnlyWhenItIsClosed() {
        val app = App()
        // The nav host's child fragment manager holds the current destination, and right after
        // start that is the menu.
        val menu = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.first() as Menu
        // show only reports the ad as shown; it uses the callback Menu is expected to set before
        // calling show, and the !! fails the test if none is set.
        val ad = object : InterstitialAd() {
            override fun show(activity: Activity) {
                fullScreenContentCallback!!.onAdShowedFullScreenContent()
            }
        }
        Menu::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.set(menu, ad)
        app.click(R.id.vector_coordinates_btn)
        assertEquals("the menu stays under the ad", R.id.menu, app.nav.currentDestination?.id)
        // Dismissing the ad is what carries out the navigation; idle runs any work it posts.
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        app.idle()
        assertEquals(R.id.basicVectorApp, app.nav.currentDestination?.id)
    }
}
