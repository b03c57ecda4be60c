/*
 * Renders the app's first real screen inside a JVM test and reports it. Native graphics mode lets
 * the view tree be drawn into a real bitmap.
 */
package com.briratia.hau.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briratia.hau.service.support.AppTest
import com.briratia.stubs.IdentityStandIn
import com.briratia.stubs.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the stand-in servers, launches ServiceApplication and MainActivity as on a fresh install,
 * runs the main looper until the first screen settles, prints its visible texts and writes its
 * screenshot to target/start-screen.png. Not part of the test run (its name is no test's name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppTest() {

    @Test
    fun start() = StandInServer().serve(IdentityStandIn.PATH, IdentityStandIn("service-app")).usedByTheApp().use {
        val activity = launch().get()
        // The splash destination counts as not yet settled, and a null destination means the
        // navigation graph is not set yet.
        waitUntil("first screen") { activity.destination() != null && activity.destination() != R.id.splash_fragment }
        val root = activity.window.decorView
        println("Screen: ${activity.resources.getResourceEntryName(activity.destination()!!)}")
        texts(root).forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size, and draw paints the whole hierarchy
        // into it; PNG ignores the quality argument.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // The path is relative, so the file lands under the test's working directory, and the
        // target directory must already exist.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the tree depth first in child order. It skips any view that is not shown, which also
     * hides its children, and it skips blank texts. A Button is a TextView, so its label is listed
     * too.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
