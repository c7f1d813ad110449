/*
 * Shows a coordinate grid with a line through two draggable points O and A, and writes out the
 * cross-product derivation and the solved form of that line's equation. After the ImageView is
 * laid out, a posted block sizes two bitmaps to it: bmp1 gets the fixed grid and axes, and bmp2 is
 * rebuilt from a copy of bmp1 plus the line and labels whenever the picture changes. O and A are
 * stored as screen pixels. ReperCoordonate turns them into graph units (40 px per unit, origin at
 * the view's centre) before any arithmetic, and RealReperCoordonate turns them back. A touch
 * listener picks the point under the finger on press, draws a rubber-band line while the finger
 * moves, and on release snaps the point to the nearest grid crossing, redraws and recomputes both
 * text views.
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

class VectorquationApp : Fragment() {

    /**
     * The bitmap actually shown in the ImageView; each redraw clears it, copies bmp1 in as
     * background, then draws the line and labels on top.
     */
    lateinit var bmp2: Bitmap
    /**
     * Holds only the grid and axes, drawn once in the post block and never changed afterward, so
     * it can be reused as the background of every redraw.
     */
    lateinit var bmp1: Bitmap
    lateinit var canvas1: Canvas
    lateinit var canvas2: Canvas

    // variables used to store numbers of line that traverse graph
    var horzontal_line_number : Float = 0F
    var vertical_line_number : Float = 0F

    var y1 = 0.0
    var y2 = 0.0
    var j1 = 0.0F
    var j2 = 0.0F

    internal val exprssions = Expression()

    // paints used to draw on canvas
    var paint: Paint = Paint()
    var paint1: Paint = Paint()
    var paint2: Paint = Paint()
    var paint3: Paint = Paint()

    /**
     * Pixels per graph unit on both axes; both coordinate conversions use it, so changing it
     * rescales the grid and the snapping together.
     */
    val step = 40F // graph step == space between tow lines

    /**
     * These stay 1 until the post block reads the real view size; the view centre (w_graph/2,
     * h_graph/2) is the graph origin.
     */
    internal var w_graph = 1
    internal var h_graph = 1

    // select point A or point O
    var move_pointA = false
    /**
     * Set by ACTION_DOWN and read by ACTION_MOVE; ACTION_UP or ACTION_CANCEL clears whichever of A
     * or O was being moved.
     */
    var move_pointO = false
    var move_pointB = false

    var details_text = ""
    /**
     * The initial value is replaced in the post block; both points stay in pixels, and the
     * equation math converts them back with ReperCoordonate.
     */
    var a_real_coord = PointF(2f, 5f) // screen coordinates of A
    var o_real_coord = PointF(0f, 0f) // screen coordinates of O

    /**
     * Label offset multipliers, recomputed from the current pixel positions before O and A are
     * lettered.
     */
    var ax_sens = 1
    var ay_sens = 1

    var ox_sens = 1
    var oy_sens = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_vactorequationapp, container, false)

        requireActivity().setTitle("Linear Equation of Vector")

        val coord_text: TextView = view.findViewById(R.id.Cequationcoord_text)
        coord_text.setText("O(0 , 0)  A(2 , 3)   M(X , Y)")

        val Cequation_coord_text: TextView = view.findViewById(R.id.Cequation_coord_text)


        //,,,, Graph view adjustment ,,,,,,,,,,
        val graph: ImageView = view.findViewById(R.id.graph_Cequation_img)
        // post defers this block until the view has been laid out, so width and height are its
        // real size; the bitmaps, canvases and paint settings that the touch handler uses are all
        // created here.
        graph.post {
            w_graph = graph.width
            h_graph = graph.height

            bmp1 = Bitmap.createBitmap(w_graph, h_graph, Bitmap.Config.ARGB_8888)
            canvas1 = Canvas(bmp1)

            bmp2 = Bitmap.createBitmap(w_graph, h_graph , Bitmap.Config.ARGB_8888)
            canvas2 = Canvas(bmp2)

            paint.setColor(Color.BLACK)
            paint.setTextSize(30F)
            paint.setStrokeWidth(6F)
            paint.setAntiAlias(true)

            paint1.setColor(Color.BLACK)
            paint1.setTextSize(25F)
            paint1.setStrokeWidth(2F)
            paint1.setAntiAlias(true)

            paint2.setColor(Color.BLUE)
            paint2.setTextSize(10F)
            paint2.setStrokeWidth(2F)
            paint2.setAntiAlias(true)

            paint3.setColor(Color.RED)
            paint3.setTextSize(40F)
            paint3.setStrokeWidth(5F)
            paint3.setAntiAlias(true)

            // number of grid lines on the graph
            horzontal_line_number = h_graph / step
            vertical_line_number = w_graph / step

            canvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // O starts at the origin and A at (2, 3); with w = 1000 and h = 800 this stores O at
            // (500, 400) and A at (580, 280).
            a_real_coord = RealReperCoordonate("2" , "3" , w_graph , h_graph , step)
            o_real_coord = RealReperCoordonate("0" , "0" , w_graph , h_graph , step)

            val pnt_a = ReperCoordonate(a_real_coord.x , a_real_coord.y , w_graph , h_graph , step)
            var ax = pnt_a.x.toDouble()
            var ay = pnt_a.y.toDouble()

            val pnt_o = ReperCoordonate(o_real_coord.x , o_real_coord.y , w_graph , h_graph , step)
            var ox = pnt_o.x.toDouble()
            var oy = pnt_o.y.toDouble()

            var details = "\n O(${without_point(ox)} , ${without_point(oy)})"

            details += "   A(${without_point(ax)} , ${without_point(ay)})"
            details += "  M(X , Y)\n\n (D) is a line passes through O and A\n"
            details += "\n M is a point belongs to (D) with coordinates (X,Y)\n"
            details += "\n 0 : Angle btween OM and OA\n"
            details += "\n OM ⋀ OA = |OM| × |OA| × sin(θ)\n"
            details += "\n OM ⋀ OA = 0 because sin(0) = 0\n"
            details += "\n OM coordinate (X - ${without_point(ox)}) , (Y - ${without_point(oy)})\n"
            details += "\n OA coordinate (${without_point(ax)} - ${without_point(ox)}) , (${without_point(ay)} - ${without_point(oy)})\n"
            details += "\n using the other formula :\n"

            // OX is the y change and OY the x change from O to A, so (X − ox)·OX − (Y − oy)·OY = 0
            // is the cross product of OM and OA set to zero; for O(0,0), A(2,3) this gives OX = 3,
            // OY = 2 and the final line "3X -2Y +0 = 0".
            val OX = ay - oy
            val OY = ax - ox
            val ox_term = OX * ox
            val oy_term = oy * OY

            // Constant term of OX·X − OY·Y + equa = 0; for O(1,1), A(3,2): OX = 1, OY = 2, equa =
            // −1 + 2 = 1, and (1,1) gives 1 − 2 + 1 = 0.
            val equa = -1 * OX * ox + oy_term

            details += "\n (X - ${without_point(ox)}) × (${without_point(OX)}) - (Y - ${without_point(oy)}) × (${without_point(OY)}) = 0\n"

            details += "\n ${without_point(OX)}"
            details += "X -${without_point(ox_term)} -${without_point(OY)}"
            details += "Y +${without_point(oy_term)} = 0\n"

            details += "\n ${without_point(OX)}"
            details += "X -${without_point(OY)}"
            details += "Y -${without_point(ox_term)} +${without_point(oy_term)} = 0\n"
            details += "\n ${without_point(OX)}" + "X -${without_point(OY)}" + "Y +${without_point(equa)} = 0"

            // Negative values are inserted after literal signs, so ox_term = −2 prints "X --2",
            // which becomes "X + 2", and "+-4" becomes "- 4".
            details = details.replace("+-" , "- ")
            details = details.replace("--" , "+ ")

            // coord_text gets the full derivation, and Cequation_coord_text gets only the solved
            // form chosen by the four zero tests below, which cover every combination of OX and OY
            // exactly once.
            coord_text.setText(details)

            // Horizontal line: Y = equa/OY, which reduces to oy; O(0,1), A(3,1) gives OX = 0, OY =
            // 3, equa = 3 and "Y = 1".
            if(OX == 0.0 && OY != 0.0){
                details = "\n\n Y = ${number_string_format(equa , OY)}"
            }

            // Vertical line: −equa/OX reduces to ox; O(2,0), A(2,5) gives OX = 5, equa = −10 and
            // "X = 2".
            if(OX != 0.0 && OY == 0.0){
                details = "\n\n X = ${number_string_format(-1 * equa , OX)}"
            }

            // Slope form Y = (OX/OY)X + equa/OY; O(1,1), A(3,2) gives "Y = 1/2X +1/2", and a zero
            // intercept drops the constant.
            if(OX != 0.0 && OY != 0.0){
                val X_COEF = number_string_format(OX , OY)
                val CONSTANT = number_string_format(equa , OY)
                if(equa/OY == 0.0){
                    details = "\n\n Y = $X_COEF" + "X"
                }
                else{
                    details = "\n\n Y = $X_COEF" + "X +$CONSTANT"
                }
            }

            // O and A on the same grid crossing leave OA with zero length, so no line is defined.
            if(OX == 0.0 && OY == 0.0){
                details = "\n\n No Equation, OA not a vector"
            }

            // Runs again because a negative CONSTANT such as "-3/2" after "+" produces "+-3/2",
            // shown as "- 3/2".
            details = details.replace("+-" , "- ")
            details = details.replace("--" , "+ ")
            Cequation_coord_text.setText(details)

            // horizontal grid lines and y axis labels
            var far = (horzontal_line_number/2)
            for (i in 0..far.toInt())
            {
                canvas1.drawLine(0F,(h_graph/2F)-(step * i) , w_graph.toFloat(),(h_graph/2F)- (step * i),paint1)
                canvas1.drawLine(0F,(h_graph/2F)+ (step * i) , w_graph.toFloat(),(h_graph/2F)+ (step * i),paint1)

                if (i != 0){
                    canvas1.drawText(i.toString(), (w_graph/2f) + 10f, (h_graph / 2f) - (step * i), paint1)
                    canvas1.drawText((i*-1).toString(), (w_graph/2f) + 10f, (h_graph/2f) + (i * step), paint1)
                }
            }

            // vertical grid lines and x axis labels
            far = (vertical_line_number/2)
            for (i in 0..far.toInt())
            {
                canvas1.drawLine((w_graph/2F)-(step * i),0F , (w_graph/2F)-(step * i), h_graph.toFloat(),paint1)
                canvas1.drawLine((w_graph/2F)+(step * i),0F , (w_graph/2F)+(step * i), h_graph.toFloat(),paint1)
                // X labels sit 15 px above the horizontal axis; at i = 0 both calls write "0" at
                // the origin.
                canvas1.drawText((i*-1).toString() , ((w_graph/2f)  - (step * i)) , ((h_graph/2f) - 15f) , paint1)
                canvas1.drawText(i.toString() , ((w_graph/2f)  + (i * step)) , ((h_graph/2f) - 15f) , paint1)
            }

            // The axes are drawn after the grid so the blue lines cover the black centre grid
            // lines.
            canvas1.drawLine(0F,(h_graph/2F),w_graph.toFloat(),(h_graph/2F),paint2)
            canvas1.drawLine((w_graph/2F),0f,(w_graph/2F),h_graph.toFloat(),paint2)

            // Copies the grid in as the background, because every later redraw starts from this
            // same copy.
            canvas2.drawBitmap(bmp1 , 0f , 0f , null)

            // draw line OA
            canvas2.drawLine(o_real_coord.x , o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)

            // print letters O and A on canvas next to the line.
            ox_sens = if(o_real_coord.x>0f) 1 else -1
            oy_sens = if(o_real_coord.y>0f) -1 else 3
            ax_sens = if(a_real_coord.x>0f) 1 else -1
            ay_sens = if(a_real_coord.y>0f) -1 else 3
            canvas2.drawText("O", o_real_coord.x + ox_sens*20F , o_real_coord.y + oy_sens*10F, paint3)
            canvas2.drawText("A", a_real_coord.x + ax_sens*10F , a_real_coord.y + ay_sens*10F, paint3)

            // draw on canvas
            graph.setImageBitmap(bmp2)
            graph.invalidate()

        }

        //,,,, Graph Touch listener ,,,,,,,,,,,,,,,,,
        graph.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Check what point the user want to move it
                    var pnt = PointF(event.x, event.y)
                    val distance = Distance(pnt , a_real_coord)
                    // O is tested first and A second, so when both lie within 25 px of the touch,
                    // A wins.
                    if(Distance(pnt , o_real_coord) < 25.0) {
                        move_pointA = false
                        move_pointB = false
                        move_pointO = true
                    }
                    if(distance < 25.0) {
                        move_pointA = true
                        move_pointB = false
                        move_pointO = false
                    }
                }
                // ACTION_CANCEL commits the point at the event's position just as a normal release
                // does.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if(move_pointA || move_pointB || move_pointO){

                        // get graph coordinates of the touched point
                        var reper_p = ReperCoordonate(event.x , event.y , w_graph, h_graph, step)
                        // round snaps to the nearest grid crossing, e.g. 2.7 → 3 and −0.3 → 0.
                        val rx = without_point(round(reper_p.x.toDouble()))
                        val ry = without_point(round(reper_p.y.toDouble()))

                        // get screen coordinates of the snapped point
                        reper_p = RealReperCoordonate(rx , ry , w_graph , h_graph , step)

                        // Clearing the flag stops later ACTION_MOVE events from redrawing a
                        // rubber-band line.
                        if(move_pointA){
                            a_real_coord = PointF(reper_p.x, reper_p.y)
                            move_pointA = false
                        }else if (move_pointO){
                            o_real_coord = PointF(reper_p.x, reper_p.y)
                            move_pointO = false
                        }

                        var o_x_coord = without_point(o_real_coord.x.toDouble())
                        var o_y_coord = without_point(o_real_coord.y.toDouble())
                        var a_x_coord = without_point(a_real_coord.x.toDouble())
                        var a_y_coord = without_point(a_real_coord.y.toDouble())
                        var coordinates = " O($o_x_coord , $o_y_coord)"
                        coordinates += "     A($a_x_coord , $a_y_coord)    "

                        coord_text.setText(coordinates)

                        // clear canvas
                        canvas2.drawColor(Color.TRANSPARENT , PorterDuff.Mode.CLEAR)

                        // draw new line with A updated location
                        canvas2.drawBitmap(bmp1 , 0f , 0f , null)
                        canvas2.drawLine(o_real_coord.x , o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)
                        // A red dot marks A after each release; the first drawing in the post
                        // block has no dot.
                        canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5F, paint3)

                        // update A and O direction
                        ox_sens = if(o_real_coord.x>0f) 1 else -1
                        oy_sens = if(o_real_coord.y>0f) -1 else 3
                        ax_sens = if(a_real_coord.x>0f) 1 else -1
                        ay_sens = if(a_real_coord.y>0f) -1 else 3
                        // The O label is offset 10 px right here, against 20 px in the first
                        // drawing.
                        canvas2.drawText("O", o_real_coord.x + ox_sens*10F , o_real_coord.y + oy_sens*10F, paint3)
                        canvas2.drawText("A", a_real_coord.x + ax_sens*10F , a_real_coord.y + ay_sens*10F, paint3)

                        // display on graph
                        graph.setImageBitmap(bmp2)
                        graph.invalidate()

                        // Repeats the post block's equation math on the snapped positions; the
                        // only difference is that the slope is wrapped in parentheses, e.g. "Y =
                        // (3/2)X".
                        var pnt_a = ReperCoordonate(a_real_coord.x , a_real_coord.y , w_graph , h_graph , step)
                        var ax = pnt_a.x.toDouble()
                        var ay = pnt_a.y.toDouble()

                        var pnt_o = ReperCoordonate(o_real_coord.x , o_real_coord.y , w_graph , h_graph , step)
                        var ox = pnt_o.x.toDouble()
                        var oy = pnt_o.y.toDouble()

                        var details = "\n O(${without_point(ox)} , ${without_point(oy)})"
                        details += "   A(${without_point(ax)} , ${without_point(ay)})"
                        details += "  M(X , Y)\n\n (D) is a line passes through O and A"
                        details += "\n\n M is a point belongs to (D) with coordinates (X,Y)\n"
                        details += "\n 0 : Angle btween OM and OA\n"
                        details += "\n OM ⋀ OA = |OM| × |OA| × sin(θ)\n"
                        details += "\n OM ⋀ OA = 0 because sin(0) = 0\n"
                        details += "\n OM coordinate (X - ${without_point(ox)}) , (Y - ${without_point(oy)})\n"
                        details += "\n OA coordinate (${without_point(ax)} - ${without_point(ox)}) , (${without_point(ay)} - ${without_point(oy)})\n"
                        details += "\n using the other formula :\n"

                        val OX = ay - oy
                        val OY = ax - ox
                        val ox_term = OX * ox
                        val oy_term = oy * OY

                        val equa = -1 * OX * ox + oy_term

                        details += "\n (X - ${without_point(ox)}) × (${without_point(OX)}) - (Y - ${without_point(oy)}) × (${without_point(OY)}) = 0\n"

                        details += "\n ${without_point(OX)}"
                        details += "X -${without_point(ox_term)} -${without_point(OY)}"
                        details += "Y +${without_point(oy_term)} = 0\n"

                        details += "\n ${without_point(OX)}"
                        details += "X -${without_point(OY)}"
                        details += "Y -${without_point(ox_term)} +${without_point(oy_term)} = 0\n"
                        details += "\n ${without_point(OX)}" + "X -${without_point(OY)}" + "Y +${without_point(equa)} = 0"

                        details = details.replace("+-" , "- ")
                        details = details.replace("--" , "+ ")

                        coord_text.setText(details)
                        if(OX == 0.0 && OY != 0.0){
                            details = "\n\n Y = ${number_string_format(equa , OY)}"
                        }

                        if(OX != 0.0 && OY == 0.0){
                            details = "\n\n X = ${number_string_format(-1 * equa , OX)}"
                        }

                        if(OX != 0.0 && OY != 0.0){
                            val X_COEF = number_string_format(OX , OY)
                            val CONSTANT = number_string_format(equa , OY)
                            if(equa/OY == 0.0){
                                details = "\n\n Y = ($X_COEF" + ")X"
                            }
                            else{
                                details = "\n\n Y = ($X_COEF" + ")X +$CONSTANT"
                            }
                        }

                        if(OX == 0.0 && OY == 0.0){
                            details = "\n\n No Equation, OA not a vector"
                        }

                        details = details.replace("+-" , "- ")
                        details = details.replace("--" , "+ ")
                        Cequation_coord_text.setText(details)

                    }
                }
                // The line follows the raw finger position without snapping or labels; snapping
                // and labels come only on release. With no flag set, bmp2 is shown again
                // unchanged.
                MotionEvent.ACTION_MOVE -> {
                    if(move_pointA){
                        // clear canvas
                        canvas2.drawColor(Color.TRANSPARENT , PorterDuff.Mode.CLEAR)

                        // draw new line with A updated location
                        canvas2.drawBitmap(bmp1 , 0f , 0f , null)
                        canvas2.drawLine(o_real_coord.x , o_real_coord.y, event.x, event.y, paint)

                    }
                    else if(move_pointO){
                        // clear canvas
                        canvas2.drawColor(Color.TRANSPARENT , PorterDuff.Mode.CLEAR)

                        // draw new line with O updated location
                        canvas2.drawBitmap(bmp1 , 0f , 0f , null)
                        canvas2.drawLine(event.x, event.y, a_real_coord.x, a_real_coord.y, paint)
                    }
                    // display on graph
                    graph.setImageBitmap(bmp2)
                    graph.invalidate()
                }
            }
            true
        })

        return view
    }

    // function used to convert 20.000000 to 20
    fun without_point(number: Double): String {
        val number2dec = number.toInt()
        // toInt truncates toward zero, and the ratio is exactly 1.0 only for whole numbers: 20.0
        // gives "20", −3.0 gives "-3", and 2.5/2 = 1.25 keeps "2.5". For 0 < |number| < 1 the
        // divisor is 0, the ratio is infinite and the decimal is kept, e.g. "0.5". The == 0.0 test
        // covers 0.0 and −0.0, printing "0".
        if(number/number2dec == 1.0 || number==0.0){
            return number2dec.toString()
        }
        else {
            return number.toString()
        }
    }

    // keeps two digits after the decimal point
    fun minimize_decimalzone(number:Double): String {
        // floor rounds down, not toward zero: 2.678 gives "2.67" but −2.678 gives "-2.68".
        return without_point(floor(number*100)/100)
    }

    /**
     * Writes number/DN as a whole number when it divides evenly, else as an unreduced fraction
     * with a positive denominator: (6, −2) gives "-3", (3, −2) gives "-3/2", (−3, −2) gives "3/2",
     * (2, 4) gives "2/4". Callers in this file pass a nonzero DN.
     */
    fun number_string_format(number: Double , DN: Double): String {
        val num = (number/DN)
        if(isIntger(num)){
            return without_point(num)
        }
        else{
            // Both alternatives need DN < 0, so both parts change sign exactly when the
            // denominator is negative.
            if((number<0 && DN<0) || (number>0 && DN<0)){
                return without_point(-1*number) + "/" + without_point(-1*DN)
            }
            else {
                return without_point(number) + "/" + without_point(DN)
            }
        }
    }

    /**
     * Formats n1 + n2/donim: (1, 4, 2) gives "3", and (1, 1, 2) rewrites the sum as (1·2 + 1)/2
     * and gives "3/2".
     */
    fun RationalOperation(n1: Double , n2: Double , donim: Double): String {
        val num = (n2/donim)
        if(isIntger(num)){
            return without_point(n1+num)
        }
        else{
            val result = n1*donim+n2
            return number_string_format(result , donim)
        }
    }

    fun isIntger(x: Double): Boolean {
        // Same whole-number test as without_point: 3.0 passes, 1.5/1 = 1.5 fails, and 0.5/0 is
        // infinite and fails.
        if(x/x.toInt() == 1.0 || x == 0.0){
            return true
        }
        return false
    }

    // converts graph coordinates to screen coordinates
    fun RealReperCoordonate(x: String , y: String , w: Int, h: Int, s: Float): PointF {
        val rx = x.toDouble()
        val ry = y.toDouble()

        return PointF((rx.toFloat() * s)+(w/2f),(h/2f)-(s * ry.toFloat()))
    }

    // converts screen coordinates to graph coordinates
    fun ReperCoordonate(x: Float , y: Float , w: Int, h: Int, s: Float): PointF {
        // Inverse of RealReperCoordonate: (480,180) with w = 800, h = 600, s = 40 gives (2,3). The
        // result is fractional until rounded.
        return PointF((x - (w/2f))/s,((h/2f) - y) / s)
    }

    // distance between two point
    fun Distance(p1: PointF, p2: PointF): Double {
        // Euclidean distance in pixels; ACTION_DOWN treats anything under 25 px as a hit on O or
        // A.
        return sqrt((p1.x - p2.x).toDouble().pow(2.0) + (p1.y - p2.y).toDouble().pow(2.0))
    }

}
