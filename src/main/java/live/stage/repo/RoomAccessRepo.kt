/*
 * Declares a suspend check of whether a room may be entered.
 */
package live.stage.repo

interface RoomAccessRepo {
    /** 验证房间，返回是否有进入权限 */
    suspend fun checkAccess(let: String, rid: Long, roomId: Long, pwd: String): Boolean
}
