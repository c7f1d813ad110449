/*
 * Draws a square grid with two vectors, OA and OB, and shows the 2D cross product of their points
 * step by step. onCreateView sets the fixed formula text and then posts a block that runs once the
 * ImageView has a size. That block paints the grid and axes once into bmp1, then builds the
 * visible frame in bmp2 by copying bmp1 and drawing the vectors and labels on top. The touch
 * listener picks a point within 25 px on ACTION_DOWN, draws a rubber-band preview on ACTION_MOVE,
 * and on ACTION_UP snaps the point to the grid, redraws and recomputes the product. Point
 * positions are kept in pixels and converted to grid units only for display and arithmetic; the
 * handler draws with the lateinit bitmaps and canvases, so it relies on the posted block having
 * run first.
 */
package com.obtario.vectorproduct

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Holds the state that must live between touch events: the pixel positions of O, A and B, the drag
 * flags, the two bitmaps and the grid size.
 */
class VproductApp : Fragment()
{

   internal  val exprssions = Expression()

    /**
     * At most one of these flags is true at a time. ACTION_DOWN sets one of them and ACTION_UP
     * or a cancel clears it.
     */
    var move_pointO = false
    var move_pointA = false
    var  move_pointB = false

    var y1 = 0.0
    var y2 = 0.0
    /**
     * Background layer holding the grid, the axes and the tick numbers; drawn once and then only
     * copied.
     */
    lateinit var bmp1 : Bitmap
    /**
     * Frame shown in the ImageView, rebuilt from bmp1 plus vectors, dots and labels on every
     * redraw so that old strokes never accumulate.
     */
    lateinit  var bmp2 :Bitmap

    lateinit var canvas1   : Canvas
    lateinit var canvas2  : Canvas

    var j1 = 0f
    var j2 = 0f

    /**
     * paint1 draws the thin grid lines and numbers, paint2 the blue axes, paint the thick vector
     * lines, and paint3 the red dots and point labels.
     */
    var paint1 = Paint()
    var paint2 = Paint()
    var paint = Paint()
    var paint3 = Paint()

    var horzontal_line_number = 0f
    var vertical_line_number = 0f
    /**
     * Pixels per grid unit; every conversion between pixels and grid coordinates divides or
     * multiplies by this value.
     */
    val step = 40f
    /**
     * Starts at 1 and is replaced by the measured view size in the posted block; the conversions
     * use it to find the view centre.
     */
    internal var w_graph = 1
    internal var h_graph = 1

    var result_text = ""
    var current_method = 1
    /**
     * Reassigned (not appended) at the start of each calculation, so the shown steps always match
     * the current points.
     */
    var details_text = ""

    val reper_points = ArrayList<PointF>()
    val x_point = ArrayList<Float>()
    val y_point = ArrayList<Float>()
    /**
     * Pixel positions, not grid units; all three are replaced in the posted block with the pixels
     * of grid points (2,3), (0,0) and (5,4).
     */
    var a_real_coord = PointF(2f , 5f)
    var b_real_coord = PointF(-2f , 3f)
    var o_real_coord = PointF(0f , 0f)

    /**
     * Label offset multipliers, scaled by 10 px: an x value of 1 puts the label 10 px right of the
     * point and -1 puts it 10 px left, while a y value of -1 puts it 10 px up and 3 puts it 30 px
     * down.
     */
    var ax_sens = 1
    var ay_sens = 1

    var bx_sens = 1
    var by_sens = 1

    var ox_sens = 1
    var oy_sens = 1

    /**
     * Returns the inflated view at once; all drawing waits for the posted block because the
     * ImageView has no width or height yet.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?) : View
    {
        val rootView = inflater.inflate(R.layout.fragment_vproductapp, container, false)


        requireActivity().title = "Vectorial or Cross Product"

        val solution_txt = rootView.findViewById<TextView>(R.id.solution_vproduct_text)
        val solution_result_txt = rootView.findViewById<TextView>(R.id.solution_vproduct_text_result)
        val coordonates_txt = rootView.findViewById<TextView>(R.id.vcoord_text)

        // Captured by both the posted block and the touch listener, which overwrite it with the
        // computed coordinates.
        var coord_str = " O(0 , 0)  A(2 , 3)  B(5 , 4)"
        coordonates_txt.text =  coord_str

        val graph = rootView.findViewById<ImageView>(R.id.graph_vproduct_img)
        // Static explanation only; the numeric working goes to solution_result_txt.
        solution_txt.text = "\n a : Vector OA\n\n b : Vector OB\n\n" +
                " O(Ox,Oy)  A(Ax,Ay)  B(Bx,By)\n\n Formula of Vectorial product :  a ⋀ b \n\n = " +
                "(Ax - Ox)" +
                " × (By - Oy) - (Ay - Oy) × (Bx - Ox)\n\n" +
                " if Point O(0 , 0)\n\n => a ⋀ b = Ax × By - Ay × Bx" +
                "\n\n othr Formula of Vectorial product\n\n a ⋀ b = |a| × |b| × sin(θ)"

        //========================================================
        graph.post {
            //----------------------------------------------------
            w_graph= graph.width
            h_graph = graph.height
            // Both bitmaps match the measured view size, which is why raw touch x/y values are
            // used directly as bitmap pixel positions.
            bmp1 = Bitmap.createBitmap(w_graph , h_graph , Bitmap.Config.ARGB_8888)
            canvas1 = Canvas(bmp1)
            bmp2 = Bitmap.createBitmap(w_graph , h_graph , Bitmap.Config.ARGB_8888)
            canvas2 = Canvas(bmp2)
            //----------------------------------------------------
            paint.setColor(Color.BLACK)
            paint.setTextSize(30f)
            paint.setStrokeWidth(6f)
            paint.setAntiAlias(true)
            //-----------------------------------------------------
            paint1.setColor(Color.BLACK)
            paint1.setTextSize(25f)
            paint1.setStrokeWidth(2f)
            paint1.setAntiAlias(true)
            //-----------------------------------------------------
            paint2.setColor(Color.BLUE)
            paint2.setTextSize(10f)
            paint2.setStrokeWidth(2f)
            paint2.setAntiAlias(true)
            //------------------------------------------------------
            paint3.setColor(Color.RED)
            paint3.setTextSize(40f)
            paint3.setStrokeWidth(5f)
            paint3.setAntiAlias(true)
            //-------------------------------------------------------
            // line numbers
            horzontal_line_number = (h_graph / step)
            // Int divided by Float gives a Float; for example a height of 810 with a step of 40
            // gives 20.25 rows, and the loops below use half of that truncated, so 10 lines on
            // each side of the centre.
            vertical_line_number = (w_graph / step)
            //--------------------------------------------------------------
            canvas1.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
            //-------------------------------------------------------------
            a_real_coord = RealReperCoordonate("2", "3" ,w_graph,h_graph,step)
            // RealReperCoordonate maps grid units to pixels; in an 800×800 view, A(2,3) becomes
            // (480, 280) and O(0,0) becomes the centre (400, 400).
            o_real_coord = RealReperCoordonate("0", "0" ,w_graph,h_graph,step)
            b_real_coord = RealReperCoordonate("5", "4" ,w_graph,h_graph ,step)
            //-------------------------------------------------------------
            for(i in 0..(horzontal_line_number/2).toInt()) {
                // When i is 0, both lines fall on the centre row, so the x-axis row is drawn
                // twice; each later i adds one line above and one below.
                canvas1.drawLine(0f, (h_graph / 2.toFloat()) - (step * i),
                    w_graph.toFloat(), (h_graph / 2.toFloat()) - (step * i)
                    , paint1
                ); // line above axa x
                canvas1.drawLine(0f, (h_graph / 2.toFloat()) + (step * i),
                    w_graph.toFloat(), (h_graph / 2.toFloat()) + (step * i)
                    , paint1
                ); // line below axa x
                // The 0 label is skipped here because the vertical loop below already writes 0 at
                // the origin.
                if(i != 0)
                {
                    // Row numbers sit 10 px right of the y-axis, positive above the centre and
                    // negative below.
                    canvas1.drawText(
                        i.toString(), (w_graph / 2.toFloat()) + 10f, (h_graph / 2.toFloat()) - (
                                step * i), paint1
                    )
                    canvas1.drawText(
                        (-1 * i).toString(), (w_graph / 2.toFloat()) + 10f, (h_graph / 2.toFloat())
                                + (step * i), paint1
                    )
                }

            }

            //-------------------------------------------------------------------------
            for(i in 0..(vertical_line_number/2).toInt()) {

                // Columns mirror the rows; their numbers are drawn 15 px above the x-axis,
                // including 0 at the origin when i is 0.
                canvas1.drawLine((w_graph / 2.toFloat()) - (step * i)
                    , 0f, (w_graph / 2.toFloat()) - (step * i), h_graph.toFloat()
                    , paint1
                ); // line left of axa y
                canvas1.drawLine((w_graph / 2.toFloat()) + (step * i), 0f,
                    (w_graph / 2.toFloat()) + (step * i), h_graph.toFloat()
                    , paint1
                ); // line right of axa y
                //---------------------------------------------------------
                canvas1.drawText(
                    (-1 * i).toString(), (w_graph / 2.toFloat()) - (step * i) , (h_graph
                            / 2.toFloat()) - 15f, paint1
                )
                canvas1.drawText(
                    i.toString(), (w_graph / 2.toFloat()) + (step * i), (h_graph / 2.toFloat()) -
                            15f, paint1
                )
            }

            //-------------------------------------------------------------------
            canvas1.drawLine(0f, (h_graph / 2.toFloat()), w_graph.toFloat(), (h_graph / 2.toFloat()), paint2); // axa x
            // The axes are drawn after the grid so the blue lines cover the black grid lines at
            // the centre.
            canvas1.drawLine((w_graph / 2.toFloat()), 0f, (w_graph / 2.toFloat()), h_graph.toFloat(), paint2); // axa y

            // Converts the pixel position back to grid units; for points made by
            // RealReperCoordonate, this gives back the original values, such as (2, 3).
            val x_a = ReperCoordonate(a_real_coord.x, a_real_coord.y,w_graph,h_graph ,step).x.toDouble()
            val y_a = ReperCoordonate(a_real_coord.x, a_real_coord.y,w_graph,h_graph ,step).y.toDouble()

            val x_o = ReperCoordonate(o_real_coord.x, o_real_coord.y,w_graph,h_graph ,step).x.toDouble()
            val y_o = ReperCoordonate(o_real_coord.x, o_real_coord.y,w_graph,h_graph ,step).y.toDouble()

            val x_b = ReperCoordonate(b_real_coord.x, b_real_coord.y,w_graph,h_graph ,step).x.toDouble()
            val y_b = ReperCoordonate(b_real_coord.x, b_real_coord.y,w_graph,h_graph ,step).y.toDouble()

            coord_str = " O(" + without_point(x_o) + " , " + without_point(y_o) + ")     " +
                    "A(" + without_point(x_a) + " , " + without_point(y_a) + ")     B(" + without_point(x_b) +
                " , " + without_point(y_b) + ")    "
            coordonates_txt.text =  coord_str

            //---------------------------------------------------------------------------
            canvas2.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
            // The clear followed by the bmp1 copy is the reset step used before every frame;
            // without it, previous vectors would stay visible.
            canvas2.drawBitmap(bmp1 , 0f , 0f , null)
            //----------------------------------------------------------------------------
            canvas2.drawLine(o_real_coord.x,o_real_coord.y ,a_real_coord.x,a_real_coord.y,paint )
            canvas2.drawLine(o_real_coord.x,o_real_coord.y ,b_real_coord.x,b_real_coord.y,paint )
            // Only A and B get a dot; O is marked by its label alone.
            canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5f,paint3)
            canvas2.drawCircle(b_real_coord.x, b_real_coord.y, 5f , paint3)
            //-----------------------------------------------------------------------------------------
            // label offsets for the point names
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
                bx_sens= 1
            else
                bx_sens = -1

            if(b_real_coord.y > 0)
                by_sens = -1
            else
                by_sens = 3

            // With A at pixel (480, 280), x > 0 gives +10 and y > 0 gives -10, so "A" is drawn at
            // (490, 270).
            canvas2.drawText("O" , o_real_coord.x + (ox_sens * 10f)  , o_real_coord.y + (oy_sens
                    * 10f),paint3)
            canvas2.drawText("A" , a_real_coord.x + (ax_sens * 10f) , a_real_coord.y + (ay_sens *
                    10f),paint3)
            canvas2.drawText("B" , b_real_coord.x + (bx_sens * 10f) , b_real_coord.y + (by_sens *
                    10f),paint3)

            // Setting the same bitmap again plus invalidate makes the ImageView show the new
            // contents of bmp2.
            graph.setImageBitmap(bmp2)
            graph.invalidate()

            //---------------------------------- vproduct calculat ---------------------------
            val p1 = (x_a - x_o) * (y_b - y_o)
            // p1 - p2 is the z value of a × b, with a = A - O and b = B - O. For O(0,0), A(2,3)
            // and B(5,4): p1 = 2 × 4 = 8, p2 = 3 × 5 = 15, so the result is -7.
            val p2 = (y_a - y_o) * (x_b - x_o)

            // The first line shows the substituted formula, the next line shows the differences,
            // then the two products, then the result.
            details_text = " a ⋀ b \n\n = (" +
                without_point(x_a) + " - " + without_point(x_o) + ") × (" + without_point(y_b) +
                " - " +without_point(y_o) + ") - (" + without_point(y_a) + " - " + without_point(y_o) +
                ") × (" + without_point(x_b) + " - " + without_point(x_o) + ")"

            details_text += "\n\n  = " +
                    """${without_point(x_a - x_o)}""" +
                    " × " +
                    """${without_point(y_b - y_o)}""" +
                    " - " +
                    """${without_point(y_a - y_o)}""" +
                    " × " +
                    """${without_point(x_b - x_o)}""" + ""

            details_text += "\n\n  = " + without_point(p1) +  " - " + without_point(p2)
            details_text += "\n\n  = " + without_point(p1 - p2)

            // The same text is rebuilt with identical steps in ACTION_UP after a point moves.
            solution_result_txt.text = details_text
            //----------------------------------------------------------------------------------------

        } // end view.post
        //-------------------------------------------------------------------------
        graph.setOnTouchListener(object : View.OnTouchListener{
            // Uses a View.OnTouchListener instead of a custom view, so all redraws go through bmp2
            // and setImageBitmap.
            override fun onTouch(v: View, event : MotionEvent): Boolean
            {
                // event.action carries pointer-index bits for secondary pointers, so those events
                // match no branch and reach the final return.
                when(event.action)
                {
                    MotionEvent.ACTION_MOVE ->
                    {
                        // Only a preview: the stored positions do not change until ACTION_UP. The
                        // unmoved vector and a line to the finger are drawn, but dots and labels
                        // are left out during the drag.
                        if(move_pointB) {
                            canvas2.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
                            canvas2.drawBitmap(bmp1, 0f, 0f, null)
                            canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x,
                                a_real_coord.y, paint)
                            canvas2.drawLine(o_real_coord.x, o_real_coord.y, event.getX(), event
                                .getY(), paint)
                        } else if(move_pointA) {
                            canvas2.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
                            canvas2.drawBitmap(bmp1, 0f, 0f, null)
                            canvas2.drawLine(o_real_coord.x, o_real_coord.y, b_real_coord.x,
                                b_real_coord.y, paint)
                            canvas2.drawLine(o_real_coord.x, o_real_coord.y, event.getX(), event
                                .getY(), paint)
                        } else if(move_pointO) {
                            // Moving O changes the origin of both vectors, so both lines start at
                            // the finger.
                            canvas2.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
                            canvas2.drawBitmap(bmp1, 0f, 0f, null)
                            canvas2.drawLine(event.getX(), event.getY(), a_real_coord.x,
                                a_real_coord.y, paint)
                            canvas2.drawLine(event.getX(), event.getY(), b_real_coord.x,
                                b_real_coord.y, paint)
                        }
                        // Runs even when no flag is set, which then just shows bmp2 again
                        // unchanged.
                        graph.setImageBitmap(bmp2)
                        graph.invalidate()
                        return true
                    }// end act move

                    //---------------------------------------------------------------------
                    MotionEvent.ACTION_DOWN ->
                    {
                        // Pixel position of the finger, compared with the stored pixel positions
                        // of O, A and B.
                        val point_mouse = PointF(event.getX(), event.getY())

                        val distance_a_to_mouse = Distance(point_mouse ,a_real_coord)
                        val distance_b_to_mouse = Distance(point_mouse , b_real_coord)

                        val distance_o_to_mouse = Distance(point_mouse , o_real_coord )

                        // The checks run in order O, A, B and each can overwrite the previous one,
                        // so when several points lie within 25 px, B wins over A and A wins over
                        // O. If no point is near, the flags stay as they were.
                        if (distance_o_to_mouse < 25) {
                            move_pointA = false
                            move_pointB = false
                            move_pointO = true
                        }

                        if (distance_a_to_mouse < 25) {
                            move_pointA = true
                            move_pointB = false
                            move_pointO = false
                        }
                        if (distance_b_to_mouse < 25) {
                            move_pointA = false
                            move_pointB = true
                            move_pointO = false
                        }

                        // Returning true on ACTION_DOWN is what makes the view receive the
                        // following MOVE and UP events.
                        return true
                    }
                    //--------------------------------------------------------------------------------
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    {

                        // Snaps the release point to the nearest grid intersection: 2.7 becomes 3
                        // and -0.3 becomes 0. The result is then
                        // converted back to pixels. When no point was picked on ACTION_DOWN, the
                        // snapped value is discarded and only a redraw happens.
                        val reelc = ReperCoordonate(event.getX(), event.getY(),w_graph,h_graph ,step)

                        // Math.rint rounds halves to the even number, so 2.5 becomes 2 and 3.5
                        // becomes 4. without_point turns 3.0 into "3", which RealReperCoordonate
                        // parses back into a number.
                        val x_calibre = without_point(Math.rint(reelc.x.toDouble()))
                        val y_calibre = without_point(Math.rint(reelc.y.toDouble()))

                        val point = RealReperCoordonate(x_calibre, y_calibre , w_graph, h_graph, step)
                        // Each branch clears its flag, so later MOVE events draw no preview until
                        // a new ACTION_DOWN picks a point. ACTION_CANCEL takes the same path, so a
                        // cancelled drag still commits the snapped position.
                        if (move_pointB) {
                            b_real_coord = PointF(point.x, point.y)
                            move_pointB = false
                        } else if (move_pointA) {
                            a_real_coord = PointF(point.x, point.y)
                            move_pointA = false
                        } else if (move_pointO) {
                            o_real_coord = PointF(point.x, point.y)
                            move_pointO = false
                        }
                        // Same full redraw as in the posted block, including dots and labels, now
                        // using the stored positions.
                        canvas2.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
                        canvas2.drawBitmap(bmp1, 0f, 0f, null)
                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x,
                            a_real_coord.y, paint)
                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, b_real_coord.x,
                            b_real_coord.y, paint)
                        canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5f,paint3)
                        canvas2.drawCircle(b_real_coord.x, b_real_coord.y, 5f , paint3)
                        //-----------------------------------------------------------------------------------------
                        if (o_real_coord.x > 0)
                            ox_sens = 1
                        else
                            ox_sens = -1
                        if (o_real_coord.y > 0)
                            oy_sens = -1
                        else
                            oy_sens = 3
                        //--------------------------------------------------------------------------------
                        if (a_real_coord.x > 0)
                            ax_sens = 1
                        else
                            ax_sens = -1

                        if (a_real_coord.y > 0)
                            ay_sens = -1
                        else
                            ay_sens = 3
                        //-----------------------------------------------------------------------------
                        if (b_real_coord.x > 0)
                            bx_sens= 1
                        else
                            bx_sens = -1

                        if (b_real_coord.y > 0)
                            by_sens = -1
                        else
                            by_sens = 3
                        //----------------------------------------------------------
                        canvas2.drawText("O", o_real_coord.x + (ox_sens * 10f), o_real_coord.y +
                                (oy_sens * 10f), paint3)
                        canvas2.drawText("A", a_real_coord.x + (ax_sens * 10f), a_real_coord.y +
                                (ay_sens * 10f), paint3)
                        canvas2.drawText("B", b_real_coord.x + (bx_sens * 10f), b_real_coord.y +
                                (by_sens * 10f), paint3)
                        graph.setImageBitmap(bmp2)
                        graph.invalidate()

                        //---------------------------------- vproduct calculat ---------------------------
                        val x_a = ReperCoordonate(a_real_coord.x, a_real_coord.y,w_graph,h_graph ,step).x.toDouble()
                        val y_a = ReperCoordonate(a_real_coord.x, a_real_coord.y,w_graph,h_graph ,step).y.toDouble()

                        val x_o = ReperCoordonate(o_real_coord.x, o_real_coord.y,w_graph,h_graph ,step).x.toDouble()
                        val y_o = ReperCoordonate(o_real_coord.x, o_real_coord.y,w_graph,h_graph ,step).y.toDouble()

                        val x_b = ReperCoordonate(b_real_coord.x, b_real_coord.y,w_graph,h_graph ,step).x.toDouble()
                        val y_b = ReperCoordonate(b_real_coord.x, b_real_coord.y,w_graph,h_graph ,step).y.toDouble()

                        // Same cross product as in the posted block: p1 - p2 = (Ax - Ox)(By - Oy)
                        // - (Ay - Oy)(Bx - Ox).
                        val p1 : Double = (x_a - x_o) * (y_b - y_o)
                        val p2 : Double= (y_a - y_o) * (x_b - x_o)

                        //----------------------------------------
                        details_text = " a ⋀ b \n\n = (" +
                                without_point(x_a) + " - " + without_point(x_o) + ") × (" + without_point(y_b) +
                                " - " +without_point(y_o) + ") - (" + without_point(y_a) + " - " + without_point(y_o) +
                                ") × (" + without_point(x_b) + " - " + without_point(x_o) + ")"

                        details_text += "\n\n  = " +

                                """${without_point(x_a - x_o)}""" +
                                " × " +
                                """${without_point(y_b - y_o)}""" +
                                " - " +
                                """${without_point(y_a - y_o)}""" +
                                " × " +
                                """${without_point(x_b - x_o)}""" + ""

                        details_text += "\n\n  = " + without_point(p1) +  " - " +
                                without_point(p2)
                        details_text += "\n\n  = " + without_point(p1 - p2)

                        solution_result_txt.text = details_text
                        // Updates the captured coord_str so the coordinate line matches the point
                        // just moved.
                        coord_str = " O(" + without_point(x_o) + " , " + without_point(y_o) +
                                ")     " + "A(" + without_point(x_a) + " , " +
                                without_point(y_a) + ")     B(" +
                                without_point(x_b) + " , " + without_point(y_b) + ")    "
                        coordonates_txt.text =  coord_str

                        // Consuming ACTION_UP ends the gesture inside this view.
                        return true
                    } // end action up
                }// end when

                // Other actions are also consumed but change nothing.
                return true
            } //end ontouch
        })// end view on touch listener
       //-------------------------------------------------------------------------
        return rootView
    }// end

    //------------------------------------------------------------------------

    fun  without_point(d : Double) : String
    {
        // toInt truncates toward zero, and d / n == 1.0 holds only for whole numbers: 3.0 gives
        // "3", -4.0 gives "-4", 2.5 gives "2.5". For 0.5, n is 0 and 0.5 / 0 is Infinity, so it
        // prints "0.5". Zero needs the separate test because 0.0 / 0 is NaN.
        val n = d.toInt()
        if(d / n == 1.0 || d == 0.0)
            return  n.toString()
        else
            return d.toString()
    }
    //-----------------------------------------------------------------------
    fun number_string_format(n1: Double, n2: Double): String {

        // A whole quotient is returned as a number. Otherwise a negative denominator moves its
        // sign to the numerator: (3, -4) gives "-3/4", (-3, -4) gives "3/4", and (-3, 4) stays
        // "-3/4".
        val quotient = n1 / n2
        if (isIntger(quotient))
            return  without_point(quotient)
        else if (n1 < 0 && n2 < 0 || n1 > 0 && n2 < 0)
            return without_point(n1 * -1.0) + "/" + without_point(n2 * -1.0)
        else
            return without_point(n1) + "/" + without_point(n2)
    }

    //-----------------------------------------------------------------------------------
    fun RationalOperation(n1: Double, n2 : Double, donim: Double): String {
        // Treats the input as the mixed number n1 + n2/donim. If the fractional part is whole, the
        // plain sum is returned; otherwise it is rewritten as an improper fraction, so (1, 1, 2)
        // gives (1 × 2 + 1)/2 = "3/2".
        val fraction = n2 / donim
        if (isIntger(fraction)) {
            return  without_point(n1 + (n2 / donim))
        }
        return  number_string_format(n1 * donim + n2, donim)
    }

    //-----------------------------------------------------------------------------------
    fun RealReperCoordonate(x : String, y: String, w : Int , h : Int ,stp : Float) : PointF
    {

        val x_f =  x.toDouble().toFloat()

        val y_f = y.toDouble().toFloat()

        // Grid y grows upward but pixel y grows downward, hence the subtraction for y and the
        // addition for x.
        return    PointF(((w / 2.toFloat()) + (stp * x_f )),(h / 2.toFloat()) -   (stp * y_f))
    }
    //------------------------------------------------------------------
    fun ReperCoordonate(_x  : Float, _y : Float,w : Int , h : Int ,stp : Float) : PointF
    {
        // Inverse of RealReperCoordonate: in an 800×800 view, pixel (480, 280) gives ((480 - 400)
        // / 40, (400 - 280) / 40) = (2, 3). The result can be fractional for a raw touch position.
        return        PointF(((_x - (w / 2.toFloat()) )/ stp),( ((h / 2.toFloat()) - _y ) / stp))
    }

    //---------------------------------------------------------------------------------
    fun Distance( p1 : PointF , p2 : PointF) : Double
    {
        // Euclidean distance in pixels, used against the 25 px pick radius in ACTION_DOWN.
        return  Math.sqrt(Math.pow((p1.x - p2.x).toDouble(), 2.0) + Math.pow(
            (p1.y - p2.y).toDouble(),
            2.0
        ))
    }


    //-------------------------------------------------------------------------------------------
    fun minimize_decimalzone(value: Double): String {

        // Cuts the value to two decimals by flooring, which moves toward negative infinity: 2.379
        // becomes 2.37, while -2.371 becomes -2.38.
        return  without_point(Math.floor(value * 100) / 100)
    }

    //-------------------------------------------------------------
    fun   isIntger( d : Double) : Boolean{
        // Same whole-number test as without_point: 3.0 and 0.0 give true, 2.5 gives false.
        if (d / d.toInt() == 1.0 || d == 0.0)
            return true

        return false
    }

    //------------------------------------------------------------------------
}// End fragment
