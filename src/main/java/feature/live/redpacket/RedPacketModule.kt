package feature.live.redpacket

import app.redpacket.GrabRedPacketDetailRepoImp
import app.redpacket.GrabRedPacketRepoImp
import app.redpacket.GrabRedPacketSendRepo
import app.redpacket.GrabRedPacketSendRepoImp
import app.redpacket.RedPacketApi
import app.redpacket.RedPacketDetailApi
import app.redpacket.RedPacketRecordApi
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The red packet screens' view models and repositories (grab, send, detail, apply to the sender's family). The send view model takes the room (room id, live id,
 * mode) and the detail view model the red packet id as parameters.
 */
val redPacketModule: Module = module {
    factory { ApiService.createService(RedPacketApi::class.java) }
    factory<RedPacketDetailApi> { GrabRedPacketRepoImp(get()) }
    factory<GrabRedPacketSendRepo> { GrabRedPacketSendRepoImp(get()) }
    factory<RedPacketRecordApi> { GrabRedPacketDetailRepoImp(get()) }
    viewModel { GrabRedPacketViewModel(get()) }
    viewModel { params -> GrabRedPacketSendViewModel(params.get(), params.get(), params.get(), get()) }
    viewModel { params -> GrabRedPacketDetailViewModel(params.get(), get()) }
    viewModel { ApplyFamilyViewModel() }
}
