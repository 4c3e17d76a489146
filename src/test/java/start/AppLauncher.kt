/*
 * Boots the app from its launcher intent under Robolectric and follows every activity start the
 * app requests. Two system properties can add a tap on the first-start dialog and on the home
 * tab's Bluetooth button. It then renders the last activity's window, with any dialog windows over
 * it, into a PNG. The activity variable always points at the newest screen, and both the optional
 * taps and the drawing use it.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric (README: the start command): launches the manifest's launcher activity as
 * Android does, lets the app run for a moment, and writes what the screen shows, dialogs on top, to
 * target/screens/start.png. Not a test: Surefire runs it only when asked by name (-Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher activity comes from the manifest through the package manager, so no class
        // name is written here.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        var activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Two seconds of looper time let work posted with delays up to that long run before
        // anything is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // -Dstart.agree=true: the user taps "agree" on the first-start guidelines, as a new user goes on to the app
        if (System.getProperty("start.agree") == "true") {
            (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
                ?.firstNotNullOfOrNull { (it as? androidx.fragment.app.DialogFragment)?.view?.findViewById<View>(1) }
                ?.performClick()
            // Only the first DialogFragment whose view holds a child with id 1 gets the click. If
            // there is none, the chain yields null and nothing is clicked, but time still
            // advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // follow the screens the app opened, as Android would
        fun follow() {
            while (true) {
                // Pending starts are taken from the application first, then from the current
                // activity. The loop ends only when both queues are empty, so a chain of screens
                // that each start the next is followed to its end.
                val next: Intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<android.app.Activity>
                // Reassigning activity makes the next round read this screen's started intents,
                // and makes it the screen drawn at the end.
                activity = Robolectric.buildActivity(cls, next).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            }
        }
        follow()
        // -Dstart.scan=true: on the main screen the user taps the home tab's Bluetooth button, for the scan screen
        if (System.getProperty("start.scan") == "true") {
            // If the current activity has no view with that id, nothing is clicked and follow()
            // finds no new start.
            activity.findViewById<View>(com.raldarex.batterytesting.R.id.gobluetoothIv)?.performClick()
            follow()
        }
        // Collects every root view registered with the window manager, keeping those that are
        // shown or at least marked visible.
        val windows = WindowManagerGlobal.getInstance().viewRootNames.map { WindowManagerGlobal.getInstance().getRootView(it) }
            .filter { it.isShown || it.visibility == View.VISIBLE }
        val screen = activity.window.decorView
        // Sized from the decor view's laid-out size, which the qualifiers above fix at 360x640 dp;
        // at xhdpi that is 720x1280 pixels.
        val bmp = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        screen.draw(canvas)
        // dialogs on top of the screen (an activity's own window is of the base application type)
        val dialogs = windows.filter {
            // Leaves out the activity's own decor view, windows that were never laid out (width
            // 0), and windows of the base application type.
            it !== screen && it.width > 0 &&
                (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        }
        for (w in dialogs) {
            // Each dialog first dims everything drawn so far with translucent black, so with
            // several dialogs the lower ones are dimmed again.
            canvas.drawColor(0x99000000.toInt())
            // a dialog window sits in the middle of the screen
            canvas.save(); canvas.translate((screen.width - w.width) / 2f, (screen.height - w.height) / 2f); w.draw(canvas); canvas.restore()
        }
        // The path is relative to the working directory, and mkdirs creates target/screens if it
        // is missing.
        val out = File("target/screens").apply { mkdirs() }.resolve("start.png")
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${activity.javaClass.name} shown, screen written to ${out.absolutePath}")
    }
}
