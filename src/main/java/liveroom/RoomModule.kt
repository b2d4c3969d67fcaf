package liveroom

import app.log4.LogFacade
import app.log4.Logger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Logger shared across the live-room feature, tagged for filtering.
 */
val roomLogger: Logger = LogFacade.forTag("feature:live:live-room")

/**
 * The live room's view model, shared by the room's fragments.
 */
val liveRoomModule = module {
    viewModel { LiveRoomViewModel(get(), get(), get(), get(), get()) }
}
