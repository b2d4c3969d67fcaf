/*
 * Uploads analytics events without blocking the caller. Each trackEvent call logs its arguments,
 * then launches one coroutine that walks the events in order and uploads each event's items under
 * its category and action.
 */
package analysis.ext

import event.AnalysisEvent
import app.analysis.repo.AnalysisExtRepo
import app.analysis.repo.AnalysisExtRepoImpl
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AnalysisExtModule {
    private val logTag = javaClass.simpleName

    /**
     * SupervisorJob keeps one failed upload coroutine from cancelling the scope, so later
     * trackEvent calls still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + CoroutineName("AnalysisExt"))

    private val tracker: AnalysisExtRepo = AnalysisExtRepoImpl()

    fun trackEvent(vararg event: AnalysisEvent) {
        AnalysisLogHolder.logger.verbose(logTag, "trackEvent :: events = ${event.joinToString()}")
        scope.launch {
            event.forEach { e ->
                val logs = e.items.toList()
                if (logs.isNotEmpty()) {
                    tracker.uploadEvents(e.category, e.action, logs)
                }
            }
        }
    }

}
