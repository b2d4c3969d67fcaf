package app.liveroom

import com.obrovan.base.network.legacy.ApiService
import app.cache3.ImDataSourceImpl
import app.cache3.PageCache
import app.liveroom.repo2.ControlMsgRepo
import com.obrovan.core.liveroom.repo.ControlMsgRepoImpl
import membercard.LiveMemberCardRepoImpl
import membercard.MemberCardApi
import membercard.MemberCardRepo
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The room as the server sees it: one LiveServerDataSourceImpl for the process, so every part of the room reads
 * the same room, seats and room state; the member cards of that room read through it. One chat room (ImDataSourceImpl)
 * likewise, whose control messages ControlMsgRepoImpl decodes.
 */
val liveRoomDataModule: Module = module {
    single<LiveRoomRepository> { LiveServerDataSourceImpl() }
    single<PageCache> { ImDataSourceImpl() }
    factory<ControlMsgRepo> { ControlMsgRepoImpl(get()) }
    factory<MemberCardRepo> {
        LiveMemberCardRepoImpl(ApiService.createService(ApiService.ClientType.FULL, MemberCardApi::class.java), get())
    }
}
