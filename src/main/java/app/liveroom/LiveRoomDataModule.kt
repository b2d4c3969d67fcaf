package app.liveroom

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The room as the server sees it: one LiveServerDataSourceImpl for the process, so every part of the room reads
 * the same room, seats and room state.
 */
val liveRoomDataModule: Module = module {
    single<LiveRoomRepository> { LiveServerDataSourceImpl() }
}
