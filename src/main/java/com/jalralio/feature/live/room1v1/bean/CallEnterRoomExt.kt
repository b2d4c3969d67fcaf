package com.jalralio.feature.live.room1v1.bean

import com.obrovan.data.live.bean.EnterRoomExt

/**
 * 房间扩展信息
 *
 */
class CallEnterRoomExt : EnterRoomExt() {
    //支付角色
    var payRole: Int = 0

    //摄像头开关
    var cameraOpen: Boolean = true

    //摄像头：true：前置 false:后置
    var cameraFront: Boolean = true

}
