package app.push.listener

import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType

/**
 * 关注推送数据的接收与令牌
 */
interface PushDataListener {
    /**
     * 客户端接收到推送消息的回调
     * @param serviceType PushServiceType PushServiceType
     * @param pushData PushData PushData
     */
    fun onPushReceived(serviceType: PushServiceType, pushData: PushData?)

    /**
     * SDK 更新 token 的回调
     * @param serviceType PushServiceType PushServiceType
     * @param token String? token
     */
    fun onPushToken(serviceType: PushServiceType, token: String?){}
}
