/*
 * Wraps MemberApi calls in MemberBeanResponse values. Each method awaits its call. A response
 * whose isSuccess is true becomes a success that carries the response data and no message.
 * Anything else, a null response included, becomes a failure that carries the server message and
 * no data. Failures are logged as errors every time, and successes only when debug logging is on.
 */
package app.member

import app.member.info.MemberInfoManager
import app.member.info.MemberInfoQualifier
import app.member.response.MemberBeanResponse

internal class MemberRemoteDataSourceImpl(private val api: MemberApi) : MemberRemoteDataSource {

    private val tag = MemberRemoteDataSourceImpl::class.java.simpleName
    /**
     * Taken from the config once, when the object is built.
     */
    private val debugEnabled = MemberInfoManager.config.debug
    override suspend fun getUserInfo2(memberId: String?): MemberBeanResponse {
        val response = api.fetchMemberInfo(memberId).await()
        return when {
            // Comparing with true sends both a null response and a false isSuccess to the else
            // branch, and the safe call stops a null response from throwing here.
            response?.isSuccess == true -> {
                if (debugEnabled) {
                    MemberInfoQualifier.qualifier.v(
                        tag,
                        "getUserInfo() :: success "+ response.data
                    )
                }
                MemberBeanResponse(true,null,response.data)
            }
            else -> {
                MemberInfoQualifier.qualifier.e(
                    tag,
                    "getUserInfo() :: fail code= ${response?.code},error= ${response?.message}"
                )
                MemberBeanResponse(false,response?.message,null)
            }
        }
    }

    override suspend fun getMyInfo2(): MemberBeanResponse {
        val response = api.fetchMyInfo().await()
        return when {
            response?.isSuccess == true -> {
                if (debugEnabled) {
                    MemberInfoQualifier.qualifier.v(
                        tag,
                        "getMyInfo()  :: success " + response.data
                    )
                }
                MemberBeanResponse(true, null, response.data)
            }
            else -> {
                MemberInfoQualifier.qualifier.e(
                    tag,
                    "getMyInfo() :: fail code= ${response?.code},error= ${response?.message}"
                )
                MemberBeanResponse(false,response?.message,null)
            }
        }
    }
}
