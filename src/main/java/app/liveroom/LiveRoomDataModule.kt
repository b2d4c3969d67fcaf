package app.liveroom

import com.obrovan.base.network.legacy.ApiService
import membercard.LiveMemberCardRepoImpl
import membercard.MemberCardApi
import membercard.MemberCardRepo
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The room as the server sees it: one LiveServerDataSourceImpl for the process, so every part of the room reads
 * the same room, seats and room state; the member cards of that room read through it.
 */
val liveRoomDataModule: Module = module {
    single<LiveRoomRepository> { LiveServerDataSourceImpl() }
    factory<MemberCardRepo> {
        LiveMemberCardRepoImpl(ApiService.createService(ApiService.ClientType.FULL, MemberCardApi::class.java), get())
    }
}
