package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that background work subscribes on: RxJava's I/O pool. */
object SchedulerProvider {
    @JvmStatic
    fun background(): Scheduler = Schedulers.io()
}
