package dradedex

import app.livematch.CallMatchViewModel
import app.room.api.RoomCallApi
import bralabex.Live1v1RoomRepo
import bralabex.Live1v1RoomRepoImpl
import call.viewmodel.CallViewModel
import com.obrovan.base.network.legacy.ApiService
import app.log3.defineModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val liveModule = module {
    // factory builds a new service instance on each injection; Live1v1RoomRepoImpl receives it through
    // get().
    factory<RoomCallApi> { ApiService.createService(RoomCallApi::class.java) }

    factory<Live1v1RoomRepo> { Live1v1RoomRepoImpl(get()) }

    viewModel { CallMatchViewModel(get()) }

    // CallViewModel takes two injected dependencies.
    defineModule {
        viewModel { CallViewModel(get(), get()) }
    }
}
