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

class BasicVectorApp : Fragment() {

    //creating an instance of expression class
    internal val exprssions = Expression()

    //declaring some Paint instances for drawing
    var paint: Paint = Paint()
    var paint1: Paint = Paint()
    var paint2: Paint = Paint()
    var paint3: Paint = Paint()

    //declaring the first bitmap to get the points of the first line that represents the reper
    // lateinit keyword for this varibale can tell to system that we won't give him any value on init stage,
    // and if we read it before giving it a value, we will have an error at runtime
    lateinit var bmp1: Bitmap
    lateinit var canvas1: Canvas

    //declaring the second bitmap that will have the vector and its points drawn over the reper
    lateinit var bmp2: Bitmap
    lateinit var canvas2: Canvas
    var j1: Float = 0f
    var j2: Float = 0f
    var y1: Double = 0.0
    var y2: Double = 0.0
    // the variables step will help us control the size of the distance between the lines to form the reper
    val step: Float = 40f
    internal var w_graph = 1
    internal var h_graph = 1
    var horzontal_line_number: Float = 0f
    var vertical_line_number: Float = 0f
    var details_text: String = ""
    var a_real_coord: PointF = PointF(2f,5f)
    var o_real_coord: PointF = PointF(0f,0f)
    var move_pointA : Boolean = false
    var move_pointB : Boolean = false
    var move_pointO : Boolean = false
    var ox_sens = 1
    var oy_sens = 1
    var ax_sens = 1
    var ay_sens = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {

        // Defining our root for this fragment
        // inflate() makes an interpretation of the xml layout of this fragment
        val rootView = inflater.inflate(R.layout.fragment_basicvectorapp, container, false)

        requireActivity().setTitle("Coordinate of Vector")
        val coord = rootView.findViewById<TextView>(R.id.coord_text)

        coord.setText("O(Ox , Oy)  A(Ax , Ay) \n\n O(0 , 0)  A(2 , 3)")
        val v1_i = rootView.findViewById<TextView>(R.id.valeur1_i)
        val v1_j = rootView.findViewById<TextView>(R.id.valeur1_j)
        val v2_i = rootView.findViewById<TextView>(R.id.valeur2_i)
        val v2_j = rootView.findViewById<TextView>(R.id.valeur2_j)
        val v3_i = rootView.findViewById<TextView>(R.id.valeur3_i)
        val v3_j = rootView.findViewById<TextView>(R.id.valeur3_j)
        val vect_coord = rootView.findViewById<TextView>(R.id.vector_coord_text)
        val img1 = rootView.findViewById<ImageView>(R.id.graph_product_img)
        // wait until the image view is laid out so its size is known
        img1.post {


            // first bitmap allows to draw the reper and all its lines
            // second bitmap represents the vector, its points and labels over the reper
            w_graph = img1.width
            h_graph = img1.height
            // Both bitmaps match the view size, so pixel coordinates from touch events map one to
            // one onto them.
            bmp1 = Bitmap.createBitmap((w_graph), (h_graph), Bitmap.Config.ARGB_8888)
            canvas1 = Canvas(bmp1);

            bmp2 = Bitmap.createBitmap((w_graph), (h_graph), Bitmap.Config.ARGB_8888)
            canvas2 = Canvas(bmp2);


            // declaring some paint to draw
            paint.color = Color.BLACK
            // this method sets the text size in pixel
            paint.setTextSize(30f)
            // this i method to scale the line that i wanna create
            paint.setStrokeWidth(6f)
            paint.setAntiAlias(true)
            paint1.color = Color.BLACK
            paint1.setTextSize(25f)
            paint1.setStrokeWidth(2f)
            paint1.setAntiAlias(true)
            paint2.color = Color.BLUE
            paint2.setTextSize(10f)
            paint2.setStrokeWidth(2f)
            paint2.setAntiAlias(true)
            paint3.color = Color.RED
            paint3.setTextSize(40f)
            paint3.setStrokeWidth(5f)
            paint3.setAntiAlias(true)


            //determine the number of horizental and vertical lines to construct the reper
            horzontal_line_number = (h_graph / step)
            vertical_line_number = (w_graph / step)
            // this method is to clear the canvas1
            canvas1.drawColor(0, PorterDuff.Mode.CLEAR)
            // draw the vector that has a fixed coordinate ax = 2 , ay = 3 and O as origin
            a_real_coord = RealReperCoordonate("2","3",w_graph,h_graph,step)
            o_real_coord = RealReperCoordonate("0","0",w_graph,h_graph,step)
            // Round trip through pixels gives back the grid values (2, 3) and (0, 0) shown in the
            // text views.
            val ax = ReperCoordonate(a_real_coord.x , a_real_coord.y ,w_graph,h_graph,step).x.toDouble()
            val ay = ReperCoordonate(a_real_coord.x , a_real_coord.y ,w_graph,h_graph,step).y.toDouble()
            val ox = ReperCoordonate(o_real_coord.x , o_real_coord.y ,w_graph,h_graph,step).x.toDouble()
            val oy = ReperCoordonate(o_real_coord.x , o_real_coord.y ,w_graph,h_graph,step).y.toDouble()
            v1_i.text = "(Ax - Ox)"
            v1_j.text = "(Ay - Oy)"
            v2_i.text = "(" + without_point(ax) + " - " + without_point(ox) + ")"
            v2_j.text = "(" + without_point(ay) + " - " + without_point(oy) + ")"
            v3_i.text = without_point(ax - ox)
            v3_j.text = without_point(ay - oy)
            vect_coord.text = "the vector coordinates is (" + without_point(ax-ox) + " , " + without_point(ay - oy) + ")"

            //determine the number of lines to draw
            var vertical = vertical_line_number / 2
            var horzontal = horzontal_line_number / 2

            // draw the horizental lines on the bitmap
            if (horzontal.toInt() >= 0) {

                // Each pass draws one line above and one below the centre, so j = 0 draws the x
                // axis line twice. Labels skip 0 to avoid printing "0" twice.
                for ( j in 0..horzontal.toInt()) {
                    // draw line su canvas con paint
                    // 1er segment --------------------------------------------------------------- 1
                    canvas1.drawLine(0f, h_graph / 2f - j * step, w_graph.toFloat(), h_graph / 2f - j * step, paint1)

                    // 2er segment --------------------------------------------------------------- 2
                    canvas1.drawLine(0f, h_graph / 2f + j * step, w_graph.toFloat(), h_graph / 2f + j * step, paint1)
                    // draw the number of each horizontal line on the vertical axis
                    if (j != 0) {
                        // draw the digit that represent the ay value above the origin
                        canvas1.drawText(j.toString(), (w_graph / 2f + 10f), h_graph / 2f - j * step, paint1)
                        // draw the digit that represent the ay value below the origin
                        canvas1.drawText((-1 * j).toString(), (w_graph / 2f + 10f), h_graph / 2f + j * step, paint1)
                    }
                }
            }
            // draw the vertical lines on the bitmap
            if (vertical.toInt() >= 0) {
                for ( k in 0..vertical.toInt()) {
                    canvas1.drawLine(w_graph / 2f - k * step, 0f, w_graph / 2f - k * step, h_graph.toFloat(), paint1)
                    // draw the line on the right
                    canvas1.drawLine(w_graph / 2f + k * step, 0f, w_graph / 2f + k * step, h_graph.toFloat(), paint1)
                    // draw the digit of every vertical line
                    canvas1.drawText((-1 * k).toString(), (w_graph / 2f - k * step), (h_graph / 2f - 15f), paint1)
                    canvas1.drawText(k.toString(), (w_graph / 2f + k * step), (h_graph / 2f - 15f), paint1)


                }
            }
            //draw the master lines as blue colour
            // a line from the half piont of vertical to the other half point
            canvas1.drawLine(0f, h_graph / 2f, w_graph.toFloat(), h_graph / 2f, paint2)
            // a line from the half piont of horzental to the other half point
            canvas1.drawLine(w_graph / 2f, 0f, w_graph / 2f, h_graph.toFloat(), paint2)

            // The grid is copied first so the vector and labels are drawn over it. bmp1 is never
            // drawn on again, so it can be reused as the background on every redraw.
            canvas2.drawBitmap(bmp1, 0f, 0f, null)
            canvas2.drawLine(o_real_coord.x,o_real_coord.y,a_real_coord.x,a_real_coord.y,paint)
            // These compare pixel positions, not grid values. They place each label 10 px right or
            // left, and for y either 10 px up (-1) or 30 px down (3). The larger downward shift is
            // because drawText positions the text's baseline.
            if(o_real_coord.x > 0f) ox_sens = 1 else ox_sens = -1
            if(o_real_coord.y > 0f) oy_sens = -1 else oy_sens = 3
            if(a_real_coord.x > 0f) ax_sens = 1 else ax_sens = -1
            if(a_real_coord.y > 0f) ay_sens = -1 else ay_sens = 3
            canvas2.drawText("O",(o_real_coord.x + ox_sens*20f),(o_real_coord.y + oy_sens*10f),paint3)
            canvas2.drawText("A",(a_real_coord.x + ax_sens*10f),(a_real_coord.y + ay_sens*10f),paint3)

            // to display the bitmap image on the image view the object call the method setImageBitmap(bitmap)
            img1.setImageBitmap(bmp2)
            img1.invalidate()
        }
        // the method setOnTouchListener is used to excute the code each time we move our finger on the graph
        img1.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                     val distanceA = Distance(PointF(event.x,event.y),a_real_coord)
                     // Distance is in pixels, so 25 is the grab radius around a point on screen.
                     if(Distance(PointF(event.x,event.y),o_real_coord) < 25) {
                         move_pointA = false
                         move_pointB = false
                         move_pointO = true
                     }
                    // This test runs after the O test, so when both points are within 25 px of the
                    // touch, A is the one that moves.
                    if(distanceA < 25) {
                        move_pointA = true
                        move_pointB = false
                        move_pointO = false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if(move_pointA) {
                        // bmp1 was cleared to transparent, so drawing it alone would not erase the
                        // previous line. The clear must come first, or every move would leave a
                        // trail.
                        canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                        canvas2.drawBitmap(bmp1, 0f, 0f, null)
                        canvas2.drawLine(o_real_coord.x,o_real_coord.y,event.x,event.y,paint)
                    }
                    else if(move_pointO) {
                        canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                        canvas2.drawBitmap(bmp1, 0f, 0f, null)
                        canvas2.drawLine(event.x,event.y,a_real_coord.x,a_real_coord.y,paint)
                    }
                    img1.setImageBitmap(bmp2)
                    img1.invalidate()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                   if(move_pointA || move_pointB || move_pointO) {
                       // snap the released point to the grid
                       val a_real_point = ReperCoordonate(event.x, event.y, w_graph , h_graph, step)
                       // Math.rint rounds to the nearest whole number, so a release at grid (2.7,
                       // -1.2) snaps to (3, -1). The whole number is then passed as a
                       // string because RealReperCoordonate parses its inputs.
                       val x = without_point(Math.rint(a_real_point.x.toDouble()))
                       val y = without_point(Math.rint(a_real_point.y.toDouble()))
                       val a_point_real_value = RealReperCoordonate(x,y,w_graph,h_graph,step)
                       if(move_pointA) {
                           a_real_coord = PointF(a_point_real_value.x, a_point_real_value.y)
                           move_pointA = false
                       }
                       else if(move_pointO) {
                           o_real_coord = PointF(a_point_real_value.x, a_point_real_value.y)
                           move_pointO = false
                       }
                       coord.text = " O(" + without_point(o_real_coord.x.toDouble()) + " , " + without_point(o_real_coord.y.toDouble())  +
                               ")     A(" + without_point(a_real_coord.x.toDouble()) + " , " + without_point(a_real_coord.y.toDouble()) + ")    "
                       canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                       canvas2.drawBitmap(bmp1, 0f, 0f, null)
                       canvas2.drawLine(o_real_coord.x, o_real_coord.y, a_real_coord.x, a_real_coord.y, paint)
                       canvas2.drawCircle(a_real_coord.x, a_real_coord.y, 5f, paint3)
                       if(o_real_coord.x > 0f) ox_sens = 1 else ox_sens = -1
                       if(o_real_coord.y > 0f) oy_sens = -1 else oy_sens = 3
                       if(a_real_coord.x > 0f) ax_sens = 1 else ax_sens = -1
                       if(a_real_coord.y > 0f) ay_sens = -1 else ay_sens = 3
                       canvas2.drawText("O", (o_real_coord.x + ox_sens*10f), (o_real_coord.y + oy_sens*10f), paint3)
                       canvas2.drawText("A", (a_real_coord.x + ax_sens*10f), (a_real_coord.y + ay_sens*10f), paint3)
                       img1.setImageBitmap(bmp2)
                       img1.invalidate()

                       // Grid values are recovered from the snapped pixels, so after the rounding
                       // above they are whole numbers and the differences show without decimals.
                       val ax = ReperCoordonate(a_real_coord.x, a_real_coord.y, w_graph, h_graph, step).x.toDouble()
                       val ay = ReperCoordonate(a_real_coord.x, a_real_coord.y, w_graph, h_graph, step).y.toDouble()
                       val ox = ReperCoordonate(o_real_coord.x, o_real_coord.y, w_graph, h_graph, step).x.toDouble()
                       val oy = ReperCoordonate(o_real_coord.x, o_real_coord.y, w_graph, h_graph, step).y.toDouble()
                       v1_i.text = "(ax - ox)"
                       v1_j.text = "(ay - oy)"
                       v2_i.text = "(" + without_point(ax) + " - " + without_point(ox) + ")"
                       v2_j.text = "(" + without_point(ay) + " - " + without_point(oy) + ")"
                       v3_i.text = without_point(ax - ox)
                       v3_j.text = without_point(ay - oy)
                       coord.text = "O(Ox , Oy)  A(Ax , Ay) \n\n O(" + without_point(ox) + " , " + without_point(oy) +
                               ")     A(" + without_point(ax) + " , " + without_point(ay) + ")    "
                       vect_coord.text = "the vector coordinate is (" + without_point(ax - ox) + " , " + without_point(ay - oy) + ")"
                   }
                }
            }
            // Returning true consumes ACTION_DOWN, which is what keeps ACTION_MOVE and ACTION_UP
            // arriving for this view.
            true
        }
        return rootView
    }

    fun without_point(nomber: Double): String {
        var x: String
        //selecting the piece of the nomber as integer
        var nomber_integer = nomber.toInt()
        // transforming the nomber from double to string to be writen as string in the display
        if (nomber / nomber_integer == 1.0 || nomber == 0.0) {
            x = nomber_integer.toString() // here we transfor the double nomber to string instruction

        } else
            x = nomber.toString()

        return x
    }

    fun number_string_format(numerator: Double, denominator: Double): String {
        var number: String // init the string as nothing
        //transform the fraction to a string fromat like 'num'/'denmonim'
        if (isIntger(numerator / denominator) == true) {
            val a = numerator / denominator
            number = without_point(a)

        } else {
            // flip the signs of num & denom when the denominator is negative
            if (numerator < 0 && denominator < 0 || numerator > 0 && denominator < 0)
                number = without_point(numerator * -1.0) + "/" + without_point(denominator * -1.0)
            else
                number = without_point(numerator) + "/" + without_point(denominator)
        }
        return number
    }

    // this fnc makes the operation x + y_0/denominator and then returns it as string type
    fun RationalOperation(x: Double, y_0: Double, denominator: Double): String {
        var y_number: String

        if (isIntger(y_0 / denominator) == true) {
            y_number = without_point(x + (y_0 / denominator))
        } else {
            // Writes x + y_0/denominator as one fraction: x = 1, y_0 = 1, denominator = 2 gives
            // (2*1 + 1) / 2, shown as "3/2".
            val a_frc = (denominator * x + y_0)
            val b_frc = denominator
            y_number = number_string_format(a_frc, b_frc)
        }
        return y_number
    }

    fun RealReperCoordonate(x: String, y: String, w: Int , h: Int,s: Float): PointF {
        var ax = x.toDouble()
        var ay = y.toDouble()
        // Converts grid units to pixels: x grows right from the centre, and y is subtracted
        // because screen y grows downward. With w = 800, h = 600 and s = 40, ("2", "3") gives
        // (880, 180).
        return PointF(ax.toFloat()*s + w/2f, h/2f - s*ay.toFloat())
    }
    /**
     * Inverse of RealReperCoordonate, mapping pixels back to grid units. With the same sizes,
     * (880, 180) gives (2, 3). Results are fractional unless the pixel lies on a grid line.
     */
    fun ReperCoordonate(x: Float, y: Float, w: Int , h: Int,s: Float): PointF {
        var ax = (x - (w/2f))/s
        var ay = ((h/2f)-y)/s
        return PointF(ax , ay)
    }
    fun Distance(point_1 : PointF , point_2: PointF): Double {
        return Math.sqrt(Math.pow((point_1.x - point_2.x).toDouble(),2.0) + Math.pow((point_1.y - point_2.y).toDouble(),2.0))
    }

    fun minimize_decimalzone(nomber: Double): String {

        //Truncate the nomber to two decimals
        return without_point(Math.floor(nomber * 100.0) / 100.0)
    }

    // a function to check if the number is an integer
    fun isIntger(source: Double): Boolean {
        var test: Boolean = false
        var nomber_integer = source.toInt()
        // Same whole-number test as without_point: 4.0 passes, 2.5 fails, and 0.0 needs its own
        // check because 0.0 / 0 is NaN.
        if (source / nomber_integer == 1.0 || source == 0.0)
            test = true
        else
            test = false
        return test
    }
}
