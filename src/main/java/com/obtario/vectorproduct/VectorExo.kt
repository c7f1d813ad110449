/*
 * Runs a ten-question multiple-choice quiz on basic vector coordinates and magnitudes inside a
 * fragment. All question data sits in parallel lists indexed by the current question number `inc`:
 * one prompt, a block of four options, the right option's offset and a worked solution. The
 * previous and next buttons move `inc` and redraw the prompt, options and optional graph image.
 * The result button compares the checked option with the stored offset. The details button reveals
 * the worked solution and shows an interstitial ad once one has finished loading.
 */
package com.obtario.vectorproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class VectorExo : Fragment() {
    /**
     * Filled by the load callback at the end of onCreateView and cleared on load failure or as
     * soon as the ad is shown, so a loaded ad is displayed at most once.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Current question index, kept in 0..9 by the navigation listeners; it selects the prompt, the
     * answer block, the right offset and the worked solution.
     */
    var inc = 0
    /**
     * Ten prompts; those at index 2 and 7 give no coordinates and depend on the graph image shown
     * by the navigation listeners.
     */
    val qustions =
        arrayListOf(
            " point A(4 , -3) and point B(3 , 6) \n\n The coordinates of vector AB is :",
            " point A(2 , 0) and point B(-1 , -2) \n\n The coordinates of vector AB is :",
            " The coordinates of vector OA is :",
            " point A(3 , 4) and point B(0 , -7) \n\n The coordinates of vector -(AB) is :",
            " The coordinates of vector AB is (3 , -7) \n\n The coordinates of vector BA is :",
            " point A(3 , 2) and point B(5 , 0) \n\n The formula of magnitude of vector AB is :",
            " point A(4 , -4) and point B(2 , -2) \n\n The magnitude of vector AB is :",
            " The magnitude of vector AB is :",
            " point A(4 , -4) and point B(2 , -2) \n\n The magnitude of vector BA is :",
            " The coordinates of vector AB is (3 , 5) and point A(2, 0) \n\n The coordinates of point B is :",
        )

    /**
     * Forty options, four per question in order: question n uses entries n*4 through n*4+3.
     */
    val answers =
        arrayListOf(
            "(7 , 3)",
            "(12 , -18)",
            "(-1 , 9)",
            "(1 , -9)",
            "(-2 , 0)",
            "(-3 , -2)",
            "(-1 , 9)",
            "(1 , -9)",
            "(-4 , 3)",
            "(-3 , 4)",
            "(-3 , -4)",
            "(-4 , -3)",
            "(-3 , -11)",
            "(0 , -28)",
            "(3 , -3)",
            "(3 , 11)",
            "(-3 , 7)",
            "(3 , -7)",
            "(-3 , -7)",
            "(3 , 7)",
            "√( (3-0)² + (2-5)² )",
            "√( (5-3)² + (0-2)² )",
            "√( (0-3)² + (5-2)² )",
            "√( (3-2)² + (5-0)² )",
            "2√3",
            "2√2",
            "√10",
            "2",
            "√37",
            "6",
            "√73",
            "37",
            "√3",
            "3",
            "√6",
            "2√2",
            "(6 , 0)",
            "(3 , 5)",
            "(5 , 5)",
            "(5 , -5)"
        )
    /**
     * Zero-based position of the right option inside each question's block, e.g. question 3 has
     * offset 3, so answers[3 * 4 + 3] = answers[15] = "(3 , 11)".
     */
    val right_answers = arrayListOf(2,1,1,3,0,1,1,0,3,2)
    /**
     * Worked solution per question, same indexing as the prompts; for the graph questions it also
     * states the coordinates read from the picture.
     */
    val detail_answer = arrayListOf(
        "Coordinate of vector AB(x , y) \n\n x = xb - xa = 3 - 4 = -1 \n\n y = yb - ya = 6 - (-3) = 9 ",
        "Coordinate of vector AB(x , y) \n\n x = xb - xa = -1 - 2 = -3 \n\n y = yb - ya = -2 - 0 = -2 ",
        "Coordinate of point O(4 , -2) \n\n Coordinate of point A(1 , 2) \n\n Coordinate of vector OA(x , y) \n\n x = xa - xo = 1 - 4 = -3 \n\n y = ya - yo = 2 - (-2) = 4 ",
        "Vector -(AB) = vector BA \n\n Coordinate of vector BA(x , y) \n\n x = xa - xb = 3 - 0 = 3 \n\n y = ya - yb = 4 - (-7) = 11 ",
        "Coordinate of AB(3 , -7) \n\n Coordinate of vector BA(x , y) \n\n x = -1 × 3 = -3 \n\n y = -1 × (-7) = 7 ",
        "The magnitude of vector AB : \n\n |AB| = √( x² + y² ) \n\n x = xb - xa = 5 - 3 \n\n y = yb - ya = 0 - 2  \n\n = √( (5 - 3)² + (0 - 2)² ) ",
        "The magnitude of vector AB :  \n\n |AB| = √( x² + y² ) \n\n x = xb - xa = 2 - 4 = -2 \n\n y = yb - ya = -2 - (-4) = 2 \n\n |AB| = √( (-2)² + 2² ) \n\n = √8 = √4 × √2  = 2√2",
        "Coordinate of point A(2 , 3) \n\n Coordinate of point B(-4 , 2) \n\n Coordinate of vector AB(x , y) \n\n x = xb - xa = -4 - 2 = -6 \n\n y = yb - ya = 2 - 3 = -1 \n\n Magnitude of AB : \n\n |AB| = √( x² + y² ) \n\n = √( (-6)² + (-1)² ) = √37 ",
        "The magnitude of vector BA : \n\n |BA| = |AB| \n\n = √( x² + y² ) \n\n x = xb - xa = 2 - 4 = -2 \n\n y = yb - ya = -2 - (-4) = 2 \n\n = √( (-2)² + 2² ) \n\n = √8 = 2√2",
        "Coordinate of point B(xb , yb) \n\n 3 = xb - 2   so   xb = 3 + 2 = 5 \n\n 5 = yb - 0   so   yb = 5 + 0 = 5 ",
    )


    /**
     * Reassigned to 0..3, or -1 when nothing is checked, on every result click before it is
     * compared, so the value set during view creation never reaches a comparison.
     */
    var checked_answer = 1
    /**
     * Inflates the layout, looks up the views, shows question 0 and wires four click listeners
     * that share `inc` and these views. It then starts the ad load and returns the inflated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vector_exo, container, false)
        requireActivity().title = "Basic Vector Exercises"

        // Built once here and used only by the interstitial load below.
        val adRequest = AdRequest.Builder().build()

        val graphImg = view.findViewById<ImageView>(R.id.vector_graph_img)
        val exerciseText = view.findViewById<TextView>(R.id.vector_exercise_text)
        val resultBtn = view.findViewById<Button>(R.id.vector_result_btn)
        val firstAnswer = view.findViewById<RadioButton>(R.id.vector_first_answer)
        val secondAnswer = view.findViewById<RadioButton>(R.id.vector_second_answer)
        val thirdAnswer = view.findViewById<RadioButton>(R.id.vector_third_answer)
        val fourthAnswer = view.findViewById<RadioButton>(R.id.vector_fourth_answer)
        val resultLayout = view.findViewById<LinearLayout>(R.id.vector_resultat_layout)
        val resultText = view.findViewById<TextView>(R.id.vector_result_text)
        val previousBtn = view.findViewById<Button>(R.id.previous)
        val nextBtn = view.findViewById<Button>(R.id.next)
        val detailsBtn = view.findViewById<Button>(R.id.exercise_result_details_btn)
        val detailText = view.findViewById<TextView>(R.id.vector_detail_result_text)

        // The worked solution stays hidden until the details button is pressed.
        detailText.visibility = View.GONE
        // Matches the starting value of `inc`, so the first screen is question 0 with options
        // answers[0..3].
        exerciseText.text = qustions[0]

        firstAnswer.text = answers[0]
        secondAnswer.text = answers[1]
        thirdAnswer.text = answers[2]
        fourthAnswer.text = answers[3]


        if (firstAnswer.isChecked) {
            checked_answer = 1
        } else if (secondAnswer.isChecked) {
            checked_answer = 2
        } else if (thirdAnswer.isChecked) {
            checked_answer = 3
        } else if (fourthAnswer.isChecked) {
            checked_answer = 4
        }

        // Hides any earlier result, steps back one question and redraws; pressing it on question 0
        // gives -1, which the clamp below turns back into 0.
        previousBtn.setOnClickListener {
            resultLayout.visibility = View.GONE
            resultText.text = ""
            detailText.visibility = View.GONE
            if (inc >-1) {
                inc--
                //إذا إنتهت الأسئلة يتوقف دفق الأسئلة
                if (inc > 9) inc = 9
                //للتحكم في حدود الأسئلة صعودا و نزولا
                if (inc < 0) {
                    inc = 0
                }
                // Only questions 2 and 7 have a picture; every other question hides the image
                // view.
                if (inc == 2) {
                    graphImg.visibility = View.VISIBLE
                    graphImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.img1)
                }
                else if (inc == 7){
                    graphImg.visibility = View.VISIBLE
                    graphImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.img2)
                }
                else graphImg.visibility = View.GONE

                // Redraws from the new index, e.g. inc = 2 loads answers[8] to answers[11].
                exerciseText.text = qustions[inc]
                firstAnswer.text = answers[inc * 4]
                secondAnswer.text = answers[inc * 4 + 1]
                thirdAnswer.text = answers[inc * 4 + 2]
                fourthAnswer.text = answers[inc * 4 + 3]
            }
        }

        // Mirrors the previous button going forward; on question 9 the increment gives 10, which
        // the clamp returns to 9, so the last question stays on screen.
        nextBtn.setOnClickListener {
            resultLayout.visibility = View.GONE
            resultText.text = ""
            detailText.visibility = View.GONE
            if (inc < 10) {
                inc++
                //إذا إنتهت الأسئلة يتوقف دفق الأسئلة
                if (inc > 9) inc = 9
                //للتحكم في حدود الأسئلة صعودا و نزولا
                if (inc < 0) {
                    inc = 0
                }
                if (inc == 2) {
                    graphImg.visibility = View.VISIBLE
                    graphImg.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.img1
                    )
                } else if (inc == 7) {
                    graphImg.visibility = View.VISIBLE
                    graphImg.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.img2
                    )
                } else graphImg.visibility = View.GONE
                exerciseText.text = qustions[inc]
                firstAnswer.text = answers[inc * 4]
                secondAnswer.text = answers[inc * 4 + 1]
                thirdAnswer.text = answers[inc * 4 + 2]
                fourthAnswer.text = answers[inc * 4 + 3]
            }
        }

        // Turns the checked radio button into the same zero-based offset used by right_answers.
        resultBtn.setOnClickListener {
            if (firstAnswer.isChecked) {
                checked_answer = 0
            } else if (secondAnswer.isChecked) {
                checked_answer = 1
            } else if (thirdAnswer.isChecked) {
                checked_answer = 2
            } else if (fourthAnswer.isChecked) {
                checked_answer = 3
            } else {
                checked_answer = -1
            }

            // When no option is checked, no index matches, so the result shows the right answer.
            if (right_answers[inc] != checked_answer) {
                // Shows the right option's text taken from the current block, e.g. inc = 0 gives
                // answers[2 + 0] = "(-1 , 9)".
                resultText.text = "Fault! \n the right answer : \n\n " + answers[right_answers[inc] + inc * 4]
                // Both branches load the solution text but leave it hidden until the details
                // button is pressed.
                detailText.text = detail_answer[inc]
            }
            else {
                resultText.text = "Good work! \n\n " + answers[right_answers[inc] + inc * 4]
                detailText.text = detail_answer[inc]
            }
            // The result panel stays visible until the next or previous button hides it again.
            resultLayout.visibility = View.VISIBLE
        }

        // Always reveals the worked solution; the ad is shown only if one has loaded and has not
        // yet been displayed.
        detailsBtn.setOnClickListener {
            detailText.visibility = View.VISIBLE

            if (mInterstitialAd != null){
                if (mInterstitialAd != null) {
                    // The callback is attached just before showing; onAdShowedFullScreenContent
                    // drops the reference, so later clicks only reveal the solution.
                    mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                        }
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when fullscreen content failed to show.
                        }
                        override fun onAdShowedFullScreenContent() {
                            mInterstitialAd = null
                        }
                    }
                }
                // Runs only when the load callback has already stored an ad.
                mInterstitialAd?.show(requireActivity())
            }
        }

        // Loads asynchronously; until onAdLoaded runs, the details button only reveals text, and a
        // failed load leaves the reference null.
        InterstitialAd.load(requireContext(), "ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
            }
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }
        })
        // Listeners and the pending ad load keep working on this view after it is returned.
        return view
    }
}
