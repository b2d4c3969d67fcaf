/*
 * Offers two ways to run a Runnable: Immediate runs it on the calling thread before dispatch
 * returns, and Pooled hands it to its own cached thread pool. The companion holds one shared
 * instance of each.
 */
package app.bus

import java.util.concurrent.Executors

abstract class Dispatcher {
    companion object {
        @JvmField
        val immediate = Immediate()

        @JvmField
        val pooled = Pooled()
    }

    abstract fun dispatch(runnable: Runnable)

    class Immediate : Dispatcher() {
        override fun dispatch(runnable: Runnable) {
            runnable.run()
        }
    }

    class Pooled : Dispatcher() {
        private val executor = Executors.newCachedThreadPool()

        override fun dispatch(runnable: Runnable) {
            executor.execute(runnable)
        }
    }
}
