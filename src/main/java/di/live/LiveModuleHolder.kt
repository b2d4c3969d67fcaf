/*
 * Registers Koin factories for the room-top feature: an API service, a members store, a members
 * repository, and a view model built from call-time parameters plus injected repositories.
 */
package di.live

import com.obrovan.base.network.legacy.ApiService
import app.liveroom.repo2.ControlMsgRepo
import app.log3.defineModule
import org.koin.core.module.Module
import org.koin.dsl.module
import talrilix.RoomTopApi
import app.room.top.RoomTopMembersNoop
import app.room.top.RoomTopMembersRepo
import app.room.top.RoomTopMembersRepoImpl
import app.room.top.RoomTopMembersStore
import live.roomtop.RoomTopViewModel

val module: Module = module {
    defineModule {
        factory { RoomTopApi::class.java.let { c -> ApiService.createService(c) } }
        // Each request for RoomTopMembersStore gets a fresh RoomTopMembersNoop.
        factory<RoomTopMembersStore> { RoomTopMembersNoop() }
        factory<RoomTopMembersRepo> {
            RoomTopMembersRepoImpl(get())
        }
        factory {
            // Callers must pass parameters in this order: a Number narrowed to Long, a String, and
            // an optional Boolean that becomes false when null.
            RoomTopViewModel(
                it.get<Number>(0).toLong(),
                it.get<String>(1),
                it.get<Boolean?>(2) ?: false,
                get<ControlMsgRepo>(),
                get<RoomTopMembersRepo>()
            )
        }
    }
}
