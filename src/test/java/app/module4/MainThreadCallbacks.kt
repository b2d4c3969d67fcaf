package app.module4

import android.os.Looper
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's Retrofit platform, as on a device: Retrofit takes Android's, whose enqueue callbacks run on the main
 * thread, only when `java.vm.name` is "Dalvik", which Robolectric's JVM is not. Before each Application starts, this
 * sets up Retrofit's platform (once for each Robolectric sandbox) with that name and then puts the JVM's name back, so
 * nothing else (OkHttp picks its platform by the same name) takes the host for Android. Registered in
 * META-INF/services, it serves the start command (AppLauncher) and every test.
 */
class MainThreadCallbacks : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // The first test of a sandbox comes here before Robolectric makes the main looper, which it keeps if made.
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }
}
