package live.singleteam

import app.fragment.liveModule
import com.obrovan.base.network.legacy.ApiService
import live.singleteam.repo.SingleTeamAvatarApi
import live.singleteam.repo.SingleTeamRepo
import live.singleteam.repo.SingleTeamRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import singleteam.LiveSingleTeamViewModel
import singleteam.SingleTeamLiveBtnViewModel

/** The host's single team in the room's scope: its repository, the team page's and the top bar button's view models. */
val singleTeamModule: Module = module {
    liveModule {
        factory<SingleTeamRepo> { SingleTeamRepoImpl(ApiService.createService(SingleTeamAvatarApi::class.java), get(), get()) }
        viewModel { LiveSingleTeamViewModel(get(), get()) }
        viewModel { SingleTeamLiveBtnViewModel(get()) }
    }
}
