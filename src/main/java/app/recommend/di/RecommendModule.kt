package app.recommend.di

import app.live.api2.LiveRoomApi
import app.live.recommend.LiveTabRepo
import app.live.recommend.LiveTabRepoImpl
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tortarex.LiveTabViewModel

/** The live tab's recommended rooms: the list API, its repository and the list view model. */
object RecommendModule {
    val module: Module = module {
        factory<LiveRoomApi> { ApiService.createService(LiveRoomApi::class.java) }
        factory<LiveTabRepo> { LiveTabRepoImpl(get()) }
        viewModel { (tabId: Int, tabKey: String?, pageName: String?) ->
            LiveTabViewModel(tabId, tabKey, pageName, get())
        }
    }
}
