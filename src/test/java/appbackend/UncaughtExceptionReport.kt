package appbackend

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener (pom.xml): sets the handler that an uncaught exception reaches before the app starts. The app's
 * Sensors SDK (crash tracking on) hands each uncaught exception on to the handler that was there when it started and,
 * with none, ends the process (exit code 10), which ends the test JVM with no word of the exception or the test.
 * Here the exception is printed with the test that was running, as the JVM prints one that no handler takes.
 */
class UncaughtExceptionReport : RunListener() {

    @Volatile
    private var running: String = "no test"

    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught exception in thread \"${thread.name}\" during $running:")
            e.printStackTrace()
        }
    }

    override fun testStarted(description: Description) {
        running = description.displayName
    }
}
