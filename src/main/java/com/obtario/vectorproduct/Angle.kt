/*
 * Draws two vectors OA and OB on a grid, shows the angle between them as a wedge, and prints a
 * worked arccos calculation for it. Points live in bitmap pixels; RealReperCoordonate turns graph
 * units into pixels and ReperCoordonate turns them back, with step pixels per unit. A background
 * bitmap holds the grid and axes. A second bitmap copies that grid and then gets the vectors,
 * dots, labels and arc; it is the one shown in the ImageView. The first pass runs in a posted
 * block once the view has a size. The touch listener then lets the user drag O, A or B, shows a
 * preview while dragging, snaps the point to the nearest grid crossing on release and repeats the
 * full drawing and text.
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
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Keeps the point positions, drag flags and bitmaps as fields, because the posted layout block and
 * the touch listener both read and write them. bmp1, bmp2, canvas1 and canvas2 are assigned only
 * inside the posted block, so the touch handler needs that block to have run first.
 */
class Angle : Fragment() {

    internal val exprssions: Expression = Expression()

    /**
     * Grid and axes only. It is drawn once and copied into bmp2 before every redraw.
     */
    lateinit var bmp1: Bitmap
    /**
     * The bitmap shown in the ImageView: the grid copied from bmp1 plus vectors, dots, labels and
     * the angle arc.
     */
    lateinit var bmp2: Bitmap
    lateinit var canvas1: Canvas
    lateinit var canvas2: Canvas

    /**
     * Black, 6 px stroke, used for the OA and OB lines.
     */
    var paint = Paint()
    /**
     * Grid lines and their number labels.
     */
    var paint1 = Paint()
    /**
     * Blue, used for the two axes through the view centre.
     */
    var paint2 = Paint()
    /**
     * Red, used for the point dots, the O/A/B labels and the filled angle wedge.
     */
    var paint3 = Paint()
    /**
     * Stroke-only black paint that outlines the angle arc without its centre lines.
     */
    var paint4 = Paint()

    /**
     * Pixels per graph unit, so one grid cell is 40 px wide and 40 px tall.
     */
    val step = 40f

    /**
     * Both stay 1 until the posted block copies the laid-out view size into them.
     */
    internal var w_graph = 1
    internal var h_graph = 1

    var vertical_line_number = 0F
    var horzontal_line_number = 0F

    var result_text = ""
    var current_method = 1

    var j1 = 0F
    var j2 = 0F
    var y1 = 0.0
    var y2 = 0.0

    /**
     * The step-by-step arccos text, rebuilt after the first layout and after every release.
     */
    var details_text = ""


    val reper_points = ArrayList<PointF>()
    val x_point = ArrayList<Float>()
    val y_point = ArrayList<Float>()

    /**
     * Pixel positions on the bitmap, not graph units. The posted block overwrites these starting
     * values with the pixel spots of (2,3), (5,4) and (0,0).
     */
    var a_real_coord = PointF(2f , 5f)
    var b_real_coord = PointF(-2f , 3f)
    var o_real_coord = PointF(0f , 0f)


    /**
     * Sign multipliers for the label offsets, set from each point's pixel position before its
     * letter is drawn.
     */
    var ax_sens = 1
    var ay_sens = 1

    var bx_sens = 1
    var by_sens = 1

    var ox_sens = 1
    var oy_sens = 1

    /**
     * At most one flag is true. ACTION_DOWN sets it and ACTION_UP/CANCEL clears it, and it decides
     * which point the drag moves.
     */
    var move_pointA = false
    var move_pointB = false
    var move_pointO = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_angle, container, false)

        requireActivity().setTitle("Angle Between Vectors")


        val solution = rootView.findViewById(R.id.solution_angle_text) as TextView
        val solution_result = rootView.findViewById(R.id.solution_angle_text_result) as TextView
        val coord_text = rootView.findViewById(R.id.coord_angle_text) as TextView
        // Matches the graph-unit points placed at 146–148, so the text is right before the first
        // redraw replaces it.
        var cord_str = " O(0 , 0)  A(2 , 3)  B(5 , 4)"

        coord_text.text = cord_str

        val graph = rootView.findViewById(R.id.graph_angle_img) as ImageView
        solution.setText("\n a : vector of OA\n\n b : vector of OB\n\n θ : angle between OA and OB\n\n O(Ox,Oy)  A(Ax,Ay)  B(Bx,By)\n\n (1) Formula of Scalar product :  a · b \n\n = (Ax - Ox) × (Bx - Ox) + (Ay - Oy) × (By - Oy)\n\n (2) other Formula of Scalar product\n\n   a . b = |a| × |b| × cos(θ)\n\n (1) = (2) \n\n cos(θ) = ( (Ax-Ox)×(Bx-Ox) + (Ay-Oy)×(By-Oy) ) / |a| × |b| \n\n θ = arccos [ ( (Ax-Ox)×(Bx-Ox) + (Ay-Oy)×(By-Oy) ) / |a| × |b| ] ")



        // A view's width and height are 0 until layout. The posted block runs after layout, so the
        // bitmaps can be sized to the ImageView.
        graph.post {


            w_graph = graph.width
            h_graph = graph.height

            bmp1 = Bitmap.createBitmap(w_graph, h_graph, Bitmap.Config.ARGB_8888)//Bitmap
            canvas1 = Canvas(bmp1)


            bmp2 = Bitmap.createBitmap(w_graph, h_graph, Bitmap.Config.ARGB_8888)//Initialise Bitmap
            canvas2 = Canvas(bmp2)

            paint.color = Color.BLACK
            paint.textSize = 30f
            paint.strokeWidth = 6f
            paint.isAntiAlias = true

            paint1.color = Color.BLACK
            paint1.textSize = 25f
            paint1.strokeWidth = 2f
            paint1.isAntiAlias = true


            paint2.color = Color.BLUE
            paint2.textSize = 10f
            paint2.strokeWidth = 2f
            paint2.isAntiAlias = true

            paint3.color = Color.RED
            paint3.textSize = 40f
            paint3.strokeWidth = 5f
            paint3.isAntiAlias = true

            paint4.color = Color.BLACK
            paint4.style = Paint.Style.STROKE
            paint4.strokeWidth = 5f
            paint4.isAntiAlias = true



            // Number of whole grid cells that fit on each side. For example, a 600 px height gives
            // 600 / 40 = 15.
            horzontal_line_number = h_graph / step
            vertical_line_number = w_graph / step


            // Clears bmp1 to fully transparent before the grid is painted.
            canvas1.drawColor(0, PorterDuff.Mode.CLEAR)

            // Graph units to pixels. With an 800×600 view, (2,3) becomes (400 + 2×40, 300 − 3×40)
            // = (480,180).
            a_real_coord = RealReperCoordonate("2" , "3" , w_graph , h_graph , step)
            o_real_coord = RealReperCoordonate("0" , "0" , w_graph , h_graph , step)
            b_real_coord = RealReperCoordonate("5" , "4" , w_graph , h_graph , step)

                // Draws horizontal lines outward from the centre in both directions. With h = 600,
                // the half count is 7.5, so i runs 0..7 and lines fall at 300 ± 40·i.
                for (i in 0..(horzontal_line_number / 2).toInt()) {
                    canvas1.drawLine(
                            0f,
                            (h_graph / 2f) - i * step,
                            w_graph.toFloat(),
                            (h_graph / 2f) - i * step,
                            paint1
                    )
                    canvas1.drawLine(
                            0f,
                            (h_graph / 2f) + i * step,
                            w_graph.toFloat(),
                            (h_graph / 2f) + i * step,
                            paint1
                    )
                    // Labels on the vertical axis skip i = 0, because the horizontal-axis loop
                    // below already writes 0 at the origin.
                    if (i != 0) {
                        canvas1.drawText(i.toString(), w_graph / 2f + 10f, (h_graph / 2f) - i * step, paint1)
                        canvas1.drawText((i * (-1)).toString(), w_graph / 2f + 10f, (h_graph / 2f) + i * step, paint1)
                    }
                }

                // Vertical lines mirror the loop above. Their labels sit 15 px above the x axis,
                // and j = 0 writes "0" twice at the same spot.
                for (j in 0..(vertical_line_number / 2).toInt()) {
                    canvas1.drawLine(
                            (w_graph / 2f) - j * step,
                            0f,
                            (w_graph / 2f) - j * step,
                            h_graph.toFloat(),
                            paint1
                    )
                    canvas1.drawLine(
                            (w_graph / 2f) + j * step,
                            0f,
                            (w_graph / 2f) + j * step,
                            h_graph.toFloat(),
                            paint1
                    )

                    canvas1.drawText(
                            (j * (-1)).toString(),
                            (w_graph / 2f) - j * step,
                            (h_graph / 2f) - 15f,
                            paint1
                    )
                    canvas1.drawText(
                            j.toString(),
                            (w_graph / 2f) + j * step,
                            (h_graph / 2f) - 15f,
                            paint1
                    )
                }

                // axes
                canvas1.drawLine(0f, h_graph / 2f, w_graph.toFloat(), (h_graph / 2f), paint2)
                canvas1.drawLine(w_graph / 2f, 0f, w_graph / 2f, h_graph.toFloat(), paint2)


                // Turns the pixel positions back into graph units for the text and the math. For
                // example, (480,180) becomes ((480−400)/40, (300−180)/40) = (2,3).
                val ax_coord = ReperCoordonate(a_real_coord.x , a_real_coord.y , w_graph , h_graph , step).x
                val ay_coord = ReperCoordonate(a_real_coord.x , a_real_coord.y , w_graph , h_graph , step).y
                val ox_coord = ReperCoordonate(o_real_coord.x , o_real_coord.y , w_graph , h_graph , step).x
                val oy_coord = ReperCoordonate(o_real_coord.x , o_real_coord.y , w_graph , h_graph , step).y
                val bx_coord = ReperCoordonate(b_real_coord.x , b_real_coord.y , w_graph , h_graph , step).x
                val by_coord= ReperCoordonate(b_real_coord.x , b_real_coord.y , w_graph , h_graph , step).y


                    // Builds the coordinate line from the graph units that were just recovered, so
                    // it follows the points after any later drag.
                    cord_str = " O(" + without_point(ox_coord.toDouble()) + " , " + without_point(oy_coord.toDouble()) +")     A("  + without_point(ax_coord.toDouble()) + " , " + without_point(ay_coord.toDouble()) + ")     B(" + without_point(bx_coord.toDouble()) + " , " + without_point(by_coord.toDouble()) + ")    "
                    coord_text.text = cord_str


                // Each redraw starts from a cleared bmp2 with the grid copied in. This erases the
                // previous vectors and arc.
                canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                canvas2.drawBitmap(bmp1, 0f, 0f, null)




                // These lines are drawn again after the arc at 394–395 so that the wedge does not
                // cover them.
                canvas2.drawLine(o_real_coord.x, o_real_coord.y , a_real_coord.x , a_real_coord.y , paint)
                canvas2.drawLine(o_real_coord.x, o_real_coord.y , b_real_coord.x , b_real_coord.y , paint)


            // 5 px red dots mark A and B. O gets no dot.
            canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5f, paint3)
            canvas2.drawCircle(b_real_coord.x, b_real_coord.y, 5f, paint3)


                // label offsets
                if(o_real_coord.x > 0)
                    ox_sens = 1
                else
                    ox_sens = -1

                // The y offset is applied to the text baseline. −1 lifts the letter 10 px, and 3
                // drops it 30 px so the text clears the point.
                if(o_real_coord.y > 0)
                    oy_sens = -1
                else
                    oy_sens = 3


                if(a_real_coord.x > 0)
                    ax_sens = 1
                else
                    ax_sens = -1

                if(a_real_coord.y > 0)
                    ay_sens = -1
                else
                    ay_sens = 3


                if(b_real_coord.x > 0)
                    bx_sens = 1
                else
                    bx_sens = -1

                if(b_real_coord.y > 0)
                    by_sens = -1
                else
                    by_sens = 3



                // Each letter is offset 10 px sideways and 10 or 30 px vertically from its point,
                // following the *_sens values above.
                canvas2.drawText("O" , o_real_coord.x + (ox_sens * 10f), o_real_coord.y + (oy_sens * 10f) , paint3)
                canvas2.drawText("A" , a_real_coord.x + (ax_sens * 10f) , a_real_coord.y + (ay_sens * 10f) , paint3)
                canvas2.drawText("B" , b_real_coord.x + (bx_sens * 10f) , b_real_coord.y + (by_sens * 10f) , paint3)




                // The sum x_product_AB + y_product_AB is the scalar product OA·OB in graph
                // units. Example with O(0,0), A(2,3), B(5,4): 2×5 + 3×4 = 22.
                val x_product_AB = (ax_coord.toDouble() - ox_coord) * (bx_coord.toDouble() - ox_coord)
                val y_product_AB = (ay_coord.toDouble() - oy_coord) * (by_coord.toDouble() - oy_coord)

                // Lengths are cut to two decimals and parsed back to Double, so the text shows the
                // same rounded numbers. For O(0,0), A(2,3) and B(5,4), √13 = 3.6055 gives 3.6 and
                // √41 = 6.403 gives 6.4.
                val distance_OA = minimize_decimalzone(Distance(PointF(ax_coord , ay_coord) ,  PointF(ox_coord , oy_coord))).toDouble()
                val distance_OB = minimize_decimalzone(Distance(PointF(bx_coord , by_coord) ,  PointF(ox_coord  , oy_coord))).toDouble()

               // The rounded product of the two rounded lengths. For the example, 3.6 × 6.4 gives
               // "23.04".
               val numitor_cos = minimize_decimalzone(distance_OA * distance_OB)



            // First line of the worked answer: the formula with the raw coordinates substituted.
            // Later lines simplify it one step at a time.
            details_text = "\n\n θ = arccos [ ( (" + without_point(ax_coord.toDouble()) + " - " + without_point(ox_coord.toDouble()) + ") × (" + without_point(bx_coord.toDouble()) + " - " + without_point(ox_coord.toDouble()) + ") + (" + without_point(ay_coord.toDouble()) + " - " + without_point(oy_coord.toDouble()) + ") × (" + without_point(by_coord.toDouble()) +  " - " + without_point(oy_coord.toDouble()) + ") ) / (" + without_point(distance_OA) + " × " + without_point(distance_OB) + ") ]"
            details_text += "\n\n θ = arccos [ ( (" + without_point(ax_coord.toDouble() - ox_coord) + ") × (" + without_point(bx_coord.toDouble() - ox_coord) + ") + (" + without_point(ay_coord.toDouble() - oy_coord) + ") × (" + without_point(by_coord.toDouble() - oy_coord) + ") ) / (" + without_point(numitor_cos.toDouble()) + ") ]"
            // For the example this prints "22 / 23.04".
            details_text += "\n\n θ = arccos [ " + without_point(x_product_AB + y_product_AB) + " / " + minimize_decimalzone(distance_OA * distance_OB) + " ]"
            // For the example, 22 / 23.04 = 0.9548, which is cut to 0.95.
            details_text += "\n\n θ = arccos [ " + minimize_decimalzone((x_product_AB + y_product_AB) / (distance_OA * distance_OB)) + " ]"
            // The final angle uses the exact lengths through Angle_vectors, not the rounded ones
            // above. For the example, 22 / √533 = 0.9529 gives 17.65°.
            details_text += "\n\n θ = " + minimize_decimalzone(
                            Angle_vectors(
                                    PointF(ox_coord , oy_coord) ,
                                    PointF(ax_coord , ay_coord) ,
                                    PointF(bx_coord , by_coord)
                            ).toDouble()
                        ) + "°"




solution_result.text = details_text


                // O plus 3 units along +x marks the positive horizontal direction from O. Only the
                // direction matters, so any positive length gives the same angle.
                val first_vector = PointF(ox_coord , oy_coord)
                val second_vector = PointF(ox_coord + 3 , oy_coord)

                // Unsigned angle from the +x direction to OA, between 0 and 180. It says nothing
                // about whether A is above or below O; the y comparisons below decide that. For
                // A(2,3) it is 56.31°.
                val AO_OA1 = Angle_vectors(
                        first_vector ,
                        second_vector ,
                        PointF(ax_coord , ay_coord)
                )

                // Same measure for OB. For B(5,4) it is 38.66°.
                val AO_OB1 = Angle_vectors(
                        first_vector ,
                        second_vector ,
                        PointF(bx_coord , by_coord)
                )

                // The unsigned angle between OA and OB, used as the arc's sweep size. For the
                // example it is 17.65°.
                val OA_OB = Angle_vectors(
                        first_vector,
                        PointF(ax_coord , ay_coord) ,
                        PointF(bx_coord , by_coord)
                )


            // start angle and sweep direction of the arc between OA and OB
            var direction_AO_OA = -1
            var direction_AO_OB = -1


            // Positive when OB lies farther from +x than OA. For the example, 38.66 − 56.31 =
            // −17.65.
            val direction_OA_OB = AO_OB1 - AO_OA1

                  // Canvas angles start at 3 o'clock and grow clockwise on screen, while graph y
                  // points up. A point above O therefore sits at canvas angle −AO_OA1. For the
                  // example, the start is −56.31 and the sweep is +17.65, so the arc ends at
                  // −38.66, where B is.
                  if(ay_coord > oy_coord) {
                      if (by_coord > oy_coord) {
                          if (direction_OA_OB > 0) {
                              direction_AO_OA = -1
                              direction_AO_OB = -1
                          } else {
                              direction_AO_OA = -1
                              direction_AO_OB = 1
                          }
                      }
                  }

            // Both points below O sit at positive canvas angles. The arc starts at +AO_OA1 and
            // sweeps toward B's larger or smaller angle.
            if((ay_coord < oy_coord) && (by_coord < oy_coord))
            {
                if(direction_OA_OB > 0)
                {
                    direction_AO_OA = 1
                    direction_AO_OB = 1
                }
                else
                {
                    direction_AO_OA = 1
                    direction_AO_OB = -1
                }
            }



           // A is on or below O's horizontal line and B is on or above it. Going clockwise from
           // +AO_OA1 reaches B after 360 − AO_OA1 − AO_OB1. Going counterclockwise takes AO_OA1 +
           // AO_OB1. Clockwise is shorter exactly when AO_OA1 + AO_OB1 > 180. The blocks are
           // checked in order, so when a point lies on O's line a later block overrides an earlier
           // one.
           if((ay_coord <= oy_coord) && (by_coord >= oy_coord))
            {
                if(AO_OA1  >  (180 - AO_OB1))
                {
                    direction_AO_OA = 1
                    direction_AO_OB = 1
                }
                else
                {
                    direction_AO_OA = 1
                    direction_AO_OB = -1
                }
            }

            // Mirror of the case above. A is on or above O's line and B is on or below it, so the
            // arc starts at −AO_OA1 and sweeps the shorter way round to B.
            if((ay_coord >= oy_coord) && (by_coord <= oy_coord))
            {
                if(AO_OB1 > (180 - AO_OA1))
                {
                    direction_AO_OA = -1
                    direction_AO_OB = -1
                }
                else
                {
                    direction_AO_OA = -1
                    direction_AO_OB = 1
                }
            }


                // A 50 px radius around O. The first call fills the red wedge including its
                // centre, and the second draws a black outline of the arc only.
                canvas2.drawArc(o_real_coord.x   - 50f, o_real_coord.y   - 50f  , o_real_coord.x + 50f ,o_real_coord.y + 50f  ,  (direction_AO_OA * AO_OA1), (direction_AO_OB * OA_OB), true, paint3 )
                canvas2.drawArc(o_real_coord.x   - 50f , o_real_coord.y  - 50f  , o_real_coord.x + 50f , o_real_coord.y + 50f  , (direction_AO_OA * AO_OA1) , (direction_AO_OB * OA_OB) , false, paint4 )


                // Redrawn over the wedge so the vectors stay visible on top of it.
                canvas2.drawLine(o_real_coord.x, o_real_coord.y , a_real_coord.x , a_real_coord.y , paint)
                canvas2.drawLine(o_real_coord.x, o_real_coord.y , b_real_coord.x , b_real_coord.y , paint)

                // Sets the bitmap again and invalidates, so the ImageView repaints with the new
                // bmp2 contents.
                graph.setImageBitmap(bmp2)
                graph.invalidate()


        }


        // Returning true at 714 consumes ACTION_DOWN, which is what lets the later MOVE and UP
        // events of the same gesture reach this listener.
        graph.setOnTouchListener { v, event ->
            when (event.action) {

                MotionEvent.ACTION_DOWN -> {

                    // Touch coordinates are compared directly with the stored pixel positions.
                    val current_coord_touch = PointF(event.x , event.y)

                    val distance_with_pointA = Distance(current_coord_touch , a_real_coord)
                    val distance_with_pointB = Distance(current_coord_touch , b_real_coord)


                    val distance_with_pointO = Distance(current_coord_touch , o_real_coord)



                    // Checked in the order O, A, B, and a later match overwrites an earlier one.
                    // When points overlap within 25 px, B wins over A and A wins over O. A touch
                    // near no point leaves every flag as it was.
                    if(distance_with_pointO < 25)
                    {
                        move_pointA = false
                        move_pointB = false
                        move_pointO = true
                    }

                    if(distance_with_pointA < 25)
                    {
                        move_pointA = true
                        move_pointB = false
                        move_pointO = false
                    }

                    if(distance_with_pointB < 25)
                    {
                        move_pointA = false
                        move_pointB = true
                        move_pointO = false
                    }

                }


                // The preview redraws only the two vector lines, one ending at the finger. Dots,
                // labels and the arc come back on release.
                MotionEvent.ACTION_MOVE -> {

                    if(move_pointA == true)
                    {
                        canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                        canvas2.drawBitmap(bmp1, 0f, 0f, null)
                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, b_real_coord.x, b_real_coord.y, paint)
                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, event.x, event.y, paint)
                    }
                    else if(move_pointB == true)
                    {
                        canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                        canvas2.drawBitmap(bmp1, 0f, 0f, null)
                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)
                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, event.x, event.y, paint)
                    }
                    else if(move_pointO == true)
                    {
                        canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                        canvas2.drawBitmap(bmp1, 0f, 0f, null)
                        canvas2.drawLine(event.x, event.y, a_real_coord.x, a_real_coord.y, paint)
                        canvas2.drawLine(event.x, event.y, b_real_coord.x, b_real_coord.y, paint)
                    }





                    graph.setImageBitmap(bmp2)
                    graph.invalidate()


                }

                // Both release and cancel commit the snap, so an interrupted gesture still places
                // the dragged point.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    // Snaps the release point to the nearest grid intersection in graph units:
                    // (2.7, -0.4) becomes (3, 0). The result passes through a string because
                    // RealReperCoordonate parses strings.
                    val point_coord_move = ReperCoordonate(event.x, event.y, w_graph, h_graph, step)

                    // Math.rint rounds to the nearest integer, with .5 going to the even
                    // neighbour. without_point then gives "3" rather than "3.0".
                    val x_point_move = without_point(Math.rint(point_coord_move.x.toDouble()))
                    val y_point_move = without_point(Math.rint(point_coord_move.y.toDouble()))

                    // For an 800×600 view, the snapped (3,0) becomes pixel (520,300).
                    val real_coord_move = RealReperCoordonate(x_point_move, y_point_move, w_graph, h_graph, step)





                    // Only the flagged point moves, and its flag is cleared. With no flag set, the
                    // snapped position is dropped and the scene is redrawn unchanged.
                    if(move_pointB == true)
                    {
                        b_real_coord = PointF(real_coord_move.x, real_coord_move.y)
                        move_pointB = false
                    }
                    else if(move_pointA == true)
                    {
                        a_real_coord = PointF(real_coord_move.x, real_coord_move.y)
                        move_pointA = false
                    }
                    else if(move_pointO == true)
                    {
                        o_real_coord = PointF(real_coord_move.x, real_coord_move.y)
                        move_pointO = false
                    }





                    // From here the full scene is rebuilt with the same steps as the first pass,
                    // now using the updated pixel positions.
                    canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                    canvas2.drawBitmap(bmp1, 0f, 0f, null)




                    canvas2.drawLine(o_real_coord.x, o_real_coord.y , a_real_coord.x , a_real_coord.y , paint)
                    canvas2.drawLine(o_real_coord.x, o_real_coord.y , b_real_coord.x , b_real_coord.y , paint)


                    canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5f, paint3)
                    canvas2.drawCircle(b_real_coord.x, b_real_coord.y, 5f, paint3)


                    // label offsets
                    if(o_real_coord.x > 0)
                        ox_sens = 1
                    else
                        ox_sens = -1

                    if(o_real_coord.y > 0)
                        oy_sens = -1
                    else
                        oy_sens = 3


                    if(a_real_coord.x > 0)
                        ax_sens = 1
                    else
                        ax_sens = -1

                    if(a_real_coord.y > 0)
                        ay_sens = -1
                    else
                        ay_sens = 3


                    if(b_real_coord.x > 0)
                        bx_sens = 1
                    else
                        bx_sens = -1

                    if(b_real_coord.y > 0)
                        by_sens = -1
                    else
                        by_sens = 3



                    canvas2.drawText("O" , o_real_coord.x + (ox_sens * 10f), o_real_coord.y + (oy_sens * 10f) , paint3)
                    canvas2.drawText("A" , a_real_coord.x + (ax_sens * 10f) , a_real_coord.y + (ay_sens * 10f) , paint3)
                    canvas2.drawText("B" , b_real_coord.x + (bx_sens * 10f) , b_real_coord.y + (by_sens * 10f) , paint3)






                    // Graph units are recovered from the new pixel positions. After snapping they
                    // are whole numbers.
                    val ax_coord = ReperCoordonate(a_real_coord.x , a_real_coord.y , w_graph , h_graph , step).x
                    val ay_coord = ReperCoordonate(a_real_coord.x , a_real_coord.y , w_graph , h_graph , step).y
                    val ox_coord = ReperCoordonate(o_real_coord.x , o_real_coord.y , w_graph , h_graph , step).x
                    val oy_coord = ReperCoordonate(o_real_coord.x , o_real_coord.y , w_graph , h_graph , step).y
                    val bx_coord = ReperCoordonate(b_real_coord.x , b_real_coord.y , w_graph , h_graph , step).x
                    val by_coord= ReperCoordonate(b_real_coord.x , b_real_coord.y , w_graph , h_graph , step).y





                    val x_product_AB = (ax_coord.toDouble() - ox_coord) * (bx_coord.toDouble() - ox_coord)
                    val y_product_AB = (ay_coord.toDouble() - oy_coord) * (by_coord.toDouble() - oy_coord)

                    // Rounded lengths are used for the text only. The final angle and the arc use
                    // exact values through Angle_vectors.
                    val distance_OA = minimize_decimalzone(Distance(PointF(ax_coord , ay_coord) ,  PointF(ox_coord , oy_coord))).toDouble()
                    val distance_OB = minimize_decimalzone(Distance(PointF(bx_coord , by_coord) ,  PointF(ox_coord  , oy_coord))).toDouble()

                    val numitor_cos = minimize_decimalzone(distance_OA * distance_OB)



                    details_text = "\n θ = arccos [ ( (" + without_point(ax_coord.toDouble()) + " - " + without_point(ox_coord.toDouble()) + ") × (" + without_point(bx_coord.toDouble()) + " - " + without_point(ox_coord.toDouble()) + ") + (" + without_point(ay_coord.toDouble()) + " - " + without_point(oy_coord.toDouble()) + ") × (" + without_point(by_coord.toDouble()) +  " - " + without_point(oy_coord.toDouble()) + ") ) / (" + without_point(distance_OA) + " × " + without_point(distance_OB) + ") ]"
                    details_text += "\n\n θ = arccos [ ( (" + without_point(ax_coord.toDouble() - ox_coord) + ") × (" + without_point(bx_coord.toDouble() - ox_coord) + ") + (" + without_point(ay_coord.toDouble() - oy_coord) + ") × (" + without_point(by_coord.toDouble() - oy_coord) + ") ) / (" + without_point(numitor_cos.toDouble()) + ") ]"
                    details_text += "\n\n θ = arccos [ " + without_point(x_product_AB + y_product_AB) + " / " + minimize_decimalzone(distance_OA * distance_OB) + " ]"
                    details_text += "\n\n θ = arccos [ " + minimize_decimalzone((x_product_AB + y_product_AB) / (distance_OA * distance_OB)) + " ]"
                    details_text += "\n\n θ = " + minimize_decimalzone(
                            Angle_vectors(
                                    PointF(ox_coord , oy_coord) ,
                                    PointF(ax_coord , ay_coord) ,
                                    PointF(bx_coord , by_coord)
                            ).toDouble()
                    ) + "°"


                    solution_result.text = details_text


                    cord_str = " O(" + without_point(ox_coord.toDouble()) + " , " + without_point(oy_coord.toDouble()) +")     A("  + without_point(ax_coord.toDouble()) + " , " + without_point(ay_coord.toDouble()) + ")     B(" + without_point(bx_coord.toDouble()) + " , " + without_point(by_coord.toDouble()) + ")    "
                    coord_text.text = cord_str






                    val first_vector = PointF(ox_coord , oy_coord)
                    val second_vector = PointF(ox_coord + 3 , oy_coord)

                    // Angles from +x are recomputed for the moved points and feed the same
                    // arc-direction cases as the first pass.
                    val AO_OA1 = Angle_vectors(
                            first_vector ,
                            second_vector ,
                            PointF(ax_coord , ay_coord)
                    )

                    val AO_OB1 = Angle_vectors(
                            first_vector ,
                            second_vector ,
                            PointF(bx_coord , by_coord)
                    )

                    val OA_OB = Angle_vectors(
                            first_vector,
                            PointF(ax_coord , ay_coord) ,
                            PointF(bx_coord , by_coord)
                    )


                    // start angle and sweep direction of the arc between OA and OB
                    var direction_AO_OA = -1
                    var direction_AO_OB = -1


                    val direction_OA_OB = AO_OB1 - AO_OA1

                    // Same ordered case analysis as in the layout pass: whether A and B are above
                    // or below O sets the sign of the start angle and of the sweep.
                    if(ay_coord > oy_coord) {
                        if (by_coord > oy_coord) {
                            if (direction_OA_OB > 0) {
                                direction_AO_OA = -1
                                direction_AO_OB = -1
                            } else {
                                direction_AO_OA = -1
                                direction_AO_OB = 1
                            }
                        }
                    }

                    if((ay_coord < oy_coord) && (by_coord < oy_coord))
                    {
                        if(direction_OA_OB > 0)
                        {
                            direction_AO_OA = 1
                            direction_AO_OB = 1
                        }
                        else
                        {
                            direction_AO_OA = 1
                            direction_AO_OB = -1
                        }
                    }



                    if((ay_coord <= oy_coord) && (by_coord >= oy_coord))
                    {
                        if(AO_OA1  >  (180 - AO_OB1))
                        {
                            direction_AO_OA = 1
                            direction_AO_OB = 1
                        }
                        else
                        {
                            direction_AO_OA = 1
                            direction_AO_OB = -1
                        }
                    }

                    if((ay_coord >= oy_coord) && (by_coord <= oy_coord))
                    {
                        if(AO_OB1 > (180 - AO_OA1))
                        {
                            direction_AO_OA = -1
                            direction_AO_OB = -1
                        }
                        else
                        {
                            direction_AO_OA = -1
                            direction_AO_OB = 1
                        }
                    }


                    // The filled wedge and its outline are redrawn around O's new pixel position.
                    canvas2.drawArc(o_real_coord.x   - 50f, o_real_coord.y   - 50f  , o_real_coord.x + 50f ,o_real_coord.y + 50f  ,  (direction_AO_OA * AO_OA1), (direction_AO_OB * OA_OB), true, paint3 )
                    canvas2.drawArc(o_real_coord.x   - 50f , o_real_coord.y  - 50f  , o_real_coord.x + 50f , o_real_coord.y + 50f  , (direction_AO_OA * AO_OA1) , (direction_AO_OB * OA_OB) , false, paint4 )


                    canvas2.drawLine(o_real_coord.x, o_real_coord.y , a_real_coord.x , a_real_coord.y , paint)
                    canvas2.drawLine(o_real_coord.x, o_real_coord.y , b_real_coord.x , b_real_coord.y , paint)


                    // Shows the rebuilt bmp2.
                    graph.setImageBitmap(bmp2)
                    graph.invalidate()
                }
            }
            true
        }

        return rootView
    }



    /**
     * Prints a whole value without ".0". For example, 3.0 gives "3" and −2.0 gives "−2", while 3.6
     * gives "3.6" because 3.6/3 = 1.2. Values between −1 and 1 other than 0 divide by 0, giving
     * infinity, so 0.5 stays "0.5".
     */
    fun without_point(coord: Double): String {

        if (coord / coord.toInt() == 1.0 || coord == 0.0) {
            return coord.toInt().toString()
        }
        else
            return coord.toString()

    }

    /**
     * Returns n1/n2 as a whole number when it divides evenly, otherwise as a fraction. When n2 is
     * negative both signs are flipped so the denominator prints positive. For example, (3, −4)
     * gives "−3/4" and (6, 3) gives "2".
     */
    fun number_string_format(n1: Double, n2: Double): String {
        val m = n1 / n2
        if(isIntger(m)) {
            return without_point(m)
        }
        else {
            if(((n1 < 0) && (n2 < 0)) || (((n1 > 0) && (n2 < 0)))) {
                return without_point(-1 * n1) + "/" + without_point(-1 * n2)
            }
            else
                return without_point(n1) + "/" + without_point(n2)
        }
    }


    /**
     * Writes n1 + n2/donim. If n2/donim is whole it returns the sum, for example (1, 4, 2) gives
     * "3". Otherwise it folds n1 into one fraction, for example (1, 1, 2) gives "3/2".
     */
    fun RationalOperation(n1: Double , n2: Double, donim: Double): String {
        val m = n2 / donim
        if(isIntger(m)) {
            return without_point(n1 + m)
        }
        else
        {
            return number_string_format(n1 * donim + n2 , donim)
        }


    }

    fun RealReperCoordonate(x: String, y: String, w: Int , h: Int , s: Float): PointF{



        return  PointF(w/2f + (x.toDouble().toFloat() * s) , (h / 2f) - (y.toDouble().toFloat() * s))
    }

    /**
     * Inverse of RealReperCoordonate. The result can be fractional for any pixel that is not on a
     * grid crossing, for example (510,310) gives (2.75, −0.25).
     */
    fun ReperCoordonate(x: Float, y: Float, w: Int , h: Int , s: Float): PointF{



        return  PointF((x - (w/2f)) / s  , ((h / 2f) - y) / s)
    }



    /**
     * Straight-line distance. It works the same for pixel or graph-unit points, as long as both
     * arguments use the same space.
     */
    fun Distance(p1: PointF , p2: PointF): Double {

        return sqrt(((p1.x - p2.x).toDouble()).pow(2) + ((p1.y - p2.y).toDouble()).pow(2))
    }


    /**
     * Math.floor truncates toward negative infinity, not toward zero. 3.6055 gives 3.6, but −0.953
     * gives −0.96.
     */
    fun minimize_decimalzone(number: Double): String {

        val final_number = Math.floor((number) * 100) / 100

        return without_point(final_number)
    }




    /**
     * The angle at PO between rays to PA and PB, in degrees from 0 to 180, from the dot product
     * divided by the product of the lengths.
     */
    fun Angle_vectors(PO: PointF , PA: PointF ,PB: PointF ): Float {
        val num_cos = ((PA.x-PO.x)*(PB.x-PO.x)+(PA.y-PO.y)*(PB.y-PO.y)) / (Distance(PA , PO)*Distance(PB,PO))
        val angle1= acos(num_cos)
        var angleD1= Math.toDegrees(angle1).toFloat()

        // Float rounding can push the cosine just past ±1, which makes acos return NaN. That case
        // is clamped to 180° or 0°. If either vector has zero length the cosine itself is NaN,
        // neither comparison holds, and NaN is returned.
        if((angleD1.isNaN()) && (num_cos < 0)) {
            angleD1 = 180f

        }
        else if((angleD1.isNaN()) && (num_cos > 0))
        {
            angleD1 = 0f
        }

        return angleD1
    }


    /**
     * Same whole-number test as without_point. 4.0 and 0.0 count as whole, while 2.5 and 0.5 do
     * not, because 0.5/0 gives infinity.
     */
    fun isIntger(number : Double) : Boolean {
        if (number / number.toInt() == 1.0 || number == 0.0) {
            return true
        } else {
            return false
        }
    }


}
