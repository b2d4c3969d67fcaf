/*
 * Adds an umid header and two signature headers to each outgoing request and returns responses
 * unchanged. Both signatures come from the request's encoded path plus selected headers renamed to
 * signing keys. A missing header counts as an empty string, and a missing risk engine gives empty
 * signature headers.
 */
package app.lorvenia

import app.risk.RiskSdk
import net.NetworkInterceptor
import okhttp3.Request
import okhttp3.Response
import storage.StorageManager

/**
 * 给A种类的header 和 B种类的header 加上签名
 */
class ApiSignInterceptor : NetworkInterceptor {

    private val tag = ApiSignInterceptor::class.java.simpleName

    // 需要接参与生成签名的字段
    private val headerMapA = mapOf(
        "Apikey" to "Apikey",
        "Codetag" to "Codetag",
        "Deviceid" to "DeviceId",
        "Authorization" to "LoginToken",
        "Noncestr" to "Noncestr",
        "Timestamp" to "Timestamp",
        "Language" to "Language"
    )

    /**
     * Same as headerMapA plus MlKeyExt; this set feeds signNew for the SignToken header.
     */
    private val headerMapB = mapOf(
        "Apikey" to "Apikey",
        "Codetag" to "Codetag",
        "Deviceid" to "DeviceId",
        "Authorization" to "LoginToken",
        "MlKeyExt" to "MlKeyExt",
        "Noncestr" to "Noncestr",
        "Timestamp" to "Timestamp",
        "Language" to "Language"
    )

    override fun interceptRequest(request: Request): Request {
        val builder = request.newBuilder()
        val umid: String? = StorageManager.secondaryStore.getString("saved_umid")
        // When no umid is stored, the header is still sent with an empty value.
        builder.header("umid", umid ?: "")
        // Both signatures read the original request, so the umid header set above is never part of
        // them.
        builder.header("ApiSign", buildApiSign(request))
        builder.header("SignToken", buildSignToken(request))
        return builder.build()
    }

    override fun interceptResponse(response: Response): Response {
        return response
    }

    // 签为A
    private fun buildApiSign(request: Request): String {
        val path = request.url.encodedPath
        val headers = request.headers

        // For example, path "/a/b" with only Authorization "t" gives ApiPath "/a/b", LoginToken
        // "t" and every other signing key mapped to "".
        val params = mapOf("ApiPath" to path) + headerMapA.map { (headerKey, signKey) ->
            signKey to (headers[headerKey] ?: "")
        }

        return RiskSdk.engine?.sign(params) ?: ""
    }

    // 签为B
    private fun buildSignToken(request: Request): String {
        val path = request.url.encodedPath
        val headers = request.headers

        val params = mapOf("ApiPath" to path) + headerMapB.map { (headerKey, signKey) ->
            signKey to (headers[headerKey] ?: "")
        }

        return RiskSdk.engine?.signNew(params) ?: ""
    }

}
