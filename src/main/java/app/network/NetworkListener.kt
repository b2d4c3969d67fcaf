package app.network

import response.ApiResponse
import com.obrovan.base.network.service.auth.TokenState
import network3.NetworkError
import java.net.InetAddress

/**
 * 网络监听
 */
interface NetworkListener {
    /**
     * 域名解析成功或IP变化
     */
    fun onDnsResolved(
        hostname: String,
        ipList: List<InetAddress>,
        port: Int,
        type: String
    ) {

    }

    /**
     * 刷新Token回调
     *
     * @param tokenState 刷新Token的状态
     * @param source 触发刷新Token的源
     */
    fun onTokenRefresh(tokenState: TokenState, source: String)

    /**
     * 请求成功，正常Code返回
     */
    fun onResponse(response: ApiResponse<*>)

    /**
     * 请求失败，非正常Code返回
     */
    fun onError(error: NetworkError)
}
