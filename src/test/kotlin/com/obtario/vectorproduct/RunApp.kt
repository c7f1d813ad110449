package com.obtario.vectorproduct

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app (MainActivity under Robolectric) and writes a PNG of its window, the menu:
 *   mvn -q test-compile exec:java -Dexec.args=menu.png
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("menu.png", args.firstOrNull() ?: "target/menu.png")
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(MenuWindow::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // Robolectric's main thread is not a daemon: without this exec:java would never end
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Run by RunApp only (surefire does not pick the name): draws the real window into a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MenuWindow {
    @Test
    fun writeMenuPng() {
        val root = App().activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("menu.png", "target/menu.png")).absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("menu -> $file")
    }
}
