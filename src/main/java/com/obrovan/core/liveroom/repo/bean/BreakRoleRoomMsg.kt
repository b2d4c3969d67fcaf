/*
 * Control message for a break-role notice; banPeroid defaults to 30000.
 */
package com.obrovan.core.liveroom.repo.bean

class BreakRoleRoomMsg(
    var liveId: Long = 0,
    var msg: String? = null,
    var banPeroid: Long = 30000,
    var imageUrl: String? = null
) : AbsControlMsg(AbsControlMsg.Type.BREAK_ROLE) {

}
