package modules

import app.redpacket.GrabRedPacketEntranceRepoImp
import app.redpacket.IMMsgRepoImp
import feature.live.redpacket.GrabRedPacketEntranceViewModel
import feature.live.redpacket.redPacketModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The live room's red packet modules (app.live.stage.PluginRegistry): the red packet screens' module, then the
 * room's red packet entrance, whose view model reads the room chat room's control messages.
 */
object RedPacketSendApi {
    fun coreModule(): Module = redPacketModule

    fun extraModule(): Module = module {
        viewModel { GrabRedPacketEntranceViewModel(IMMsgRepoImp(get()), GrabRedPacketEntranceRepoImp(get())) }
    }
}
