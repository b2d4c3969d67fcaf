package dradedex

import app.livematch.CallMatchViewModel
import app.room.api.RoomCallApi
import bralabex.BralaBex
import bralabex.BralaBexImpl
import call.viewmodel.CallViewModel
import com.obrovan.base.network.legacy.ApiService
import app.log3.defineModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val liveModule = module {
    // factory builds a new service instance on each injection; BralaBexImpl receives it through
    // get().
    factory<RoomCallApi> { ApiService.createService(RoomCallApi::class.java) }

    factory<BralaBex> { BralaBexImpl(get()) }

    viewModel { CallMatchViewModel(get()) }

    // CallViewModel takes two injected dependencies.
    defineModule {
        viewModel { CallViewModel(get(), get()) }
    }
}
