package app.live.stage

import app.liveroom.stage.RoomStageApi
import com.obrovan.base.network.legacy.ApiService
import live.stage.repo.MembersRepo
import live.stage.repo.MembersRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The stage's room members: the stage API, the members repository (list, gag, kick) and its view model. */
val stageModule: Module = module {
    factory { ApiService.createService(RoomStageApi::class.java) }
    factory<MembersRepo> { MembersRepoImpl(get()) }
    viewModel { RoomAllUsersViewModel(get()) }
}
