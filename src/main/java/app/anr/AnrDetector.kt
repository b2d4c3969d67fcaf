/*
 * Watches for this app hanging and hands each new hang's main-thread stack trace to
 * InstrumentData. startMonitoring schedules pollErrorStates on one background thread.
 * pollErrorStates gets the ActivityManager from the SDK's application context and passes it to
 * reportErrorStates. reportErrorStates scans for processes in a not-responding state.
 * lastThreadState carries over between polls, so a stack identical to the last one handed on is
 * skipped. Every entry point first asks CrashShield whether this object is marked as crashing, and
 * sends any Throwable back to CrashShield.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import crashshield.CrashShield
import instrument.CrashReportFiles
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import sdk.SdkStatus

internal object AnrDetector {
    /**
     * Read once when the object is initialised, then compared with the uid of each error-state
     * entry.
     */
    private val uid: Int = Process.myUid()
    /**
     * Because the executor has a single thread, polls scheduled here run one at a time and never
     * overlap.
     */
    private val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    private val pollTask: Runnable = Runnable { pollErrorStates() }

    // Stack trace of the last reported main-thread hang, so the same hang is not reported twice
    private var lastThreadState = ""

    @JvmStatic
    fun startMonitoring() {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // Runs the first poll at once, then waits 500 ms after each run ends. Each call
            // schedules another task, so AnrReportUploader.start's one-time guard keeps this to a
            // single schedule.
            scheduler.scheduleWithFixedDelay(pollTask, 0L, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun pollErrorStates() {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            val context = SdkStatus.getApplicationContext()
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Ordinary exceptions are swallowed rather than rethrown. A task that throws from
            // scheduleWithFixedDelay is never run again, so rethrowing would stop polling.
            reportErrorStates(manager)
        } catch (e: Exception) {
            // silently ignore
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun reportErrorStates(manager: ActivityManager?) {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // A null manager or a null list ends the scan without reporting.
            val errorBundles = manager?.getProcessesInErrorState() ?: return
            for (errorProcess in errorBundles) {
                // Only "not responding" states of this app's own uid are reported
                if (errorProcess.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                    errorProcess.uid != uid) {
                    continue
                }
                
                // The main thread's stack is captured no matter which error entry matched. It is
                // the thread whose hang is being reported.
                val mainThread = Looper.getMainLooper().thread
                
                val stacktrace = CrashReportFiles.getStackTrace(mainThread)
                // A hang that lasts over several 500 ms polls keeps producing the same stack, so
                // only the first match is handed on.
                if (stacktrace == lastThreadState) {
                    continue
                }
                if (CrashReportFiles.isRelevantThread(mainThread)) {
                    // Remembered only for relevant threads, so a stack rejected here is examined
                    // again on the next poll.
                    lastThreadState = stacktrace
                    // Passes the process's short message and the stack text to
                    // InstrumentData.a_2.a, then calls g() on the result.
                    InstrumentData.a_2.a(errorProcess.shortMsg, stacktrace).g()
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
