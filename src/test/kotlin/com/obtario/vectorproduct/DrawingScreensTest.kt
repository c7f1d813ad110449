/*
 * Drives each drawing screen through App: opens it from the menu, reads the text it first shows,
 * then drags a point with App.drag and reads the recomputed text. Drag ends sit off the grid
 * crossings (4.3, 0.7 and the like), so each expectation also checks that the moved point lands on
 * the nearest crossing. Most presses start on a point's current crossing, so earlier drags in the
 * same test decide what a later press grabs.
 */
package com.obtario.vectorproduct

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each screen opened from the menu: its first result, then a point dragged to a new grid place. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DrawingScreensTest {

    /**
     * A fresh App per call, so no test sees another's moved points; click already idles the main
     * looper.
     */
    private fun open(button: Int) = App().apply { click(button) }

    /**
     * Keeps only the last non-blank line of a multi-line result: "…\n= 22\n" trims to "…\n= 22"
     * and then yields "= 22"; text without a newline comes back whole.
     */
    private fun lastLine(app: App, id: Int) = app.text(id).trimEnd().substringAfterLast("\n").trim()

    @Test
    fun coordinatesOfTheVector() {
        val app = open(R.id.vector_coordinates_btn)
        assertEquals("2", app.text(R.id.valeur3_i))
        assertEquals("3", app.text(R.id.valeur3_j))
        assertEquals("the vector coordinates is (2 , 3)", app.text(R.id.vector_coord_text))
        // At 40 px a unit, (4.3, 0.7) is 12 px right of and 12 px below the crossing (4, 1), so
        // the point is expected there; the label's wording changes to the singular after a drag,
        // and both forms are pinned.
        app.drag(R.id.graph_product_img, 2f, 3f, 4.3f, 0.7f)
        assertEquals("4", app.text(R.id.valeur3_i))
        assertEquals("1", app.text(R.id.valeur3_j))
        assertEquals("the vector coordinate is (4 , 1)", app.text(R.id.vector_coord_text))
    }

    @Test
    fun lengthOfTheVector() {
        val app = open(R.id.vector_magnitude_btn)
        assertEquals("  :  (2 , 3)", app.text(R.id.coordinates_value))
        // (2 , 3) gives √13 ≈ 3.606, shown with one decimal as 3.6.
        assertEquals("  3.6", app.text(R.id.magnitude_value))
        // Releasing at (3.3, 3.7) lands on (3, 4), so the sum under the root is 9 + 16 = 25 and
        // the length is a whole 5, written without decimals.
        app.drag(R.id.graph_magnitude_img, 2f, 3f, 3.3f, 3.7f)
        assertEquals("  :  (3 , 4)", app.text(R.id.coordinates_value))
        assertTrue(app.text(R.id.magnitude_formulaplus).endsWith("= \u221A( (9) + (16) )"))
        assertEquals("  5", app.text(R.id.magnitude_value))
    }

    @Test
    fun scalarProduct() {
        val app = open(R.id.scalar_calculator_btn)
        // 22 matches A(2 , 3) and a point at (5 , 4): 2×5 + 3×4.
        assertEquals("= 22", lastLine(app, R.id.solution_product_text_result))
        // That point is released near (1, 1), so the product becomes 2×1 + 3×1 = 5.
        app.drag(R.id.graph_product_img, 5f, 4f, 1.3f, 0.7f)
        assertEquals("= 5", lastLine(app, R.id.solution_product_text_result))
        assertEquals("O(0 , 0)     A(2 , 3)     B(1 , 1)", app.text(R.id.coord_text).trim())
    }

    @Test
    fun angleBetweenTheVectors() {
        val app = open(R.id.scalar_angle_btn)
        // 17.65° matches acos(22 / (√13 × √41)) for (2 , 3) and (5 , 4).
        assertEquals("θ = 17.65°", lastLine(app, R.id.solution_angle_text_result))
        // (3.3, -1.7) lands on (3, -2), and 2×3 + 3×(-2) = 0 gives a right angle.
        app.drag(R.id.graph_angle_img, 5f, 4f, 3.3f, -1.7f)
        assertEquals("θ = 90°", lastLine(app, R.id.solution_angle_text_result))
    }

    @Test
    fun vectorialProduct() {
        val app = open(R.id.vecteriol_calculator_btn)
        // -7 matches 2×4 − 3×5 for (2 , 3) and (5 , 4).
        assertEquals("= -7", lastLine(app, R.id.solution_vproduct_text_result))
        // Moving the point at (2, 3) to (1, 0) gives 1×4 − 0×5 = 4.
        app.drag(R.id.graph_vproduct_img, 2f, 3f, 1.3f, -0.3f)
        assertEquals("= 4", lastLine(app, R.id.solution_vproduct_text_result))
    }

    @Test
    fun areas() {
        val app = open(R.id.vecteriol_area_btn)
        val note = "\n\n  Note : Area is always positive number, if the result negative turn it positive "
        // The area is half the cross product, -7 at the start, and the sign is left as computed;
        // only the note asks the reader to drop it.
        assertTrue(app.text(R.id.solution_area_text_result).endsWith("= 1/2 × -7\n\n  = -3.5$note"))
        // The point at (5, 4) goes to (-1, 2): 2×2 − 3×(-1) = 7, half of it 3.5.
        app.drag(R.id.graph_area_img, 5f, 4f, -0.7f, 2.3f)
        assertTrue(app.text(R.id.solution_area_text_result).endsWith("= 1/2 × 7\n\n  = 3.5$note"))
    }

    @Test
    fun lineThroughOAndA() {
        val app = open(R.id.vecteriol_linear_btn)
        assertEquals("Y = 3/2X", app.text(R.id.Cequation_coord_text).trim())
        app.drag(R.id.graph_Cequation_img, 2f, 3f, 4.3f, 1.7f)
        // A at (4, 2) is expected as the unreduced (2/4) in brackets, a different form from the
        // first 3/2.
        assertEquals("Y = (2/4)X", app.text(R.id.Cequation_coord_text).trim())
    }

    @Test
    fun lineBranches() {
        val app = open(R.id.vecteriol_linear_btn)
        // Each drag starts where the previous one left a point: O goes from (0, 0) to (0, 3),
        // level with A(2, 3).
        app.drag(R.id.graph_Cequation_img, 0f, 0f, 0.3f, 2.7f)
        assertEquals("horizontal", "Y = 3", app.text(R.id.Cequation_coord_text).trim())
        // O then moves to (2, 0), straight below A, so the line is vertical.
        app.drag(R.id.graph_Cequation_img, 0f, 3f, 2f, 0f)
        assertEquals("vertical", "X = 2", app.text(R.id.Cequation_coord_text).trim())
        // O at (1, 1) and A at (2, 3): slope 2 and, at X = 1, Y = 2 − 1 = 1.
        app.drag(R.id.graph_Cequation_img, 2f, 0f, 1f, 1f)
        assertEquals("with a constant", "Y = (2)X - 1", app.text(R.id.Cequation_coord_text).trim())
        // A released near (1, 1) lands on O, so OA has no direction.
        app.drag(R.id.graph_Cequation_img, 2f, 3f, 1.25f, 1.25f)
        assertEquals("No Equation, OA not a vector", app.text(R.id.Cequation_coord_text).trim())
    }

    @Test
    fun pointsSnapToTheNearestCrossingAndOnlyNearPressesGrabThem() {
        val app = open(R.id.vector_coordinates_btn)
        // 0.75 unit is 30 px from A; the test expects that press to grab nothing.
        app.drag(R.id.graph_product_img, 2.75f, 3f, 5f, 5f)
        assertEquals("a press 30 px from A moves nothing", "2", app.text(R.id.valeur3_i))
        assertEquals("3", app.text(R.id.valeur3_j))
        // 0.5 unit, 20 px, grabs A, and (-1.7, 1.6) rounds to (-2, 2).
        app.drag(R.id.graph_product_img, 2.5f, 3f, -1.7f, 1.6f)
        assertEquals("nearest crossing", "-2", app.text(R.id.valeur3_i))
        assertEquals("2", app.text(R.id.valeur3_j))
        // Moving O to (1, -1) makes the shown coordinates A − O = (-2 − 1 , 2 + 1) = (-3 , 3).
        app.drag(R.id.graph_product_img, 0f, 0f, 1f, -1f)
        assertEquals("O stays on the crossing it is released on", "-3", app.text(R.id.valeur3_i))
        assertEquals("3", app.text(R.id.valeur3_j))
    }

    @Test
    fun angleOfVectorsOnOneLine() {
        val app = open(R.id.scalar_angle_btn)
        // (4.3, 5.7) lands on (4, 6) = 2 × (2, 3), the same direction.
        app.drag(R.id.graph_angle_img, 5f, 4f, 4.3f, 5.7f)
        assertEquals("θ = 0°", lastLine(app, R.id.solution_angle_text_result))
        // (-1.7, -2.7) lands on (-2, -3), which points opposite to (2, 3).
        app.drag(R.id.graph_angle_img, 4f, 6f, -1.7f, -2.7f)
        assertEquals("θ = 180°", lastLine(app, R.id.solution_angle_text_result))
    }
}
