package app.message.di

import app.belribex.repository.MessageRepository
import app.belribex.repository.RecentVisitorsApi
import app.belribex.viewmodel.RecentVisitorsViewModel
import app.log4.LogFacade
import com.obrovan.base.network.legacy.ApiService
import org.koin.dsl.module

/** The recent visitors screen's log switch. */
object RecentVisitorsFlags {
    val recentVisitorsFlag = LogFacade.forTag("feature:message:visitor")
}

val recentVisitorsFlag get() = RecentVisitorsFlags.recentVisitorsFlag

/** The recent visitors screen's view model over its repository. */
val recentVisitorsModule = module {
    factory { ApiService.createService(RecentVisitorsApi::class.java) }
    factory { MessageRepository(get()) }
    factory { RecentVisitorsViewModel(get()) }
}
