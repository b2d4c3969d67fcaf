package app.live.stage

import app.di.liveModule
import app.liveroom.stage.RoomStageApi
import app.liveroom.stage.RoomStageDataSource
import app.liveroom.stage.RoomStageDataSourceImpl
import com.obrovan.base.network.legacy.ApiService
import live.stage.repo.MembersRepo
import live.stage.repo.MembersRepoImpl
import live.stage.repo.MatchmakerTaskRepo
import live.stage.repo.MatchmakerTaskRepoImpl
import live.stage.repo.RoomAccessRepo
import live.stage.repo.RoomStageRepo
import live.stage.repo.RoomStageRepoImpl
import stage.RoomMatchmakerTaskViewModel
import live.stage.repo.SendFlirtRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The stage's room members (the stage API, the members repository: list, gag, kick) the flirt gift and the matchmaker's task, with their view models. */
val stageModule: Module = module {
    factory { ApiService.createService(RoomStageApi::class.java) }
    factory<MembersRepo> { MembersRepoImpl(get()) }
    viewModel { RoomAllUsersViewModel(get()) }
    viewModel { MembersListViewModel(get()) }
    factory<RoomAccessRepo> { SendFlirtRepoImpl() }
    viewModel { SendFlirtViewModel(get()) }
    factory<MatchmakerTaskRepo> { MatchmakerTaskRepoImpl(get(), get()) }
    viewModel { RoomMatchmakerTaskViewModel(get()) }
    // The stage's sign-in and ranking entrance, in the room's scope.
    liveModule {
        factory<RoomStageDataSource> { RoomStageDataSourceImpl(get()) }
        factory<RoomStageRepo> { RoomStageRepoImpl(get(), get(), get()) }
        viewModel { LiveStageViewModel(get(), get()) }
        // A seat of the stage (the presenter's and each guest's), one for each seat's fragment.
        viewModel { RoomGuestViewModel(get()) }
    }
}
