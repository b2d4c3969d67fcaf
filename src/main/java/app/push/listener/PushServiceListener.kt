package app.push.listener

import com.obrovan.base.push.constant.PushServiceType

/**
 * 关注集成的推送服务初始化结果。
 */
interface PushServiceListener {

    /**
     * 服务初始化结果回调
     *
     * @param serviceType 服务类型
     * @param error 失败原因，为空为成功
     */
    fun onServiceResult(serviceType:PushServiceType,error:String?)

    /**
     * 服务初始化成功的回调
     * @param serviceList 服务列表
     */
    fun onServicesEnabled(serviceList:List<PushServiceType>){}

    /**
     * 服务回调失败的回调
     * @param serviceList 服务列表
     */
    fun onServicesDisabled(serviceList:List<PushServiceType>){}
}
