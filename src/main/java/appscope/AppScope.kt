package appscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide coroutine scope for work that outlives a screen; a failed child does not cancel the others.
 */
object AppScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun getScope(): CoroutineScope? = scope
}
