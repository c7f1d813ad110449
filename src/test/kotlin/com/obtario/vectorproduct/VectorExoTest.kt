/*
 * Works the exercise screen through App: question 1 is answered right and wrong, the worked answer
 * is opened, and then next and previous are stepped through all ten questions. Each check reads
 * view text or visibility, so layout ids and exact strings, including their spaces and line
 * breaks, are part of what is tested.
 */
package com.obtario.vectorproduct

import android.view.View
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VectorExoTest {

    private fun open() = App().apply { click(R.id.vector_exercices_btn) }

    /**
     * Visibility comes back as an Int and is compared with View.VISIBLE and View.GONE.
     */
    private fun visibility(app: App, id: Int) = app.view<View>(id).visibility

    @Test
    fun answersRightAndWrongThenShowsTheWorkedAnswer() {
        val app = open()
        assertEquals(" point A(4 , -3) and point B(3 , 6) \n\n The coordinates of vector AB is :", app.text(R.id.vector_exercise_text))
        assertEquals("(-1 , 9)", app.text(R.id.vector_third_answer))

        // performClick checks the radio button without idling; the result button's click idles
        // afterward.
        app.view<RadioButton>(R.id.vector_third_answer).performClick()
        app.click(R.id.vector_result_btn)
        assertEquals(View.VISIBLE, visibility(app, R.id.vector_resultat_layout))
        assertEquals("Good work! \n\n (-1 , 9)", app.text(R.id.vector_result_text))
        assertEquals(View.GONE, visibility(app, R.id.vector_detail_result_text))

        app.view<RadioButton>(R.id.vector_first_answer).performClick()
        // Checking another answer unchecks the third, so the answers act as one group.
        assertEquals(false, app.view<RadioButton>(R.id.vector_third_answer).isChecked)
        app.click(R.id.vector_result_btn)
        assertEquals("Fault! \n the right answer : \n\n (-1 , 9)", app.text(R.id.vector_result_text))

        app.click(R.id.exercise_result_details_btn)
        assertEquals(View.VISIBLE, visibility(app, R.id.vector_detail_result_text))
        // The detail works out B − A component by component: 3 − 4 = -1 and 6 − (-3) = 9.
        assertEquals(
            "Coordinate of vector AB(x , y) \n\n x = xb - xa = 3 - 4 = -1 \n\n y = yb - ya = 6 - (-3) = 9 ",
            app.text(R.id.vector_detail_result_text)
        )
    }

    @Test
    fun movesStopAtBothEndsAndOnlyQuestions3And8ShowAPicture() {
        val app = open()
        app.click(R.id.previous)
        assertEquals("still question 1", "(7 , 3)", app.text(R.id.vector_first_answer))

        // Result and details are opened first so that the GONE checks in the loop prove next hides
        // them.
        app.click(R.id.vector_result_btn)
        app.click(R.id.exercise_result_details_btn)
        val pictures = mutableMapOf<Int, Int>()
        // Nine clicks take question 1 to 10; a picture is recorded by the drawable resource its
        // background was made from.
        for (question in 2..10) {
            app.click(R.id.next)
            assertEquals(View.GONE, visibility(app, R.id.vector_resultat_layout))
            assertEquals(View.GONE, visibility(app, R.id.vector_detail_result_text))
            if (visibility(app, R.id.vector_graph_img) == View.VISIBLE) {
                pictures[question] = shadowOf(app.view<View>(R.id.vector_graph_img).background).createdFromResId
            }
        }
        assertEquals(mapOf(3 to R.drawable.img1, 8 to R.drawable.img2), pictures)
        assertEquals("(6 , 0)", app.text(R.id.vector_first_answer))

        // At question 10 next changes nothing, as previous did at question 1.
        app.click(R.id.next)
        assertEquals("still question 10", "(6 , 0)", app.text(R.id.vector_first_answer))
        app.click(R.id.previous)
        assertEquals("question 9", "√3", app.text(R.id.vector_first_answer))
    }
}
