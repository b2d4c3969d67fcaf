/*
 * Binds the task API, repository and view model in Koin within a liveModule block.
 */
package room.share.di

import app.fragment.liveModule
import app.livepresenter.task.LivePresenterTaskViewModel
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import weldaria.LivePresenterTaskRepo
import weldaria.LivePresenterTaskRepoImpl
import task.TaskApi

internal val module = module {
    liveModule {
        factory { ApiService.createService(TaskApi::class.java) }
        // factory gives a new instance per lookup; cache must be bound elsewhere in the graph.
        factory<LivePresenterTaskRepo> { LivePresenterTaskRepoImpl(taskApi = get(), cache = get()) }
        viewModel { LivePresenterTaskViewModel(repo = get()) }
    }
}
