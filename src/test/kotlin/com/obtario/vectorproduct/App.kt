package com.obtario.vectorproduct

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app as a user meets it: MainActivity started, the menu's buttons and the graphs' drags. */
class App {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val nav: NavController

    init {
        idle()
        nav = Navigation.findNavController(activity, R.id.nav_host)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun text(id: Int) = view<android.widget.TextView>(id).text.toString()

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Presses the graph at grid point (fromX, fromY), moves and releases at (toX, toY): 40 px a unit, origin at its centre. */
    fun drag(graphId: Int, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val graph = view<View>(graphId)
        fun x(g: Float) = graph.width / 2f + g * 40f
        fun y(g: Float) = graph.height / 2f - g * 40f
        val t = SystemClock.uptimeMillis()
        graph.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(fromX), y(fromY), 0))
        graph.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x(toX), y(toY), 0))
        graph.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x(toX), y(toY), 0))
        idle()
    }
}
