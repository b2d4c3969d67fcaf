/*
 * Registers live-room dependencies with Koin inside the liveModule block, each built from a
 * dependency Koin resolves.
 */
package app.live.di2

import app.fragment.liveModule
import app.liveroom.message.ControlMsgRepoImpl2
import app.liveroom.message.ControlMsgSource
import dorrotia.FriendLevelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val liveFeatureModule = module {
    liveModule {
        // A factory builds a new ControlMsgRepoImpl2 on every lookup of ControlMsgSource.
        factory<ControlMsgSource> { ControlMsgRepoImpl2(get()) }
        viewModel { FriendLevelViewModel(get()) }
    }
}
