package app.module4

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appbackend.StubBackend
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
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
 * target/screen.png. Before the Application starts, the backend stand-in (stubs/appbackend) starts on a free port
 * of 127.0.0.1 and the app's settings point at the stand-ins, unless the command line gives them (-Dname=value);
 * the stand-in stops once the screen is shown. Not a test: surefire runs it only when it is named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    companion object {
        private lateinit var backend: StubBackend
        private val set = mutableListOf<String>()

        /** The app's settings (system properties) and their values for the stand-ins. */
        private fun standIns(): List<Pair<String, String>> = listOf(
            "app.server.host" to backend.baseUrl(),
            // the IM signs in to the IM stand-in, whose service is the backend stand-in's
            "app.im.appkey" to "stand-in",
            "nim.server" to backend.baseUrl(),
            // the SUD mini-game SDK's stand-in takes any app id and key
            "app.sud.appid" to "stand-in",
            "app.sud.appkey" to "stand-in",
            // the key and iv (hex) that member ids are encrypted with, which the stand-in reads too
            "app.member.key" to "stand-in",
            "app.member.iv" to "00112233445566778899aabbccddeeff",
            // the platform trusts the stand-in's https certificate, as a device trusts the server's
            "javax.net.ssl.trustStore" to StubBackend.trustStore().toString(),
            "javax.net.ssl.trustStorePassword" to StubBackend.TRUST_STORE_PASSWORD,
            "javax.net.ssl.trustStoreType" to "PKCS12",
        )

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            backend = StubBackend.start(0)
            standIns().filter { System.getProperty(it.first) == null }.forEach { (name, value) ->
                System.setProperty(name, value)
                set += name
            }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            set.forEach { System.clearProperty(it) }
            backend.stop()
        }
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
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
