/*
 * Holds one route and its processing status as mutable state. stage starts at PENDING and changes
 * only through markExecution or markCleanup. code starts at -1, and resetCode sets it to 0. stage
 * is @Volatile, so a write on one thread is seen by readers on other threads, while code and
 * message have no such guarantee. create is the factory that sets the route.
 */
package app.route5

import com.obrovan.base.router.constant.RouteStage
import kotlin.jvm.Volatile
import route.Route2

class RouteContainer<T> {

    private val tag = RouteContainer::class.java.simpleName

    var message: String? = null
        private set

    var route: Route2? = null

    @Volatile
    var stage: RouteStage = RouteStage.PENDING
        private set

    var code: Int = -1
        private set

    fun setCodeAndMessage(code: Int, message: String?) {
        this.code = code
        this.message = message
    }

    fun markCleanup() {
        stage = RouteStage.CLEANUP
    }

    fun markExecution() {
        stage = RouteStage.EXECUTION
    }

    fun requireRoute(): Route2 {
        // The exception message names the current stage so that a missing route can be traced to
        // the step where it was needed.
        return route ?: throw RuntimeException("route should not be null in current stage[$stage]")
    }

    fun setCode(i: Int) {
        code = i
    }

    fun resetCode() {
        code = 0
    }

    companion object Factory {

        fun <T> create(route: Route2): RouteContainer<T> {
            return RouteContainer<T>().apply {
                this.route = route
            }
        }
    }

}
