package app.liveroom.repo2

import roomdata.RoomDataSource

/**
 * 直播间数据
 */
internal class RoomDataRepoImpl(private val datasource: RoomDataSource) : RoomDataRepo {
}
