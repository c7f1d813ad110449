/*
 * Draws vectors OA and OB on a square grid inside an image view and lets the user drag O, A or B
 * with a finger. After each release it shows the determinant (ax - ox)(by - oy) - (ay - oy)(bx -
 * ox) as the parallelogram area, and half of it for triangle OAB. Points are stored in view
 * pixels: RealReperCoordonate turns grid units into pixels and ReperCoordonate turns pixels back,
 * both using step pixels per unit with the origin at the view centre. A runnable posted after
 * layout draws the fixed grid into bmp1 once, then composites bmp1 plus the vectors into bmp2,
 * which the view displays. The touch listener picks a point on ACTION_DOWN, draws a rubber-band
 * line on ACTION_MOVE and snaps the point to the nearest grid node on ACTION_UP, then rebuilds
 * bmp2 and both text views.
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

/**
 * State is kept in fields so that the posted runnable and the touch listener, which both run later
 * on the UI thread, share the same points, bitmaps and paints.
 */
class AreavectorApp: Fragment() {
    internal val exprssions = Expression()

    var paint = Paint()
    var paint1 = Paint()
    var paint2 = Paint()
    var paint3 = Paint()
    /**
     * Pixels per grid unit, used by both coordinate converters and by the grid spacing, so grid
     * point (1, 0) lies 40 px right of the view centre.
     */
    val step = 40.0F
    /**
     * bmp1 holds only the grid and axes, and bmp2 is what the view shows. All four are lateinit
     * and assigned only in the posted runnable; the touch listener reads them as well, so it
     * depends on that runnable having run first.
     */
    lateinit var bmp1: Bitmap
    lateinit var bmp2: Bitmap
    lateinit var canvas1 : Canvas
    lateinit var canvas2 : Canvas
    /**
     * Placeholder value of 1 until the posted runnable reads the measured size of the image view.
     */
    internal var w_graph : Int = 1
    internal var h_graph : Int = 1
    /**
     * After an ACTION_DOWN that hits a point, exactly one of these flags is true; the matching
     * release branch clears it again.
     */
    var move_pointA = false
    var move_pointB = false
    var move_pointO = false
    var y1: Double = 0.0
    var y2: Double = 0.0
    var result_text = ""
    var current_method = 1
    var details_text = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_areaproductapp, container, false)


        requireActivity().title = "Area"

        val solution_area_txt = view.findViewById<TextView>(R.id.solution_area_text)
        val solution_result_txt = view.findViewById<TextView>(R.id.solution_area_text_result)
        val coord_txt = view.findViewById<TextView>(R.id.areacoord_text)
        // Starting grid coordinates, shown only until the posted runnable rewrites the text from
        // the actual pixel positions.
        var coord_string = " O(0 , 0)  A(2 , 3)  B(5 , 4)"
        coord_txt.text = coord_string
        val graph_img = view.findViewById<ImageView>(R.id.graph_area_img)
        solution_area_txt.setText("\n a : Vector OA" + "\n\n b : Vector OB"
                + "\n\n |a| : magnitude of Vector OA" + "\n\n |b| : magnitude of Vector OB"

                +"\n\n The magnitude (length) of the vectorial (cross) product equals the area of a parallelogram " +
                "with vectors a and b for sides"
                +"\n\n area of parallelogram = (a ⋀ b) "   + "\n\n area of triangle OAB is the half of area of parallelogram " + "\n\n = 1/2 × (a ⋀ b) ")

        // Posting defers drawing until after layout, when graph_img.width and height are known;
        // Bitmap.createBitmap throws for a zero width or height.
        graph_img.post(object : Runnable {
            override fun run() {
                w_graph = graph_img.width
                h_graph = graph_img.height

                bmp1 = Bitmap.createBitmap(w_graph, h_graph, Bitmap.Config.ARGB_8888)
                canvas1 = Canvas(bmp1)
                bmp2 = Bitmap.createBitmap(w_graph, h_graph, Bitmap.Config.ARGB_8888)
                canvas2 = Canvas(bmp2)

                //paint
                paint.setColor(Color.BLACK)
                // paint draws the two vectors (black, 6 px), paint1 the grid lines and numbers,
                // paint2 the axes, and paint3 the red point markers and the O, A, B labels.
                paint.textSize = 30F
                paint.setStrokeWidth(6F)
                paint.setAntiAlias(true)

                //paint
                paint1.setColor(Color.BLACK)
                paint1.textSize = 25F
                paint1.setStrokeWidth(2F)
                paint1.setAntiAlias(true)

                //paint
                paint2.setColor(Color.BLUE)
                paint2.textSize = 10F
                paint2.setStrokeWidth(2F)
                paint2.setAntiAlias(true)
                //paint

                paint3.setColor(Color.RED)
                paint3.textSize = 40F
                paint3.setStrokeWidth(5F)
                paint3.setAntiAlias(true)


                // Number of grid cells that fit in each direction, kept as a Float; for an 800 px
                // tall view this is 800 / 40 = 20.
                horzontal_line_number = h_graph / step
                vertical_line_number = w_graph / step

                //lines and numbers
                canvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)


                // Converts the starting points O(0,0), A(2,3), B(5,4) to pixels, replacing the
                // field defaults declared below. For a 600 x 800 view, A lands at (2×40 + 300, 400
                // - 3×40) = (380, 280).
                a_real_coord = RealReperCoordonate("2","3", w_graph, h_graph, step)
                o_real_coord =  RealReperCoordonate("0","0", w_graph, h_graph, step)
                b_real_coord = RealReperCoordonate("5","4", w_graph, h_graph, step)

                // Half the cell count, truncated: for 20 cells h_l is 10, so lines are drawn at
                // the centre and 10 steps above and below it. At i = 0 both lines fall on the
                // centre and no label is written, so the y axis has no 0.
                var h_l = (horzontal_line_number / 2).toInt()
                if (h_l >= 0) {
                    var sign_y1: Int = 1
                    var sign_y2: Int = -1
                    for (i in 0..(h_l)) {
                        canvas1.drawLine(0f, h_graph/2f - (i.toFloat() * step), w_graph.toFloat(), h_graph/2f - (i.toFloat() * step), paint1)
                        canvas1.drawLine(0f, h_graph/2f + (i.toFloat() * step), w_graph.toFloat(), h_graph/2f + (i.toFloat() * step), paint1)
                        if(i != 0){
                            // Labels sit 10 px right of the vertical centre line. Rows above the
                            // centre get positive numbers because screen y grows downward.
                            canvas1.drawText((sign_y1 * i).toString(), w_graph/2f + 10, h_graph/2f - (i.toFloat() * step), paint1)
                            canvas1.drawText((sign_y2 * i).toString(), w_graph/2f + 10, h_graph/2f + (i.toFloat() * step), paint1)
                        }

                    }
                }

                //lines and numbers
                var v_l = (vertical_line_number / 2).toInt()
                // Vertical lines follow the same pattern as the horizontal ones, but here labels
                // are also drawn for i = 0, so "0" is written twice at the centre, 15 px above the
                // horizontal axis.
                if (v_l >= 0) {
                    var sign_x1: Int = 1
                    var sign_x2: Int = -1
                    for (i in 0..(v_l)) {
                        canvas1.drawLine(w_graph/2f - (i.toFloat() * step), 0f, w_graph/2f - (i.toFloat() * step), h_graph.toFloat(), paint1)
                        canvas1.drawLine(w_graph/2f + (i.toFloat() * step), 0f, w_graph/2f + (i.toFloat() * step), h_graph.toFloat(), paint1)


                        canvas1.drawText((sign_x2 * i).toString(), w_graph/2f - (i.toFloat() * step), h_graph/2f - 15, paint1)

                        canvas1.drawText((sign_x1 * i).toString(), w_graph/2f + (i.toFloat() * step), h_graph/2f - 15, paint1)
                    }
                }



                //coordonatele axelor
                canvas1.drawLine(0F, h_graph/2F, w_graph.toFloat(), h_graph / 2F, paint2)
                // The axes are drawn after the grid, so they lie on top of the centre grid lines.
                canvas1.drawLine(w_graph/2F, 0F, w_graph/2F, h_graph.toFloat(), paint2)



                // Maps pixel positions back to grid units for the coordinate text and the formula;
                // each call builds a new PointF and keeps only one of its components.
                val ax = ReperCoordonate(a_real_coord.x, a_real_coord.y, w_graph, h_graph, step).x.toDouble()
                val ay = ReperCoordonate(a_real_coord.x, a_real_coord.y, w_graph, h_graph, step).y.toDouble()
                val ox = ReperCoordonate(o_real_coord.x, o_real_coord.y, w_graph, h_graph, step).x.toDouble()
                val oy = ReperCoordonate(o_real_coord.x, o_real_coord.y, w_graph, h_graph, step).y.toDouble()
                val bx = ReperCoordonate(b_real_coord.x, b_real_coord.y, w_graph, h_graph, step).x.toDouble()
                val by = ReperCoordonate(b_real_coord.x, b_real_coord.y, w_graph, h_graph, step).y.toDouble()

                // Because without_point drops ".0" from whole values, the start gives " O(0 , 0)
                // A(2 , 3)     B(5 , 4)    ".
                coord_string = " O(" + without_point(ox) + " , " + without_point(oy) + ")     A(" + without_point(ax) + " , " + without_point(ay) + ")     B(" + without_point(bx) + " , " + without_point(by) + ")    "

                coord_txt.text = coord_string

                // bmp2 is cleared and refilled from bmp1 on every update, so the grid is drawn
                // only once while the vectors and labels are redrawn each time.
                canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                canvas2.drawBitmap(bmp1, 0F, 0F, null)

                //point_A point_B si intersectiile
                canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)
                canvas2.drawLine(o_real_coord.x, o_real_coord.y, b_real_coord.x, b_real_coord.y, paint)

                //point_A si point_B de intersectie
                canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5F, paint3)
                canvas2.drawCircle(b_real_coord.x, b_real_coord.y, 5F, paint3)

                // The *_sens factors place each label 10 px from its point. The label goes right
                // when the pixel x is above 0 and left otherwise, and 10 px up when the pixel y is
                // above 0, else 30 px down. The tests use pixel coordinates.
                if(o_real_coord.x > 0F){
                    ox_sens = 1
                }else{
                    ox_sens = -1
                }
                if(o_real_coord.y > 0F){
                    oy_sens = -1
                }else{
                    oy_sens = 3
                }

                if(a_real_coord.x > 0F){
                    ax_sens = 1
                }else{
                    ax_sens = -1
                }
                if(a_real_coord.y > 0F){
                    ay_sens = -1
                }else{
                    ay_sens = 3
                }

                if(b_real_coord.x > 0F){
                    bx_sens = 1
                }else{
                    bx_sens = -1
                }
                if(b_real_coord.y > 0F){
                    by_sens = -1
                }else{
                    by_sens = 3
                }


                // drawText treats the given point as the left end of the text baseline, so each
                // label is drawn beside its marker rather than centred on it.
                canvas2.drawText("O", o_real_coord.x + (ox_sens * 10F), (o_real_coord.y + (oy_sens * 10F)), paint3)
                canvas2.drawText("A", a_real_coord.x + (ax_sens * 10F), (a_real_coord.y + (ay_sens * 10F)), paint3)
                canvas2.drawText("B", b_real_coord.x + (bx_sens * 10F), (b_real_coord.y + (by_sens * 10F)), paint3)

                // The same bmp2 instance is set every time; invalidate asks the view to draw it
                // again.
                graph_img.setImageBitmap(bmp2)
                graph_img.invalidate()


                // x1*y1 - x2*y2 is the 2D cross product of OA and OB. For O(0,0), A(2,3), B(5,4)
                // it is 2×4 - 3×5 = 8 - 15 = -7, so the text shows -7 and a triangle value of
                // -3.5. The result is negative whenever B lies clockwise from A, and the closing
                // note tells the reader to drop that sign.
                val x1: Double = (ax - ox)
                val y1: Double = (by - oy)

                val x2: Double = (ay - oy)
                val y2: Double = (bx - ox)

                // The text builds the result in four stages: substituted coordinates, then
                // differences, then products, then the final value.
                details_text = " area of parallelogram \n\n = ("+ without_point(ax) +" - "+ without_point(ox) +") × ("+without_point(by)+" - " + without_point(oy) + ") - ("+ without_point(ay) + " - "+ without_point(oy) +") × ("+ without_point(bx) + " - " + without_point(ox) + ")"
                details_text += "\n\n  = "+ without_point(x1) + " × " + without_point(y1) + " - "+ without_point(x2) + " × "+ without_point(y2)
                details_text += "\n\n  = " + without_point(x1*y1) + " - " + without_point(x2*y2)
                details_text += "\n\n  = " + without_point((x1*y1)-(x2*y2))
                details_text += "\n\n Area of angle \n\n  = 1/2 of Area of parallelogram \n\n  = 1/2 × " + without_point((x1*y1)-(x2*y2))+ "\n\n  = " + without_point(((x1*y1)-(x2*y2))/2)+"\n\n  Note : Area is always positive number, if the result negative turn it positive "

                solution_result_txt.setText(details_text)

            }
        })




        graph_img.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Hit testing is in pixels with a 25 px radius, about 0.6 grid units at
                        // step 40. The checks run O, A, B in order and each one resets the other
                        // flags, so when several points are in reach the later one wins: B over A
                        // over O. A touch near none of them leaves every flag unchanged.
                        var fngr_point = PointF(event.x, event.y)
                        val distance_a = Distance(fngr_point, a_real_coord)
                        val distance_b = Distance(fngr_point, b_real_coord)
                        val distance_o = Distance(fngr_point, o_real_coord)

                        if (distance_o < 25.0) {
                            move_pointA = false
                            move_pointB = false
                            move_pointO = true
                        }

                        if (distance_a < 25.0) {
                            move_pointA = true
                            move_pointB = false
                            move_pointO = false
                        }

                        if (distance_b < 25.0) {
                            move_pointA = false
                            move_pointB = true
                            move_pointO = false
                        }

                    }
                    // While dragging, only the two vector lines are drawn, with one of them ending
                    // at the finger; markers and labels return on release. With no flag set, bmp2
                    // is not touched but is still set and invalidated.
                    MotionEvent.ACTION_MOVE -> {
                        if (move_pointB) {
                            canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                            canvas2.drawBitmap(bmp1, 0f, 0f, null)

                            canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)

                            canvas2.drawLine(o_real_coord.x, o_real_coord.y, event.x, event.y, paint)

                        } else if (move_pointA) {
                            canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                            canvas2.drawBitmap(bmp1, 0f, 0f, null)

                            canvas2.drawLine(o_real_coord.x, o_real_coord.y, b_real_coord.x, b_real_coord.y, paint)

                            canvas2.drawLine(o_real_coord.x, o_real_coord.y, event.x, event.y, paint)

                        } else if (move_pointO) {
                            canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                            canvas2.drawBitmap(bmp1, 0f, 0f, null)

                            canvas2.drawLine(event.x, event.y, a_real_coord.x, a_real_coord.y, paint)

                            canvas2.drawLine(event.x, event.y, b_real_coord.x, b_real_coord.y, paint)
                        }

                        graph_img.setImageBitmap(bmp2)
                        graph_img.invalidate()
                    }

                    // CANCEL is handled like a release, so an interrupted drag still drops the
                    // point where the finger was last reported.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Converts the finger position to grid units, rounds it with Math.rint
                        // (halves go to the even integer), formats it as a string and parses it
                        // back to pixels. For a 600 px wide view, x = 395 gives (395 - 300) / 40 =
                        // 2.375, which rounds to 2 and lands back at 380.
                        var real_coords = ReperCoordonate(event.x, event.y, w_graph, h_graph, step)

                        // snap the released point to the grid
                        var x: String = without_point(Math.rint(real_coords.x.toDouble()))
                        var y: String = without_point(Math.rint(real_coords.y.toDouble()))
                        var snapped_point = RealReperCoordonate(x, y, w_graph, h_graph, step)

                        // Only the point picked on ACTION_DOWN moves. With no flag set, the
                        // release still redraws the current figure and refreshes both texts.
                        if (move_pointB) {
                            b_real_coord = PointF(snapped_point.x, snapped_point.y)
                            move_pointB = false
                        } else if (move_pointA) {
                            a_real_coord = PointF(snapped_point.x, snapped_point.y)
                            move_pointA = false
                        } else if (move_pointO) {
                            o_real_coord = PointF(snapped_point.x, snapped_point.y)
                            move_pointO = false
                        }

                        // Same full redraw as in the posted runnable, now using the moved point.
                        canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        canvas2.drawBitmap(bmp1, 0F, 0F, null)

                        //point_A point_B si intersectiile
                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)
                        canvas2.drawLine(o_real_coord.x, o_real_coord.y, b_real_coord.x, b_real_coord.y, paint)

                        //point_A si point_B de intersectie
                        canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5F, paint3)
                        canvas2.drawCircle(b_real_coord.x, b_real_coord.y, 5F, paint3)

                        // Label offsets are recomputed because the moved point may now lie on the
                        // other side of the tested edge.
                        if(o_real_coord.x > 0F){
                            ox_sens = 1
                        }else{
                            ox_sens = -1
                        }
                        if(o_real_coord.y > 0F){
                            oy_sens = -1
                        }else{
                            oy_sens = 3
                        }

                        if(a_real_coord.x > 0F){
                            ax_sens = 1
                        }else{
                            ax_sens = -1
                        }
                        if(a_real_coord.y > 0F){
                            ay_sens = -1
                        }else{
                            ay_sens = 3
                        }

                        if(b_real_coord.x > 0F){
                            bx_sens = 1
                        }else{
                            bx_sens = -1
                        }
                        if(b_real_coord.y > 0F){
                            by_sens = -1
                        }else{
                            by_sens = 3
                        }


                        canvas2.drawText("O", o_real_coord.x + (ox_sens * 10F), (o_real_coord.y + (oy_sens * 10F)), paint3)

                        canvas2.drawText("A", a_real_coord.x + (ax_sens * 10F), (a_real_coord.y + (ay_sens * 10F)), paint3)

                        canvas2.drawText("B", b_real_coord.x + (bx_sens * 10F), (b_real_coord.y + (by_sens * 10F)), paint3)

                        graph_img.setImageBitmap(bmp2)
                        graph_img.invalidate()

                        // Grid coordinates are taken from the snapped pixel positions, so the
                        // formula and the coordinate line both show the new grid node.
                        val ax = ReperCoordonate(a_real_coord.x, a_real_coord.y, w_graph, h_graph, step).x.toDouble()
                        val ay = ReperCoordonate(a_real_coord.x, a_real_coord.y, w_graph, h_graph, step).y.toDouble()
                        val ox = ReperCoordonate(o_real_coord.x, o_real_coord.y, w_graph, h_graph, step).x.toDouble()
                        val oy = ReperCoordonate(o_real_coord.x, o_real_coord.y, w_graph, h_graph, step).y.toDouble()
                        val bx = ReperCoordonate(b_real_coord.x, b_real_coord.y, w_graph, h_graph, step).x.toDouble()
                        val by = ReperCoordonate(b_real_coord.x, b_real_coord.y, w_graph, h_graph, step).y.toDouble()

                        val x1: Double = (ax - ox)
                        val y1: Double = (by - oy)

                        val x2: Double = (ay - oy)
                        val y2: Double = (bx - ox)

                        details_text = " area of parallelogram \n\n = ("+ without_point(ax) +" - "+ without_point(ox) +") × ("+ without_point(by) +" - " + without_point(oy) + ") - ("+ without_point(ay) + " - "+ without_point(oy) +") × ("+ without_point(bx) + " - " + without_point(ox) + ")"
                        details_text += "\n\n  = "+ without_point(x1) + " × " + without_point(y1) + " - "+ without_point(x2) + " × "+ without_point(y2)
                        details_text += "\n\n  = " + without_point(x1*y1) + " - " + without_point(x2*y2)
                        details_text += "\n\n  = " + without_point((x1*y1)-(x2*y2))
                        details_text += "\n\n Area of angle \n\n  = 1/2 of Area of parallelogram \n\n  = 1/2 × " + without_point((x1*y1)-(x2*y2))+ "\n\n  = " + without_point(((x1*y1)-(x2*y2))/2)+"\n\n  Note : Area is always positive number, if the result negative turn it positive "

                        solution_result_txt.setText(details_text)

                        coord_string = " O(" + without_point(ox) + " , " + without_point(oy) + ")     A(" + without_point(ax) + " , " + without_point(ay) + ")     B(" + without_point(bx) + " , " + without_point(by) + ")    "

                        coord_txt.text = coord_string

                    }
                }
                // Returning true consumes ACTION_DOWN, which makes the view keep sending the MOVE
                // and UP events of the same gesture to this listener.
                return true
            }

        });



        return view
    }

    /**
     * Initial field values; the posted runnable replaces all three with pixel positions before
     * anything is drawn.
     */
    var a_real_coord = PointF(2F,5F)
    var b_real_coord = PointF(-2F,3F)
    var o_real_coord = PointF(0F,0F)
    /**
     * Cell counts, set in the posted runnable as the view size divided by step.
     */
    var horzontal_line_number: Float = 0F
    var vertical_line_number: Float = 0F
    val reper_points = ArrayList<PointF>()
    val x_point = ArrayList<Float>()
    val y_point = ArrayList<Float>()
    var j1 = 0F
    var j2 = 0F

    /**
     * Label offset factors, each multiplied by 10 px before drawing: 1 or -1 for x, and -1 or 3
     * for y.
     */
    var ax_sens: Int = 1
    var ay_sens: Int = 1
    var bx_sens: Int = 1
    var by_sens: Int = 1
    var ox_sens: Int = 1
    var oy_sens: Int = 1

    //algorithms
    fun without_point(number: Double): String {
        // Integral values give number / number.toInt() == 1.0 (for example -3.0 / -3 = 1.0), so they print
        // without ".0". Zero is tested separately because 0.0 / 0 is NaN. A fraction such as 0.5
        // gives 0.5 / 0 = Infinity and falls through to toString(). Values outside Int range
        // saturate in toInt() and also fall through.
        if ((number / number.toInt() == 1.0) || (number == 0.0)) {
            return number.toInt().toString()

        } else {
            return number.toString()
        }

    }

    /**
     * Divides numerator by donim. A whole quotient is returned as a plain number; otherwise the
     * result is written as "numerator/donim" without reducing the fraction. When donim is negative
     * both signs are flipped so the denominator prints positive: (3, -6) gives "-3/6" and (-3, -6)
     * gives "3/6". A zero donim gives an infinite or NaN quotient, which isIntger rejects, so the
     * output looks like "3/0".
     */
    fun number_string_format(numerator: Double, donim: Double): String{
        val result = numerator / donim
        if(result.isIntger()){
            return without_point(result)
        }else{
            if (numerator < 0 && donim < 0){
                return without_point((-1.0) * numerator) + "/" + without_point((-1.0) * donim)
            }else if (numerator > 0 && donim < 0 ){
                return without_point((-1.0) * numerator) + "/" + without_point((-1.0) * donim)
            }else{
                return without_point(numerator) + "/" + without_point(donim)
            }
        }
    }


    /**
     * Adds n1 to the fraction n2/donim. If n2/donim is whole, the sum is printed directly, so (1,
     * 4, 2) gives "3". Otherwise the sum is rewritten over donim: (1, 1, 2) becomes
     * number_string_format(3, 2), which gives "3/2".
     */
    fun RationalOperation(n1: Double, n2: Double, donim: Double) : String{
        val n2_fraction = n2/donim
        if(n2_fraction.isIntger()){
            return without_point(n1 + n2_fraction)
        }else{
            return number_string_format((n1 * donim) + (n2), donim)
        }

    }

    fun RealReperCoordonate(x: String, y: String, w_graph: Int, h_graph: Int, step: Float): PointF{
        val x_coord : Float = x.toDouble().toFloat() * step + w_graph / 2F
        val y_coord : Float = h_graph / 2F - y.toDouble().toFloat() * step
        return PointF(x_coord, y_coord)

    }
    /**
     * Inverse of RealReperCoordonate, from pixels to grid units. In a 600 x 800 view, (380, 280)
     * gives ((380 - 300) / 40, (400 - 280) / 40) = (2, 3). The result is not rounded.
     */
    fun ReperCoordonate(x: Float, y: Float, w_graph: Int, h_graph: Int, step: Float): PointF{
        val x_coord : Float = (x - w_graph / 2F) / step
        val y_coord : Float = (h_graph / 2F - y) / step
        return PointF(x_coord, y_coord)
    }

    /**
     * Euclidean distance in pixels, used by the 25 px hit test.
     */
    fun Distance(p1: PointF, p2: PointF): Double =
            Math.sqrt(Math.pow((p1.x - p2.x).toDouble(), 2.0) + Math.pow((p1.y - p2.y).toDouble(), 2.0))


    /**
     * Truncates toward negative infinity at two decimals: 3.14159 → 314.159 → 314 → 3.14, while
     * -1.234 → -123.4 → -124 → -1.24.
     */
    fun minimize_decimalzone(number: Double): String{
        return without_point(Math.floor(number * 100) / 100)

    }


    /**
     * Uses the same whole-number test as without_point: 3.0 / 3 = 1.0 passes, 0.5 / 0 = Infinity
     * fails, and 2.5 / 2 = 1.25 fails, while zero is accepted by the explicit check. Being
     * declared inside the class, this extension is only visible within this fragment.
     */
    fun Double.isIntger(): Boolean{
        if ((this / this.toInt() == 1.0) || (this == 0.0)) {
            return true
        } else {
            return false
        }
    }




}
