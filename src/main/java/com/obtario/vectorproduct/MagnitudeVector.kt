/*
 * Shows two points, O and A, on a grid inside an ImageView and reports the length of the vector
 * from O to A. Once the view is laid out, a posted Runnable sizes two bitmaps to it: bmp1 holds
 * the static grid and axes, and bmp2 is rebuilt by copying bmp1 and adding the OA segment and
 * labels. Points are stored in pixel coordinates and turned into grid units with ReperCoordonate,
 * or back with RealReperCoordonate, whenever text is computed. A touch listener lets the user grab
 * O or A, drags a preview line, and on release snaps the point to the nearest grid crossing and
 * refreshes the distance texts. The touch code reads bitmaps and sizes that the posted Runnable
 * sets, so that Runnable has to run first.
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

class MagnitudeVector : Fragment() {
    internal val exprssions = Expression()
    var paint:Paint = Paint()
    var paint1:Paint = Paint()
    var paint2:Paint = Paint()
    var paint3:Paint = Paint()
    /**
     * Pixels per grid unit; grid spacing and every conversion between pixel and grid coordinates
     * use it.
     */
    val step:Float = 40F
    /**
     * View size in pixels; stays 1 until the posted Runnable reads the laid-out ImageView size.
     */
    internal var w_graph :Int= 1
    internal var h_graph :Int = 1

    var horzontal_line_number :Float = 0F
    var vertical_line_number:Float =0F

    var j1:Float = 0F
    var j2:Float = 0F
    var y1:Double = 0.0
    var y2:Double = 0.0

    lateinit var bmp1:Bitmap
    lateinit var canvas1:Canvas
    lateinit var bmp2:Bitmap
    lateinit var canvas2:Canvas

    var details_text :String=""

    /**
     * Pixel positions on the bitmap, not grid units; the posted Runnable replaces both, A with
     * grid (2, 3) and O with the origin.
     */
    var a_real_coord: PointF = PointF(2f,5f);
    var o_real_coord:PointF = PointF(0f,0f);
    /**
     * Set on ACTION_DOWN to record which point is being dragged, and cleared on release once that
     * point has moved.
     */
    var move_pointA = false
    var move_pointB = false
    var move_pointO = false

    /**
     * Label offset factors: an x factor of 1 puts a label right of its point and -1 puts it left;
     * a y factor of -1 lifts it above and 3 puts it 30 px below.
     */
    var ax_sens = 1 ; var ay_sens = 1
    var ox_sens = 1 ; var oy_sens = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
        Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_magnitudevctor,container,false)
        requireActivity().setTitle("Length of Vector")



       var coord_txt = view.findViewById(R.id.coord_text) as TextView
        var coord_str="O(Ox , Oy)  A(Ax , Ay) \n\n O(0 , 0)  A(2 , 3)"
        coord_txt.text=coord_str

        val coordinates_value = view.findViewById(R.id.coordinates_value) as TextView
        val oa_value = view.findViewById(R.id.magnitude_value)as TextView
        val calculating_formula = view.findViewById(R.id.magnitude_formulaplus)as TextView
        val result = view.findViewById(R.id.magnitude_text) as TextView

        var graph = view.findViewById(R.id.graph_magnitude_img) as ImageView
        // post delays the drawing until the ImageView is laid out, so width and height are real;
        // Bitmap.createBitmap throws on a zero size.
        graph.post(object : Runnable {
            override fun run() {

                w_graph = graph.width ; h_graph=graph.height
                bmp1 = Bitmap.createBitmap(w_graph,h_graph, Bitmap.Config.ARGB_8888)
                canvas1 = Canvas(bmp1)
                bmp2 = Bitmap.createBitmap(w_graph,h_graph, Bitmap.Config.ARGB_8888)
                canvas2 = Canvas(bmp2)

                paint.color= (Color.BLACK)
                paint.textSize= (30f)
                paint.strokeWidth= (6f)
                paint.setAntiAlias(true)

                paint1.color= (Color.BLACK)
                paint1.textSize= (25F)
                paint1.strokeWidth= (2f)
                paint1.setAntiAlias(true)


                paint2.color= (Color.BLUE)
                paint2.textSize= (10f)
                paint2.strokeWidth= (2f)
                paint2.setAntiAlias(true)

                paint3.color= (Color.RED)
                paint3.textSize= (40F)
                paint3.strokeWidth= (5f)
                paint3.setAntiAlias(true)

                // Number of grid steps across each dimension; a 1200 px tall view gives 30, so the
                // loop below draws 15 lines above and 15 below the centre.
                horzontal_line_number = h_graph/step
                vertical_line_number = w_graph/step


                //draw graph content
                canvas1.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR)


                // With an 800×1200 view, A at grid (2, 3) lands on pixel (480, 480) and O on (400,
                // 600).
                a_real_coord = RealReperCoordonate("2","3",w_graph,h_graph,step)

                o_real_coord = RealReperCoordonate("0","0",w_graph,h_graph,step)

                //find graph coordinates of a and o
                 val r1_x = ReperCoordonate(a_real_coord.x,a_real_coord.y,w_graph,h_graph,step).x.toDouble() ; val r1_y = ReperCoordonate(a_real_coord.x,a_real_coord.y,w_graph,h_graph,step).y.toDouble()
                 val r2_x = ReperCoordonate(o_real_coord.x,o_real_coord.y,w_graph,h_graph,step).x.toDouble() ; val r2_y = ReperCoordonate(o_real_coord.x,o_real_coord.y,w_graph,h_graph,step).y.toDouble()

                // r1 is A and r2 is O in grid units, so the differences give the OA vector, for
                // example (2, 3), which feeds both the component text and the squared terms of the
                // formula.
                coordinates_value.text = "  :  (" +without_point((r1_x-r2_x)) + " , " + without_point((r1_y-r2_y)) + ")"
                calculating_formula.text=" \u221A( (Ax - Ox)\u00B2 + (Ay - Oy)\u00B2 )" +
                        "\n\n  = \u221A( (" +  without_point((r1_x-r2_x)) + ")\u00B2 + (" +  without_point((r1_y-r2_y)) + ")\u00B2 )" +
                        "\n\n  = \u221A( ("+ without_point((Math.pow(r1_x-r2_x,2.0))) + ") + ("+ without_point((Math.pow(r1_y-r2_y,2.0))) + ") )"

                //lets find distance between (a and o) with calling distance method
                oa_value.text = "  " + minimize_decimalzone(Distance(PointF(r1_x.toFloat(),r1_y.toFloat()),PointF(r2_x.toFloat(),r2_y.toFloat()))) ;
                // Distance is taken between grid-unit points, so the shown length is in grid
                // units; for (2, 3) it is √13 ≈ 3.6055, cut to 3.6 by minimize_decimalzone.
                result.text="distanc between O and A is : " + minimize_decimalzone(Distance(PointF(r1_x.toFloat(),r1_y.toFloat()),PointF(r2_x.toFloat(),r2_y.toFloat())))



                // draw line base content on graph
                for (i in (0..(horzontal_line_number/2).toInt()))
                {
                    // Each pass draws the pair of lines i steps above and below the centre and
                    // labels them i and -i; i = 0 is the centre line, left unlabelled.
                    canvas1.drawLine(0F,((h_graph/2F) - (i * step)),w_graph.toFloat(),((h_graph/2F) - (i * step )),paint1)
                    canvas1.drawLine(0F,((h_graph/2F) + (i * step)),w_graph.toFloat(),((h_graph/2F) + (i * step)),paint1)
                    if(i != 0)
                    {
                        canvas1.drawText(i.toString(),(w_graph/2F+10F),(h_graph/2F) - (i * step),paint1)
                        canvas1.drawText((i * (-1)).toString(),(w_graph/2F+10F),(h_graph/2F) + (i * step),paint1)
                    }
                }

                // Vertical lines mirror the horizontal loop; their labels sit 15 px above the
                // centre line, and v_i = 0 writes "0" twice at the same spot.
                for (v_i in (0..(vertical_line_number/2).toInt())){
                    canvas1.drawLine(((w_graph/2F) - (v_i * step)),0F,((w_graph/2F)-(v_i * step)),h_graph.toFloat(),paint1)
                    canvas1.drawLine(((w_graph/2F) + (v_i * step)),0F,((w_graph/2F)+(v_i * step)),h_graph.toFloat(),paint1)

                    canvas1.drawText("${v_i * (-1)}",((w_graph/2F)-(v_i * step)),((h_graph/2F) - 15F),paint1)
                    canvas1.drawText("$v_i",((w_graph/2F)+(v_i * step)),((h_graph/2F) - 15F),paint1)

                }
                // 2.toFloat() binds first, so these are float divisions; the blue axes are drawn
                // after the grid so they cover the black centre lines.
                canvas1.drawLine(0F,h_graph/2.toFloat(),w_graph.toFloat(),h_graph/2.toFloat(),paint2)
                canvas1.drawLine(w_graph/2.toFloat(),0F,w_graph/2.toFloat(),h_graph.toFloat(),paint2)

                //draw shape content
                canvas2.drawBitmap(bmp1,0F,0F,null)

                // The segment and labels go onto bmp2 over the copied grid, leaving bmp1 untouched
                // for later redraws.
                canvas2.drawLine(o_real_coord.x,o_real_coord.y,a_real_coord.x,a_real_coord.y,paint)

                // Signs come from pixel coordinates, so a label goes right of and above its point
                // unless the point sits at pixel 0 or less on that axis.
                if(o_real_coord.x > 0F){ox_sens = 1}else{ox_sens=-1}
                if(o_real_coord.y > 0F){oy_sens = -1}else{oy_sens=3}
                if(a_real_coord.x > 0F){ax_sens = 1}else{ax_sens=-1}
                if(a_real_coord.y > 0F){ay_sens = -1}else{ay_sens=3}
                //paint and draw name of points
                canvas2.drawText("O",o_real_coord.x+ox_sens*(20F),o_real_coord.y+oy_sens*(10F),paint3)
                canvas2.drawText("A",a_real_coord.x+ax_sens*(10F),a_real_coord.y+ay_sens*(10F),paint3)


                graph.setImageBitmap(bmp2)
                graph.invalidate()

            }

        })


        // Returning true for every event keeps the view receiving the MOVE and UP events that
        // follow a DOWN.
        graph.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {

                    MotionEvent.ACTION_DOWN -> {
                        // check to wether the place we touched is
                        // on the point A or the point O
                        var touchpoint = PointF(event.x,event.y)

                        var oatouch = Distance(touchpoint,a_real_coord)



                        // Both points use a 25 px pick radius; A is tested second, so when both
                        // are in range A wins.
                        if(Distance(touchpoint,o_real_coord) < 25.0){
                            move_pointA = false
                            move_pointB = false
                            move_pointO = true
                        }
                        if(oatouch < 25.0)
                        {
                            move_pointA = true
                            move_pointB = false
                            move_pointO = false
                        }

                    }
                    MotionEvent.ACTION_MOVE -> {

                        // Each move restarts from the grid bitmap so the previous preview line
                        // disappears; labels are not drawn and stored positions stay unchanged
                        // while dragging.
                        if(move_pointA)
                        {
                            canvas2.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR)
                            canvas2.drawBitmap(bmp1,0F,0F,null)
                            canvas2.drawLine(o_real_coord.x,o_real_coord.y,event.x,event.y,paint)
                        }else if(move_pointO){

                            canvas2.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR)
                            canvas2.drawBitmap(bmp1,0F,0F,null)
                            canvas2.drawLine(event.x,event.y,a_real_coord.x,a_real_coord.y,paint)
                        }
                        graph.setImageBitmap(bmp2)
                        graph.invalidate()


                    }
                    // CANCEL is handled like UP, so an interrupted drag still snaps the point to
                    // the last reported position.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                        if(move_pointA ||  move_pointB || move_pointO)
                        {
                            var touch_x_cor = event.x;var touch_y_cor = event.y
                            // Rounding the grid coordinates snaps the point to the grid crossing
                            // nearest the touch; (2.7, -1.3) snaps to (3, -1).
                            var update_axis_coord = ReperCoordonate(touch_x_cor,touch_y_cor,w_graph,h_graph,step)

                            //update axis and point coordinates
                            var axis_x  = without_point(Math.rint(update_axis_coord.x.toDouble()));var axis_y  = without_point(Math.rint(update_axis_coord.y.toDouble()))
                            // The rounded values go through text and back; in an 800×1200 view a
                            // release at (378, 559) is grid (-0.55, 1.025), rounds to (-1, 1) and
                            // becomes pixel (360, 560).
                            var update_point = RealReperCoordonate(axis_x,axis_y,w_graph,h_graph,step)

                            if(move_pointA){
                                a_real_coord = PointF(update_point.x,update_point.y);move_pointA=false
                            }
                            else if(move_pointO)
                            {
                                o_real_coord = PointF(update_point.x,update_point.y);move_pointO=false
                            }
                            coord_str=" O(${without_point(o_real_coord.x.toDouble())} , ${without_point(o_real_coord.y.toDouble())})     A(${without_point(a_real_coord.x.toDouble())} , ${without_point(a_real_coord.y.toDouble())})    "
                            coord_txt.text=coord_str

                            canvas2.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR)
                            canvas2.drawBitmap(bmp1,0F,0F,null)
                            canvas2.drawLine(o_real_coord.x,o_real_coord.y,a_real_coord.x,a_real_coord.y,paint)

                                // Only A gets a dot marker.
                                canvas2.drawCircle(a_real_coord.x,a_real_coord.y,5f,paint3)


                            if(o_real_coord.x > 0F){ox_sens = 1}else{ox_sens=-1}
                            if(o_real_coord.y > 0F){oy_sens = -1}else{oy_sens=3}
                            if(a_real_coord.x > 0F){ax_sens = 1}else{ax_sens=-1}
                            if(a_real_coord.y > 0F){ay_sens = -1}else{ay_sens=3}
                            //paint and draw name of points
                            canvas2.drawText("O",o_real_coord.x+ox_sens*(10F),o_real_coord.y+oy_sens*(10F),paint3)
                            canvas2.drawText("A",a_real_coord.x+ax_sens*(10F),a_real_coord.y+ay_sens*(10F),paint3)

                            graph.setImageBitmap(bmp2)
                            graph.invalidate()



                                //find graph coordinates of a and o
                            val r1_x = ReperCoordonate(a_real_coord.x,a_real_coord.y,w_graph,h_graph,step).x.toDouble() ; val r1_y = ReperCoordonate(a_real_coord.x,a_real_coord.y,w_graph,h_graph,step).y.toDouble()
                            val r2_x = ReperCoordonate(o_real_coord.x,o_real_coord.y,w_graph,h_graph,step).x.toDouble() ; val r2_y = ReperCoordonate(o_real_coord.x,o_real_coord.y,w_graph,h_graph,step).y.toDouble()

                            // The texts are rebuilt the same way as in the first draw, now from
                            // the snapped positions.
                            coordinates_value.text = "  :  (" +without_point((r1_x-r2_x)) + " , " + without_point((r1_y-r2_y)) + ")"
                            calculating_formula.text=" \u221A( (Ax - Ox)\u00B2 + (Ay - Oy)\u00B2 )" +
                                    "\n\n  = \u221A( (" +  without_point((r1_x-r2_x)) + ")\u00B2 + (" +  without_point((r1_y-r2_y)) + ")\u00B2 )" +
                                    "\n\n  = \u221A( ("+ without_point((Math.pow(r1_x-r2_x,2.0))) + ") + ("+ without_point((Math.pow(r1_y-r2_y,2.0))) + ") )"

                             //lets find distance between (a and o) with calling distance method
                            oa_value.text = "  " + minimize_decimalzone(Distance(PointF(r1_x.toFloat(),r1_y.toFloat()),PointF(r2_x.toFloat(),r2_y.toFloat())))
                            result.text="distanc between O and A is : " + minimize_decimalzone(Distance(PointF(r1_x.toFloat(),r1_y.toFloat()),PointF(r2_x.toFloat(),r2_y.toFloat())))



                            // Overwrites the pixel-based text set above, so the label ends up
                            // showing O and A in grid units.
                            coord_str="O(Ox , Oy)  A(Ax , Ay) \n\n O(${without_point(r2_x)} , ${without_point(r2_y)})     A(${without_point(r1_x)} , ${without_point(r1_y)})    "
                            coord_txt.text=coord_str
                        }

                    }
                }
                return true
            }

        })

        return view
    }

    // converts graph coordinates (in grid units) to pixel coordinates on the bitmap,
    // with the origin at the center and the y axis pointing up
    fun RealReperCoordonate(x:String,y:String,w : Int,h : Int, s : Float) : PointF
    {
        var point_x = x.toDouble() ; var point_y = y.toDouble()
        var x_final = (w/2f + s * point_x.toFloat()); var y_final = (h/2f - s * point_y.toFloat())

        return PointF(x_final,y_final)

    }
    // converts pixel coordinates on the bitmap back to graph coordinates
    fun ReperCoordonate(x:Float,y:Float,w : Int,h : Int, s : Float) : PointF
    {
        // Inverse of RealReperCoordonate with no rounding: pixel (520, 640) in an 800×1200 view
        // with step 40 gives grid (3, -1).
        var x_final = ((x - w/2f) / s);var y_final = ((h/2f-y) / s )

        return PointF(x_final,y_final)

    }


    /**
     * Prints whole values without ".0": 3.0 gives i = 3, 3.0/3 = 1.0, so "3"; 2.5 gives 2.5/2 =
     * 1.25, so "2.5". For 0 < d < 1, i is 0 and d/i is infinite, so the decimal form is kept; 0.0
     * is caught by the second test.
     */
    fun without_point(d : Double) : String
    {
        val i = d.toInt()
        return if(d/i == 1.0 || d == 0.0){ i.toString()}else{d.toString()}

    }

    /**
     * Builds a fraction string for n1/n2: a whole quotient prints plainly, for example (6, 3)
     * gives "2"; a negative denominator moves its sign to the numerator, so (3, -4) gives "-3/4".
     * The fraction is not reduced.
     */
    fun number_string_format(n1:Double,n2:Double) : String
    {
        var res_check = n1/n2
        if (isIntger(res_check)){return without_point(res_check)}
        else if((n1 < 0 && n2 < 0) || (n1 > 0 && n2 < 0)){return "${without_point(n1*(-1))}/${without_point(n2 * -1)}"}
        else{return "${without_point(n1)}/${without_point(n2)}"}
    }
    /**
     * Treats the inputs as the mixed number n1 + n2/donim: (2, 4, 2) gives "4", while (1, 1, 2)
     * becomes number_string_format(3, 2), which gives "3/2".
     */
    fun RationalOperation(n1 : Double,n2 : Double,donim: Double) : String
    {
        var n2_div_donim = n2/donim

        if(isIntger(n2_div_donim)){return without_point((n1+n2_div_donim))}
        else{
            return number_string_format(n1 * donim + n2,donim)
            }
    }

    /**
     * Truncates toward negative infinity at two decimals before formatting: 3.6055 becomes
     * floor(360.55)/100 = 3.6, printed "3.6".
     */
    fun minimize_decimalzone(number : Double) : String
    {
        val mul = 100.0
        return without_point(Math.floor(number * mul)/mul)
    }
    /**
     * Euclidean distance in whatever units the points use: pixels for the touch test, grid units
     * for the displayed length.
     */
    fun Distance(p1:PointF,p2:PointF) : Double
    {
        return Math.sqrt(Math.pow((p1.x - p2.x).toDouble(),2.0) + Math.pow((p1.y - p2.y).toDouble(),2.0) )
    }
    /**
     * Same whole-number test as without_point; toInt clamps values outside the Int range, so a
     * whole number such as 1e10 fails the test.
     */
    fun isIntger(d : Double) : Boolean {
        val i = d.toInt()
        return if(d/i == 1.0 || d == 0.0){ true}else{false}
    }
}
