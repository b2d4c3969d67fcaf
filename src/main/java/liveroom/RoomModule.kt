package liveroom

import app.liveroom.membercard.LiveMemberCardViewModel
import app.log4.LogFacade
import app.log4.Logger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Logger shared across the live-room feature, tagged for filtering.
 */
val roomLogger: Logger = LogFacade.forTag("feature:live:live-room")

/**
 * The live room's view model, shared by the room's fragments, and the view model of a room member's card.
 */
val liveRoomModule = module {
    viewModel { LiveRoomViewModel(get(), get(), get(), get(), get()) }
    viewModel { LiveMemberCardViewModel(get(), get()) }
}
