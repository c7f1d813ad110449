/*
 * Draws an interactive coordinate grid where the user drags points O, A and B and sees the dot
 * product of vectors OA and OB worked out step by step. onCreateView sets the static text and
 * posts a callback that runs once the ImageView has a size. That callback sizes two bitmaps: bmp1
 * receives the grid and axes once, and bmp2 is rebuilt from bmp1 plus the vectors, dots and
 * labels. The touch listener shares the point fields and flags with it: ACTION_DOWN picks a point,
 * ACTION_MOVE draws a line that follows the finger, and ACTION_UP snaps the point to whole grid
 * units and recomputes the result text. RealReperCoordonate and ReperCoordonate convert between
 * grid units and pixels, with the origin at the view centre and step pixels per unit.
 */
package com.obtario.vectorproduct

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

class SproductApp : Fragment() {

    internal val exprssions = Expression()

    /**
     * Count of grid rows that fit in the view height, as a float (h_graph / step); the grid loop
     * draws half of them on each side of the centre.
     */
    var horzontal_line_number  =  0.0F

    var vertical_line_number = 0.0F

    var paint = Paint()
    var paint1 = Paint()
    var paint2 = Paint()
    var paint3 = Paint()

    /**
     * Both canvases are assigned only inside the post callback, so any drawing through them must
     * run after that callback.
     */
    lateinit var canvas1: Canvas
    lateinit var canvas2: Canvas

    /**
     * bmp1 holds only the grid and axes and is never redrawn after setup; bmp2 is the frame
     * actually shown and is cleared and rebuilt from bmp1 on every redraw.
     */
    lateinit var bmp1:Bitmap
    lateinit var bmp2:Bitmap

    /**
     * Pixels per grid unit; every conversion between grid units and pixels passes it as s.
     */
    val step = 40.0F

    /**
     * Width and height of the ImageView in pixels, read in the post callback; until then they hold
     * 1.
     */
    internal var w_graph = 1

    internal var h_graph = 1


    var result_text = ""

    var current_method = 1

    var details_text = ""

    val reper_points = ArrayList<PointF>()

    val x_point = ArrayList<Float>()

    val y_point = ArrayList<Float>()

    /**
     * Pixel position of point A on the canvas, not its grid coordinates; the post callback
     * replaces this initial value with the pixel position of grid point (2, 3).
     */
    var a_real_coord = PointF(2.0F , 5.0F)

    /**
     * Pixel position of point B; set in the post callback to grid point (5, 4) and replaced
     * whenever a drag of B ends.
     */
    var b_real_coord = PointF(-2.0F , 3.0F)

    /**
     * Pixel position of the shared start point O of both vectors; set in the post callback to grid
     * (0, 0), which is the view centre.
     */
    var o_real_coord = PointF(0.0F,0.0F)

    /**
     * At most one of the three move flags is true: ACTION_DOWN sets the chosen one and clears the
     * others, and ACTION_UP clears it again.
     */
    var move_pointA = false

    var move_pointB = false

    var move_pointO = false

    var j2 = 0.0F

    var j1 = 0.0F

    var y1 = 0.0

    var y2 = 0.0

    /**
     * Label offset multipliers, applied as multiples of 10 px from each point when the letters O,
     * A and B are drawn.
     */
    var ax_sens = 1
    var ay_sens = 1

    var bx_sens = 1
    var by_sens = 1

    var ox_sens = 1
    var oy_sens = 1

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_sproductapp, container, false);
        requireActivity().title = "Scalar or Dot Product"

        val solution_product_text = view.findViewById<TextView>(R.id.solution_product_text)

        val solution_product_text_result = view.findViewById<TextView>(R.id.solution_product_text_result)

        val coord_text = view.findViewById<TextView>(R.id.coord_text)

        // Matches the grid positions that the post callback assigns to O, A and B, so the text is
        // right before the callback replaces it.
        var coord_txt = " O(0 , 0)  A(2 , 3)  B(5 , 4)"

        coord_text.setText(coord_txt)

        val graph = view.findViewById<ImageView>(R.id.graph_product_img)

        solution_product_text.text = "\n a : Vector OA\n\n b : Vector OB\n\n Formula of Scalar product :  a · b \n\n = (Ax - Ox) × (Bx - Ox) + (Ay - Oy) × (By - Oy)\n\n if Point O(0 , 0)\n\n => a · b = Ax × Bx + Ay × By"


        // Posting defers this block until the ImageView has been laid out; width and height read
        // earlier would be 0, and createBitmap does not accept a zero size.
        graph.post(Runnable {

            w_graph = graph.width

            h_graph = graph.height

            bmp1 = Bitmap.createBitmap(w_graph, h_graph, Bitmap.Config.ARGB_8888)

            canvas1 = Canvas(bmp1)

            bmp2  = Bitmap.createBitmap(w_graph, h_graph, Bitmap.Config.ARGB_8888)

            canvas2 = Canvas(bmp2)

            // paint draws the vector lines, paint1 the grid and its numbers, paint2 the axes, and
            // paint3 the red dots and point letters.
            paint.color = Color.BLACK
            paint.textSize = 30.0f
            paint.strokeWidth = 6.0f
            paint.isAntiAlias = true




            paint1.color = Color.BLACK
            paint1.textSize = 25.0f
            paint1.strokeWidth = 2.0f
            paint1.isAntiAlias = true

            paint2.color = Color.BLUE
            paint2.textSize = 10.0f
            paint2.strokeWidth = 2.0f
            paint2.isAntiAlias = true



            paint3.color = Color.RED
            paint3.textSize = 40.0f
            paint3.strokeWidth = 5.0f
            paint3.isAntiAlias = true


            // With h_graph = 600 and step = 40 this is 15.0; the loop below runs j = 0..7 and
            // draws lines at 300 ± 40·j.
            horzontal_line_number = h_graph/ step

            vertical_line_number = w_graph / step

            canvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // Grid point (2, 3) in an 800 × 600 view becomes pixel (400 + 80, 300 − 120) = (480,
            // 180).
            a_real_coord = RealReperCoordonate("2" , "3" , w_graph , h_graph , step)

            o_real_coord = RealReperCoordonate("0" , "0" , w_graph , h_graph , step)

            b_real_coord = RealReperCoordonate("5", "4", w_graph, h_graph, step)


            // Each pass draws one line above and one below the horizontal centre, so j = 0 draws
            // the centre line twice.
            for(j in 0.. (horzontal_line_number / 2.0f).toInt()){
                val j1 = j * step


                canvas1.drawLine(0.0f , (h_graph / 2.0f - j1) , w_graph.toFloat() , (h_graph / 2.0f - j1) , paint1)
                canvas1.drawLine(0.0f , (h_graph/2.0f + j1) , w_graph.toFloat() , (h_graph/2.0f + j1) , paint1)


                // j = 0 is skipped so the row numbers start at 1 and -1; the column loop below
                // draws no such check and writes its 0 labels at the centre.
                if(j != 0) {
                    canvas1.drawText(j.toString(), (w_graph / 2.0f + 10.0f), ((h_graph / 2.0f - (j1))), paint1)
                    canvas1.drawText((j * -1).toString(), (w_graph / 2.0f + 10.0f), ((h_graph / 2.0f + j1)), paint1)
                }
            }



            // Same pattern for vertical lines; the bound comes from the width, so a wide view gets
            // more columns than rows.
            for(j in 0.. (vertical_line_number / 2.0f).toInt()){
                val j2 = j * step

                canvas1.drawLine((w_graph / 2.0f - j2 ), 0.0f , (w_graph / 2.0f - j2) , h_graph.toFloat() , paint1)
                canvas1.drawLine((w_graph / 2.0f + j2) , 0.0f , (w_graph / 2.0f + j2) , h_graph.toFloat()  , paint1)

                canvas1.drawText((j * -1).toString() , (w_graph / 2.0f - j2) ,(h_graph/2.0f - 15.0f) , paint1)
                canvas1.drawText(j.toString() , (w_graph / 2.0f + j2) ,(h_graph/2.0f - 15.0f) , paint1)

            }

            // The axes are drawn after the grid lines in the blue paint so that they lie on top of
            // them.
            canvas1.drawLine(0.0f, (h_graph / 2.0f), w_graph.toFloat(), (h_graph / 2.0f), paint2)
            canvas1.drawLine((w_graph / 2.0f), 0.0f, (w_graph / 2.0f), h_graph.toFloat(), paint2)

            // Converts the pixel positions back to grid units for the text; with the starting
            // points this gives A(2, 3), B(5, 4), O(0, 0).
            val a_vertor_coord = ReperCoordonate(a_real_coord.x , a_real_coord.y, w_graph, h_graph, step)
            val b_vertor_coord = ReperCoordonate(b_real_coord.x, b_real_coord.y, w_graph, h_graph, step)

            val a_x = a_vertor_coord.x.toDouble()
            val a_y = a_vertor_coord.y.toDouble()
            val o_x = ReperCoordonate(o_real_coord.x , o_real_coord.y, w_graph, h_graph, step).x.toDouble()
            val o_y = ReperCoordonate(o_real_coord.x , o_real_coord.y, w_graph, h_graph, step).y.toDouble()
            val b_x = b_vertor_coord.x.toDouble()
            val b_y = b_vertor_coord.y.toDouble()

            coord_txt = " O(" + without_point(o_x) + " , " + without_point(o_y) + ")     " + "A(" + without_point(a_x) + " , " + without_point(a_y) + ")" +  "     B(" + without_point(b_x) + " , " + without_point(b_y) + ")    "
            coord_text.setText(coord_txt)

            // Clears the shown frame and copies the grid layer in, so the vectors are drawn on a
            // fresh grid each time.
            canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            canvas2.drawBitmap(bmp1 , 0.0f , 0.0f , null)

            canvas2.drawLine(o_real_coord.x , o_real_coord.y , a_real_coord.x , a_real_coord.y , paint)
            canvas2.drawLine(o_real_coord.x , o_real_coord.y , b_real_coord.x , b_real_coord.y , paint)

            canvas2.drawCircle(a_real_coord.x , a_real_coord.y , 5.0f , paint3)
            canvas2.drawCircle(b_real_coord.x , b_real_coord.y , 5.0f , paint3)

            // Offsets of the point labels relative to their points
            if(o_real_coord.x > 0.0f) {
                ox_sens = 1
            }
            else{
                ox_sens = -1
            }

            // Positive y gives -1, so the letter's baseline sits 10 px above the point; otherwise
            // 3 puts it 30 px below, which leaves room for the text height.
            if (o_real_coord.y > 0.0f) {
                oy_sens = -1
            }
            else {
                oy_sens = 3
            }

            if (a_real_coord.x > 0.0f) {
                ax_sens = 1
            }
            else{
                ax_sens = -1
            }

            if (a_real_coord.y > 0.0f) {
                ay_sens = -1
            }
            else {
                ay_sens = 3
            }

            if(b_real_coord.x > 0.0f) {
                bx_sens= 1
            }
            else{
                bx_sens = -1
            }

            if (b_real_coord.y > 0.0f) {
                by_sens = -1
            }
            else {
                by_sens = 3
            }

            // Each letter sits at its point plus sens × 10 px on each axis, using the multipliers
            // just chosen.
            canvas2.drawText("O" , (o_real_coord.x + (ox_sens.toFloat() * 10.0f)) ,(o_real_coord.y + (oy_sens.toFloat() * 10.0f)) , paint3)
            canvas2.drawText("A" , (a_real_coord.x + (ax_sens.toFloat() *10.0f)) ,(a_real_coord.y + (ay_sens.toFloat() * 10.0f)) , paint3)
            canvas2.drawText("B" , (b_real_coord.x + (bx_sens.toFloat() *10.0f)) ,(b_real_coord.y + (by_sens.toFloat() * 10.0f)) , paint3)


            // Setting the same bitmap again plus invalidate makes the ImageView show what was just
            // drawn into bmp2.
            graph.setImageBitmap(bmp2)

            graph.invalidate()


            details_text = " a . b "


            // Dot product of OA and OB, computed from the differences to O; with A(2, 3), B(5, 4)
            // and O(0, 0) this is 2 × 5 = 10 and 3 × 4 = 12, 22 in total.
            val product1_nom_expression = ((a_x - o_x) * (b_x - o_x))

            val product2_nom_expression = ((a_y - o_y) * (b_y - o_y))



            // The four lines show the substituted formula, the differences, the two products and
            // the sum, for example "= 10 + 12" and then "= 22".
            details_text += "\n\n = (" + without_point(a_x) + " - " + without_point(o_x) + ") × (" + without_point(b_x) + " - " + without_point(o_x) + ") + (" + without_point(a_y) + " - " + without_point(o_y) + ") × (" + without_point(b_y) + " - " + without_point(o_y) + ")"
            details_text += "\n\n  = " + without_point((a_x - o_x)) + " × " + without_point(b_x - o_x) +  " + " + without_point((a_y - o_y)) + " × " + without_point(b_y - o_y)
            details_text += "\n\n  = " + without_point(product1_nom_expression) + " + " + without_point((product2_nom_expression))

            details_text += "\n\n  = " + without_point(product1_nom_expression + product2_nom_expression)


            solution_product_text_result.text = details_text

        })




        // All three touch branches use the bitmaps and canvases from the post callback, so a touch
        // must come after that callback has run.
        graph.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {


                    // Hit test in pixels: a point is picked when the finger lands within 25 px of
                    // it.
                    val mPoint = PointF(event.x, event.y)

                    val distA = Distance(mPoint, a_real_coord)

                    val distB = Distance(mPoint, b_real_coord)

                    val distO = Distance(mPoint, o_real_coord)

                    if(distO < 25.0){
                        move_pointA = false
                        move_pointB = false
                        move_pointO = true
                    }


                    // The checks run in the order O, A, B and each one overwrites the flags, so
                    // when several points are within 25 px, B beats A and A beats O.
                    if (distA < 25.0) {
                        move_pointA = true
                        move_pointB = false
                        move_pointO = false
                    }
                    if (distB < 25.0) {
                        move_pointA = false
                        move_pointB = true
                        move_pointO = false
                    }



                }
                // During a drag only the two lines are drawn, without dots or letters; those
                // return on ACTION_UP.
                MotionEvent.ACTION_MOVE -> {

                    // The stored position of the dragged point is not changed here; the line just
                    // follows event.x and event.y.
                    if (move_pointB) {

                        canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        canvas2.drawBitmap(bmp1 , 0.0f , 0.0f , null)

                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)

                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, event.x, event.y , paint)


                    }

                    else if (move_pointA) {

                        canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        canvas2.drawBitmap(bmp1 , 0.0f , 0.0f , null)

                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, b_real_coord.x, b_real_coord.y, paint)

                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, event.x, event.y , paint)

                    }

                    else if (move_pointO) {

                        canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        canvas2.drawBitmap(bmp1 , 0.0f , 0.0f , null)

                        canvas2.drawLine(event.x , event.y , a_real_coord.x, a_real_coord.y, paint)

                        canvas2.drawLine(event.x, event.y, b_real_coord.x, b_real_coord.y, paint)

                    }

                    // This also runs when no point was picked; bmp2 is then unchanged and is shown
                    // again.
                    graph.setImageBitmap(bmp2)

                    graph.invalidate()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    // Converts the release position to fractional grid units before rounding.
                    val vertor_coord = ReperCoordonate(event.x, event.y, w_graph, h_graph, step)

                    // Snap the released point to the grid
                    val vertor_strings = Pair<String, String>(
                            without_point(round(vertor_coord.x.toDouble())),
                            without_point(round(vertor_coord.y.toDouble())))

                    // kotlin.math.round sends ties to the even integer. In an 800 × 600 view a
                    // release at (493, 172) is grid (2.325, 3.2), which rounds to (2, 3) and
                    // becomes pixel (480, 180).
                    val real_coord = RealReperCoordonate(vertor_strings.first, vertor_strings.second, w_graph, h_graph, step)

                    // Only the point picked on ACTION_DOWN takes the snapped position; if no flag
                    // is set, all three points stay where they were and the frame is just redrawn.
                    if (move_pointB) {

                        b_real_coord = PointF(real_coord.x, real_coord.y)

                        move_pointB = false


                    } else if (move_pointA) {
                        a_real_coord = PointF(real_coord.x, real_coord.y)

                        move_pointA = false


                    } else if (move_pointO) {
                        o_real_coord = PointF(real_coord.x, real_coord.y)
                        move_pointO = false
                    }

                    // Full redraw with dots and letters, the same steps as the first frame in the
                    // post callback, now using the updated positions.
                    canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                    canvas2.drawBitmap(bmp1 , 0.0f , 0.0f , null)

                    canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)
                    canvas2.drawLine(o_real_coord.x, o_real_coord.y, b_real_coord.x, b_real_coord.y, paint)

                    canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5.0f, paint3)
                    canvas2.drawCircle(b_real_coord.x, b_real_coord.y, 5.0f, paint3)

                    // The label multipliers are recomputed because the dragged point may have
                    // moved.
                    if (o_real_coord.x > 0.0f) {
                        ox_sens = 1
                    } else {
                        ox_sens = -1
                    }

                    if (o_real_coord.y > 0.0f) {
                        oy_sens = -1
                    } else {
                        oy_sens = 3
                    }

                    if (a_real_coord.x > 0.0f) {
                        ax_sens = 1
                    } else {
                        ax_sens = -1
                    }

                    if (a_real_coord.y > 0.0f) {
                        ay_sens = -1
                    } else {
                        ay_sens = 3
                    }

                    if (b_real_coord.x > 0.0f) {
                        bx_sens = 1
                    } else {
                        bx_sens = -1
                    }

                    if (b_real_coord.y > 0.0f) {
                        by_sens = -1
                    } else {
                        by_sens = 3
                    }

                    canvas2.drawText("O", (o_real_coord.x + (ox_sens.toFloat() * 10.0f)), (o_real_coord.y + (oy_sens.toFloat() * 10.0f)), paint3)
                    canvas2.drawText("A", (a_real_coord.x + (ax_sens.toFloat() * 10.0f)), (a_real_coord.y + (ay_sens.toFloat() * 10.0f)), paint3)
                    canvas2.drawText("B", (b_real_coord.x + (bx_sens.toFloat() * 10.0f)), (b_real_coord.y + (by_sens.toFloat() * 10.0f)), paint3)

                    graph.setImageBitmap(bmp2)

                    graph.invalidate()



                    // Because every stored position is snapped, these conversions give whole grid
                    // values, so without_point prints them without a decimal point.
                    val a_vertor_coord = ReperCoordonate(a_real_coord.x, a_real_coord.y, w_graph, h_graph, step)
                    val b_vertor_coord = ReperCoordonate(b_real_coord.x, b_real_coord.y, w_graph, h_graph, step)

                    details_text = " a . b "

                    val a_x = a_vertor_coord.x.toDouble()
                    val a_y = a_vertor_coord.y.toDouble()

                    val o_x = ReperCoordonate(o_real_coord.x, o_real_coord.y, w_graph, h_graph, step).x.toDouble()
                    val o_y = ReperCoordonate(o_real_coord.x, o_real_coord.y, w_graph, h_graph, step).y.toDouble()

                    val b_x = b_vertor_coord.x.toDouble()
                    val b_y = b_vertor_coord.y.toDouble()


                    val product1_nom_expression = ((a_x - o_x) * (b_x - o_x))

                    val product2_nom_expression = ((a_y - o_y) * (b_y - o_y))



                    details_text += "\n\n = (" + without_point(a_x) + " - " + without_point(o_x) + ") × (" + without_point(b_x) + " - " + without_point(o_x) + ") + (" + without_point(a_y) + " - " + without_point(o_y) + ") × (" + without_point(b_y) + " - " + without_point(o_y) + ")"
                    details_text += "\n\n  = " + without_point((a_x - o_x)) + " × " + without_point(b_x - o_x) + " + " + without_point((a_y - o_y)) + " × " + without_point(b_y - o_y)
                    details_text += "\n\n  = " + without_point(product1_nom_expression) + " + " + without_point((product2_nom_expression))

                    details_text += "\n\n  = " + without_point(product1_nom_expression + product2_nom_expression)


                    solution_product_text_result.text = details_text

                    // The text shows grid coordinates, not pixels, and is rebuilt from the same
                    // values as the result text.
                    coord_txt = " O(" + without_point(o_x) + " , " + without_point(o_y) + ")     " + "A(" + without_point(a_x) + " , " + without_point(a_y) + ")" + "     B(" + without_point(b_x) + " , " + without_point(b_y) + ")    "

                    coord_text.text = coord_txt
                }
            }
            // Returning true consumes ACTION_DOWN; without it the view would receive no
            // ACTION_MOVE or ACTION_UP for this gesture.
            true

        }


        return view

    }

    /**
     * Prints a whole number as an integer string: 3.0 gives 3.0 / 3 = 1.0 and so "3", and 2.5
     * gives 2.5 / 2 = 1.25 and so "2.5".
     */
    fun without_point(number: Double): String{

        // The zero case is tested separately because 0.0 / 0 is NaN. For values between -1 and 1,
        // toInt() is 0 and the division gives ±Infinity, so 0.5 keeps its decimal form.
        if(( number / number.toInt() == 1.0 ) || number == 0.0){
            return number.toInt().toString()
        }
        else {
            return number.toString()
        }
    }

    /**
     * Gives n1 / n2 as an integer when it divides evenly and otherwise as a fraction string: (6,
     * 3) gives "2" and (3, 4) gives "3/4".
     */
    fun number_string_format(n1: Double, n2: Double): String {
        val result = n1 / n2

        if (isIntger(result)) {
            return without_point(result)
        } else if ((n1 < 0.0 && n2 < 0.0 )||(n1 > 0.0 && n2 < 0.0 )) {
            return without_point(n1 * -1.0) + "/" + without_point(n2 * -1.0)
        } else {
            return without_point(n1)  + "/" + without_point(n2)
        }

    }




    /**
     * Formats n1 + n2 / donim: when n2 / donim is whole it returns the sum, otherwise a fraction
     * over donim; (1, 1, 2) gives number_string_format(3, 2), which is "3/2".
     */
    fun RationalOperation(n1: Double, n2: Double, donim: Double): String {
        val result = (n2 / donim)
        if (isIntger(result)) {


            return without_point(n1 + result)
        } else {
            return number_string_format((n1 * donim +n2), donim)
        }

    }



    fun RealReperCoordonate(x: String, y: String, w: Int, h: Int, s: Float): PointF {

        val x = x.toDouble()
        val y = y.toDouble()

        // Example with w = 800, h = 600, s = 40: grid (-2, 1) becomes pixel (400 − 80, 300 − 40) =
        // (320, 260).
        val real_x = w / 2.0f + x.toFloat() * s
        val real_y = h / 2.0f - y.toFloat() * s


        return PointF(real_x, real_y)


    }
    /**
     * Inverse of RealReperCoordonate, giving fractional grid units: pixel (320, 260) in the same
     * view is ((320 − 400) / 40, (300 − 260) / 40) = (-2, 1).
     */
    fun ReperCoordonate(x: Float, y: Float, w: Int, h: Int, s: Float): PointF {

        val vertor_x = (x - w / 2.0f ) / s

        val vertor_y =  (h / 2.0f  - y)/ s


        return PointF(vertor_x, vertor_y)
    }



    /**
     * Straight-line distance in pixels, computed in Double; points 3 px apart in x and 4 px apart
     * in y are 5.0 apart.
     */
    fun Distance(p1: PointF, p2: PointF): Double{
        val x = (p1.x - p2.x).toDouble()
        val y = (p1.y - p2.y).toDouble()

        return sqrt(x.pow(2.0) + y.pow(2.0))
    }



    /**
     * Cuts to two decimals by rounding down, not to nearest: 3.14159 gives 3.14, and -1.234 gives
     * floor(-123.4) / 100 = -1.24.
     */
    fun minimize_decimalzone(number: Double): String{
        val ex = 100.0
        return without_point(floor(number * ex) / ex)
    }

    /**
     * Uses the same whole-number test as without_point: -3.0 / -3 = 1.0 is true, 0.0 is true
     * through the separate check, and 0.5 is false.
     */
    fun isIntger(x: Double): Boolean{

        return ( ( x / x.toInt() ) == 1.0 ) || ( x == 0.0)

    }
}
