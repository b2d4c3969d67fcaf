package app.liveroom

import com.obrovan.base.network.legacy.ApiService
import app.cache3.ImDataSourceImpl
import app.cache3.PageCache
import app.game2.GameApi
import app.liveroom.repo2.ControlMsgRepo
import app.liveroom.repo2.GameRepo
import app.liveroom.repo2.LiveApi
import app.liveroom.repo2.LiveGameRepoImpl
import app.liveroom.repo2.LiveRoomExtRepoImpl
import app.liveroom.repo2.LiveRoomRepo
import app.liveroom.repo2.MemberProfileRepoImpl
import app.liveroom.repo2.UserRepo
import com.obrovan.core.liveroom.repo.ControlMsgRepoImpl
import membercard.LiveMemberCardRepoImpl
import membercard.MemberCardApi
import membercard.MemberCardRepo
import org.koin.core.module.Module
import alroza.CdnDataSource
import alroza.CdnDataSourceImpl
import app.player.PlayerController
import app.player.PlayerPool
import live.repo.LiveRoomApi
import live.repo.LiveRoomRepoImpl
import rtc2.RtcChannelController
import rtc2.RtcDataSourceImpl
import org.koin.dsl.module

/**
 * The room as the server sees it: one LiveServerDataSourceImpl for the process, so every part of the room reads
 * the same room, seats and room state; the member cards of that room read through it. One chat room (ImDataSourceImpl)
 * likewise, whose control messages ControlMsgRepoImpl decodes; and the room view model's user, room-extras and game
 * repositories; the room repository over the RTC channel, the chat room, the server and the CDN player, one for the
 * process like the room it holds.
 */
val liveRoomDataModule: Module = module {
    single<LiveRoomRepository> { LiveServerDataSourceImpl() }
    single<PageCache> { ImDataSourceImpl() }
    factory<ControlMsgRepo> { ControlMsgRepoImpl(get()) }
    factory<UserRepo> { MemberProfileRepoImpl() }
    factory<LiveRoomRepo> { LiveRoomExtRepoImpl(ApiService.createService(LiveApi::class.java), get()) }
    factory<GameRepo> { LiveGameRepoImpl(get(), ApiService.createService(GameApi::class.java)) }
    factory<MemberCardRepo> {
        LiveMemberCardRepoImpl(ApiService.createService(ApiService.ClientType.FULL, MemberCardApi::class.java), get())
    }
    single<RtcChannelController> { RtcDataSourceImpl() }
    single<PlayerController> { PlayerPool() }
    single<CdnDataSource> { CdnDataSourceImpl(get()) }
    single<LiveRoomApi> { LiveRoomRepoImpl(get(), get(), get(), get()) }
}
