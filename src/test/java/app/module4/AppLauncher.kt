package app.module4

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app under Robolectric, the Android host here.
 *
 *     mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch=<Activity class>]
 *
 * The Application starts as on a device; then the launcher Activity (or the one named) is launched, and each
 * Activity it hands on to in turn. The texts on the last screen are printed and its window is saved as
 * target/screen.png. A fragment whose class is not in the build yet shows as an empty page (MissingFragments).
 * Not a test: surefire runs it only when it is named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        MissingFragments.substitute(app)
        val name = System.getProperty("launch").orEmpty()
        var intent: Intent? = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        } else {
            Intent(app, Class.forName(name))
        }
        if (intent == null) {
            println("The Application started; the build holds no launcher Activity yet.")
            return
        }
        var activity: Activity? = null
        repeat(5) {
            val next = intent ?: return@repeat
            val component = next.component ?: return@repeat
            val type = try {
                @Suppress("UNCHECKED_CAST")
                Class.forName(component.className) as Class<out Activity>
            } catch (e: ClassNotFoundException) {
                println("${component.className} is not in the build yet.")
                intent = null
                return@repeat
            }
            activity = Robolectric.buildActivity(type, next).setup().get()
            settle()
            intent = shadowOf(activity).peekNextStartedActivity()
            if (intent == null || !activity!!.isFinishing) {
                return@repeat
            }
        }
        val shown = activity ?: return
        println("Screen: ${shown.javaClass.name}")
        val root = shown.window.decorView
        texts(root).forEach { println("  $it") }
        save(root, File("target/screen.png"))
    }

    /** Lets the main looper and background work run for a moment. */
    private fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(root: View, file: File) {
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path} (${width}x$height)")
    }
}
