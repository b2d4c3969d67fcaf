/*
 * Declares the Koin module for the CP live feature by passing a configuration function to
 * liveModule. That function registers the message data source, the room entry effect view model,
 * and a scoped effect view model.
 */
package feature.live.di2

import app.cache3.PageCache
import app.liveroom.LiveRoomRepository
import chat.medal.ChatMedalService
import modules.liveModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import app.datasource.CompositeDataSource
import app.datasource.MessageDataSource
import app.liveroom.effect.EnterRoomEffectViewModel
import com.obrovan.core.liveroom.ui.effect.EffectViewModel

val module = module {
    liveModule(CpModuleConfig)
}

/**
 * Implementing Function1 lets this object be passed wherever a ScopeDSL lambda is expected.
 */
private object CpModuleConfig : Function1<ScopeDSL, Unit> {

    override fun invoke(dsl: ScopeDSL) {
        // factory builds a new CompositeDataSource on each request, from the page cache and the
        // room repository.
        dsl.factory<MessageDataSource> {
            CompositeDataSource(get<PageCache>(), get<LiveRoomRepository>())
        }

        // The first argument is resolved by type from the container; only the medal service is
        // named.
        dsl.viewModel<EnterRoomEffectViewModel> {
            EnterRoomEffectViewModel(get(), get<ChatMedalService>())
        }

        // One effect view model for the room, so the effects the room's screens request reach its effect layers.
        dsl.scoped { EffectViewModel(get()) }
    }
}
